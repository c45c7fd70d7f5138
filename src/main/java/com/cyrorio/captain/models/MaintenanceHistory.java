/*
 * Carries one maintenance job record (job card id, description, vehicle, workshop, type, dates,
 * cost, technician and starter) as a Serializable bean. It declares no constructor, so instances
 * come from the implicit no-argument one, with every field null until its setter is called. Each
 * accessor pair reads or replaces one field.
 */
package com.cyrorio.captain.models;

import java.io.Serializable;

public class MaintenanceHistory implements Serializable {

    /**
     * Every field is a String, including the three dates and TotalCost, so ordering by date or
     * doing cost arithmetic needs parsing by the caller. Field names start with a capital, which
     * is why the setters assign without this.
     */
    private String JobCardManagementId, JobDescription, Vehicle, Workshop, MaintenanceType, EntryDate,
            DateStarted, DateCompleted, TotalCost, Technician, StartedBy;

    public String getJobCardManagementId() {
        return JobCardManagementId;
    }

    public void setJobCardManagementId(String jobCardManagementId) {
        JobCardManagementId = jobCardManagementId;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public String getWorkshop() {
        return Workshop;
    }

    public void setWorkshop(String workshop) {
        Workshop = workshop;
    }

    public String getMaintenanceType() {
        return MaintenanceType;
    }

    public void setMaintenanceType(String maintenanceType) {
        MaintenanceType = maintenanceType;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    public String getDateStarted() {
        return DateStarted;
    }

    public void setDateStarted(String dateStarted) {
        DateStarted = dateStarted;
    }

    public String getDateCompleted() {
        return DateCompleted;
    }

    public void setDateCompleted(String dateCompleted) {
        DateCompleted = dateCompleted;
    }

    public String getTotalCost() {
        return TotalCost;
    }

    /**
     * The cost text is stored unchanged, and no number format is enforced.
     */
    public void setTotalCost(String totalCost) {
        TotalCost = totalCost;
    }
    public String getTechnician() {
        return Technician;
    }

    public void setTechnician(String technician) {
        Technician = technician;
    }

    public String getStartedBy() {
        return StartedBy;
    }

    public void setStartedBy(String startedBy) {
        StartedBy = startedBy;
    }
}
