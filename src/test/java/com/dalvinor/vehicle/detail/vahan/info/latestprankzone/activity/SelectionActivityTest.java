/*
 * Checks the selection menu: each of its seven buttons starts its own screen, and its back button
 * ends the menu with RESULT_OK and a string flag in the result intent. Buttons and expected
 * screens sit in parallel arrays, so entry i of one must match entry i of the other.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {

    @Test
    public void eachButtonOpensItsScreenAndBackReturnsOk() {
        SelectionActivity menu = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(menu);
        int[] buttons = {R.id.btnFindOwner, R.id.btnRtoOffice, R.id.btnFuelPrice, R.id.btnNumberGenerate,
                R.id.btnQuestionBank, R.id.btnSearchHistory, R.id.btnAppHub};
        Class<?>[] screens = {FindOwnerNameDisplayActivity.class, RtoVehiclesOfficeActivity.class,
                RTOFuelPricesCityListActivity.class, NumberGenerateActivity.class, QuestionBankActivity.class,
                SearchHistoryRtoActivity.class, AppHubPlayActivity.class};
        // Each click's intent is read right after it, so a button that started nothing gives null
        // here and the test fails.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        menu.findViewById(R.id.ibtnBack).performClick();

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The flag is the string "true"; getStringExtra would return null if it were stored as a
        // boolean.
        assertEquals("true", shadow.getResultIntent().getStringExtra(AppConstants.isBackListKey));
        assertTrue(menu.isFinishing());
    }
}
