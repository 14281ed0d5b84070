/*
 * Collects a start number, an end number and a repeat count, then opens GenerateNumberListActivity
 * with them. The repeat count is picked from a dialog. One click listener handles the back button,
 * the repeat-count picker and the generate button. Generate checks the inputs in a fixed order and
 * shows a toast for the first one that fails. On success it sends the values as intent extras and
 * resets the form. onResume loads a banner, and loadBannerAd also starts the native ad and its
 * preload.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;
import ads.sdk.manager.BannerAdManager;
import ads.sdk.manager.NativeAdManager;

public class NumberGenerateActivity extends AppCompatActivity {
    private Activity activity;
    private ImageButton ibtnBack;
    private Button btnGenerateNumber;
    private RelativeLayout rlSelectRepeatCount;
    private TextView txtCityName, tvRepeatCount;
    private LinearLayout llBanner;
    private EditText edtStartFrom, edtEndFrom;

    /**
     * Routes clicks by view id for the three views registered in onCreate.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibtnBack:
                    onBackPressed();
                    break;
                case R.id.rlSelectRepeatCount:
                    // The choices match the REPEATS modes that GenerateNumberListActivity
                    // understands. The picked text goes into tvRepeatCount and is parsed as an int
                    // on generate.
                    CharSequence[] values = {"1", "2", "3", "4",};

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setTitle(getString(R.string.select_repeat_count));

                    dialogBuilder.setItems(values, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            tvRepeatCount.setText(values[which]);
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = dialogBuilder.create();
                    // The window animation is set on the created dialog before show, so it applies
                    // on opening.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                    dialog.show();
                    break;
                case R.id.btnGenerateNumber:
                    // Checks run in order: empty start, empty end, start shorter than 4, end
                    // shorter than 4, no repeat count chosen, then start not above end. Only the
                    // first failure is reported.
                    String startNumber = edtStartFrom.getText().toString().trim();
                    String endNumber = edtEndFrom.getText().toString().trim();
                    String repeat_count = tvRepeatCount.getText().toString().trim();
                    if (UiUtils.isNullOrEmpty(startNumber)) {
                        AppConstants.showCustomToast(activity, getString(R.string.vali_start_number));
                    } else if (UiUtils.isNullOrEmpty(endNumber)) {
                        AppConstants.showCustomToast(activity, getString(R.string.valid_end_number));
                    } else if (startNumber.length() < 4) {
                        AppConstants.showCustomToast(activity, getString(R.string.valid_ln_start));
                    } else if (endNumber.length() < 4) {
                        AppConstants.showCustomToast(activity, getString(R.string.valid_ln_end));
                    } else if (repeat_count.equalsIgnoreCase(getString(R.string.select_repeat_count))) {
                        AppConstants.showCustomToast(activity, getString(R.string.valid_repet_count));
                    } else if (Integer.parseInt(startNumber) <= Integer.parseInt(endNumber)) {
                        UiUtils.hideKeyboard(btnGenerateNumber, activity);
                        // An empty array, sent as "SENTIMENT_NUMBER": no digital-root filter.
                        int[] sentiment_nums = new int[0];
                        Intent new_intent = new Intent(activity, GenerateNumberListActivity.class);
                        // These extra keys must match those read in
                        // GenerateNumberListActivity.onCreate, or its defaults are used.
                        new_intent.putExtra("START_SERIES", Integer.parseInt(startNumber));
                        new_intent.putExtra("END_SERIES", Integer.parseInt(endNumber));
                        new_intent.putExtra("REPEATS", Integer.parseInt(repeat_count));
                        new_intent.putExtra("SENTIMENT_NUMBER", sentiment_nums);
                        startActivity(new_intent);
                        // After the list screen is started, the form is cleared and focus returns
                        // to the start field for a new entry.
                        edtStartFrom.setText("");
                        edtEndFrom.setText("");
                        tvRepeatCount.setText(getString(R.string.select_repeat_count));
                        edtStartFrom.requestFocus();
                    } else {
                        AppConstants.showCustomToast(activity, getString(R.string.select_valid));
                    }
                    break;
            }
        }
    };
    /**
     * Native ad views inside llMainSelection, looked up in onCreate and passed to NativeAdManager.
     */
    private View llMainSelection;
    private NativeAdLayout native_ad_container;
    private FrameLayout fl_adplaceholder;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UiUtils.transitionForward(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_generate);
        activity = this;
        UiUtils.transitionBack(activity);
        ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
        edtStartFrom = (EditText) findViewById(R.id.edtStartFrom);
        edtEndFrom = (EditText) findViewById(R.id.edtEndFrom);
        rlSelectRepeatCount = (RelativeLayout) findViewById(R.id.rlSelectRepeatCount);
        tvRepeatCount = (TextView) findViewById(R.id.tvRepeatCount);
        btnGenerateNumber = (Button) findViewById(R.id.btnGenerateNumber);

        llMainSelection = findViewById(R.id.llMainSelection);
        native_ad_container = llMainSelection.findViewById(R.id.native_ad_container);
        fl_adplaceholder = llMainSelection.findViewById(R.id.fl_adplaceholder);

        ibtnBack.setOnClickListener(clickListener);
        rlSelectRepeatCount.setOnClickListener(clickListener);
        btnGenerateNumber.setOnClickListener(clickListener);

        txtCityName = (TextView) findViewById(R.id.txtCityName);
        llBanner = findViewById(R.id.llBanner);

        txtCityName.setText("Number genrator");

        // The repeat-count row and the generate button each get their own slide-up animation.
        Animation animSlideUp = AnimationUtils.loadAnimation(this, R.anim.s_slide_bottom_to_top_1);
        rlSelectRepeatCount.setAnimation(animSlideUp);

        Animation animSlideUp1 = AnimationUtils.loadAnimation(this, R.anim.s_slide_bottom_to_top_2);
        btnGenerateNumber.setAnimation(animSlideUp1);

    }

    private void loadNativeAd() {
        AdConfig config = AdHelper.getNativeAd("native_ad");
        // Asks for the native ad with 1 as the third argument, where GenerateNumberListActivity
        // passes 2. llMainSelection is shown on load and hidden on failure or close.
        NativeAdManager.getInstance().showNativeAd(activity, config.getAccountType(), 1, new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdLoaded(String message) {
                Log.e("Ads Display Nativ Ads==>", "" + message);
                llMainSelection.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailed(String error) {
                llMainSelection.setVisibility(View.GONE);
                Log.e("Ads Display Nativ Ads==>", "" + error);

            }

            @Override
            public void onAdClosed() {
                llMainSelection.setVisibility(View.GONE);
                Log.e("Ads Resmeg ==>", "Close fb Yes");

            }
        }, native_ad_container, fl_adplaceholder);
    }

    /**
     * Puts the loaded banner into llBanner, replacing whatever it held, and empties llBanner on
     * failure. Both callbacks skip the work when llBanner is null.
     */
    private void loadBannerAd() {
        AdConfig config = AdHelper.getBannerAd("banner_ad");

        BannerAdManager.getInstance().loadBanner(activity, config.getAccountType(), config.getAdsId(), config.getAccountNo(), new BannerAdManager.BannerAdListener() {
            @Override
            public void onAdLoaded(View bannerView) {
                if (llBanner != null) {
                    llBanner.removeAllViews();
                    llBanner.addView(bannerView);
                }
            }

            @Override
            public void onAdFailed(String error) {
                Log.e("Error banner", error);
                if (llBanner != null) {
                    llBanner.removeAllViews();
                }
            }

            @Override
            public void onAdClosed() {
            }
        }, config.getSize());
  // The native ad is requested here and again when the exit ad preloads successfully.
  loadNativeAd();
        loadExitAd();
    }

    /**
     * Preloads a native ad by account type and ads id. A successful preload calls loadNativeAd; a
     * failure is only logged.
     */
    private void loadExitAd() {

        AdConfig config = AdHelper.getNativeAd("native_ad");

        NativeAdManager.getInstance().preloadNativeAd(activity, config.getAccountType(), config.getAdsId(), new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdLoaded(String message) {
                Log.e("Ads Exit Dlg==>", "" + message);
                loadNativeAd();
            }

            @Override
            public void onAdFailed(String error) {
                Log.e("Ads Exit Dlg==>", "" + error);

            }

            @Override
            public void onAdClosed() {
                Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
            }
        }, 3);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the only ad entry point on resume; loadBannerAd chains loadNativeAd and
        // loadExitAd.
        loadBannerAd();

    }
}
