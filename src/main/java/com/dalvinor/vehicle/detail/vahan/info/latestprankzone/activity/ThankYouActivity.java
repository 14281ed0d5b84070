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

/**
 * Exit screen with a native ad and an exit ad. The back key does nothing, so only the exit text
 * leaves.
 */
public class ThankYouActivity extends AppCompatActivity {

    Activity activity;
    FrameLayout adPlaceholder;
    TextView exitText;
    View mainSelectionView;
    NativeAdLayout nativeAdLayout;
    ImageView thankYouImage;

    private void initViews() {
        this.thankYouImage = (ImageView) findViewById(R.id.imgTankYou);
        this.mainSelectionView = findViewById(R.id.llMainSelection);
        this.nativeAdLayout = (NativeAdLayout) this.mainSelectionView.findViewById(R.id.native_ad_container);
        this.adPlaceholder = (FrameLayout) this.mainSelectionView.findViewById(R.id.fl_adplaceholder);
        this.exitText = (TextView) findViewById(R.id.txtExit);
        this.exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed to open the home screen as a new
                // task. finishAffinity then closes the app's activities beneath this one.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                intent.setFlags(268435456);
                ThankYouActivity.this.startActivity(intent);
                ThankYouActivity.this.finish();
                ThankYouActivity.this.finishAffinity();
            }
        });
        this.exitText.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in));
    }

    /**
     * When the exit ad loads, the native ad is requested a second time.
     */
    private void showExitAd() {
        AdConfig nativeAd = AdHelper.getNativeAd("native_ad");
        NativeAdManager.getInstance().preloadNativeAd(this.activity, nativeAd.getAccountType(), nativeAd.getAdsId(), new NativeAdManager.NativeAdListener() {

            @Override
            public void onAdClosed() {
                Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
            }

            @Override
            public void onAdFailed(String str) {
                Log.e("Ads Exit Dlg==>", "" + str);
            }

            @Override
            public void onAdLoaded(String str) {
                Log.e("Ads Exit Dlg==>", "" + str);
                ThankYouActivity.this.showNativeAd();
            }
        }, 3);
    }

    /**
     * The ad container is hidden when the ad closes or fails, and shown only once it loads.
     */
    private void showNativeAd() {
        AdConfig nativeAd = AdHelper.getNativeAd("native_ad");
        NativeAdManager.getInstance().showNativeAd(this.activity, nativeAd.getAccountType(), 2, new NativeAdManager.NativeAdListener() {

            @Override
            public void onAdClosed() {
                ThankYouActivity.this.mainSelectionView.setVisibility(8);
                Log.e("Ads Resmeg ==>", "Close fb Yes");
            }

            @Override
            public void onAdFailed(String str) {
                ThankYouActivity.this.mainSelectionView.setVisibility(8);
                Log.e("Ads Display Nativ==>", "" + str);
            }

            @Override
            public void onAdLoaded(String str) {
                Log.e("Ads Display Nativ ==>", "" + str);
                ThankYouActivity.this.mainSelectionView.setVisibility(0);
            }
        }, this.nativeAdLayout, this.adPlaceholder);
    }

    /**
     * Left empty so the back key cannot close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_thank_you);
        this.activity = this;
        initViews();
    }

    /**
     * Both ads are requested again every time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showNativeAd();
        showExitAd();
    }
}
