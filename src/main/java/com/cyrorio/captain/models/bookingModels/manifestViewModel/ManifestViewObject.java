/*
 * Mirrors one manifest record parsed by Gson: each field is bound to a JSON key by
 * @SerializedName, and the object nests a ContactDetails, a list of RemaininSeat items and a list
 * of PassengersList items, so one parse fills the whole tree. There is no logic beyond getters and
 * setters; values are stored and returned as they arrive. Int fields fall back to 0 when their key
 * is absent, while Strings, Booleans, lists and the nested object fall back to null, so readers
 * must check before use.
 */
package com.cyrorio.captain.models.bookingModels.manifestViewModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Key matching is exact and case-sensitive, so camelCase keys such as clashingSeats and bookSeat
 * must stay as written even though most others are PascalCase; renaming the Java fields does not
 * change parsing.
 */
public class ManifestViewObject {

    @SerializedName("ManifestManagementId")
    private String manifestManagementId;
    /**
     * numberOfSeats, vehicleCapacity and totalSeats are primitive ints, so a missing key leaves 0,
     * which cannot be told apart from a real count of zero.
     */
    @SerializedName("NumberOfSeats")
    private int numberOfSeats;
    @SerializedName("VehicleCapacity")
    private int vehicleCapacity;
    @SerializedName("TotalSeats")
    private int totalSeats;
    /**
     * Dates and times are kept as raw strings; no parsing or format check happens here, so any
     * conversion falls to the caller.
     */
    @SerializedName("DepartureDate")
    private String departureDate;
    @SerializedName("DepartureTime")
    private String departureTime;
    /**
     * The explicit null initialisers match the default, so an absent list key yields null rather
     * than an empty list, and code iterating these lists must guard against that.
     */
    @SerializedName("RemainingSeat")
    private List<Integer> remainingSeat = null;
    @SerializedName("clashingSeats")
    private List<Integer> clashingSeats = null;
    @SerializedName("bookSeat")
    private List<Integer> bookSeat = null;
    @SerializedName("bookingTypes")
    private List<Integer> bookingTypes = null;
    /**
     * Unlike the other lists this one holds Boolean wrappers, so elements can themselves be null
     * if the JSON array contains nulls.
     */
    @SerializedName("ticketPrintStatus")
    private List<Boolean> ticketPrintStatus = null;
    @SerializedName("printedBy")
    private String printedBy;
    /**
     * amount, dispatch, totalSold and the two fee fields are whole ints, so a fractional JSON
     * value such as 12.5 cannot be held and Gson rejects it with a parse error.
     */
    @SerializedName("Amount")
    private int amount;
    @SerializedName("Dispatch")
    private int dispatch;
    @SerializedName("TotalSold")
    private int totalSold;
    @SerializedName("RescheduleFee")
    private int rescheduleFee;
    @SerializedName("RerouteFee")
    private int rerouteFee;
    /**
     * This key differs from RemainingSeat by one letter and carries objects, not integers; the two
     * are separate fields filled from separate keys, so editing one mapping leaves the other
     * untouched.
     */
    @SerializedName("RemaininSeat")
    private List<RemaininSeat> remaininSeat = null;
    @SerializedName("RemainingSeatCount")
    private int remainingSeatCount;
    @SerializedName("TicketUpdate")
    private int ticketUpdate;
    /**
     * update, manifestPrinted, withAmount and isMailSent are Boolean wrappers, so each is null
     * when its key is absent, and unboxing one in an if condition would then throw
     * NullPointerException.
     */
    @SerializedName("Update")
    private Boolean update;
    @SerializedName("ManifestPrinted")
    private Boolean manifestPrinted;
    @SerializedName("VehicleTripRegistrationId")
    private String vehicleTripRegistrationId;
    @SerializedName("CaptainCode")
    private String captainCode;
    @SerializedName("CaptainPhone")
    private String captainPhone;
    @SerializedName("CaptainName")
    private String captainName;
    @SerializedName("Route")
    private String route;
    @SerializedName("VehicleModel")
    private String vehicleModel;
    @SerializedName("PhysicalBusRegistrationNumber")
    private String physicalBusRegistrationNumber;
    /**
     * Each element is a PassengersList built by Gson from one entry of the Passengers array.
     */
    @SerializedName("Passengers")
    private List<PassengersList> passengers = null;
    @SerializedName("DateCreated")
    private String dateCreated;
    @SerializedName("DateModified")
    private String dateModified;
    /**
     * Nested object parsed under the same annotation rules as ContactDetails; null if the key is
     * missing.
     */
    @SerializedName("ContactDetails")
    private ContactDetails contactDetails;
    @SerializedName("LastOpenedBy")
    private String lastOpenedBy;
    @SerializedName("ReasonForOpening")
    private String reasonForOpening;
    /**
     * The leading lowercase n is part of the field name and carries into the accessor names
     * getnTMSPostStatusDescription and setnTMSPostStatusDescription.
     */
    @SerializedName("NTMSPostStatusDescription")
    private String nTMSPostStatusDescription;
    @SerializedName("VehicleDateCreated")
    private String vehicleDateCreated;
    @SerializedName("VehicleAge")
    private String vehicleAge;
    @SerializedName("WithAmount")
    private Boolean withAmount;
    @SerializedName("IsMailSent")

