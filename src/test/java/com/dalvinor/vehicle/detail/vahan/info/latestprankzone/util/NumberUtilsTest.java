/*
 * Robolectric tests of NumberUtils. digitalRoot reduces a number to a single digit.
 * filterNumbersInRange walks a range, keeps the numbers whose digital root is in a list (or all of
 * them when the list is empty), and pads each one with zeros to four digits.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

// Robolectric for TextUtils, which the filter uses.
@RunWith(RobolectricTestRunner.class)
public class NumberUtilsTest {

    @Test
    public void digitalRootSumsDigitsDownToOne() {
        assertEquals(0, NumberUtils.digitalRoot(0));
        assertEquals(7, NumberUtils.digitalRoot(7));
        // 19 → 1+9 = 10 → 1+0 = 1; likewise 9999 → 36 → 9 and 12345 → 15 → 6.
        assertEquals(1, NumberUtils.digitalRoot(19));
        assertEquals(9, NumberUtils.digitalRoot(9999));
        assertEquals(6, NumberUtils.digitalRoot(12345));
    }

    @Test
    public void filterKeepsNumbersWhoseDigitalRootIsListedOrAllWhenTheListIsEmpty() {
        // From 1 to 30 only roots 1 and 2 pass: 1, 10, 19, 28 and 2, 11, 20, 29, returned in
        // ascending order.
        assertEquals(Arrays.asList("0001", "0002", "0010", "0011", "0019", "0020", "0028", "0029"),
                NumberUtils.filterNumbersInRange(1, 30, 1, new int[]{1, 2}));
        assertEquals(Arrays.asList("0008", "0009", "0010", "0011", "0012"),
                NumberUtils.filterNumbersInRange(8, 12, 2, new int[0]));
        // Only 0 has digital root 0, so that filter leaves nothing from 1 to 9999.
        assertEquals(Collections.singletonList("0000"), NumberUtils.filterNumbersInRange(0, 9999, 2, new int[]{0}));
        // A start greater than the end gives an empty list instead of an error.
        assertEquals(Collections.emptyList(), NumberUtils.filterNumbersInRange(12, 8, 2, new int[0]));
    }

    @Test
    public void numbersShorterThanFourDigitsArePaddedWithZeros() {
        assertEquals(Arrays.asList("0099", "0100"), NumberUtils.filterNumbersInRange(99, 100, 1, new int[0]));
        // A number with more than four digits is kept whole, not cut down.
        assertEquals(Collections.singletonList("12345"), NumberUtils.filterNumbersInRange(12345, 12345, 1, new int[0]));
        assertEquals("000", NumberUtils.zeroPad(3));
        assertEquals("", NumberUtils.zeroPad(-1));
    }
}
