/*
 * Checks HomeActivity's buttons, its back handling and its two start-up dialogs, which depend on
 * values written to PreferenceHelper before the activity is built. Each test reads started intents
 * from Home's ShadowActivity one at a time, so the order of clicks and the order of reads must
 * match. The rate dialog only appears after the menu screen hands its result back to Home, which
 * returnFromTheMenu reproduces by hand. The teardown puts two mutable AppConstants statics back to
 * fixed values so each test starts from the same state.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.PreferenceHelper;
import com.hsalf.smilerating.SmileRating;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void resetStatics() {
        // These are static fields, not per-instance state, so they carry over from one test method
        // to the next unless put back here.
        AppConstants.developerNameKey = "developer_name";
        AppConstants.selectedIndex = -1;
    }

    @Test
    public void homeButtonsAndBackOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.ivHomeStart).performClick();
        ShadowActivity.IntentForResult menu = shadow.getNextStartedActivityForResult();
        assertEquals(SelectionActivity.class.getName(), menu.intent.getComponent().getClassName());

        home.findViewById(R.id.ivHomeShareApp).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the string resource, a blank line, then AppConstants.tinyUrl.
        assertEquals(home.getString(R.string.show_video_message) + "\n\n" + AppConstants.tinyUrl,
                share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.ivHomeRate).performClick();
        // The rate button opens a market: URI built from this package's own name.
        assertEquals("market://details?id=" + home.getPackageName(), shadow.getNextStartedActivity().getDataString());

        home.findViewById(R.id.llPrivacy).performClick();
        Intent privacy = shadow.getNextStartedActivity();
        // The privacy intent is replayed into a real PrivacyPolicy instance so the URL its WebView
        // loads can be read.
        PrivacyPolicy page = Robolectric.buildActivity(PrivacyPolicy.class, privacy).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("https://privacy-policy.example", shadowOf(webView).getLastLoadedUrl());

        // Back from Home starts TrendingAppsActivity and finishes Home.
        home.onBackPressed();
        assertEquals(TrendingAppsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theUpdateDialogShowsForANewerServerVersionOnly() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The installed build's versionCode; the server value below is set one higher so it counts
        // as newer.
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        PreferenceHelper.setBoolean(AppConstants.isUserDialogKey, true);
        PreferenceHelper.saveString(AppConstants.appVersionCodeKey, String.valueOf(installed + 1));
        // With an empty update text the dialog shows the R.string.An_update description checked
        // below.
        PreferenceHelper.saveString(AppConstants.userDialogUpdateTextKey, "");

        Robolectric.buildActivity(HomeActivity.class).setup();

        // getLatestDialog returns the last dialog shown anywhere, so no handle to the activity is
        // needed.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals(app.getString(R.string.An_update), ((TextView) update.findViewById(R.id.tvDescription)).getText().toString());

        // Up to date, with no promotion link sent: Home opens with no dialog.
        PreferenceHelper.saveString(AppConstants.appVersionCodeKey, String.valueOf(installed));
        PreferenceHelper.saveString(AppConstants.userDialogUrlKey, null);
        // Resetting forgets the first dialog, so a null result proves the second Home showed none.
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRateDialogAfterTheMenuOpensTheStoreOrThePublisherSearch() {
        PreferenceHelper.setBoolean(AppConstants.isRateDialogKey, true);
        // The developer name is stored as a JSON array under a raw key before Home is built; the
        // Yes button later searches the store for that name.
        PreferenceHelper.saveStringSync("DEV_NAME", "[{\"developerName\":\"SomePublisher\"}]");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);

        View rate = returnFromTheMenu(home);
        SmileRating smileys = rate.findViewById(R.id.ratingView);
        // SmileRating spreads five faces across its width, so GOOD + 0.5 fifths is the centre of
        // the GOOD face; if GOOD is index 3 and the view is 500 wide, x = 3.5 * 100 = 350.
        float x = smileys.getWidth() * (SmileRating.GOOD + 0.5f) / 5;
        // A down and an up at the same point make a tap; y = 10 only has to fall inside the view.
        smileys.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 10, 0));
        smileys.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 10, 0));
        // A good rating sends the user to this package's store page.
        assertEquals(AppConstants.playStoreUrl + home.getPackageName(), shadow.getNextStartedActivity().getDataString());

        // A second trip through the menu brings the dialog back, and its Yes button opens the
        // publisher search with the saved developer name.
        returnFromTheMenu(home).findViewById(R.id.tvYes).performClick();
        assertEquals(AppConstants.marketSearchUrl + "SomePublisher", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void withNoStoreAppTheRateButtonLeavesHomeAsItIs() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, as on
        // a device with no store app.
        shadowOf(home.getApplication()).checkActivities(true);

        home.findViewById(R.id.ivHomeRate).performClick();
        // Home handles that failure itself and stays open; an uncaught exception would end the
        // test.
        assertFalse(home.isFinishing());
    }

    /** Start, the menu's back, its result handed to Home; returns the rate popup's view. */
    private static View returnFromTheMenu(HomeActivity home) {
        home.findViewById(R.id.ivHomeStart).performClick();
        // The intent Start sent is fed to a real SelectionActivity, whose back button sets the
        // result that receiveResult then passes to Home.
        Intent menuIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        SelectionActivity menu = Robolectric.buildActivity(SelectionActivity.class, menuIntent).setup().get();
        menu.findViewById(R.id.ibtnBack).performClick();
        shadowOf(home).receiveResult(menuIntent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        // Drains whatever Home posted in answer to the result before the window list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(home.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        // The popup is the last view added to the window manager, so the final entry is taken.
        return views.get(views.size() - 1);
    }
}
