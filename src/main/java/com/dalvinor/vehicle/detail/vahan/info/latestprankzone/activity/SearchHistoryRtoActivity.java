/*
 * Builds the history screen from ContactDbHelper.getAllContacts in onCreate and shows the
 * empty-state text instead of the list when nothing is stored. The adapter reports deletes through
 * onDelete, whose confirmation dialog hands the row position and register number to
 * DeleteConfirmListener. After the interstitial, AdFailureListener calls back into
 * removeHistoryItem. onResume starts loading that interstitial and a banner each time the screen
 * comes forward.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter.SearchHistoryAdapter;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.history.RtoHistoryItem;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.ContactDbHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;

import java.util.ArrayList;

import ads.sdk.manager.BannerAdManager;
import ads.sdk.manager.InterstitialAd;

/**
 * Lists saved vehicle lookups from ContactDbHelper. A delete is confirmed in a dialog, then an
 * interstitial is shown. The item is removed from the list and the database once that interstitial's
 * ad flow is over.
 */
public class SearchHistoryRtoActivity extends ProgressDialogActivity implements SearchHistoryAdapter.OnHistoryDeleteListener {

    /*Create UI Variable*/
    private TextView titleView, emptyView;
    private LinearLayout bannerLayout;
    private ImageButton backButton;
    private RecyclerView historyList;
    /**
     * Package-private because DeleteConfirmListener reads it to show the interstitial on this
     * screen.
     */
    Activity activity;

    /*Create Variable*/
    private ContactDbHelper historyDb;
    /**
     * The same list object is handed to the adapter in onCreate; removeHistoryItem changes it in
     * place before notifying the adapter.
     */
    private ArrayList<RtoHistoryItem> historyItems;
    private SearchHistoryAdapter adapter;


    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ibtnBack:
                    onBackPressed();
                    break;
            }
        }
    };

    /**
     * Removes the row at position from the in-memory list and the matching database row by
     * register number, so the two stay in step. notifyItemRangeChanged then rebinds rows from
     * position onward; for example, deleting position 0 of 3 leaves 2 rows and rebinds positions 0
     * and 1 with their new indexes. With nothing to remove, it only refreshes the empty-state
     * toggle.
     */
    final void removeHistoryItem(int position, String registerNumber) {
        if (historyItems != null && historyItems.size() > 0) {
            historyItems.remove(position);
            historyDb.deleteByRegisterNumber(registerNumber);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, historyItems.size());
        }
        // Checked again after each removal, so deleting the last item swaps the list for the empty
        // text.
        if (historyItems != null && historyItems.size() > 0) {
            emptyView.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
        }
    }

    /*Load Banner Ad*/
    private void loadBannerAd() {
        AdConfig adConfig = AdHelper.getBannerAd("banner_ad");
        BannerAdManager.getInstance().loadBanner(activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), new BannerAdManager.BannerAdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed(String error) {
                Log.e("Error banner", error);
                if (bannerLayout != null) {
                    bannerLayout.removeAllViews();
                }
            }

            @Override
            public void onAdLoaded(View bannerView) {
                if (bannerLayout != null) {
                    bannerLayout.removeAllViews();
                    bannerLayout.addView(bannerView);
                }
            }
        }, adConfig.getSize());
    }


    @Override
    public void onDelete(final int position, final String registerNumber) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle("Confirm Delete?");
            dialogBuilder.setMessage("Are you sure you want to delete this details?");
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton("YES", new DeleteConfirmListener(this, position, registerNumber));
            dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UiUtils.transitionForward(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history_rto);
        activity = this;

        UiUtils.transitionBack(this);


        /*Create Variable*/
        historyDb = new ContactDbHelper(activity);
        historyItems = new ArrayList<>();

        /*UI Variable*/
        backButton = (ImageButton) findViewById(R.id.ibtnBack);
        emptyView = (TextView) findViewById(R.id.tvHistoryEmpty);
        historyList = (RecyclerView) findViewById(R.id.rvSearchHistory);
        bannerLayout = findViewById(R.id.llBanner);
        titleView = (TextView) findViewById(R.id.txtCityName);


    /*Recycler View SetUp*/
        final LinearLayoutManager layoutManager = new LinearLayoutManager(SearchHistoryRtoActivity.this);
        historyList.setLayoutManager(layoutManager);
        historyList.setItemAnimator(new DefaultItemAnimator());
        historyList.setHasFixedSize(true);

    /*History Present or not*/
        historyItems = historyDb.getAllContacts();
        if (historyItems != null && historyItems.size() > 0) {
            emptyView.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);

            adapter = new SearchHistoryAdapter(SearchHistoryRtoActivity.this, historyItems);
            adapter.setOnDeleteListener(this);
            historyList.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
        }

/*Back Click*/
        backButton.setOnClickListener(backClickListener);
/*Set Title*/
        titleView.setText(getString(R.string.search_history));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
        }
    }

    /**
     * The interstitial load starts before super.onResume and runs on every resume, so a new ad is
     * requested each time the screen returns, ahead of any delete.
     */
    @Override
    protected void onResume() {

        AdConfig interstitialConfig = AdHelper.getInterstitialAd("interstitial_ad");
        InterstitialAd.getInstance().loadAd(activity, interstitialConfig.getAccountType(), interstitialConfig.getAdsId(), interstitialConfig.getAccountNo(), true);
        super.onResume();
        loadBannerAd();
    }
}
