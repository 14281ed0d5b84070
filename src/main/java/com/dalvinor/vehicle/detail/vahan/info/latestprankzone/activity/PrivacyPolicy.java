/*
 * Shows the privacy policy page in a WebView with JavaScript enabled. Links open inside the same
 * WebView. The hardware back key first steps back through the WebView's history, while the toolbar
 * back button calls onBackPressed directly. A progress dialog from ProgressDialogActivity is shown
 * and hidden within onCreate.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;

public class PrivacyPolicy extends ProgressDialogActivity {
    private WebView webView;
    Activity activity;
    TextView txtCityName;
    ImageButton ibtnBack;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        activity = this;

        ProgressDialogActivity.showProgress(PrivacyPolicy.this, getString(R.string.please_wait));
        txtCityName = (TextView) findViewById(R.id.txtCityName);
        ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
        txtCityName.setText("Privacy Policy");

        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new PrivacyWebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // loadUrl only starts the load, so hideProgress at the end of onCreate runs without
        // waiting for the page.
        webView.loadUrl("https://privacy-policy.example");


        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ProgressDialogActivity.hideProgress();
    }

    /**
     * shouldOverrideUrlLoading loads every requested URL in the same view and returns true. Links
     * therefore stay inside this screen. onPageStarted only delegates to the superclass.
     */
    public class PrivacyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            super.onPageStarted(view, url, icon);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Back consumes the key event while the WebView has history to go back to. Otherwise the
     * default handling finishes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
