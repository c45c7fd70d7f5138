/*
 * Carries one job card maintenance record as decoded by Gson, with each @SerializedName string
 * naming the JSON key that fills its field. Nested part lines arrive as a list of
 * JobCardManagementPartsModel, which Gson builds element by element using that class's own key
 * mappings. The class does no parsing, validation or derivation: dates and costs stay as JSON
 * text, coded values stay as plain ints, and each accessor pair reads or writes a single field.
 * Because it is Serializable and holds the parts list, Java serialization of a record also writes
 * every part, which works because the part class is Serializable too.
 */
package com.cyrorio.captain.models.authenticateModels.maintenanaceHistoryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson fills instances created through the implicit no-argument constructor, so a key missing from
 * the JSON leaves its field at null, 0 or false. An int field also stays 0 when the JSON holds
 * null, so a 0 here cannot tell an absent value from a real zero.
 */
public class MaintenanceHistoryObject implements Serializable {

    @SerializedName("JobCardManagementId")
    private int jobCardManagementId;
    /**
     * Age is held as text while Mileage is an int, so it is passed on exactly as the server wrote
     * it and cannot be compared numerically without parsing.
     */
    @SerializedName("VehicleAge")
    private String vehicleAge;
    @SerializedName("JobCardNo")
    private String jobCardNo;
    @SerializedName("ReasonForCancellation")
    private String reasonForCancellation;
    @SerializedName("SupervisorComment")
    private String supervisorComment;
    @SerializedName("JobDescription")
    private String jobDescription;
    @SerializedName("Vehicle")
    private String vehicle;
    @SerializedName("Captain")
    private String captain;
    @SerializedName("CaptainInfo")
    private String captainInfo;
    /**
     * WorkshopId and Workshop are set independently; nothing keeps the name in step with the id.
     */
    @SerializedName("WorkshopId")
    private int workshopId;
    @SerializedName("Workshop")
    private String workshop;
    @SerializedName("RepairType")
    private String repairType;
    /**
     * MaintenanceType, DurationType, JobCardMaintenanceStatus and JobType are raw integer codes
     * with no mapping to names in this class, so an unfamiliar code value passes through
     * unchanged.
     */
    @SerializedName("MaintenanceType")
    private int maintenanceType;
    @SerializedName("Technician")
    private String technician;
    @SerializedName("JobCardDetails")
    private String jobCardDetails;
    /**
     * EntryDate through DateCompleted, and VehicleDateCreated, stay as the raw JSON strings;
     * sorting or formatting them needs parsing elsewhere.
     */
    @SerializedName("EntryDate")
    private String entryDate;
    @SerializedName("ReleaseDate")
    private String releaseDate;
    @SerializedName("EstimatedCompletionDate")
    private String estimatedCompletionDate;
    @SerializedName("DateStarted")
    private String dateStarted;
    @SerializedName("DateCompleted")
    private String dateCompleted;
    /**
     * Duration and DurationType are kept as two separate ints; no conversion or combination of the
     * two happens here.
     */
    @SerializedName("Duration")
    private int duration;
    @SerializedName("StockRequestId")
    private int stockRequestId;
    @SerializedName("DurationType")
    private int durationType;
    @SerializedName("JobCardMaintenanceStatus")
    private int jobCardMaintenanceStatus;
    @SerializedName("JobType")
    private int jobType;
    /**
     * JobCardId is read from a different JSON key than JobCardManagementId; the class keeps both
     * and relates them in no way.
     */
    @SerializedName("JobCardId")
    private int jobCardId;
    @SerializedName("InspectedBy")
    private String inspectedBy;
    @SerializedName("ItemSentBy")
    private String itemSentBy;
    @SerializedName("ItemReceivedBy")
    private String itemReceivedBy;
    @SerializedName("ItemRequestedBy")
    private String itemRequestedBy;
    @SerializedName("StartedBy")
    private String startedBy;
    @SerializedName("CompletedBy")
    private String completedBy;
    @SerializedName("SignOffBy")
    private String signOffBy;
    @SerializedName("VerifiedBy")
    private String verifiedBy;
    /**
     * TotalCost and ExpressCost are String fields, and Gson's string reader also accepts a JSON
     * number and keeps its literal text. So 1250.5 arrives as "1250.5" and is never rounded,
     * unlike the int UnitPrice on each part line.
     */
    @SerializedName("TotalCost")
    private String totalCost;
    @SerializedName("ExpressCost")
    private String expressCost;
    /**
     * Null when the JSON omits the key or sends null, and an empty list only when it sends []. For
     * this List type Gson builds an ArrayList of part objects, each decoded with the part class's
     * own annotations.
     */
    @SerializedName("JobCardManagementParts")
    private List<JobCardManagementPartsModel> jobCardManagementParts;
    @SerializedName("Issuer")
    private String issuer;
    /**
     * Read as an int, so a fractional JSON number makes the Gson parse fail instead of being
     * rounded.
     */
    @SerializedName("Mileage")
    private int mileage;
    @SerializedName("VehicleModelId")
    private int vehicleModelId;
    /**
     * VehicleModelId and VehicleModelName are separate fields with no lookup between them.
     */
    @SerializedName("VehicleModelName")
    private String vehicleModelName;
    @SerializedName("TerminalName")
    private String terminalName;
    @SerializedName("VehicleDateCreated")
    private String vehicleDateCreated;
    /**
     * Because the field name begins with "is", the accessor pair is isLoggedInUserVehicle and
     * setLoggedInUserVehicle. The JSON key still comes from the annotation, not from these method
     * names, and a missing key leaves it false.
     */
    @SerializedName("IsLoggedInUserVehicle")
    private boolean isLoggedInUserVehicle;
    @SerializedName("LoggedInUserVehicleEBM")
    private String loggedInUserVehicleEBM;
    /**
     * Parts also arrive as this separate text value. It is stored apart from the parts list, and
     * neither is built from the other here.
     */
    @SerializedName("JobCardManagementPartsText")
    private String jobCardManagementPartsText;
    /**
     * JobCardCategoryId and CategoryName are separate JSON keys; nothing derives one from the
     * other.
     */
    @SerializedName("JobCardCategoryId")
    private int jobCardCategoryId;
    @SerializedName("CategoryName")
    private String categoryName;

