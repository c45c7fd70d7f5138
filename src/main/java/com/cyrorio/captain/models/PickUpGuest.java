/*
 * Describes one passenger at a pickup point: seat, gender, reference code, phone, name, pickup
 * point id and name, trip and seat ids, coordinates and pickup time. Values are set one by one
 * through setters after the implicit no-argument constructor. Every field is a String that starts
 * null.
 */
package com.cyrorio.captain.models;

/**
 * Unlike the other model classes here, it does not implement Serializable, so writing it with
 * ObjectOutputStream throws NotSerializableException.
 */
public class PickUpGuest {

    /**
     * Latitude and longitude are Strings and must be parsed to numbers before map use. seatNo and
     * seatManagementId are text here, whereas GuestsList keeps the same data as ints.
     */
    private String seatNo, gender, refCode, phoneNumber,
            pickUpPointId, fullName, pickupPointName,
            vehicleTripRegistrationId,seatManagementId,latitude,longitude,pickupTime;

    /**
     * Pickup time is stored as the given text, and no time format is checked.
     */
    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSeatManagementId() {
        return seatManagementId;
    }

    public void setSeatManagementId(String seatManagementId) {
        this.seatManagementId = seatManagementId;
    }

    public String getPickUpPointId() {
        return pickUpPointId;
    }

    public void setPickUpPointId(String pickUpPointId) {
        this.pickUpPointId = pickUpPointId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPickupPointName() {
        return pickupPointName;
    }

    public void setPickupPointName(String pickupPointName) {
        this.pickupPointName = pickupPointName;
    }

    public String getVehicleTripRegistrationId() {
        return vehicleTripRegistrationId;
    }

    public void setVehicleTripRegistrationId(String vehicleTripRegistrationId) {
        this.vehicleTripRegistrationId = vehicleTripRegistrationId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
