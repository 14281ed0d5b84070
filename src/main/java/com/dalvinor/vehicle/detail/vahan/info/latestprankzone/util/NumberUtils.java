/*
 * Lists the numbers in a range as strings of at least four digits, optionally keeping only those
 * whose digital root is in a given set. filterNumbersInRange walks the range: digitalRoot decides
 * which numbers are kept, and toNumberString and zeroPad build each string. The repeat count it
 * receives goes into the static minRepeatCount that isDigitRepeated reads, so every caller shares
 * that value.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util;

import android.text.TextUtils;

import java.util.ArrayList;

public class NumberUtils {

    static int minRepeatCount = 1;

    // Collects the numbers in [min, max] as zero-padded 4-digit strings, keeping only those whose
    // digital root is in filterList (all numbers when filterList is empty)
    public static ArrayList<String> filterNumbersInRange(int min, int max, int repeatCount, int[] filterList) {
        ArrayList<String> numberList = new ArrayList<>();
        minRepeatCount = repeatCount;

        // A boxed copy, so the generic containsItem can compare it with the boxed root.
        Integer[] boxedFilter = new Integer[filterList.length];
        int i = 0;
        for (int a : filterList)
            boxedFilter[i++] = a;

        while (min <= max) {
            int root = digitalRoot(min);
            // With an empty filter, containsItem below is always false, so each number is added
            // once here; with a non-empty filter, only the branch below adds numbers.
            if (filterList.length == 0) {
                String num = toNumberString(min);
                if (!TextUtils.isEmpty(num)) {
                    if (num.length() < 4) {
                        // For example, 42 becomes "0042"; numbers of four or more digits are kept
                        // as they are.
                        num = zeroPad(4 - num.length()) + num;
                    }
                    numberList.add(num);
                }
            }
            if (containsItem(boxedFilter, root)) {
                String num = toNumberString(min);

                if (!TextUtils.isEmpty(num)) {
                    if (num.length() < 4) {
                        num = zeroPad(4 - num.length()) + num;
                    }
                    numberList.add(num);
                }
            }
            min++;
        }
        return numberList;
    }

    public static String toNumberString(int num) {

        String number=num+"";

        for (int i = 0; i < number.length(); i++) {
             if (isDigitRepeated(number,i))
                 return number;
        }
        return number;
    }

    public static boolean isDigitRepeated(String number,int digitIndex){
        char digit=number.charAt(digitIndex);
        int count=0;
        for(int i=0;i<number.length();i++){
            if (digit==number.charAt(i))
                count++;
        }
        return count >= minRepeatCount;
    }

    /**
     * Matches by reference or by equals, so boxed Integers compare by value; a null element
     * matches only a null entry.
     */
    public static <T> boolean containsItem(T[] array, T element) {

        if (element == null) {
            for (T e : array)
                if (e == null)
                    return true;
        } else {
            for (T e : array)
                if (e == element || element.equals(e))
                    return true;
        }

        return false;
    }


    // Sums the digits repeatedly until a single digit remains
    public static int digitalRoot(int num) {

        int digit = 0;
        int add = 0;

        // For example, 1987 gives add 1 and num 987, then add 10 and num 87, then add 18 and num
        // 7, a total of 25, which recurses to 7. For input of 10000 or more, this first step adds
        // more than one digit at once. Negative input skips every step and comes back unchanged.
        if (num >= 1000) {
            digit = num % 1000;
            if (digit >= 0) {
                add = add + num / 1000;
                num = digit;
            }
        }

        if (num >= 100) {
            digit = num % 100;
            if (digit >= 0) {
                add = add + num / 100;
                num = digit;
            }
        }

        if (num >= 10) {
            digit = num % 10;
            if (digit >= 0) {
                add = add + num / 10;
                num = digit;
            }
        }

        add = add + num;
        if (add >= 10)
            add = digitalRoot(add);
        return add;
    }


    /**
     * Returns an empty string for a count of zero or less.
     */
    static String zeroPad(int count) {
        String result = "";
        for (int i = 0; i < count; i++)
            result += "0";
        return result;
    }
}
