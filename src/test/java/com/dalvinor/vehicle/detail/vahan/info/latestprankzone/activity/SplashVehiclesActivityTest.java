/*
 * Tests how the splash screen behaves with no network and what it does with a server settings
 * response. Each test builds the splash and then clears the Wi-Fi and mobile network info; the
 * response tests then feed RESPONSE, parsed with Gson, straight into the splash's callback field.
 * A good response is stored in PreferenceHelper, in AppConstants lists and in ad settings that
 * AdHelper reads back, schedules a tagged job and ends on Home. Because the lists are static, the
 * teardown empties them so one test's entries do not show up in the next.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.ApiResponse;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.PreferenceHelper;
import com.evernote.android.job.JobManager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashVehiclesActivityTest {

    /**
     * A full response: two app lists where one package is later marked installed, one office whose
     * link carries a store package id, three ads looked up by name, and a native object kept as
     * raw JSON.
     */
    private static final String RESPONSE = "{\"message\":\"ok\",\"settings\":{"
            + "\"firstRtoList\":[{\"packageName\":\"com.example.first\",\"appName\":\"First\"},"
            + "{\"packageName\":\"com.example.installed\",\"appName\":\"Installed\"}],"
            + "\"secondRtoList\":[{\"packageName\":\"com.example.first\",\"appName\":\"First\"}],"
            + "\"developerName\":\"Some Dev\",\"adDialog\":true,\"adDialogTime\":\"20\",\"rateDialog\":true,"
            + "\"userDialog\":false,\"appVersionCode\":\"3\",\"userDialogButton\":\"Get\",\"rateText\":\"Rate us\"},"
            + "\"noticeList\":[{\"title\":\"Tools\",\"apps\":[{\"packageName\":\"com.example.tool\",\"name\":\"Tool\"}]}],"
            + "\"faqList\":[{\"title\":\"Tools\",\"apps\":[{\"packageName\":\"com.example.tool\",\"name\":\"Tool\"}]}],"
            + "\"officeList\":[{\"imageUrl\":\"\",\"type\":\"1\","
            + "\"appLink\":\"https://play.google.com/store/apps/details?id=com.example.office\"}],"
            + "\"adList\":[{\"adName\":\"interstitial_ad\",\"adType\":\"Interstitial\",\"accountType\":\"1\",\"adsId\":\"int-id\",\"accountNo\":\"7\"},"
            + "{\"adName\":\"banner_ad\",\"adType\":\"Banner\",\"accountType\":\"1\",\"adsId\":\"banner-id\",\"size\":\"3\",\"accountNo\":\"7\"},"
            + "{\"adName\":\"native_ad\",\"adType\":\"Native\",\"accountType\":\"1\",\"adsId\":\"native-id\",\"accountNo\":\"7\"}],"
            + "\"nativeObject\":{\"id\":\"n1\"}}";

    @After
    public void clearLists() {
        AppConstants.firstRtoList.clear();
        AppConstants.secondRtoList.clear();
        AppConstants.noticeList.clear();
        AppConstants.faqList.clear();
        AppConstants.officeList.clear();
    }

    private static SplashVehiclesActivity startSplashWithoutNetwork() {
        SplashVehiclesActivity splash = Robolectric.buildActivity(SplashVehiclesActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null info for both types makes the device look offline to code that reads them.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        return splash;
    }

    @Test
    public void withoutNetworkTheAlertShowsAndOkClosesTheSplash() {
        SplashVehiclesActivity splash = startSplashWithoutNetwork();
        // 750 ms of clock is enough for the splash's delayed check to run and show the alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.network_alert), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK on the alert finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anOfficeWithABrokenStoreLinkShowsTheRetryAlert() {
        SplashVehiclesActivity splash = startSplashWithoutNetwork();
        // Cutting the store URL prefix leaves appLink as a bare id, and the splash then shows the
        // try-again alert instead of moving on.
        splash.callback.onSuccess(new Gson().fromJson(RESPONSE.replace("https://play.google.com/store/apps/details?id=", ""), ApiResponse.class));

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.smthing_try_agains), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void theResponseIsSavedAndTheSplashEndsOnHome() throws Exception {
        // No network, and the clock never reaches the splash delay: the real request is not sent.
        SplashVehiclesActivity splash = startSplashWithoutNetwork();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Marking this package as installed is what drops it from firstRtoList below.
        shadowOf(splash.getPackageManager()).installPackage(installed);
        // cancelAll clears jobs left by earlier tests, so the tag count below is exactly 1.
        JobManager.instance().cancelAll(); // one JobManager serves the whole test run

        // A real local file gives the office image a file: URI, so it can be read without the
        // network.
        File image = File.createTempFile("office", ".png");
        String response = RESPONSE.replace("\"imageUrl\":\"\"", "\"imageUrl\":\"" + image.toURI() + "\"");
        splash.callback.onSuccess(new Gson().fromJson(response, ApiResponse.class));
        Intent next = null;
        // Polls for up to about 10 s, 1000 tries of 10 ms, draining the looper each time, until a
        // screen has been started.
        for (int i = 0; i < 1000 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }

        // If nothing started within the loop, next is null and this line fails.
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("Some Dev", PreferenceHelper.getString(AppConstants.developerNameKey));
        assertTrue(PreferenceHelper.getBoolean(AppConstants.isAdDialogKey));
        assertEquals("20", PreferenceHelper.getString(AppConstants.adDialogTimeKey));
        assertTrue(PreferenceHelper.getBoolean(AppConstants.isRateDialogKey));
        assertEquals("3", PreferenceHelper.getString(AppConstants.appVersionCodeKey));
        assertEquals("Get", PreferenceHelper.getString(AppConstants.userDialogButtonKey));
        // nativeObject is saved as its JSON text under the NATIVOBJ key.
        assertEquals("{\"id\":\"n1\"}", PreferenceHelper.getString("NATIVOBJ"));
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("show_ad_tag").size());
        // the installed app is left out of the first list
        assertEquals(1, AppConstants.firstRtoList.size());
        assertEquals("com.example.first", AppConstants.firstRtoList.get(0).getPackageName());
        assertEquals("com.example.first", AppConstants.secondRtoList.get(0).getPackageName());
        // the office whose app is not installed is kept, once, for the image task
        assertEquals(1, AppConstants.officeList.size());
        // resourceList holds that same single office for the image task.
        assertEquals(1, splash.resourceList.size());
        assertEquals("Tools", AppConstants.noticeList.get(0).getTitle());
        assertEquals("com.example.tool", AppConstants.faqList.get(0).getApps().get(0).getPackageName());
        AdConfig interstitial = AdHelper.getInterstitialAd("interstitial_ad");
        AdConfig banner = AdHelper.getBannerAd("banner_ad");
        AdConfig nativeAd = AdHelper.getNativeAd("native_ad");
        // Joining the three fields into one string checks them in a single assertion: account type
        // 1, id int-id, account 7.
        assertEquals("1 int-id 7", interstitial.getAccountType() + " " + interstitial.getAdsId() + " " + interstitial.getAccountNo());
        assertEquals("banner-id 3", banner.getAdsId() + " " + banner.getSize());
        assertEquals("native-id", nativeAd.getAdsId());
    }
}
