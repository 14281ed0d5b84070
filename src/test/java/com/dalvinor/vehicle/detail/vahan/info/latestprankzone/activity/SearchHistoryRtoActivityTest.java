/*
 * Tests the search history screen and its database helper against the SQLite store that
 * ContactDbHelper creates. Rows are written straight into the contacts table with the helper's
 * column names, then the screen is built and each delete goes through the row's icon, a confirm
 * dialog and its YES button. After a delete both the visible list and the table are checked, and
 * once the last row goes the empty text takes the list's place. The second test calls
 * deleteByRegisterNumber directly, checking the counts it returns and that the number is bound as
 * a value.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.ContactDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryRtoActivityTest {

    /**
     * The same context is given to the helper and to the screen, so both open one database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // A row as the app's history table holds it (the table is created by ContactDbHelper itself).
    private static void insert(SQLiteDatabase db, String owner, String number) {
        ContentValues row = new ContentValues();
        row.put("OwnerName", owner);
        row.put("RegisteNumber", number);
        // FuelType is fixed because neither test reads it.
        row.put("FuelType", "PETROL");
        db.insert("contacts", null, row);
    }

    private static long count(SQLiteDatabase db, String number) {
        // The number is passed as a selection argument, so it is matched exactly.
        return DatabaseUtils.queryNumEntries(db, "contacts", "RegisteNumber = ?", new String[]{number});
    }

    // Taps the row's delete icon, then YES; the stand-in interstitial closes at once.
    private static void deleteRow(RecyclerView list, int index) {
        list.getChildAt(index).findViewById(R.id.ivDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this details?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two seconds of clock run the work posted after YES before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void deleteConfirmedRemovesRowFromListAndDatabaseThenShowsEmptyText() {
        SQLiteDatabase db = new ContactDbHelper(context).getWritableDatabase();
        insert(db, "Asha", "MH12AB1234");
        insert(db, "Ravi", "DL01CD5678");

        SearchHistoryRtoActivity activity = Robolectric.buildActivity(SearchHistoryRtoActivity.class,
                new Intent(context, SearchHistoryRtoActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvSearchHistory);
        TextView empty = activity.findViewById(R.id.tvHistoryEmpty);
        // Both rows fit on screen, so the child count equals the row count, with MH12AB1234 first
        // as inserted.
        assertEquals(2, list.getChildCount());
        assertEquals("MH12AB1234", ((TextView) list.getChildAt(0).findViewById(R.id.tvVihicalNumber)).getText().toString());
        assertEquals(View.GONE, empty.getVisibility());

        deleteRow(list, 0);
        assertEquals(1, list.getChildCount());
        assertEquals("DL01CD5678", ((TextView) list.getChildAt(0).findViewById(R.id.tvVihicalNumber)).getText().toString());
        // The delete reaches the table, not just the adapter.
        assertEquals(0, count(db, "MH12AB1234"));
        assertEquals(1, count(db, "DL01CD5678"));

        // The remaining row was rebound at position 0, so deleting it removes the last entry.
        deleteRow(list, 0);
        assertEquals(0, count(db, "DL01CD5678"));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void deleteByRegisterNumberRemovesEveryMatchAndTakesTheNumberAsAValue() {
        ContactDbHelper helper = new ContactDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        insert(db, "Asha", "MH12AB1234");
        insert(db, "Asha again", "MH12AB1234");
        insert(db, "Ravi", "DL01CD5678");

        // Both rows sharing the number go in one call, so the count is 2; an unknown number
        // returns 0 rather than failing.
        assertEquals(Integer.valueOf(2), helper.deleteByRegisterNumber("MH12AB1234"));
        assertEquals(Integer.valueOf(0), helper.deleteByRegisterNumber("KA05ZZ0001"));
        // Quotes in the number are part of the value, not of the SQL.
        assertEquals(Integer.valueOf(0), helper.deleteByRegisterNumber("x' OR '1'='1"));
        // Only the Ravi row is left after the three calls.
        assertEquals(1, helper.getAllContacts().size());
        assertEquals("DL01CD5678", helper.getAllContacts().get(0).getVehicleNumber());
    }
}