    public int getJobCardManagementId() {
        return jobCardManagementId;
    }

    public void setJobCardManagementId(int jobCardManagementId) {
        this.jobCardManagementId = jobCardManagementId;
    }

    public String getVehicleAge() {
        return vehicleAge;
    }

    public void setVehicleAge(String vehicleAge) {
        this.vehicleAge = vehicleAge;
    }

    public String getJobCardNo() {
        return jobCardNo;
    }

    public void setJobCardNo(String jobCardNo) {
        this.jobCardNo = jobCardNo;
    }

    public String getReasonForCancellation() {
        return reasonForCancellation;
    }

    public void setReasonForCancellation(String reasonForCancellation) {
        this.reasonForCancellation = reasonForCancellation;
    }

    public String getSupervisorComment() {
        return supervisorComment;
    }

    public void setSupervisorComment(String supervisorComment) {
        this.supervisorComment = supervisorComment;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getCaptain() {
        return captain;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public String getCaptainInfo() {
        return captainInfo;
    }

    public void setCaptainInfo(String captainInfo) {
        this.captainInfo = captainInfo;
    }

    public int getWorkshopId() {
        return workshopId;
    }

    public void setWorkshopId(int workshopId) {
        this.workshopId = workshopId;
    }

    public String getWorkshop() {
        return workshop;
    }

    public void setWorkshop(String workshop) {
        this.workshop = workshop;
    }

    public String getRepairType() {
        return repairType;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public int getMaintenanceType() {
        return maintenanceType;
    }

    public void setMaintenanceType(int maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public String getTechnician() {
        return technician;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public String getJobCardDetails() {
        return jobCardDetails;
    }

    public void setJobCardDetails(String jobCardDetails) {
        this.jobCardDetails = jobCardDetails;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getEstimatedCompletionDate() {
        return estimatedCompletionDate;
    }

    public void setEstimatedCompletionDate(String estimatedCompletionDate) {
        this.estimatedCompletionDate = estimatedCompletionDate;
    }

    public String getDateStarted() {
        return dateStarted;
    }

    public void setDateStarted(String dateStarted) {
        this.dateStarted = dateStarted;
    }

    public String getDateCompleted() {
        return dateCompleted;
    }

    public void setDateCompleted(String dateCompleted) {
        this.dateCompleted = dateCompleted;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStockRequestId() {
        return stockRequestId;
    }

    public void setStockRequestId(int stockRequestId) {
        this.stockRequestId = stockRequestId;
    }

    public int getDurationType() {
        return durationType;
    }

    public void setDurationType(int durationType) {
        this.durationType = durationType;
    }

    public int getJobCardMaintenanceStatus() {
        return jobCardMaintenanceStatus;
    }

    public void setJobCardMaintenanceStatus(int jobCardMaintenanceStatus) {
        this.jobCardMaintenanceStatus = jobCardMaintenanceStatus;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public int getJobCardId() {
        return jobCardId;
    }

    public void setJobCardId(int jobCardId) {
        this.jobCardId = jobCardId;
    }

    public String getInspectedBy() {
        return inspectedBy;
    }

    public void setInspectedBy(String inspectedBy) {
        this.inspectedBy = inspectedBy;
    }

    public String getItemSentBy() {
        return itemSentBy;
    }

    public void setItemSentBy(String itemSentBy) {
        this.itemSentBy = itemSentBy;
    }

    public String getItemReceivedBy() {
        return itemReceivedBy;
    }

    public void setItemReceivedBy(String itemReceivedBy) {
        this.itemReceivedBy = itemReceivedBy;
    }

    public String getItemRequestedBy() {
        return itemRequestedBy;
    }

    public void setItemRequestedBy(String itemRequestedBy) {
        this.itemRequestedBy = itemRequestedBy;
    }

    public String getStartedBy() {
        return startedBy;
    }

    public void setStartedBy(String startedBy) {
        this.startedBy = startedBy;
    }

    public String getCompletedBy() {
        return completedBy;
    }

    public void setCompletedBy(String completedBy) {
        this.completedBy = completedBy;
    }

    public String getSignOffBy() {
        return signOffBy;
    }

    public void setSignOffBy(String signOffBy) {
        this.signOffBy = signOffBy;
    }

    public String getVerifiedBy() {
        return verifiedBy;
    }

    public void setVerifiedBy(String verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getExpressCost() {
        return expressCost;
    }

    public void setExpressCost(String expressCost) {
        this.expressCost = expressCost;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * record. It may be null, as noted on the field, so callers should check before iterating.
     */
    public List<JobCardManagementPartsModel> getJobCardManagementParts() {
        return jobCardManagementParts;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show
     * through this record. Passing null puts the record back in the same state as a missing JSON
     * key.
     */
    public void setJobCardManagementParts(List<JobCardManagementPartsModel> jobCardManagementParts) {
        this.jobCardManagementParts = jobCardManagementParts;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getVehicleModelId() {
        return vehicleModelId;
    }

    public void setVehicleModelId(int vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getVehicleDateCreated() {
        return vehicleDateCreated;
    }

    public void setVehicleDateCreated(String vehicleDateCreated) {
        this.vehicleDateCreated = vehicleDateCreated;
    }

    public boolean isLoggedInUserVehicle() {
        return isLoggedInUserVehicle;
    }

    /**
     * Sets the same field the JSON key IsLoggedInUserVehicle fills. The parameter name lacks the
     * "is" prefix, so the assignment needs no this qualifier.
     */
    public void setLoggedInUserVehicle(boolean loggedInUserVehicle) {
        isLoggedInUserVehicle = loggedInUserVehicle;
    }

    public String getLoggedInUserVehicleEBM() {
        return loggedInUserVehicleEBM;
    }

    public void setLoggedInUserVehicleEBM(String loggedInUserVehicleEBM) {
        this.loggedInUserVehicleEBM = loggedInUserVehicleEBM;
    }

    public String getJobCardManagementPartsText() {
        return jobCardManagementPartsText;
    }

    public void setJobCardManagementPartsText(String jobCardManagementPartsText) {
        this.jobCardManagementPartsText = jobCardManagementPartsText;
    }

    public int getJobCardCategoryId() {
        return jobCardCategoryId;
    }

    /**
     * Stores the id without checks; changing it alone leaves CategoryName describing the previous
     * category until that setter is called too.
     */
    public void setJobCardCategoryId( int jobCardCategoryId) {
        this.jobCardCategoryId = jobCardCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Accepts null or any text; the value is not checked against JobCardCategoryId.
     */
    public void setCategoryName( String categoryName) {
        this.categoryName = categoryName;
    }
}
