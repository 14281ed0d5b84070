package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model;

/**
 * A publisher whose apps the "more apps" store search lists.
 */
public class MoreAppItem {

    /**
     * This is filled only from JSON and is null when the key is missing.
     */
    private String developerName;

    public String getDeveloperName() {
        return developerName;
    }
}
