/*
 * Holds one journey record as Gson reads it from a JSON reply, with read-only getters for the
 * screens. Gson fills the private fields by reflection. It matches each JSON key to the
 * @SerializedName value or, where there is none, to the field name itself. A key missing from the
 * reply leaves its field null, so any getter can return null.
 */
package com.ixnelin.timesheetassarent.model.journey;

import com.google.gson.annotations.SerializedName;

/**
 * One journey, from getDetailJourney or getListJourney. Every value is a String because the
 * screens put them straight into text views; the id goes into Intents as a String too. type is
 * one of Constants.TYPE_*.
 */
public class Journey {

    private String id;

    private String type;

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("start_location")
    private String startLocation;

    @SerializedName("finish_location")
    private String finishLocation;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    private String from;

    private String destination;

    @SerializedName("out_of_town")
    private String outOfTown;

    /**
     * The JSON keys km_awal and km_akhir are used as they stand, and as Strings their values are
     * not read as numbers.
     */
    @SerializedName("km_awal")
    private String kmAwal;

    @SerializedName("km_akhir")
    private String kmAkhir;

    @SerializedName("driver_gs")
    private String driverGs;

    @SerializedName("type_of_use")
    private String typeOfUse;

    private String note;

    @SerializedName("approved_by")
    private String approvedBy;

    @SerializedName("approved_time")
    private String approvedTime;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getFinishLocation() {
        return finishLocation;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFrom() {
        return from;
    }

    public String getDestination() {
        return destination;
    }

    public String getOutOfTown() {
        return outOfTown;
    }

    public String getKmAwal() {
        return kmAwal;
    }

    public String getKmAkhir() {
        return kmAkhir;
    }

    public String getDriverGs() {
        return driverGs;
    }

    public String getTypeOfUse() {
        return typeOfUse;
    }

    public String getNote() {
        return note;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public String getApprovedTime() {
        return approvedTime;
    }
}
