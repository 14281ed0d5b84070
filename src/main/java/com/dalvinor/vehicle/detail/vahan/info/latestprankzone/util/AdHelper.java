/*
 * Supplies the banner, interstitial and native ad settings as AdConfig objects. Each getter reads
 * JSON text from a fixed preference key through PreferenceHelper, turns it into an AdConfig with
 * Gson and logs its fields. When the key holds nothing, the getter builds a default AdConfig in
 * code instead. saveSetting is the write side: it stores raw text under any key, so a JSON
 * AdConfig saved under "banner_ad", "interstitial_ad" or "native_ad" is what the getters later
 * return.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util;

import android.util.Log;

import com.google.gson.Gson;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;

public class AdHelper {

    public static AdConfig getBannerAd(String key) {
        Gson gson = new Gson();
        // getStringOrEmpty gives "" for a missing key, so the check below treats missing and empty
        // alike; stored text that isn't valid JSON makes fromJson throw instead of falling back.
        String val = PreferenceHelper.getStringOrEmpty("banner_ad");
        AdConfig adConfig = null;
        if (!val.equalsIgnoreCase("")) {
            adConfig = gson.fromJson(val, AdConfig.class);
            Log.e("GetInt", "Banner AccountType  " + adConfig.getAccountType());
            Log.e("GetInt", "Banner AdsId  " + adConfig.getAdsId());
            Log.e("GetInt", "Banner Size  " + adConfig.getSize());
            Log.e("GetInt", "Banner AccountNo  " + adConfig.getAccountNo());
        } else {
            // Defaults are a new object on each call, so a caller may change the returned config
            // without affecting later calls.
            adConfig = new AdConfig();
            adConfig.setAccountType("0");
            adConfig.setAdsId("ca-app-pub-3940256099942544/6300978111");
            adConfig.setSize("2");
            adConfig.setAccountNo("");
        }
        return adConfig;
    }

    public static AdConfig getInterstitialAd(String key) {
        Gson gson = new Gson();
        String val = PreferenceHelper.getStringOrEmpty("interstitial_ad");
        AdConfig interstitialAd;

        if (!val.equalsIgnoreCase("")) {
            interstitialAd = gson.fromJson(val, AdConfig.class);
            Log.e("GetInt", "Int AccountType  " + interstitialAd.getAccountType());
            Log.e("GetInt", "Int AdsId  " + interstitialAd.getAdsId());
            Log.e("GetInt", "Int AccountNo  " + interstitialAd.getAccountNo());
        } else {
            // These defaults leave size unset, unlike the banner defaults.
            interstitialAd = new AdConfig();
            interstitialAd.setAccountType("0");
            interstitialAd.setAdsId("ca-app-pub-3940256099942544/1033173712");
            interstitialAd.setAccountNo("");
        }
        return interstitialAd;
    }

    public static AdConfig getNativeAd(String key) {
        Gson gson = new Gson();
        String val = PreferenceHelper.getStringOrEmpty("native_ad");
        AdConfig adNativeAd;

        if (!val.equalsIgnoreCase("")) {
            adNativeAd = gson.fromJson(val, AdConfig.class);
            Log.e("GetInt", "Native AccountType  " + adNativeAd.getAccountType());
            Log.e("GetInt", "Native AdsId  " + adNativeAd.getAdsId());
            Log.e("GetInt", "Native AccountNo  " + adNativeAd.getAccountNo());
        } else {
            adNativeAd = new AdConfig();
            adNativeAd.setAccountType("0");
            adNativeAd.setAdsId("ca-app-pub-3940256099942544/2247696110");
            adNativeAd.setAccountNo("");
        }
        return adNativeAd;
    }

    public static void saveSetting(String key, String value) {
        // storeString writes with apply(), so the value is readable at once but reaches disk in
        // the background.
        PreferenceHelper.storeString(key, value);
    }
}
