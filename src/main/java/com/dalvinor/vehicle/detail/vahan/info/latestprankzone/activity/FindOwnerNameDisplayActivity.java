/*
 * Lets the user type a vehicle registration number into three fields and, after an interstitial
 * ad, opens EchallanFindActivity with Type "Search". An e-challan button opens the same screen
 * with Type "Echallan". One click listener routes taps by view id. Each onResume preloads the
 * interstitial and calls loadBannerAd, which also starts native ad display and preloading. A
 * blinking more-apps image steps a shared index in AppConstants through the developer list and
 * opens a market search for the chosen name, while text watchers move focus from field to field as
 * each fills.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.snackbar.Snackbar;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.MoreAppItem;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;

import java.util.ArrayList;

import ads.sdk.manager.BannerAdManager;
import ads.sdk.manager.InterstitialAd;
import ads.sdk.manager.NativeAdManager;

public class FindOwnerNameDisplayActivity extends ProgressDialogActivity {

    private ImageButton backButton;
    private Button searchButton;
    private Button echallanButton;
    private EditText stateCodeEdit;
    private EditText seriesEdit;
    private EditText numberEdit;
    private View mainSelectionLayout;
    /**
     * Set to this activity in onCreate; the ad managers and the intents built inside ad callbacks
     * use it as their context.
     */
    private Activity activity;
    ImageView moreAppsImage;
    LinearLayout bannerLayout;

    private NativeAdLayout nativeAdContainer;
    private FrameLayout adPlaceholder;

    /**
     * Shared by the back, search, e-challan and more-apps views wired in onCreate; each case is
     * chosen by the tapped view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ibtnBack:
                    onBackPressed();
                    break;

                case R.id.btnSearch:
                    String stateCode = stateCodeEdit.getText().toString().trim();
                    String series = seriesEdit.getText().toString().trim();
                    String number = numberEdit.getText().toString().trim();

                    // The parts are joined without separators, so "MH12", "AB" and "1234" give
                    // "MH12AB1234". When all three fields are blank the result is empty and
                    // searchRegistration shows a prompt instead of searching.
                    String registration = stateCode + series + number;

                    searchRegistration(view, registration);


                    break;

                case R.id.btnEchallan:


                    // The intent is started only inside onAdClosed, so the next screen opens once
                    // the interstitial is dismissed, not when the button is tapped.
                    final AdConfig adConfig = AdHelper.getInterstitialAd("interstitial_ad");
                    InterstitialAd.getInstance().showAd(activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), new InterstitialAd.InterstitialListener() {
                        @Override
                        public void onAdClosed(String message) {
                            Log.d("Ads==> ", message);

                            Intent intent = new Intent(activity, EchallanFindActivity.class);
                            intent.putExtra("Type", "Echallan");
                            startActivity(intent);
                        }
                    }, true, true);

                    break;
                case R.id.imgMoreApps:
                    // Each tap moves on to the next developer in the list, wrapping around at the end
                    ArrayList<MoreAppItem> arrDevelopers = AppConstants.loadDeveloperList();
                    // An empty list leaves developerNameKey as it was.
                    if (arrDevelopers.size() > 0) {
                        // Stepping the index works like this for three entries: indexes 0 and 1
                        // select those entries, and index 2 selects the last one and resets to -1
                        // so the next tap picks entry 0. The else branch covers an index already
                        // past the end and restarts at entry 0.
                        AppConstants.selectedIndex++;
                        if (AppConstants.selectedIndex < arrDevelopers.size()) {
                            AppConstants.developerNameKey = arrDevelopers.get(AppConstants.selectedIndex).getDeveloperName();
                            if (AppConstants.selectedIndex >= arrDevelopers.size() - 1) {
                                AppConstants.selectedIndex = -1;
                            }
                        } else {
                            AppConstants.selectedIndex = -1;
                            AppConstants.selectedIndex++;
                            if (AppConstants.selectedIndex < arrDevelopers.size()) {
                                AppConstants.developerNameKey = arrDevelopers.get(AppConstants.selectedIndex).getDeveloperName();
                            }
                        }
                    }
                    // The placeholder key "developer_name" is swapped for the string resource of
                    // that name before it goes into the search URL.
                    if (AppConstants.developerNameKey.equalsIgnoreCase("developer_name")) {
                        AppConstants.developerNameKey = getString(R.string.developer_name);
                    }

                    // ActivityNotFoundException comes when no installed app handles the VIEW
                    // intent. It is caught and logged so the tap does nothing instead of crashing.
                    // After the try, the case has no break, so it runs on into default, which only
                    // breaks.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(AppConstants.marketSearchUrl + AppConstants.developerNameKey)));
                    } catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                default:
                    break;
            }
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_owner_name_display);
        // This must be assigned before onResume and the listeners run, because they all pass
        // activity to the ad managers.
        activity = FindOwnerNameDisplayActivity.this;
        UiUtils.transitionBack(this);
        searchButton = findViewById(R.id.btnSearch);
        echallanButton = findViewById(R.id.btnEchallan);
        stateCodeEdit = findViewById(R.id.editFindStateCode);
        seriesEdit = findViewById(R.id.editFindCerise);
        numberEdit = findViewById(R.id.editFindNumber);
        backButton = findViewById(R.id.ibtnBack);
        mainSelectionLayout = findViewById(R.id.llMainSelection);
        moreAppsImage = findViewById(R.id.imgMoreApps);
        bannerLayout =  findViewById(R.id.llBanner);

        Animation blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_anim);
        moreAppsImage.startAnimation(blink);

        // The native ad views are found inside mainSelectionLayout, the view that loadNativeAd
        // shows or hides according to the ad result.
        nativeAdContainer = mainSelectionLayout.findViewById(R.id.native_ad_container);
        adPlaceholder = mainSelectionLayout.findViewById(R.id.fl_adplaceholder);


        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        echallanButton.setOnClickListener(clickListener);
        moreAppsImage.setOnClickListener(clickListener);
        moreAppsImage.setVisibility(View.VISIBLE);
        echallanButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_slide_bottom_to_top_1));
        searchButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_slide_bottom_to_top_1));

        // Focus moves to the series field when the state code reaches exactly four characters. A
        // paste that jumps past four does not move it, and deleting from five back to four moves
        // it again.
        stateCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textLength = stateCodeEdit.getText().toString().length();
                if (textLength == 4) {
                    seriesEdit.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });

        // Focus moves on to the number field as soon as the series holds exactly two characters.
        seriesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textLength = seriesEdit.getText().toString().length();
                if (textLength == 2) {
                    numberEdit.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        // An interstitial is preloaded on every resume so that showAd, called from the search and
        // e-challan taps, has an ad ready. The call runs before super.onResume.
        final AdConfig adConfig = AdHelper.getInterstitialAd("interstitial_ad");
        InterstitialAd.getInstance().loadAd(activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), true);

        super.onResume();

        // loadBannerAd also starts the native ad show and preload, so each resume requests all
        // three ad kinds.
        loadBannerAd();

    }

    /**
     * Apart from the "Search" value of the Type extra, this matches the e-challan button:
     * EchallanFindActivity starts only after the ad closes.
     */
    private void showInterstitialThenSearch(String registration) {
        final AdConfig adConfig = AdHelper.getInterstitialAd("interstitial_ad");
        InterstitialAd.getInstance().showAd(activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), new InterstitialAd.InterstitialListener() {
            @Override
            public void onAdClosed(String message) {
                Log.d("Ads==> ", message);

                Intent intent = new Intent(activity, EchallanFindActivity.class);
                intent.putExtra("Type", "Search");
                startActivity(intent);
            }
        }, true, true);
    }

    // load exit NativeAd Ad
    private void loadExitNativeAd() {
        // The 3 is passed unchanged to preloadNativeAd. When the preload reports loaded,
        // loadNativeAd runs again, so a native ad is requested once right away and once more after
        // preloading.
        final AdConfig adConfig = AdHelper.getNativeAd("native_ad");
        NativeAdManager.getInstance().preloadNativeAd(activity, adConfig.getAccountType(), adConfig.getAdsId(), new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdClosed() {

                Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
            }

            @Override
            public void onAdFailed(String message) {
                Log.e("Ads Exit Dlg==>", "" + message);
            }

            @Override
            public void onAdLoaded(String message) {
                Log.e("Ads Exit Dlg==>", "" + message);
                loadNativeAd();
            }
        }, 3);
    }

    /**
     * The ad is placed into nativeAdContainer and adPlaceholder. Its parent mainSelectionLayout
     * becomes visible only on a load and is hidden again on close or failure, so a failed ad
     * leaves no empty frame.
     */
    private void loadNativeAd() {

        final AdConfig adConfig = AdHelper.getNativeAd("native_ad");


        NativeAdManager.getInstance().showNativeAd(activity, adConfig.getAccountType(), 1, new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdClosed() {
                mainSelectionLayout.setVisibility(View.GONE);
                Log.e("Ads Resmeg ==>", "Close fb Yes");
            }

            @Override
            public void onAdFailed(String message) {

                mainSelectionLayout.setVisibility(View.GONE);
                Log.e("Ads Display Nativ Ads==>", "" + message);
            }

            @Override
            public void onAdLoaded(String message) {
                Log.e("Ads Display Nativ Ads==>", "" + message);
                mainSelectionLayout.setVisibility(View.VISIBLE);
            }
        }, nativeAdContainer, adPlaceholder);
    }

    /**
     * A loaded banner replaces whatever bannerLayout held, and a failure clears it; the null
     * checks keep a missing layout from throwing inside the callback.
     */
    private void loadBannerAd() {
        final AdConfig adConfig = AdHelper.getBannerAd("banner_ad");
        BannerAdManager.getInstance().loadBanner(activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), new BannerAdManager.BannerAdListener() {

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed(String message) {
                Log.e("Error banner", message);
                if (bannerLayout != null) bannerLayout.removeAllViews();
            }

            @Override
            public void onAdLoaded(View view) {
                if (bannerLayout != null) {
                    bannerLayout.removeAllViews();
                    bannerLayout.addView(view);
                }
            }
        }, adConfig.getSize());
        loadNativeAd();
        loadExitNativeAd();
    }

    private void showSnackbar(View v, String msg) {
        Snackbar snackbar = Snackbar.make(v, msg, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    /**
     * An empty registration gets a prompt. With a network connection the interstitial flow starts
     * and the early return skips the snackbar. Without one, a connection message is shown. For
     * example, three blank fields give "" and the snackbar reads "Please enter registration
     * number".
     */
    public void searchRegistration(View v, String registration) {
        String msg = "";

        if (registration.isEmpty()) {
            msg = "Please enter registration number";
        } else if (UiUtils.checkNetworkConnection(this, false, false)) {

            showInterstitialThenSearch(registration);

            return;
        } else {
            msg = "Please check internet connection.";
        }

        showSnackbar(v, msg);

    }
}
