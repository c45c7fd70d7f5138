/*
 * Holds one trip manifest summary: ids, captain codes, departure date, employee and dispatch
 * values, bus registration, journey type, seat count, route, amount and a printed flag. It is a
 * Serializable bean with only the implicit no-argument constructor. Every field starts null and is
 * filled one setter at a time, with no checks.
 */
package com.cyrorio.captain.models;

import java.io.Serializable;

public class OnlineManifest implements Serializable {

    /**
     * All fields are Strings, even where the content reads as a number or flag (TotalRows,
     * Numberofseats, Amount, IsPrinted). Counting, summing or testing print state therefore needs
     * parsing first, and a null field means it was never set.
     */
    private String ManifestManagementId, VehicleTripRegistrationId, CaptainCode,
            OriginalCaptainCode, DepartureDate, Employee, Dispatch,
            PhysicalBusRegistrationNumber,TotalRows,JournType,Numberofseats,
            RouteName,Amount,IsPrinted;

    public String getManifestManagementId() {
        return ManifestManagementId;
    }

    public void setManifestManagementId(String manifestManagementId) {
        ManifestManagementId = manifestManagementId;
    }

    public String getNumberofseats() {
        return Numberofseats;
    }

    public void setNumberofseats(String numberofseats) {
        Numberofseats = numberofseats;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    /**
     * This flag is text, unlike the boolean manifest flag in GuestsList. Its getter is named
     * getIsPrinted rather than isPrinted because it does not return a boolean.
     */
    public String getIsPrinted() {
        return IsPrinted;
    }

    public void setIsPrinted(String isPrinted) {
        IsPrinted = isPrinted;
    }

    public String getVehicleTripRegistrationId() {
        return VehicleTripRegistrationId;
    }

    public void setVehicleTripRegistrationId(String vehicleTripRegistrationId) {
        VehicleTripRegistrationId = vehicleTripRegistrationId;
    }

    public String getCaptainCode() {
        return CaptainCode;
    }

    public void setCaptainCode(String captainCode) {
        CaptainCode = captainCode;
    }

    /**
     * This is kept separately from CaptainCode, so both values travel together and setting one
     * leaves the other unchanged.
     */
    public String getOriginalCaptainCode() {
        return OriginalCaptainCode;
    }

    public void setOriginalCaptainCode(String originalCaptainCode) {
        OriginalCaptainCode = originalCaptainCode;
    }

    public String getDepartureDate() {
        return DepartureDate;
    }

    public void setDepartureDate(String departureDate) {
        DepartureDate = departureDate;
    }

    public String getEmployee() {
        return Employee;
    }

    public void setEmployee(String employee) {
        Employee = employee;
    }

    public String getDispatch() {
        return Dispatch;
    }

    public void setDispatch(String dispatch) {
        Dispatch = dispatch;
    }

    public String getPhysicalBusRegistrationNumber() {
        return PhysicalBusRegistrationNumber;
    }

    public void setPhysicalBusRegistrationNumber(String physicalBusRegistrationNumber) {
        PhysicalBusRegistrationNumber = physicalBusRegistrationNumber;
    }

    public String getJournType() {
        return JournType;
    }

    public void setJournType(String journType) {
        JournType = journType;
    }
    public String getTotalRows() {
        return TotalRows;
    }

    public void setTotalRows(String totalRows) {
        TotalRows = totalRows;
    }

    public String getRouteName() {
        return RouteName;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }
}
