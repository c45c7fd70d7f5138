/*
 * Holds one part line of a job card as Gson reads it from JSON. Each @SerializedName string is the
 * exact JSON key, so a Java field can be renamed without touching the JSON, but editing an
 * annotation string stops that key from matching. Fields keep Java defaults when their key is
 * absent, and int fields also keep 0 when the JSON value is null. The accessors only read or write
 * one field each; nothing is checked or computed.
 */
package com.cyrorio.captain.models.authenticateModels.maintenanaceHistoryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobCardManagementPartsModel implements Serializable {

    @SerializedName("JobCardManagementPartId")
    private int jobCardManagementPartId;
    @SerializedName("Quantity")
    private int quantity;
    @SerializedName("MaintenancePartAgeType")
    private int maintenancePartAgeType;
    /**
     * Gson reads this with its int reader, so a fractional or out-of-range JSON number fails the
     * whole parse rather than being rounded. No line total is derived: for Quantity 3 and
     * UnitPrice 150 a caller must multiply to get 450.
     */
    @SerializedName("UnitPrice")
    private int unitPrice;
    @SerializedName("VehiclePartId")
    private int vehiclePartId;
    @SerializedName("VehiclePartName")
    private String vehiclePartName;
    /**
     * Stored as sent; nothing here compares it with the JobCardManagementId of the record that
     * holds this part.
     */
    @SerializedName("JobCardManagementId")
    private int jobCardManagementId;
    /**
     * Kept as the raw JSON text, with no date format checked or parsed.
     */
    @SerializedName("DateReceived")
    private String dateReceived;

    public int getJobCardManagementPartId() {
        return jobCardManagementPartId;
    }

    public void setJobCardManagementPartId(int jobCardManagementPartId) {
        this.jobCardManagementPartId = jobCardManagementPartId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getMaintenancePartAgeType() {
        return maintenancePartAgeType;
    }

    public void setMaintenancePartAgeType(int maintenancePartAgeType) {
        this.maintenancePartAgeType = maintenancePartAgeType;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getVehiclePartId() {
        return vehiclePartId;
    }

    public void setVehiclePartId(int vehiclePartId) {
        this.vehiclePartId = vehiclePartId;
    }

    public String getVehiclePartName() {
        return vehiclePartName;
    }

    public void setVehiclePartName(String vehiclePartName) {
        this.vehiclePartName = vehiclePartName;
    }

    public int getJobCardManagementId() {
        return jobCardManagementId;
    }

    public void setJobCardManagementId(int jobCardManagementId) {
        this.jobCardManagementId = jobCardManagementId;
    }

    public String getDateReceived() {
        return dateReceived;
    }

    public void setDateReceived(String dateReceived) {
        this.dateReceived = dateReceived;
    }
}
