/*
 * Exit screen with a thank-you image and an animated exit text that goes to the home screen and
 * closes the app's activities. On every resume it asks the native ad manager to show a native ad
 * into this screen's containers. It also preloads one whose onAdLoaded shows it again. The ad
 * section is hidden when the ad closes or fails and shown when it loads. Back presses are ignored,
 * so the exit text is the only way out.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;

import ads.sdk.manager.NativeAdManager;

public class ThankYouActivity extends AppCompatActivity {

    /**
     * Set in onCreate. The ad manager calls use it as their context.
     */
    Activity activity;
    FrameLayout adPlaceholder;
    TextView exitText;
    View mainSelectionView;
    NativeAdLayout nativeAdLayout;
    ImageView thankYouImage;

    /**
     * The ad containers are looked up inside mainSelectionView, so the layout must nest them
     * there. onCreate calls this before onResume's ad calls read these fields.
     */
    private void initViews() {
        this.thankYouImage = (ImageView) findViewById(R.id.imgTankYou);
        this.mainSelectionView = findViewById(R.id.llMainSelection);
        this.nativeAdLayout = (NativeAdLayout) this.mainSelectionView.findViewById(R.id.native_ad_container);
        this.adPlaceholder = (FrameLayout) this.mainSelectionView.findViewById(R.id.fl_adplaceholder);
        this.exitText = (TextView) findViewById(R.id.txtExit);
        this.exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_NEW_TASK is needed to open the home screen as a new
                // task. finishAffinity then closes the app's activities beneath this one.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ThankYouActivity.this.startActivity(intent);
                ThankYouActivity.this.finish();
                ThankYouActivity.this.finishAffinity();
            }
        });
        // setAnimation attaches pop_in to the view, so it runs the next time the view is drawn.
        this.exitText.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in));
    }

    /**
     * Preloads a native ad with the settings saved under "native_ad". A successful load calls
     * showNativeAd, which shows the ad again. A failure or close only logs.
     */
    private void showExitAd() {
        AdConfig nativeAd = AdHelper.getNativeAd("native_ad");
        NativeAdManager.getInstance().preloadNativeAd(this.activity, nativeAd.getAccountType(), nativeAd.getAdsId(), new NativeAdManager.NativeAdListener() {

            @Override
            public void onAdClosed() {
                Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
            }

            @Override
            public void onAdFailed(String error) {
                Log.e("Ads Exit Dlg==>", "" + error);
            }

            @Override
            public void onAdLoaded(String message) {
                Log.e("Ads Exit Dlg==>", "" + message);
                ThankYouActivity.this.showNativeAd();
            }
        }, 3);
    }

    /**
     * Shows a native ad into nativeAdLayout and adPlaceholder. mainSelectionView is shown on load
     * and hidden on close or failure.
     */
    private void showNativeAd() {
        AdConfig nativeAd = AdHelper.getNativeAd("native_ad");
        NativeAdManager.getInstance().showNativeAd(this.activity, nativeAd.getAccountType(), 2, new NativeAdManager.NativeAdListener() {

            @Override
            public void onAdClosed() {
                ThankYouActivity.this.mainSelectionView.setVisibility(View.GONE);
                Log.e("Ads Resmeg ==>", "Close fb Yes");
            }

            @Override
            public void onAdFailed(String error) {
                ThankYouActivity.this.mainSelectionView.setVisibility(View.GONE);
                Log.e("Ads Display Nativ==>", "" + error);
            }

            @Override
            public void onAdLoaded(String message) {
                Log.e("Ads Display Nativ ==>", "" + message);
                ThankYouActivity.this.mainSelectionView.setVisibility(View.VISIBLE);
            }
        }, this.nativeAdLayout, this.adPlaceholder);
    }

    /**
     * The empty override swallows back presses, so the exit text is the only way to leave.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        this.activity = this;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls run on every resume, so coming back to this screen requests ads again.
        // showNativeAd runs first, and the preload's success triggers a second show.
        showNativeAd();
        showExitAd();
    }
}
