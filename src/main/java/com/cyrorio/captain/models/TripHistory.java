/*
 * Records one trip for a captain: route, vehicle number and model, captain name, fee, average
 * rating, journey date and two bonus qualification values. It is a Serializable bean with only the
 * implicit no-argument constructor, so each field stays null until its setter is called.
 */
package com.cyrorio.captain.models;

import java.io.Serializable;

public class TripHistory implements Serializable {

    /**
     * Fee, rating, date and both bonus qualification fields are all Strings, so sums, averages or
     * yes/no checks on them need parsing by the caller. Capitalised field names let the setters
     * assign without this.
     */
    private String Route, VehicleNo, CaptainName, VehicleModel,
            CaptainFee,AverageRating,JourneyDate,CaptainBonusQualified,CaptainQualifiedStatus;

    /**
     * This is stored as text, separately from CaptainQualifiedStatus, and neither setter affects
     * the other.
     */
    public String getCaptainBonusQualified() {
        return CaptainBonusQualified;
    }

    public void setCaptainBonusQualified(String captainBonusQualified) {
        CaptainBonusQualified = captainBonusQualified;
    }

    public String getCaptainQualifiedStatus() {
        return CaptainQualifiedStatus;
    }

    public void setCaptainQualifiedStatus(String captainQualifiedStatus) {
        CaptainQualifiedStatus = captainQualifiedStatus;
    }

    public String getJourneyDate() {
        return JourneyDate;
    }

    public void setJourneyDate(String journeyDate) {
        JourneyDate = journeyDate;
    }

    public String getRoute() {
        return Route;
    }

    public void setRoute(String route) {
        Route = route;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getCaptainName() {
        return CaptainName;
    }

    public void setCaptainName(String captainName) {
        CaptainName = captainName;
    }

    public String getVehicleModel() {
        return VehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        VehicleModel = vehicleModel;
    }

    public String getCaptainFee() {
        return CaptainFee;
    }

    public void setCaptainFee(String captainFee) {
        CaptainFee = captainFee;
    }

    public String getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(String averageRating) {
        AverageRating = averageRating;
    }
}