    private Boolean isMailSent;

    /**
     * The terminal ids are ints, so a missing key gives 0.
     */
    @SerializedName("DepartureTerminalId")

    private int departureTerminalId;

    @SerializedName("DestinationTerminalId")
    private int destinationTerminalId;

    public String getManifestManagementId() {
        return manifestManagementId;
    }

    public void setManifestManagementId(String manifestManagementId) {
        this.manifestManagementId = manifestManagementId;
    }

    public int getNumberOfSeats() {
        return numberOfSeats;
    }

    public void setNumberOfSeats(int numberOfSeats) {
        this.numberOfSeats = numberOfSeats;
    }

    /**
     * Returns the int field autoboxed to Integer, so the result is never null even though the type
     * allows it.
     */
    public Integer getVehicleCapacity() {
        return vehicleCapacity;
    }

    /**
     * The Integer argument is unboxed on assignment, so passing null throws NullPointerException;
     * the same holds for every Integer setter below that writes an int field.
     */
    public void setVehicleCapacity(Integer vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public Integer getTotalSeats() {
        return totalSeats;
    }

    public void setTotalSeats(Integer totalSeats) {
        this.totalSeats = totalSeats;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public List<Integer> getRemainingSeat() {
        return remainingSeat;
    }

    public void setRemainingSeat(List<Integer> remainingSeat) {
        this.remainingSeat = remainingSeat;
    }

    public List<Integer> getClashingSeats() {
        return clashingSeats;
    }

    public void setClashingSeats(List<Integer> clashingSeats) {
        this.clashingSeats = clashingSeats;
    }

    public List<Integer> getBookSeat() {
        return bookSeat;
    }

    public void setBookSeat(List<Integer> bookSeat) {
        this.bookSeat = bookSeat;
    }

    public List<Integer> getBookingTypes() {
        return bookingTypes;
    }

    public void setBookingTypes(List<Integer> bookingTypes) {
        this.bookingTypes = bookingTypes;
    }

    public List<Boolean> getTicketPrintStatus() {
        return ticketPrintStatus;
    }

    public void setTicketPrintStatus(List<Boolean> ticketPrintStatus) {
        this.ticketPrintStatus = ticketPrintStatus;
    }

    public String getPrintedBy() {
        return printedBy;
    }

    public void setPrintedBy(String printedBy) {
        this.printedBy = printedBy;
    }

    /**
     * Example: a JSON Amount of 1500 is stored as int 1500 and returned boxed, while an absent
     * Amount returns 0, not null.
     */
    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getDispatch() {
        return dispatch;
    }

    public void setDispatch(Integer dispatch) {
        this.dispatch = dispatch;
    }

    public Integer getTotalSold() {
        return totalSold;
    }

    public void setTotalSold(Integer totalSold) {
        this.totalSold = totalSold;
    }

    public Integer getRescheduleFee() {
        return rescheduleFee;
    }

    public void setRescheduleFee(Integer rescheduleFee) {
        this.rescheduleFee = rescheduleFee;
    }

    public Integer getRerouteFee() {
        return rerouteFee;
    }

    public void setRerouteFee(Integer rerouteFee) {
        this.rerouteFee = rerouteFee;
    }

    public List<RemaininSeat> getRemaininSeat() {
        return remaininSeat;
    }

    public void setRemaininSeat(List<RemaininSeat> remaininSeat) {
        this.remaininSeat = remaininSeat;
    }

    public Integer getRemainingSeatCount() {
        return remainingSeatCount;
    }

    /**
     * remainingSeatCount is stored on its own; nothing here recomputes it from the seat lists, so
     * it can disagree with their sizes if the JSON does.
     */
    public void setRemainingSeatCount(Integer remainingSeatCount) {
        this.remainingSeatCount = remainingSeatCount;
    }

    public Integer getTicketUpdate() {
        return ticketUpdate;
    }

    public void setTicketUpdate(Integer ticketUpdate) {
        this.ticketUpdate = ticketUpdate;
    }

    public Boolean getUpdate() {
        return update;
    }

    public void setUpdate(Boolean update) {
        this.update = update;
    }

    public Boolean getManifestPrinted() {
        return manifestPrinted;
    }

    public void setManifestPrinted(Boolean manifestPrinted) {
        this.manifestPrinted = manifestPrinted;
    }

    public String getVehicleTripRegistrationId() {
        return vehicleTripRegistrationId;
    }

    public void setVehicleTripRegistrationId(String vehicleTripRegistrationId) {
        this.vehicleTripRegistrationId = vehicleTripRegistrationId;
    }

    public String getCaptainCode() {
        return captainCode;
    }

    public void setCaptainCode(String captainCode) {
        this.captainCode = captainCode;
    }

    public String getCaptainPhone() {
        return captainPhone;
    }

    public void setCaptainPhone(String captainPhone) {
        this.captainPhone = captainPhone;
    }

    public String getCaptainName() {
        return captainName;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getPhysicalBusRegistrationNumber() {
        return physicalBusRegistrationNumber;
    }

    public void setPhysicalBusRegistrationNumber(String physicalBusRegistrationNumber) {
        this.physicalBusRegistrationNumber = physicalBusRegistrationNumber;
    }

    /**
     * Returns the list reference held in the field, so changes made through it by a caller are
     * seen through this object too.
     */
    public List<PassengersList> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<PassengersList> passengers) {
        this.passengers = passengers;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public ContactDetails getContactDetails() {
        return contactDetails;
    }

    public void setContactDetails(ContactDetails contactDetails) {
        this.contactDetails = contactDetails;
    }

    public String getLastOpenedBy() {
        return lastOpenedBy;
    }

    public void setLastOpenedBy(String lastOpenedBy) {
        this.lastOpenedBy = lastOpenedBy;
    }

    public String getReasonForOpening() {
        return reasonForOpening;
    }

    public void setReasonForOpening(String reasonForOpening) {
        this.reasonForOpening = reasonForOpening;
    }

    public String getnTMSPostStatusDescription() {
        return nTMSPostStatusDescription;
    }

    public void setnTMSPostStatusDescription(String nTMSPostStatusDescription) {
        this.nTMSPostStatusDescription = nTMSPostStatusDescription;
    }

    public String getVehicleDateCreated() {
        return vehicleDateCreated;
    }

    public void setVehicleDateCreated(String vehicleDateCreated) {
        this.vehicleDateCreated = vehicleDateCreated;
    }

    public String getVehicleAge() {
        return vehicleAge;
    }

    public void setVehicleAge(String vehicleAge) {
        this.vehicleAge = vehicleAge;
    }

    public Boolean getWithAmount() {
        return withAmount;
    }

    public void setWithAmount(Boolean withAmount) {
        this.withAmount = withAmount;
    }

    /**
     * The accessors drop the is prefix of isMailSent, while the field itself is still matched to
     * the IsMailSent key.
     */
    public Boolean getMailSent() {
        return isMailSent;
    }

    /**
     * Assigns without this. because the parameter name mailSent does not shadow the field
     * isMailSent.
     */
    public void setMailSent(Boolean mailSent) {
        isMailSent = mailSent;
    }

    public Integer getDepartureTerminalId() {
        return departureTerminalId;
    }

    /**
     * Same unboxing rule: a null departure terminal id throws NullPointerException here.
     */
    public void setDepartureTerminalId(Integer departureTerminalId) {
        this.departureTerminalId = departureTerminalId;
    }

    public Integer getDestinationTerminalId() {
        return destinationTerminalId;
    }

    public void setDestinationTerminalId(Integer destinationTerminalId) {
        this.destinationTerminalId = destinationTerminalId;
    }
}
