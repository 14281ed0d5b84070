/*
 * Splash screen that, after a short delay and a network check, fetches a settings payload from the
 * server, saves its settings to preferences and to shared static lists, then downloads office
 * images before showing an interstitial and opening HomeActivity. Control runs from onCreate to
 * requestMoreApps to callback.onSuccess, which loads the interstitial and starts FetchDataTask on
 * the UI thread. The task's onPostExecute shows the ad, and closing the ad moves on. The callback
 * and the task share AppConstants.officeList, which onSuccess fills and the task trims and
 * enriches, and they share the ad settings that onSuccess saves through AdHelper.saveSetting and
 * later reads back by name. On a failure or a thrown exception, an alert is shown and the flow
 * stops on this screen.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.util.IOUtils;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.network.ResultCallback;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.network.VahanApiClient;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdJob;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.PreferenceHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.ApiResponse;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.OfficeInfo;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import ads.sdk.manager.InterstitialAd;
import com.google.gson.Gson;

public class SplashVehiclesActivity extends Activity {
    /**
     * Ad entries copied from the response. They are cleared and refilled on each onSuccess, then
     * each one is saved by its name and type.
     */
    public ArrayList<AdConfig> adList = new ArrayList<>();
    /**
     * Set to this in onCreate. The delayed runnable, the callback and the task all use it as their
     * context, so it must be set before the request is sent.
     */
    private Activity activity;
    /**
     * Holds the FetchDataTask started from onSuccess.
     */
    private AsyncTask fetchTask;
    /**
     * Raw office entries from the response before filtering. onSuccess copies only the type "1"
     * entries whose package is not installed into AppConstants.officeList.
     */
    public ArrayList<OfficeInfo> resourceList = new ArrayList<>();
    /**
     * Delay in milliseconds before onCreate checks the network and sends the request.
     */
    private static int splashDelay = 750;

    /**
     * Runs a background pass over AppConstants.officeList. It drops entries without an image URL
     * and stores each downloaded image on its entry as Base64 text. Then, on the UI thread, it
     * shows the interstitial and hands off to HomeActivity once the ad closes. It is started from
     * onSuccess after the interstitial has been asked to load.
     */
    public class FetchDataTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("ByterArrayCompeted", "Start");
        }

        @Override
        protected String doInBackground(String... params) {
            String imageUrl;
            try {
                // An empty list skips straight to returning null, so onPostExecute still runs and
                // the ad is still shown.
                if (AppConstants.officeList.size() > 0) {
                    int i = 0;
                    while (i < AppConstants.officeList.size()) {
                        if (AppConstants.officeList.size() > 0) {
                            imageUrl = AppConstants.officeList.get(i).getImageUrl();
                            // Null, empty and the literal text "null" all count as no image, and
                            // the else branch below removes such an entry.
                            if (imageUrl == null || imageUrl.equals("") || imageUrl.equals("null")) {
                                imageUrl = "";
                            }
                            if (!imageUrl.equalsIgnoreCase("")) {
                                // downloadAsBase64 blocks this background thread for each image,
                                // so images load one after another. A null result keeps the entry
                                // but leaves its image data unset, while an empty string is stored
                                // as the image data.
                                String base64Data = SplashVehiclesActivity.downloadAsBase64(AppConstants.officeList.get(i).getImageUrl());
                                if (base64Data != null) {
                                    Log.e("bytedata", base64Data);
                                    AppConstants.officeList.get(i).setImageData(base64Data);
                                }
                            } else {
                                // For example, with [A without URL, B], at i = 0 A is removed, i
                                // drops to -1 and comes back to 0, and B is then checked at index
                                // 0.
                                AppConstants.officeList.remove(i);
                                // the next entry moved into this slot, so look at it again
                                i--;
                            }
                        }
                        i++;
                    }
                }
            } catch (OutOfMemoryError e) {
                // Running out of memory ends the loop but not the flow: entries handled so far
                // keep their data, and onPostExecute still runs.
                Log.e("OutOfMemoryError", "OutOfMemoryError");
            }
            // onPostExecute ignores this result.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            Log.e("ByterArrayCompeted", "Wait " + values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Reads the interstitial settings that onSuccess saved. HomeActivity opens only from
            // onAdClosed, so moving on depends on the ad library calling that listener.
            final AdConfig adConfig = AdHelper.getInterstitialAd("interstitial_ad");
            InterstitialAd.getInstance().showAd(SplashVehiclesActivity.this.activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), new InterstitialAd.InterstitialListener() {
                @Override
                public void onAdClosed(String message) {
                    // Finishing the splash right after starting HomeActivity keeps it out of the
                    // back stack.
                    SplashVehiclesActivity.this.startActivity(new Intent(SplashVehiclesActivity.this.activity, HomeActivity.class));
                    SplashVehiclesActivity.this.finish();
                }
            }, true, false);
        }

        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * onSuccess stores the settings, lists and ads when it receives an ApiResponse. onFailure only
     * shows the server message or a generic error.
     */
    ResultCallback callback = new ResultCallback() {
        @Override
        public void onFailure(Object errorMessage) {
            // The progress dialog is hidden first on both paths.
            ProgressDialogActivity.hideProgress();
            // An ApiResponse carries the server's own message, and that alert is skipped if the
            // activity is already finishing. Any other object gets the generic retry text without
            // that check.
            if (errorMessage instanceof ApiResponse) {
                ApiResponse response = (ApiResponse) errorMessage;
                if (!SplashVehiclesActivity.this.activity.isFinishing()) {
                    String message = response.getMessage();
                    UiUtils.showAlertDialog(SplashVehiclesActivity.this.activity, SplashVehiclesActivity.this.getString(R.string.app_name), message, true);
                    return;
                }
                return;
            }
            String message = SplashVehiclesActivity.this.getString(R.string.smthing_try_agains);
            UiUtils.showAlertDialog(SplashVehiclesActivity.this.activity, SplashVehiclesActivity.this.getString(R.string.app_name), message, true);
        }

        @Override
        public void onSuccess(Object result) {
            // i is reused as the loop counter for the second list, the office list and the ad list
            // below.
            int i = 0;
            ProgressDialogActivity.hideProgress();
            if (result instanceof ApiResponse) {
                try {
                    PackageManager packageManager = SplashVehiclesActivity.this.getPackageManager();
                    // Installed packages are read once. Each promoted package name is then matched
                    // against them by a linear scan.
                    List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
                    ApiResponse response = (ApiResponse) result;
                    // Every shared list is cleared before it is refilled, so a repeated response
                    // replaces the old contents instead of adding to them.
                    AppConstants.firstRtoList.clear();
                    AppConstants.secondRtoList.clear();
                    AppConstants.noticeList.clear();
                    AppConstants.faqList.clear();
                    AppConstants.summaryList.clear();
                    AppConstants.officeList.clear();
                    SplashVehiclesActivity.this.resourceList.clear();
                    SplashVehiclesActivity.this.adList.clear();
                    // keep only the apps that are not installed yet
                    if (response.getSettings().getFirstRtoList() != null) {
                        if (response.getSettings().getFirstRtoList().size() > 0) {
                            for (int appIndex = 0; appIndex < response.getSettings().getFirstRtoList().size(); appIndex++) {
                                String packageName = response.getSettings().getFirstRtoList().get(appIndex).getPackageName();
                                int packageIndex = 0;
                                int installed = 0;
                                // installed stays 0 only if no installed package matches, and the
                                // scan does not stop at the first match. For example, with
                                // installed [x, y] and the name y, installed becomes 1 at index 1
                                // and the entry is skipped.
                                while (packageIndex < installedPackages.size()) {
                                    if (packageName.equals(installedPackages.get(packageIndex).packageName)) {
                                        installed = 1;
                                    }
                                    packageIndex++;
                                }
                                if (installed == 0) {
                                    AppConstants.firstRtoList.add(response.getSettings().getFirstRtoList().get(appIndex));
                                }
                            }
                        }
                    }
                    // Same not-installed filter, applied to the second list.
                    if (response.getSettings().getSecondRtoList() != null) {
                        if (response.getSettings().getSecondRtoList().size() > 0) {
                            for (int appIndex = 0; appIndex < response.getSettings().getSecondRtoList().size(); appIndex++) {
                                String packageName = response.getSettings().getSecondRtoList().get(appIndex).getPackageName();
                                i = 0;
                                int installed = 0;
                                while (i < installedPackages.size()) {
                                    if (packageName.equals(installedPackages.get(i).packageName)) {
                                        installed = 1;
                                    }
                                    i++;
                                }
                                if (installed == 0) {
                                    AppConstants.secondRtoList.add(response.getSettings().getSecondRtoList().get(appIndex));
                                }
                            }
                        }
                    }
                    // Each setting is written to preferences so later screens can read it.
                    // getSettings() must be non-null, because the list checks above already call
                    // methods on it, and a null there ends in the catch.
                    PreferenceHelper.saveString(AppConstants.developerNameKey, response.getSettings().getDeveloperName());
                    PreferenceHelper.setBoolean(AppConstants.isAdDialogKey, response.getSettings().isAdDialog());
                    PreferenceHelper.saveString(AppConstants.adDialogTimeKey, response.getSettings().getAdDialogTime());
                    PreferenceHelper.setBoolean(AppConstants.isRateDialogKey, response.getSettings().isRateDialog());
                    PreferenceHelper.setBoolean(AppConstants.isUserDialogKey, response.getSettings().isUserDialog());
                    PreferenceHelper.saveString(AppConstants.userDialogTextKey, response.getSettings().getUserDialogText());
                    PreferenceHelper.saveString(AppConstants.userDialogUrlKey, response.getSettings().getUserDialogUrl());
                    PreferenceHelper.saveString(AppConstants.appVersionCodeKey, response.getSettings().getAppVersionCode());
                    PreferenceHelper.saveString(AppConstants.userDialogUpdateTextKey, response.getSettings().getUserDialogUpdateText());
                    PreferenceHelper.saveString(AppConstants.googleIdKey, response.getSettings().getGoogleId());
                    PreferenceHelper.saveString(AppConstants.isPlayStoreKey, response.getSettings().getIsPlayStore());
                    PreferenceHelper.saveString(AppConstants.userDialogButtonKey, response.getSettings().getUserDialogButton());
                    PreferenceHelper.saveString(AppConstants.rateTextKey, response.getSettings().getRateText());
                    PreferenceHelper.saveString(AppConstants.userDialogImageKey, response.getSettings().getUserDialogImage());
                    AdJob.refreshAdJob();
                    // The mobile ads SDK is initialized only when a Google ID was saved just
                    // above. The value is read back from preferences rather than taken from the
                    // response.
                    if (!UiUtils.isNullOrEmpty(PreferenceHelper.getStringOrDeveloperName(AppConstants.googleIdKey))) {
                        MobileAds.initialize(SplashVehiclesActivity.this.activity);
                    }
                    // A null or empty list in the response leaves the matching shared list empty
                    // after the clear above.
                    if (response.getNoticeList() != null && response.getNoticeList().size() > 0) {
                        AppConstants.noticeList.addAll(response.getNoticeList());
                    }
                    if (response.getFaqList() != null && response.getFaqList().size() > 0) {
                        AppConstants.faqList.addAll(response.getFaqList());
                    }
                    if (response.getOfficeList() != null && response.getOfficeList().size() > 0) {
                        SplashVehiclesActivity.this.resourceList.addAll(response.getOfficeList());
                    }
                    if (SplashVehiclesActivity.this.resourceList.size() > 0) {
                        for (int index = 0; index < SplashVehiclesActivity.this.resourceList.size(); index++) {
                            // Only entries of type "1" are checked, and other types never reach
                            // officeList. A null type throws, and so does a null or short (under 46
                            // chars) app link on a type "1" entry, where substring runs. Either one
                            // ends this handler in the catch below, which shows the retry alert.
                            String type = SplashVehiclesActivity.this.resourceList.get(index).getType();
                            String appLink = SplashVehiclesActivity.this.resourceList.get(index).getAppLink();
                            if (type.equalsIgnoreCase("1")) {
                                // drop the store link prefix to get the package name
                                String packageName = appLink.substring(46);
                                // i restarts at 0 for this scan. An app link of exactly 46
                                // characters gives an empty package name, which matches no
                                // installed package, so that entry is kept.
                                i = 0;
                                int installed = 0;
                                while (i < installedPackages.size()) {
                                    if (packageName.equals(installedPackages.get(i).packageName)) {
                                        installed = 1;
                                    }
                                    i++;
                                }
                                if (installed == 0) {
                                    AppConstants.officeList.add(SplashVehiclesActivity.this.resourceList.get(index));
                                }
                            }
                        }
                    }
                    // summaryList was cleared above and nothing in this handler adds to it, so the
                    // JSON written here is "[]".
                    PreferenceHelper.saveStringSync("DEV_NAME", new Gson().toJson(AppConstants.summaryList));
                    if (response.getAdList() != null) {
                        if (response.getAdList().size() > 0) {
                            SplashVehiclesActivity.this.adList.addAll(response.getAdList());
                        }
                    }
                    Gson gson;
                    String adName;
                    String adType;
                    String adJson;
                    // The native ad object is stored as JSON, or as the text "null" when it is
                    // absent, so the key always holds a value after this step.
                    if (response.getNativeObject() != null) {
                        gson = new Gson();
                        PreferenceHelper.saveString("NATIVOBJ", gson.toJson(response.getNativeObject()));
                    } else {
                        PreferenceHelper.saveString("NATIVOBJ", "null");
                    }
                    // Both branches below end the same way: they load the interstitial and start
                    // FetchDataTask. This branch first saves each ad entry.
                    if (SplashVehiclesActivity.this.adList.size() > 0) {
                        gson = new Gson();
                        for (i = 0; i < SplashVehiclesActivity.this.adList.size(); i++) {
                            adName = SplashVehiclesActivity.this.adList.get(i).getAdName();
                            adType = SplashVehiclesActivity.this.adList.get(i).getAdType();
                            adJson = gson.toJson(SplashVehiclesActivity.this.adList.get(i));
                            // An entry is saved only when its name and its type agree, compared
                            // without case. A later entry with the same name overwrites an earlier
                            // one. A null name or type throws into the catch below.
                            if (adName.equalsIgnoreCase("interstitial_ad")) {
                                if (adType.equalsIgnoreCase("Interstitial")) {
                                    AdHelper.saveSetting("interstitial_ad", adJson);
                                }
                            }
                            if (adName.equalsIgnoreCase("banner_ad")) {
                                if (adType.equalsIgnoreCase("Banner")) {
                                    AdHelper.saveSetting("banner_ad", adJson);
                                }
                            }
                            if (adName.equalsIgnoreCase("native_ad")) {
                                if (adType.equalsIgnoreCase("Native")) {
                                    AdHelper.saveSetting("native_ad", adJson);
                                }
                            }
                        }
                        AdConfig adConfig = AdHelper.getInterstitialAd("interstitial_ad");
                        // The interstitial is loaded now so it can be ready by the time
                        // FetchDataTask finishes and shows it.
                        InterstitialAd.getInstance().loadAd(SplashVehiclesActivity.this.activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), true);
                        // The task is started on the main thread, where AsyncTask expects to be
                        // started. THREAD_POOL_EXECUTOR lets it run in parallel with other tasks.
                        SplashVehiclesActivity.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SplashVehiclesActivity.this.fetchTask = new FetchDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        });
                        return;
                    }
                    // With no ad entries nothing is saved here, so this reads the interstitial
                    // settings as they stood before this response.
                    AdConfig adConfig = AdHelper.getInterstitialAd("interstitial_ad");
                    InterstitialAd.getInstance().loadAd(SplashVehiclesActivity.this.activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), true);
                    SplashVehiclesActivity.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SplashVehiclesActivity.this.fetchTask = new FetchDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    });
                } catch (Exception e) {
                    // Any exception during parsing or filtering, including the null cases noted
                    // above, ends here. No ad is loaded and FetchDataTask never starts, so the
                    // user stays on the splash with the alert.
                    e.printStackTrace();
                    String message = SplashVehiclesActivity.this.getString(R.string.smthing_try_agains);
                    UiUtils.showAlertDialog(SplashVehiclesActivity.this.activity, SplashVehiclesActivity.this.getString(R.string.app_name), message, true);
                }
            } else {
                // A result that is not an ApiResponse is handled like a failure, with the generic
                // retry alert.
                String message = SplashVehiclesActivity.this.getString(R.string.smthing_try_agains);
                UiUtils.showAlertDialog(SplashVehiclesActivity.this.activity, SplashVehiclesActivity.this.getString(R.string.app_name), message, true);
            }
        }
    };

    /**
     * Builds the API client with the more-apps string resource and sends it the output of
     * VahanApiClient.decrypt on the stored string. The reply arrives at callback.
     */
    private void requestMoreApps() {
        new VahanApiClient(null, getString(R.string.is_MoreApps)).loadDetails(VahanApiClient.decrypt("x+8f50Vr5TIQjFWZDU86q8IZfgcYM3fc3l9wsXKLf7BCsZloShCZN4Fmzeoqd6ccYWPAmT36ZQ2LfgMHGknSYjF8bwDGdJgapOnRDP4/fxQ="), this.callback);
    }

    /**
     * Downloads the URL's content and returns it Base64-encoded, where Base64.NO_WRAP means no line
     * breaks. The caller blocks until it ends. It returns null when the download fails inside the
     * task, and an empty string when waiting fails or memory runs out.
     */
    public static String downloadAsBase64(final String url) {
        String base64 = "";
        try {
            // A new single-thread executor is created for each call and shut down after the wait.
            // The download runs on that thread while the caller blocks on future.get().
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<String> future = executor.submit(new Callable<String>() {
                @Override
                public String call() {
                    try {
                        return Base64.encodeToString(IOUtils.toByteArray(new URL(url).openConnection().getInputStream()), Base64.NO_WRAP);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            });
            try {
                // get() waits with no timeout. The null that the Callable returns on a failed
                // download passes straight through as the result.
                base64 = future.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            executor.shutdown();
            return base64;
        } catch (OutOfMemoryError e) {
            Log.e("OutOfMemoryError", "OutOfMemoryError");
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Must be set before the delayed runnable below uses it.
        this.activity = this;
        GreedyGameAds.initWith(new AppConfig.Builder(this).withAppId("YOUR_GREEDYGAME_APP_ID").enableFacebookAds(true).build(), null);
        UiUtils.transitionBack(this.activity);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // permitAll turns off the thread policy checks, so network or disk work on the main
            // thread is not flagged.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        }
        // After splashDelay (750 ms) on the main thread, the request is sent only if the network
        // check passes. Otherwise nothing more happens on this screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UiUtils.checkNetworkConnection(SplashVehiclesActivity.this.activity, true, true)) {
                    SplashVehiclesActivity.this.requestMoreApps();
                }
            }
        }, splashDelay);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
