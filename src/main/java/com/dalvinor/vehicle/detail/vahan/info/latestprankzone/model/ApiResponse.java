package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model;

import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * The server's reply that the splash reads: a message, the settings, the app and office lists, the
 * ad slots and a native ad object that is saved as it came.
 */
public class ApiResponse {

    /**
     * Nothing here has a setter. Any key missing from the JSON leaves its field null, including
     * the four lists.
     */
    private String message;
    private AppSettings settings;
    private ArrayList<AppCategory> noticeList, faqList;
    private ArrayList<OfficeInfo> officeList;
    private ArrayList<AdConfig> adList;
    /**
     * This is kept as a raw JsonElement instead of a typed class, so it can be stored exactly as
     * received.
     */
    private JsonElement nativeObject;

    public String getMessage() {
        return message;
    }

    public AppSettings getSettings() {
        return settings;
    }

    public ArrayList<AppCategory> getNoticeList() {
        return noticeList;
    }

    public ArrayList<AppCategory> getFaqList() {
        return faqList;
    }

    public ArrayList<OfficeInfo> getOfficeList() {
        return officeList;
    }

    public ArrayList<AdConfig> getAdList() {
        return adList;
    }

    public JsonElement getNativeObject() {
        return nativeObject;
    }
}
