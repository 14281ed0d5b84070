/*
 * Shows a screen that offers more apps in a grid and three buttons. No goes to HomeActivity and
 * closes this screen. Rate Now opens the app's store listing, using a web link when no app handles
 * the store URI. Yes shows an interstitial ad and starts ThankYouActivity when that ad closes.
 * After a two-second delay, setup shows a native ad and preloads another, and a successful preload
 * shows the native ad again. The native ad callbacks switch the screen between the ad section and
 * the animated rush image.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.sdk.manager.InterstitialAd;
import ads.sdk.manager.InterstitialAd.InterstitialListener;
import ads.sdk.manager.NativeAdManager;
import ads.sdk.manager.NativeAdManager.NativeAdListener;

import com.facebook.ads.NativeAdLayout;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter.TrendingAppsAdapter;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;

public class TrendingAppsActivity extends AppCompatActivity {
    RecyclerView moreAppList;
    RelativeLayout yesButton, noButton;
    TextView rateNowButton;
    View mainSelection;
    ImageView rushImage;
    FrameLayout adPlaceholder;
    NativeAdLayout nativeAdContainer;

    /**
     * Set to this in onCreate before initViews, so every listener and ad call below uses this
     * screen as its activity.
     */
    Activity activity;
    /**
     * Created when the field is initialized, so it is bound to the looper of the thread that
     * builds the activity; onDestroy empties its queue.
     */
    Handler adHandler = new Handler();

    @Override
    public void onBackPressed() {
        // Back is disabled on this screen.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_backpress_trending_apps);

        activity = this;

        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the entry animation is set again each time the screen comes
        // back to the front. rushImage must already be bound, which initViews does in onCreate.
        rushImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_in));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left within two seconds loads no ads.
        adHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Can run twice: once from the delayed runnable, and again from loadExitNativeAd when its
     * preload succeeds. A loaded ad shows the ad section and hides rushImage. A close or a failure
     * does the reverse, so only one of the two is visible at a time.
     */
    private void loadNativeAd() {
        AdConfig adInfo = AdHelper.getNativeAd("native_ad");
        NativeAdManager.getInstance().showNativeAd(activity, adInfo.getAccountType(), 1, new NativeAdListener() {
            @Override
            public void onAdClosed() {
                mainSelection.setVisibility(View.GONE);
                rushImage.setVisibility(View.VISIBLE);
                Log.e("Ads Resmeg ==>", "Close fb Yes");
            }

            @Override
            public void onAdFailed(String error) {
                mainSelection.setVisibility(View.GONE);
                rushImage.setVisibility(View.VISIBLE);
                Log.e("Ads Display Nativ Ads==>", "" + error);
            }

            @Override
            public void onAdLoaded(String response) {
                Log.e("Ads Display Nativ Ads==>", "" + response);
                mainSelection.setVisibility(View.VISIBLE);
                rushImage.setVisibility(View.GONE);
            }
        }, nativeAdContainer, adPlaceholder);
    }

    /**
     * Binds the views first, because the listeners and the delayed ad load below use them. The ad
     * container and placeholder are looked up inside llMainSelection, so that layout must hold
     * both ids.
     */
    private void initViews() {
        rushImage = findViewById(R.id.imgRush);
        rateNowButton = (TextView) findViewById(R.id.btnRateNow);
        yesButton = findViewById(R.id.btnYes);
        noButton = findViewById(R.id.btnNo);

        mainSelection = findViewById(R.id.llMainSelection);
        nativeAdContainer = mainSelection.findViewById(R.id.native_ad_container);
        adPlaceholder = mainSelection.findViewById(R.id.fl_adplaceholder);

        // Each animation is attached through a new lookup of the same id, so these are the same
        // views held in the fields above.
        findViewById(R.id.btnRateNow).setAnimation(AnimationUtils.loadAnimation(activity, R.anim.s_slide_bottom_to_top_1));
        findViewById(R.id.btnYes).setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_left));
        findViewById(R.id.btnNo).setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_right));

        try {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            moreAppList = (RecyclerView) findViewById(R.id.rvMoreAppListExit);
            TextView noAppText = (TextView) findViewById(R.id.tvNoappAvilableExit);

            // Three columns per row. The list comes from AppConstants.secondRtoList, so it is
            // empty until that shared list has been filled.
            moreAppList.setLayoutManager(new GridLayoutManager(activity, 3));
            moreAppList.setItemAnimator(new DefaultItemAnimator());
            moreAppList.setHasFixedSize(true);

            // A null or empty list shows the no-apps text and hides the grid. Any exception in
            // this block is printed, and the listeners below are still set.
            if (AppConstants.secondRtoList != null && AppConstants.secondRtoList.size() > 0) {
                TrendingAppsAdapter adapter = new TrendingAppsAdapter(activity, AppConstants.secondRtoList);
                moreAppList.setAdapter(adapter);
                noAppText.setVisibility(View.GONE);
                moreAppList.setVisibility(View.VISIBLE);
            } else {
                noAppText.setVisibility(View.VISIBLE);
                moreAppList.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Opens HomeActivity and finishes this screen. Together with Rate Now and Yes, this button
        // is how the user leaves, since back does nothing here.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(activity, HomeActivity.class);
                startActivity(homeIntent);
                finish();
            }
        });

        findViewById(R.id.btnRateNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalvinor.vehicle.detail.vahan.info.latestprankzone"));
                // resolveActivity returns null when no installed app handles the store URI. In
                // that case the web address is opened instead, and a toast appears if that start
                // also fails.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }  else {try {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalvinor.vehicle.detail.vahan.info.latestprankzone"));
                    startActivity(webIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Play Store Unavailable", Toast.LENGTH_SHORT).show();
                }
                }
            }
        });

        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ThankYouActivity starts only from onAdClosed, so leaving through Yes depends
                // on the ad SDK calling that listener. This screen is not finished here.
                AdConfig adInfo = AdHelper.getInterstitialAd("interstitial_ad");
                // Passes the account type, ad id and account number from the interstitial config.
                // The two boolean flags go to the ad SDK unchanged.
                InterstitialAd.getInstance().showAd(activity, adInfo.getAccountType(), adInfo.getAdsId(), adInfo.getAccountNo(),
                        new InterstitialListener() {
                            @Override
                            public void onAdClosed(String message) {
                                Log.e("ads", "yes " + message);
                                Intent thankYouIntent = new Intent(activity, ThankYouActivity.class);
                                startActivity(thankYouIntent);
                            }
                        }, true, false);
            }
        });

        // Ads load 2000 ms after setup. The Handler is bound to the looper of the thread that
        // created it, which is the main thread, so the runnable already runs on the UI thread.
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadNativeAd();
                        loadExitNativeAd();
                    }
                });
            }
        }, 2000);

    }

    /**
     * Preloads with the account type and the ad id. Its only visible effect is logging
     * and re-running loadNativeAd on success.
     */
    public void loadExitNativeAd() {

        AdConfig adInfo = AdHelper.getNativeAd("native_ad");
        // Uses the same "native_ad" config as loadNativeAd. Only the success callback changes the
        // screen, by calling loadNativeAd; close and failure only log.
        NativeAdManager.getInstance().preloadNativeAd(activity, adInfo.getAccountType(), adInfo.getAdsId(), new NativeAdListener() {
            @Override
            public void onAdClosed() {
                Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
            }

            @Override
            public void onAdFailed(String error) {
                Log.e("Ads Exit Dlg==>", "" + error);
            }

            @Override
            public void onAdLoaded(String response) {
                Log.e("Ads Exit Dlg==>", "" + response);
                loadNativeAd();
            }
        }, 3);

    }
}
