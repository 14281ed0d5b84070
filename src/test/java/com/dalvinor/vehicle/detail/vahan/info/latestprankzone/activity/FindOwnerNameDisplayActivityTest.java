/*
 * Tests the owner-search screen's two buttons under Robolectric. Search with an empty number, or
 * with no network, shows a snackbar and starts nothing. With a number entered, Search and Echallan
 * each start EchallanFindActivity with a Type extra, and a helper then launches that screen to
 * read which page its WebView loaded. Snackbar text is read after a short idle, and an @After hook
 * idles long enough for each snackbar to leave before the next test.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FindOwnerNameDisplayActivityTest {

    // The screen as SelectionActivity opens it.
    private static FindOwnerNameDisplayActivity open() {
        return Robolectric.buildActivity(FindOwnerNameDisplayActivity.class).setup().get();
    }

    // The snackbar manager is one for the process and shows one at a time, so each test lets its
    // snackbar run out its 1.5 s and slide away, and the next test's shows on its own.
    @After
    public void letTheSnackbarLeave() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String snackbarText(Activity activity) {
        // Time for this snackbar to slide in, but not for its 1.5 s to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The snackbar attaches to the activity's view tree, so its text view is found by the
        // Material library's id.
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    // Starts the screen with the intent the owner screen sent; returns the page its WebView loads.
    private static String pageOpenedBy(Intent intent) {
        // Checks the target screen before launching it with the same intent.
        assertEquals(EchallanFindActivity.class.getName(), intent.getComponent().getClassName());
        EchallanFindActivity screen = Robolectric.buildActivity(EchallanFindActivity.class, intent).setup().get();
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void searchAndEchallanOpenTheirPagesAfterTheEmptyNumberIsRefused() {
        FindOwnerNameDisplayActivity activity = open();

        // All three number fields are still empty here.
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please enter registration number", snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.editFindStateCode)).setText("GJ01");
        ((EditText) activity.findViewById(R.id.editFindCerise)).setText("AB");
        ((EditText) activity.findViewById(R.id.editFindNumber)).setText("1234");
        // The fields now hold GJ01, AB and 1234, so the empty-number check passes.
        activity.findViewById(R.id.btnSearch).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        // The Type extra is what tells EchallanFindActivity which page to load.
        assertEquals("Search", search.getStringExtra("Type"));
        assertEquals("https://vahan.nic.in/nrservices/faces/user/citizen/citizenlogin.xhtml", pageOpenedBy(search));

        activity.findViewById(R.id.btnEchallan).performClick();
        Intent echallan = shadowOf(activity).getNextStartedActivity();
        assertEquals("Echallan", echallan.getStringExtra("Type"));
        assertEquals("https://www.godigit.com/traffic-rules/gujarat-traffic-fines", pageOpenedBy(echallan));
    }

    @Test
    public void withoutNetworkSearchAsksForTheConnectionAndOpensNothing() {
        FindOwnerNameDisplayActivity activity = open();
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Clearing both network types makes the screen see no connection.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        ((EditText) activity.findViewById(R.id.editFindNumber)).setText("1234");
        // A number is entered, so the snackbar below comes from the network check, not from the
        // empty-number check.
        activity.findViewById(R.id.btnSearch).performClick();

        assertEquals("Please check internet connection.", snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
