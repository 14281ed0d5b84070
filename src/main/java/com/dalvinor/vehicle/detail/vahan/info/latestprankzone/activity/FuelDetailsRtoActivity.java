/*
 * Shows petrol and diesel prices for a city whose page path and name arrive as intent extras. When
 * the network check passes, onCreate starts two AsyncTasks side by side. Each fills the
 * CURRENTFUEL token of the path with its fuel name, fetches that page with Jsoup and gathers every
 * div element. Back on the UI thread, each writes the text of the first div.fnt27 into its
 * TextView. Each task shows the progress dialog before it fetches and hides it when done, while
 * onResume asks for a native ad in mainSelectionParent and preloads another.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import ads.sdk.manager.NativeAdManager;

public class FuelDetailsRtoActivity extends ProgressDialogActivity {

    private ImageButton backButton;

    private LinearLayout bannerLayout, adLayout;

    private TextView petrolPriceText, dieselPriceText, cityNameText;


    private Activity activity;
    private String cityName;
    /**
     * Read from the intent extra in onCreate. If the extra is missing, it is null and the replace
     * call in a task throws; the task's catch turns that into a null result and a toast.
     */
    private String urlPath;
    /**
     * This value replaces the CURRENTFUEL token in urlPath in the petrol fetch task; the diesel
     * task puts "Diesel" there.
     */
    private String fuelType = "Petrol";

    private  NativeAdLayout nativeAdContainer;
    private  FrameLayout adPlaceholder;
    private View mainSelectionParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fuel_details_rto);

        activity = FuelDetailsRtoActivity.this;
        UiUtils.transitionBack(this);
        backButton = (ImageButton) findViewById(R.id.ibtnBack);

        petrolPriceText = findViewById(R.id.tvPetrol);
        dieselPriceText = findViewById(R.id.tvDiesel);
        cityNameText = findViewById(R.id.txtCityName);
        bannerLayout = activity.findViewById(R.id.llBanner);
        mainSelectionParent = findViewById(R.id.llMainSelectionn);
        // The native ad views are found inside mainSelectionParent, whose visibility loadNativeAd
        // switches according to the ad result.
        nativeAdContainer = mainSelectionParent.findViewById(R.id.llMainSelection);
        adPlaceholder = mainSelectionParent.findViewById(R.id.fl_adplaceholder);

        backButton.setOnClickListener(backClickListener);

        Intent intent = getIntent();
        if (intent != null) {
            urlPath = intent.getStringExtra(AppConstants.fuelUrlKey);
            cityName = intent.getStringExtra(AppConstants.fuelCityKey);
            Log.e("Fule", urlPath+"  "+cityName);
            cityNameText.setText(cityName);
            // The price tasks start only when the connection check passes; otherwise both price
            // views keep their layout text.
            if (UiUtils.checkNetworkConnection(activity,true, true)) {
                // THREAD_POOL_EXECUTOR lets the petrol and diesel fetches run at the same time,
                // where plain execute would run them one after the other.
                new FetchPetrolPriceTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new FetchDieselPriceTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ibtnBack:
                    onBackPressed();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * When the preload reports loaded, loadNativeAd is called again to show the ad.
     */
    private  void loadExitNativeAd() {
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
     * mainSelectionParent is shown only when an ad loads and hidden on close or failure.
     */
    private  void loadNativeAd() {

        final AdConfig adConfig = AdHelper.getNativeAd("native_ad");
        NativeAdManager.getInstance().showNativeAd(activity, adConfig.getAccountType(), 1, new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdClosed() {
                mainSelectionParent.setVisibility(View.GONE);
                Log.e("Ads Resmeg ==>", "Close fb Yes");
            }

            @Override
            public void onAdFailed(String message) {

                mainSelectionParent.setVisibility(View.GONE);
                Log.e("Ads Display Nativ Ads==>", "" + message);
            }

            @Override
            public void onAdLoaded(String message) {
                Log.e("Ads Display Nativ Ads==>", "" + message);
                mainSelectionParent.setVisibility(View.VISIBLE);
            }
        }, nativeAdContainer, adPlaceholder);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the transition applies to the screen being left.
        UiUtils.transitionForward(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Each resume asks for a native ad and then starts a preload, which asks again once it
        // loads.
        loadNativeAd();
        loadExitNativeAd();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adLayout != null) adLayout.removeAllViews();
        if (bannerLayout != null) bannerLayout.removeAllViews();
    }

    private class FetchPetrolPriceTask extends AsyncTask<Void, Void, ArrayList<Element>> {


        @Override
        protected ArrayList<Element> doInBackground(Void... params) {
            ArrayList<Element> arrElements = new ArrayList<>();
            try {
                // A path holding CURRENTFUEL gets "Petrol" from fuelType in its place. Any
                // failure, such as network, parsing or a null urlPath, ends in the catch, and the
                // method returns null.
                Document document = Jsoup.connect("https://www.mypetrolprice.com" + urlPath.replace("CURRENTFUEL", fuelType)).get();
                arrElements.addAll(document.select("div"));

                return arrElements;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<Element> arrElements) {


            // When the activity is already destroyed the method returns before touching views or
            // the progress dialog.
            if (FuelDetailsRtoActivity.this.isDestroyed()) return;
            ProgressDialogActivity.hideProgress();
            // A null list means the fetch failed, so a toast is shown and the price text stays as
            // it was.
            if (arrElements == null) {
                UiUtils.showToast(activity, getString(R.string.smthing_try_agains));
                return;
            }
            Element priceElement = null;

            // The list holds nested divs, so an outer div's select also reaches price divs inside
            // it. The first hit is written and the method returns, and the text is left unchanged
            // when no div.fnt27 exists.
            for (int j = 0; j < arrElements.size(); j++) {
                priceElement = arrElements.get(j).select("div.fnt27").first();
                if (priceElement != null) {
                    String priceText = priceElement.text();
                    petrolPriceText.setText(priceText);
                    return;
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown before the background work starts; each of the two tasks makes
            // this call.
            ProgressDialogActivity.showProgress(activity, getString(R.string.please_wait));
            super.onPreExecute();
        }
    }

    private class FetchDieselPriceTask extends AsyncTask<Void, Void, ArrayList<Element>> {


        @Override
        protected ArrayList<Element> doInBackground(Void... params) {
            ArrayList<Element> arrElements = new ArrayList<>();
            try {
                // The fuel name is fixed to "Diesel" here instead of being read from fuelType.
                Document document = Jsoup.connect("https://www.mypetrolprice.com" + urlPath.replace("CURRENTFUEL", "Diesel")).get();
                arrElements.addAll(document.select("div"));

                return arrElements;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<Element> arrElements) {

            ProgressDialogActivity.hideProgress();
            if (arrElements == null) {
                UiUtils.showToast(activity, getString(R.string.smthing_try_agains));
                return;
            }
            Element priceElement = null;

            // As for petrol, the early return keeps the first match.
            for (int j = 0; j < arrElements.size(); j++) {
                priceElement = arrElements.get(j).select("div.fnt27").first();
                if (priceElement != null) {
                    String priceText = priceElement.text();
                    dieselPriceText.setText(priceText);
                    return;
                }
            }
        }

        @Override
        protected void onPreExecute() {
            ProgressDialogActivity.showProgress(activity, getString(R.string.please_wait));
            super.onPreExecute();
        }
    }

}
