/*
 * Holds one booked passenger on a vehicle trip as a mutable, Serializable value object: seat,
 * reference code, contact details, fare figures, route and trip identifiers, status codes and
 * next-of-kin details. The only constructor fills every field at once. After that, each getter and
 * setter reads or replaces a single field with no validation or side effects. Gender, status, type
 * and method values are kept as plain ints that this class never interprets.
 */
package com.cyrorio.captain.models;

import java.io.Serializable;

public class GuestsList implements Serializable {

    /**
     * The int fields are raw codes and ids, and nothing here range-checks them, so zero or
     * negative values are stored exactly as given.
     */
    private int seatNumber, guestGender,routeId,subRouteId,bookingStatus,passengerType,paymentMethod,seatManagementId,pickupStatus;
    private String  refCode, guestName, guestPhone,vehicleTripRegistrationId,nextOfKinName,nextOfKinPhone;
    /**
     * Fare and part-cash amounts are doubles and so carry binary floating-point rounding; this
     * class does no arithmetic on them.
     */
    private double farepriceAmount, partCash;
    /**
     * The boolean fields carry an is prefix, so their accessors are
     * isManifestPrinted/setManifestPrinted and isRescheduled/setRescheduled. Bean-style tools
     * therefore see the properties as manifestPrinted and rescheduled.
     */
    private boolean isManifestPrinted,isRescheduled;

    /**
     * Parameter order differs from field declaration order, and many neighbours share a type
     * (routeId, subRouteId and bookingStatus are consecutive ints, for example). A swapped
     * argument therefore still compiles and silently lands in the wrong field, so match each call
     * against this signature. String arguments may be null and are stored as is.
     */
    public GuestsList(int seatNumber, String refCode, String guestName, String guestPhone,
                      int guestGender, double farepriceAmount, double partCash,int seatManagementId,
                      boolean isManifestPrinted,int routeId,int subRouteId,int bookingStatus,
                      String vehicleTripRegistrationId,int passengerType,int paymentMethod,
                      String nextOfKinName,String nextOfKinPhone,boolean isRescheduled,int pickupStatus) {
        this.seatNumber = seatNumber;
        this.refCode = refCode;
        this.guestName = guestName;
        this.guestPhone = guestPhone;
        this.guestGender = guestGender;
        this.farepriceAmount = farepriceAmount;
        this.partCash = partCash;
        this.seatManagementId = seatManagementId;
        this.isManifestPrinted = isManifestPrinted;
        this.routeId = routeId;
        this.subRouteId = subRouteId;
        this.bookingStatus = bookingStatus;
        this.vehicleTripRegistrationId = vehicleTripRegistrationId;
        this.passengerType = passengerType;
        this.paymentMethod = paymentMethod;
        this.nextOfKinName = nextOfKinName;
        this.nextOfKinPhone = nextOfKinPhone;
        this.isRescheduled = isRescheduled;
        this.pickupStatus = pickupStatus;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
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

    public int getGuestGender() {
        return guestGender;
    }

    public void setGuestGender(int guestGender) {
        this.guestGender = guestGender;
    }

    public double getFarepriceAmount() {
        return farepriceAmount;
    }

    public void setFarepriceAmount(double farepriceAmount) {
        this.farepriceAmount = farepriceAmount;
    }

    public double getPartCash() {
        return partCash;
    }

    public void setPartCash(double partCash) {
        this.partCash = partCash;
    }

    public boolean isManifestPrinted() {
        return isManifestPrinted;
    }

    public void setManifestPrinted(boolean manifestPrinted) {
        isManifestPrinted = manifestPrinted;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public int getSubRouteId() {
        return subRouteId;
    }

    public void setSubRouteId(int subRouteId) {
        this.subRouteId = subRouteId;
    }

    public int getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(int bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    /**
     * The trip registration id is a String, unlike routeId and subRouteId, so comparing it with
     * other trip records needs equals rather than ==.
     */
    public String getVehicleTripRegistrationId() {
        return vehicleTripRegistrationId;
    }

    public void setVehicleTripRegistrationId(String vehicleTripRegistrationId) {
        this.vehicleTripRegistrationId = vehicleTripRegistrationId;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(int passengerType) {
        this.passengerType = passengerType;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getNextOfKinName() {
        return nextOfKinName;
    }

    public void setNextOfKinName(String nextOfKinName) {
        this.nextOfKinName = nextOfKinName;
    }

    public String getNextOfKinPhone() {
        return nextOfKinPhone;
    }

    public void setNextOfKinPhone(String nextOfKinPhone) {
        this.nextOfKinPhone = nextOfKinPhone;
    }

    /**
     * This is an int here, while PickUpGuest keeps a field of the same name as a String, so moving
     * values between the two needs a conversion.
     */
    public int getSeatManagementId() {
        return seatManagementId;
    }

    public void setSeatManagementId(int seatManagementId) {
        this.seatManagementId = seatManagementId;
    }

    public boolean isRescheduled() {
        return isRescheduled;
    }

    public void setRescheduled(boolean rescheduled) {
        isRescheduled = rescheduled;
    }

    public int getPickupStatus() {
        return pickupStatus;
    }

    public void setPickupStatus(int pickupStatus) {
        this.pickupStatus = pickupStatus;
    }
}
