/*
 * Shows one of two web pages in a WebView, chosen by the "Type" intent extra, under a matching
 * title, with a banner ad below. onCreate must call setupCityName before setupWebView, because the
 * first sets url and the second loads it. Back presses step through the WebView's history before
 * leaving, and a fresh banner is requested on every onResume.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;

import ads.sdk.manager.BannerAdManager;

public class EchallanFindActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Stays null when the intent has no "Type" extra, since setupCityName only assigns it inside
     * that check.
     */
    String url;
    private Activity activity;
    private WebView webView;
    private LinearLayout bannerContainer;
    private ImageButton backButton;
    private RelativeLayout progressLayout;
    private TextView cityNameText;

    private void setupCityName() {
        cityNameText = findViewById(R.id.txtCityName);
        Intent intent = getIntent();
        if(intent.hasExtra("Type")){
            // The comparison ignores case, so "echallan" also selects the e-challan page; any
            // other value selects the search page.
            if(intent.getStringExtra("Type").equalsIgnoreCase("Echallan")){
                url = "https://www.godigit.com/traffic-rules/gujarat-traffic-fines";
                cityNameText.setText("E- Challan");
            }else{
                url = "https://vahan.nic.in/nrservices/faces/user/citizen/citizenlogin.xhtml";
                cityNameText.setText("Search");
            }
        }
    }

    private void loadBannerAd() {
        // Ids and size all come from the config stored under "banner_ad".
        AdConfig adConfig = AdHelper.getBannerAd("banner_ad");
        BannerAdManager.getInstance().loadBanner(activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), new BannerAdManager.BannerAdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(String error) {
                Log.e("Error banner",error);
                // Emptying the container on failure removes a banner loaded by an earlier
                // onResume.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
            }

            @Override
            public void onAdLoaded(View view) {
                if (bannerContainer != null) {
                    // Clearing before adding keeps at most one banner view, however many times
                    // onResume reloads it.
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(view);
                }
            }
        },adConfig.getSize());
    }

    public void setupWebView(){
        UiUtils.transitionBack(activity);
        bannerContainer = findViewById(R.id.llBanner);
        webView = findViewById(R.id.webView);
        backButton = findViewById(R.id.ibtnBack);
        progressLayout = findViewById(R.id.rlProgress);
        cityNameText = findViewById(R.id.txtCityName);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EchallanFindActivity.this.onBackPressed();
            }
        });
        // Shown before the network check and hidden only in onPageFinished.
        progressLayout.setVisibility(View.VISIBLE);
        // The page is loaded only when UiUtils.checkNetworkConnection returns true.
        if(UiUtils.checkNetworkConnection(activity,true,false)){
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs after every finished page load, including followed links, so each page
                    // starts scrolled to the top.
                    view.scrollTo(0, 0);
                    progressLayout.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link here and returning true keeps every navigation inside this
                    // WebView, which also builds the history onBackPressed walks.
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed(); // finishes activity
        }
        // Runs in both branches, so it also follows a step back within the web history.
        UiUtils.transitionForward(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_echallan_find);
        activity = this;
        setupCityName();
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        // Drops any banner view still attached to the container as the activity is destroyed.
        super.onDestroy();
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on each resume, the first banner is requested right after onCreate and
        // again whenever the activity returns to the foreground.
        loadBannerAd();
    }


}
