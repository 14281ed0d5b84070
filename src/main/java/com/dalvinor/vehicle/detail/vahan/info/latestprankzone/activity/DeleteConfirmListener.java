/*
 * Handles the YES button of the delete dialog in SearchHistoryRtoActivity. It holds the row
 * position and register number, and shows the configured interstitial on the host screen. It
 * passes itself to AdFailureListener, which reads these fields to remove the item once the ad flow
 * closes.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.content.DialogInterface;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;

import ads.sdk.manager.InterstitialAd;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final SearchHistoryRtoActivity activity;
    final int position;
    final String registerNumber;

    DeleteConfirmListener(SearchHistoryRtoActivity activity, int position, String registerNumber) {
        this.activity = activity;
        this.position = position;
        this.registerNumber = registerNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdConfig adConfig = AdHelper.getInterstitialAd("interstitial_ad");
        InterstitialAd.getInstance().showAd(activity.activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), new AdFailureListener(this), true, true);
    }
}
