/*
 * Tests the number generator's form checks and the filter the list screen applies to a numeric
 * range. The form is driven through generate(), which types the range, optionally picks a repeat
 * count from its dialog and taps Generate; each refusal shows a custom toast that toastText()
 * reads back. The list screen is also started straight from an intent carrying the form's extras,
 * and listed() binds every adapter row itself so rows off screen are read too.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumberGenerateActivityTest {

    private static String toastText() {
        // The toast uses its own layout, so its text is read from the custom_toast_message view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message)).getText().toString();
    }

    // Fills the form, picks the repeat count from its dialog when one is given, and taps Generate.
    private static void generate(NumberGenerateActivity form, String start, String end, int repeatChoice) {
        ((EditText) form.findViewById(R.id.edtStartFrom)).setText(start);
        ((EditText) form.findViewById(R.id.edtEndFrom)).setText(end);
        // A negative choice skips the dialog, leaving the repeat count as it already was.
        if (repeatChoice >= 0) {
            form.findViewById(R.id.rlSelectRepeatCount).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(repeatChoice);
        }
        form.findViewById(R.id.btnGenerateNumber).performClick();
    }

    // The numbers the list screen shows for an intent, as its adapter binds them; null when it
    // shows the empty text instead.
    private static List<String> listed(Intent intent) {
        GenerateNumberListActivity screen = Robolectric.buildActivity(GenerateNumberListActivity.class, intent).setup().get();
        // An empty result shows tvEmpty and is returned as null, so callers can tell it apart from
        // a list.
        if (screen.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE) {
            return null;
        }
        RecyclerView list = screen.findViewById(R.id.rvNumberGenerateList);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Holders are created and bound directly instead of read from children, because the
            // RecyclerView lays out only the rows that fit its height.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            numbers.add(((TextView) holder.itemView.findViewById(R.id.tvNumber)).getText().toString());
        }
        return numbers;
    }

    @Test
    public void formRefusesBadInputAndListsTheNumbersForTheChosenRepeatCount() {
        NumberGenerateActivity form = Robolectric.buildActivity(NumberGenerateActivity.class).setup().get();

        // The bad cases run in turn: no start, a start of 100 (refused where 1000 passes), no
        // repeat count, then a start above the end (1200 > 1100).
        generate(form, "", "1100", -1);
        assertEquals(form.getString(R.string.vali_start_number), toastText());
        generate(form, "100", "1100", -1);
        assertEquals(form.getString(R.string.valid_ln_start), toastText());
        generate(form, "1000", "1100", -1);
        assertEquals(form.getString(R.string.valid_repet_count), toastText());
        generate(form, "1200", "1100", 1);
        assertEquals(form.getString(R.string.select_valid), toastText());
        // None of the refused attempts started the list screen.
        assertNull(shadowOf(form).getNextStartedActivity());

        generate(form, "1000", "1100", 1); // the dialog's second item, "2"
        List<String> numbers = listed(shadowOf(form).getNextStartedActivity());
        assertNotNull("the list shows the empty text", numbers);
        // A number is kept only when its most frequent digit occurs exactly the repeat count: with
        // 2, 1001 (two 1s, two 0s) and 1012 (two 1s) stay.
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010", "1012"),
                numbers.subList(0, 11));
        // 1000 has three 0s, 1011 three 1s and 1023 no repeat, so all three are dropped; 1100 has
        // two of each and stays.
        assertFalse(numbers.contains("1000"));
        assertFalse(numbers.contains("1011"));
        assertFalse(numbers.contains("1023"));
        assertTrue(numbers.contains("1100"));
    }

    @Test
    public void listKeepsOnlyNumbersMatchingTheRepeatRule() {
        // With a count of 1 only numbers with four different digits stay: 1231, 1232 and 1233 each
        // repeat a digit.
        assertEquals(Arrays.asList("1230", "1234", "1235"), listed(numbers(1230, 1235, 1)));
        // With 3, 1111 is dropped because its 1 appears four times, not three.
        assertEquals(Arrays.asList("1110", "1112"), listed(numbers(1110, 1112, 3)));
        // Zero is shown padded to four digits, "0000", and only numbers with all digits equal
        // pass.
        assertEquals(Arrays.asList("0000", "1111", "2222", "3333", "4444", "5555", "6666", "7777", "8888", "9999"),
                listed(numbers(0, 9999, 4)));
        // No four-digit number repeats a digit five times, so the empty text shows.
        assertNull(listed(numbers(1000, 1100, 5)));
    }

    // The extras NumberGenerateActivity sends.
    private static Intent numbers(int start, int end, int repeats) {
        return new Intent(RuntimeEnvironment.getApplication(), GenerateNumberListActivity.class)
                .putExtra("START_SERIES", start)
                .putExtra("END_SERIES", end)
                .putExtra("REPEATS", repeats)
                .putExtra("SENTIMENT_NUMBER", new int[0]);
    }
}
