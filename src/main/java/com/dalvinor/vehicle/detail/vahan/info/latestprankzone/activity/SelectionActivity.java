/*
 * Shows a menu whose buttons each start one feature screen, and hands a result back when the user
 * leaves. onCreate sets the layout, keeps this activity as the Context for the listener's intents
 * and attaches one shared listener to all eight views. The listener chooses its action by view id.
 * Leaving through the system back key or the back image button takes the same path: it sets
 * RESULT_OK with a string flag and finishes.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;

/**
 * The menu that HomeActivity starts for a result: one button per feature screen. Going back
 * returns RESULT_OK, which HomeActivity waits for before it may offer the rate dialog.
 */
public class SelectionActivity extends ProgressDialogActivity {
    /**
     * Set to this in onCreate; the click listener and both transition calls use it as their
     * Context.
     */
    private Activity activity;
    /**
     * Feature screens are started with plain startActivity, not for a result, so this menu stays
     * underneath and shows again when they close.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Reuses onBackPressed, so the back button returns the same result as the system
                // back key.
                case R.id.ibtnBack:
                    onBackPressed();
                    break;
                case R.id.btnFindOwner:
                    startActivity(new Intent(activity, FindOwnerNameDisplayActivity.class));
                    break;
                case R.id.btnRtoOffice:
                    startActivity(new Intent(activity, RtoVehiclesOfficeActivity.class));
                    break;
                case R.id.btnFuelPrice:
                    startActivity(new Intent(activity, RTOFuelPricesCityListActivity.class));
                    break;
                case R.id.btnNumberGenerate:
                    startActivity(new Intent(activity, NumberGenerateActivity.class));
                    break;
                case R.id.btnQuestionBank:
                    startActivity(new Intent(activity, QuestionBankActivity.class));
                    break;
                case R.id.btnSearchHistory:
                    startActivity(new Intent(activity, SearchHistoryRtoActivity.class));
                    break;
                case R.id.btnAppHub:
                    startActivity(new Intent(activity, AppHubPlayActivity.class));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which return null without the layout.
        setContentView(R.layout.activity_selection);
        activity = this;
        UiUtils.transitionBack(activity);
        ((TextView) findViewById(R.id.txtCityName)).setText(R.string.selection_title);
        // Every id here must exist in activity_selection; otherwise findViewById returns null and
        // the loop throws a NullPointerException.
        int[] ids = {R.id.ibtnBack, R.id.btnFindOwner, R.id.btnRtoOffice, R.id.btnFuelPrice, R.id.btnNumberGenerate,
                R.id.btnQuestionBank, R.id.btnSearchHistory, R.id.btnAppHub};
        for (int id : ids) {
            findViewById(id).setOnClickListener(clickListener);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The flag is the String "true", not a boolean, so the receiver must read it with
        // getStringExtra.
        intent.putExtra(AppConstants.isBackListKey, "true");
        // The result is set before finish so that it is delivered to the caller.
        setResult(RESULT_OK, intent);
        finish();
        UiUtils.transitionForward(activity);
    }
}
