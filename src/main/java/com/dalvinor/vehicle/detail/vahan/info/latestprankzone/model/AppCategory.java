package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model;

import java.util.ArrayList;

/**
 * A titled group of apps, shown as a tab or a row.
 */
public class AppCategory {

    /**
     * title is null when the JSON leaves it out.
     */
    private String title;
    private ArrayList<AppItem> apps;

    public String getTitle() {
        return title;
    }

    public ArrayList<AppItem> getApps() {
        return apps;
    }
}
