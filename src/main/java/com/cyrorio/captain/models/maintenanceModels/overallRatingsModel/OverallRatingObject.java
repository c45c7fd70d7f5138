/*
 * Holds a rating record that Gson decodes: captain details with an average score, per-trip fields
 * such as route, departure time, guest and comment, and a nested list of TripRating entries. Keys
 * a response does not carry leave their fields at the defaults, null for objects and 0.0 for the
 * primitive average, so a response that fills only some of these fields still decodes. No method
 * here computes or checks a value; each accessor reads or writes one field.
 */
package com.cyrorio.captain.models.maintenanceModels.overallRatingsModel;

import com.cyrorio.captain.models.bookingModels.manifestViewModel.TripRating;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OverallRatingObject {

    @SerializedName("CaptainCode")
    private String captainCode;

    @SerializedName("CaptainName")
    private String captainName;

    @SerializedName("CaptainPix")
    private String captainPix;

    /**
     * Unlike the other numeric fields, this is a primitive double. A missing AverageRating
     * therefore reads as 0.0 rather than null and looks like a real zero average.
     */
    @SerializedName("AverageRating")
    private double averageRating;

    @SerializedName("RouteName")
    private String routeName;

    @SerializedName("DepartureTime")
    private String departureTime;

    @SerializedName("AtDate")
    private String atDate;

    @SerializedName("RefCode")
    private String refCode;

    @SerializedName("GuestName")
    private String guestName;

    @SerializedName("GuestPhone")
    private String guestPhone;

    @SerializedName("Comment")
    private String comment;

    @SerializedName("VehicleTripId")
    private String vehicleTripId;

    /**
     * Gson builds the elements as TripRating from this field's generic type. The list is null,
     * not empty, when the key is missing or null, so check it before iterating.
     */
    @SerializedName("TripRatingDtos")
    private List<TripRating> tripRatingDtos;

    /**
     * PaymentStatus and TripRating are Integer codes that this class assigns no meaning to. Either
     * is null when absent, and unboxing it to int would then throw NullPointerException.
     */
    @SerializedName("PaymentStatus")
    private Integer paymentStatus;

    @SerializedName("TripRating")
    private Integer tripRating;

    public String getCaptainCode() {
        return captainCode;
    }

    public void setCaptainCode(String captainCode) {
        this.captainCode = captainCode;
    }

    public String getCaptainName() {
        return captainName;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public String getCaptainPix() {
        return captainPix;
    }

    public void setCaptainPix(String captainPix) {
        this.captainPix = captainPix;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getAtDate() {
        return atDate;
    }

    public void setAtDate(String atDate) {
        this.atDate = atDate;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it also changes
     * this object's ratings.
     */
    public List<TripRating> getTripRatingDtos() {
        return tripRatingDtos;
    }

    /**
     * Keeps the caller's list reference as is, so a later change to that list shows up through
     * getTripRatingDtos.
     */
    public void setTripRatingDtos(List<TripRating> tripRatingDtos) {
        this.tripRatingDtos = tripRatingDtos;
    }

    public String getVehicleTripId() {
        return vehicleTripId;
    }

    public void setVehicleTripId(String vehicleTripId) {
        this.vehicleTripId = vehicleTripId;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getGuestPhone() {
        return guestPhone;
    }

    public void setGuestPhone(String guestPhone) {
        this.guestPhone = guestPhone;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * This single TripRating value is separate from both the tripRatingDtos list and
     * averageRating; nothing here keeps them consistent.
     */
    public Integer getTripRating() {
        return tripRating;
    }

    public void setTripRating(Integer tripRating) {
        this.tripRating = tripRating;
    }
}
