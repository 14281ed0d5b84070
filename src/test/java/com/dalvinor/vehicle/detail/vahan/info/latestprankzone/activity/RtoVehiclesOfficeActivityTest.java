/*
 * Tests the RTO office list: a list of states and offices that a search box filters by district or
 * state, a details screen opened by tapping an office, and the swap between title and search
 * headers. Helpers type a query and drain the looper so filtering finishes, read a row's name
 * view, and replay the intent a row tap sent into a real details activity. The details screen
 * fills the address from an RTO.json entry when one matches, otherwise it keeps the office's own
 * address and pincode.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RtoVehiclesOfficeActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Types the query and returns the list's rows.
    private static RecyclerView search(RtoVehiclesOfficeActivity activity, String query) {
        ((EditText) activity.findViewById(R.id.editSearch)).setText(query);
        // The filter may publish its result through the main looper, so that is drained before the
        // rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.rvStateList);
    }

    private static TextView name(RecyclerView rows, int index) {
        // getChildAt indexes laid-out children, which match adapter positions only while the list
        // sits at its top.
        return rows.getChildAt(index).findViewById(R.id.tvNameOfCityState);
    }

    // Taps the row's name and starts the details screen with the intent that tap sent.
    private static RtoVehiclesOfficeDetailsActivity openDetails(Activity list, TextView row) {
        row.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Fails here at once if the tap started some other screen.
        assertEquals(RtoVehiclesOfficeDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RtoVehiclesOfficeDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void officeFoundByDistrictOpensItsDetailsWithTheAddressFromRtoJson() {
        RtoVehiclesOfficeActivity activity = Robolectric.buildActivity(RtoVehiclesOfficeActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rvStateList);
        // Unfiltered, the list holds 13 rows, starting with Gujarat.
        assertEquals(13, rows.getAdapter().getItemCount());
        assertEquals("Gujarat", name(rows, 0).getText().toString());

        rows = search(activity, "PUNE");
        // "PUNE" in capitals still finds exactly one row, the Pune office.
        assertEquals(1, rows.getAdapter().getItemCount());
        RtoVehiclesOfficeDetailsActivity details = openDetails(activity, name(rows, 0));

        assertEquals("Pune", text(details, R.id.txtCityName));
        assertEquals("Maharashtra", text(details, R.id.tvStateName));
        assertEquals("Pune", text(details, R.id.tvDistractName));
        assertEquals("MH-12", text(details, R.id.tvRtoCode));
        assertEquals("411001", text(details, R.id.tvPincode));
        // The address comes from RTO.json for code MH-12 and ends with the pincode shown above.
        assertEquals("Regional Transport Office MH-12, Pune, Maharashtra 411001", text(details, R.id.tvRtoAddress));

        // With no map app, tapping the address leaves the details as they are.
        shadowOf(details.getApplication()).checkActivities(true);
        // With checkActivities(true) the map intent throws when nothing resolves it; the screen
        // handles that and stays open.
        details.findViewById(R.id.tvRtoAddress).performClick();
        assertFalse(details.isFinishing());
    }

    @Test
    public void searchButtonOpensTheSearchInPlaceOfTheTitleAndBackClosesIt() {
        RtoVehiclesOfficeActivity activity = Robolectric.buildActivity(RtoVehiclesOfficeActivity.class).setup().get();
        // The search button hides the title header and shows the search header in its place.
        activity.findViewById(R.id.ibtnSearch).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.llTitleHeader).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSearchHeader).getVisibility());

        // With search open, back closes the search instead of the screen.
        activity.onBackPressed();
        // The clock is advanced a second so any delayed header change has run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llTitleHeader).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llSearchHeader).getVisibility());
    }

    @Test
    public void stateSearchListsItsOfficesWhoseHeaderOpensNothingAndUnmatchedAddressStays() {
        RtoVehiclesOfficeActivity activity = Robolectric.buildActivity(RtoVehiclesOfficeActivity.class).setup().get();
        RecyclerView rows = search(activity, "karnataka");
        // Karnataka gives four rows: its state header at row 0 and three offices, Mysuru at row 2.
        assertEquals(4, rows.getAdapter().getItemCount());

        // A holder that showed the state header and is bound again to an office drops the header's
        // margins and centred code.
        RecyclerView.Adapter adapter = rows.getAdapter();
        // The holder is created for the header's view type and then bound to an office, as happens
        // when RecyclerView reuses a holder across positions.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // A left margin of 0 and left, vertically centred gravity show the header's styling was
        // undone.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).leftMargin);
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, ((TextView) holder.itemView.findViewById(R.id.tvCityCode)).getGravity());

        name(rows, 0).performClick();
        // Tapping the header row starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertEquals("Mysuru", name(rows, 2).getText().toString());
        RtoVehiclesOfficeDetailsActivity details = openDetails(activity, name(rows, 2));
        // RTO.json has no Karnataka entry: the office's own address and its pincode stay.
        assertEquals("Regional Transport Office, Mysuru, Karnataka 570001", text(details, R.id.tvRtoAddress));
        assertEquals("570001", text(details, R.id.tvPincode));
    }
}
