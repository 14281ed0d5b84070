package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model;

import java.io.Serializable;

/**
 * Serializable so an office can travel in an Intent extra; all fields are Strings. type is
 * "State" on the rows that head a state's offices.
 */
public class RtoOffice implements Serializable {

    private String address, code, district, phone, state, website, type;

    /**
     * The seven Strings are positional, so callers must keep this order. Any field added later
     * must also be Serializable, or putting an office in an Intent extra fails.
     */
    public RtoOffice(String address, String code, String district, String phone, String state, String website, String type) {
        this.address = address;
        this.code = code;
        this.district = district;
        this.phone = phone;
        this.state = state;
        this.website = website;
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getDistrict() {
        return district;
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }

    public String getWebsite() {
        return website;
    }

    public String getType() {
        return type;
    }
}
