/*
 * Drives the fuel-price flow under Robolectric without the network: typing in the city list's
 * search box filters the rows, tapping a city starts the details screen with its page path, and
 * that screen's page requests are captured. The setup installs a default ProxySelector that
 * records each requested URI and then throws, so each page request is noted and refused before
 * anything is sent. The setup also makes paused AsyncTasks run inline. The teardown puts back both
 * the selector and the executor.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FuelPricesTest {

    // No network here: every page request is recorded by the proxy lookup and refused there.
    private final List<String> requested = new ArrayList<>();
    /**
     * The selector in place before the test, kept so restore() can reinstate it; without that the
     * refusing selector would stay in force for every later test in the same JVM.
     */
    private ProxySelector saved;

    @Before
    public void recordPageRequests() {
        saved = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                requested.add(uri.toString());
                // The URI is added before the throw, so a refused request is still recorded.
                throw new IllegalStateException("no network in tests");
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // The price tasks run at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void restore() {
        ProxySelector.setDefault(saved);
        // Clears the inline executor set in the setup.
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    @Test
    public void searchedCityOpensItsPricesWhichAskForThePetrolAndDieselPages() {
        RTOFuelPricesCityListActivity list = Robolectric.buildActivity(RTOFuelPricesCityListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvStateListFuel);

        ((EditText) list.findViewById(R.id.editSearch)).setText("PATNA");
        // Draining the main looper lets any filtering posted by the text change finish before the
        // row count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The match ignores case and looks inside names: "PATNA" hits both "Machilipatnam" and
        // "Patna", in that row order.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Machilipatnam", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCityNameAndState)).getText().toString());
        TextView patna = rows.getChildAt(1).findViewById(R.id.tvCityNameAndState);
        assertEquals("Patna", patna.getText().toString());

        patna.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FuelDetailsRtoActivity.class.getName(), intent.getComponent().getClassName());
        // The URL extra is a path holding a CURRENTFUEL placeholder; the two requested URLs below
        // show the details screen putting Petrol and then Diesel in its place.
        assertEquals("/27/CURRENTFUEL-price-in-Patna", intent.getStringExtra(AppConstants.fuelUrlKey));
        assertEquals("Patna", intent.getStringExtra(AppConstants.fuelCityKey));

        FuelDetailsRtoActivity details = Robolectric.buildActivity(FuelDetailsRtoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Patna", ((TextView) details.findViewById(R.id.txtCityName)).getText().toString());
        // Exactly two requests, petrol first, each the page base joined to the city's path;
        // List.equals compares by position, so the order is checked too.
        assertEquals(List.of("https://www.mypetrolprice.com/27/Petrol-price-in-Patna",
                "https://www.mypetrolprice.com/27/Diesel-price-in-Patna"), requested);
        // The refused pages leave the prices as they were.
        assertEquals(details.getString(R.string.diesel), ((TextView) details.findViewById(R.id.tvDiesel)).getText().toString());
    }
}
