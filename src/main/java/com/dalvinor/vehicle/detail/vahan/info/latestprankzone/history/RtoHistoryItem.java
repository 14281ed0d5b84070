/*
 * Holds one saved vehicle search as fields set once by the constructor, with no setters. Only the
 * owner name, vehicle number and fuel type can be read back; the id and the other eight strings
 * are stored but have no getters.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.history;

/**
 * One saved vehicle search, as ContactDbHelper reads it back from the contacts table.
 */
public class RtoHistoryItem {

    private int id;
    private String ownerName, vehicleNumber, makerModel, fuelType, vehicleClass, authorityRto,
            engineNo, chassisNo, registerDate, insuranceNumber, fitUpto;

    /**
     * Every parameter after id is a String, so swapping two of them still compiles and silently
     * stores values in the wrong fields.
     */
    public RtoHistoryItem(int id, String ownerName, String vehicleNumber, String makerModel,
                          String fuelType, String vehicleClass, String authorityRto, String engineNo,
                          String chassisNo, String registerDate, String insuranceNumber, String fitUpto) {
        this.id = id;
        this.ownerName = ownerName;
        this.vehicleNumber = vehicleNumber;
        this.makerModel = makerModel;
        this.fuelType = fuelType;
        this.vehicleClass = vehicleClass;
        this.authorityRto = authorityRto;
        this.engineNo = engineNo;
        this.chassisNo = chassisNo;
        this.registerDate = registerDate;
        this.insuranceNumber = insuranceNumber;
        this.fitUpto = fitUpto;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getFuelType() {
        return fuelType;
    }
}
