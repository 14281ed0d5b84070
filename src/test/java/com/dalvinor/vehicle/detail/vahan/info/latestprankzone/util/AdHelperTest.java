/*
 * Robolectric test of AdHelper's per-slot ad settings. Before anything is saved, each getter
 * returns a built-in default for its slot. Saving JSON for one slot then changes only what that
 * slot's getter returns.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util;

import static org.junit.Assert.assertEquals;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    /**
     * Joins the four fields with "|" so that one string comparison checks them all. A null field
     * prints as "null", and an empty one leaves nothing between the bars.
     */
    private static String fields(AdConfig ad) {
        return ad.getAccountType() + "|" + ad.getAdsId() + "|" + ad.getSize() + "|" + ad.getAccountNo();
    }

    @Test
    public void defaultsServeUntilASlotIsSavedAndEachSlotKeepsItsOwn() {
        assertEquals("0|ca-app-pub-3940256099942544/6300978111|2|", fields(AdHelper.getBannerAd("banner_ad")));
        assertEquals("0|ca-app-pub-3940256099942544/1033173712|null|", fields(AdHelper.getInterstitialAd("interstitial_ad")));
        assertEquals("0|ca-app-pub-3940256099942544/2247696110|null|", fields(AdHelper.getNativeAd("native_ad")));

        AdHelper.saveSetting("banner_ad", "{\"adName\":\"banner_ad\",\"adType\":\"Banner\",\"accountType\":\"2\","
                + "\"adsId\":\"banner-id\",\"size\":\"1\",\"accountNo\":\"9\"}");

        assertEquals("2|banner-id|1|9", fields(AdHelper.getBannerAd("banner_ad")));
        assertEquals("0|ca-app-pub-3940256099942544/1033173712|null|", fields(AdHelper.getInterstitialAd("interstitial_ad")));
        assertEquals("0|ca-app-pub-3940256099942544/2247696110|null|", fields(AdHelper.getNativeAd("native_ad")));
    }
}
