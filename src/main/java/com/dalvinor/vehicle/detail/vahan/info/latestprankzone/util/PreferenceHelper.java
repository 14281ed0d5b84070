/*
 * Wraps one private SharedPreferences file named "RTOInformationLpa", opened from the context that
 * RTOInformationLpa.getContext() returns, to read and write strings, booleans and ints. Missing
 * keys read as "", false or 0, except in getStringOrDeveloperName.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.RTOInformationLpa;

public class PreferenceHelper {


    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static String getStringOrEmpty(String key) {
        return getPreferences().getString(key, "");
    }

    public static void saveString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background; saveStringSync,
        // setBoolean and setInt use commit(), which writes before returning, and its result is
        // ignored.
        getPreferences().edit().putString(key, value).apply();
    }

    public static void storeString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void saveStringSync(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    private static SharedPreferences getPreferences() {
        return RTOInformationLpa.getContext().getSharedPreferences("RTOInformationLpa", Context.MODE_PRIVATE);
    }



    public static boolean getBoolean(String key) {
        // String.valueOf turns a null key into the text "null", so the value is read under that
        // key.
        return getPreferences().getBoolean(String.valueOf(key), false);
    }



    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static String getStringOrDeveloperName(String key) {
        // The developer_name resource is the default for a missing key.
        return getPreferences().getString(key, RTOInformationLpa.getContext().getString(R.string.developer_name));
    }


    public static void setBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(String.valueOf(key), value).commit();
    }

    public static void setInt(String key, int count) {
        getPreferences().edit().putInt(String.valueOf(key), count).commit();
    }
}
