/*
 * Holds one ad slot's settings as plain strings. adName and adType have getters but no setters, so
 * only reflection-based parsing can fill them. No field has a default, so any key missing from the
 * data stays null.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model;

/**
 * One ad slot's settings, as the splash saves them to preferences in JSON and AdHelper reads them
 * back.
 */
public class AdConfig {

    private String adName, adType, accountType, adsId, size, accountNo;

    public String getAdName() {
        return adName;
    }

    public String getAdType() {
        return adType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
