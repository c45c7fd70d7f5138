/*
 * Holds one passenger record of a trip manifest, with Gson mapping each private field to the JSON
 * key in its @SerializedName annotation, both when parsing and when writing an instance back out.
 * Gson fills the fields directly during parsing, and callers then read or change them through
 * plain getters and setters that do no validation, conversion or computation. A second path builds
 * a record through the eighteen-argument constructor, which sets only a subset of fields and
 * leaves every other one null. Numbers and flags use wrapper types, so any of them can be null
 * when the payload omits its key.
 */
package com.cyrorio.captain.models.bookingModels.manifestViewModel;

import com.google.gson.annotations.SerializedName;

/**
 * The only constructor takes arguments, so Gson cannot call a no-argument constructor when
 * parsing. It allocates instances without running any constructor or field initializer, which
 * means every field whose key is absent from the JSON stays null.
 */
public class PassengersList {

    /**
     * Boxed Integer rather than int, so "no value" stays null instead of turning into 0. The
     * explicit null is the same as Java's default for a reference field.
     */
    @SerializedName("SeatManagementId")
    private Integer seatManagementId=null;

    /**
     * Held as a String while bookingId below is an Integer. The JSON token type has to fit the
     * field type: Gson fails to parse a non-numeric string into an Integer field.
     */
    @SerializedName("TripId")
    private String tripId;

    @SerializedName("JourneyManagementId")
    private String journeyManagementId;

    @SerializedName("BookingId")
    private Integer bookingId=null;

    /**
     * Set by the first constructor argument when a record is built by hand rather than parsed.
     */
    @SerializedName("SeatNumber")
    private Integer seatNumber=null;

    @SerializedName("RemainingSeat")
    private Integer remainingSeat=null;

    /**
     * The reference codes below are stored exactly as received; nothing in this class checks their
     * format or relates one code to another.
     */
    @SerializedName("BookingReferenceCode")
    private String bookingReferenceCode;

    @SerializedName("RescheduleReferenceCode")
    private String rescheduleReferenceCode;

    @SerializedName("RerouteReferenceCode")
    private String rerouteReferenceCode;

    @SerializedName("TripCode")
    private String tripCode;

    @SerializedName("MainBookerReferenceCode")
    private String mainBookerReferenceCode;

    @SerializedName("IdentificationNumber")
    private String identificationNumber;

    @SerializedName("IdentificationType")
    private String identificationType;

    @SerializedName("VehicleRegistrationNumber")
    private String vehicleRegistrationNumber;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("CreatedBy")
    private String createdBy;

    @SerializedName("CreatedByTerminal")
    private String createdByTerminal;

    @SerializedName("NextOfKinName")
    private String nextOfKinName;

    @SerializedName("NextOfKinPhoneNumber")
    private String nextOfKinPhoneNumber;

    /**
     * The monetary fields are Double wrappers. Code that does arithmetic on them must check for
     * null first, because auto-unboxing a null Double throws NullPointerException.
     */
    @SerializedName("Amount")
    private Double amount =null;

    @SerializedName("PartCash")
    private Double partCash =null;

    @SerializedName("Discount")
    private Double discount =null;

    @SerializedName("RerouteFeeDiff")
    private Double rerouteFeeDiff =null;

    @SerializedName("UpgradeDowngradeDiff")
    private Double upgradeDowngradeDiff =null;

    @SerializedName("ExpressCost")
    private Double expressCost =null;

    /**
     * Stored as received. Nothing in this class derives it from amount, discount, expressCost or
     * the fee differences, so it can disagree with them.
     */
    @SerializedName("TotalCost")
    private Double totalCost =null;

    @SerializedName("NoOfTicket")
    private Integer noOfTicket =null;

    @SerializedName("RouteId")
    private Integer routeId =null;

    @SerializedName("RouteName")
    private String routeName;

    @SerializedName("PreviousRouteId")
    private Integer previousRouteId =null;

    @SerializedName("SubRouteId")
    private Integer subRouteId =null;

    @SerializedName("SubRouteName")
    private String subRouteName;

    @SerializedName("PickUpPointId")
    private Integer pickUpPointId =null;

    @SerializedName("VehicleModelId")
    private Integer vehicleModelId =null;

    /**
     * Dates and times are kept as raw strings with no parsing here, so their format is whatever
     * the payload carries.
     */
    @SerializedName("DepartureDate")
    private String departureDate;

    @SerializedName("NewDate")
    private String newDate;

    @SerializedName("DepartureTime")
    private String departureTime;

    @SerializedName("VehicleName")
    private String vehicleName;

    /**
     * The Integer status, type and mode codes below have no meanings defined in this class; they
     * are passed through unchanged.
     */
    @SerializedName("LuggageType")
    private Integer luggageType =null;

    @SerializedName("BookingStatus")
    private Integer bookingStatus =null;

    @SerializedName("PickupStatus")
    private Integer pickupStatus =null;

    @SerializedName("TravelStatus")
    private Integer travelStatus =null;

    @SerializedName("UpgradeType")
    private Integer upgradeType =null;

    /**
     * Boolean wrappers have three states, true, false and null, and null means the key was
     * missing.
     */
    @SerializedName("IsReturn")
    private Boolean isReturn;

    /**
     * This key begins with a lower-case letter, unlike its neighbours. Gson matches key names
     * exactly, so a payload spelling it "IsSubReturn" would leave this field null.
     */
    @SerializedName("isSubReturn")
    private Boolean isSubReturn;

    @SerializedName("IsCrossSell")
    private Boolean isCrossSell;

    @SerializedName("HasReturn")
    private Boolean hasReturn;

    @SerializedName("IsRerouted")
    private Boolean isRerouted;

    @SerializedName("OnlineSubRouteName")
    private String onlineSubRouteName;

    @SerializedName("IsRescheduled")
    private Boolean isRescheduled;

    @SerializedName("IsPrinted")
    private Boolean isPrinted;

    @SerializedName("Rated")
    private Boolean rated;

    @SerializedName("IsUpgradeDowngrade")
    private Boolean isUpgradeDowngrade;

    @SerializedName("VehicleTripRegistrationId")
    private String vehicleTripRegistrationId;

    @SerializedName("VehicleTripRegistration")
    private String vehicleTripRegistration;

    /**
     * Key and field share this exact spelling. The JSON has to use the identical key, or the value
     * stays null.
     */
    @SerializedName("DepartureTerminald")
    private Integer departureTerminald =null;

    @SerializedName("DepartureTerminalName")
    private String departureTerminalName;

    @SerializedName("DestinationTerminalId")
    private Integer destinationTerminalId =null;

    @SerializedName("DestinationTerminalName")
    private String destinationTerminalName;

    @SerializedName("DestinationName")
    private String destinationName;

    @SerializedName("PassengerType")
    private Integer passengerType =null;

    @SerializedName("PaymentMethod")
    private Integer paymentMethod =null;

    @SerializedName("BookingType")
    private Integer bookingType =null;

    @SerializedName("RescheduleStatus")
    private Integer rescheduleStatus =null;

    @SerializedName("RescheduleMode")
    private Integer rescheduleMode =null;

    @SerializedName("RerouteStatus")
    private Integer rerouteStatus =null;

    @SerializedName("RerouteMode")
    private Integer rerouteMode =null;

    @SerializedName("RescheduleDate")
    private String rescheduleDate;

    @SerializedName("Gender")
    private Integer gender =null;

    @SerializedName("RescheduleType")
    private Integer rescheduleType =null;

    @SerializedName("Longitude")
    private Double longitude =null;

    @SerializedName("Latitude")
    private Double latitude =null;

    @SerializedName("ReschedulePayStackResponse")
    private String reschedulePayStackResponse;

    @SerializedName("FullName")
    private String fullName;

    @SerializedName("PickupPointImage")
    private String pickupPointImage;

    @SerializedName("IsMainBooker")
    private Boolean isMainBooker;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("FromTransload")
    private Boolean fromTransload;

    @SerializedName("PickupPointName")
    private String pickupPointName;

    /**
     * Lower-case key. As with isSubReturn, any other capitalisation in the payload is ignored.
     */
    @SerializedName("hasCoupon")
    private Boolean hasCoupon;

    @SerializedName("CouponCode")
    private String couponCode;

    /**
     * Lower-case "refCode" is a separate key from "BookingReferenceCode" above. The two fields are
     * filled independently.
     */
    @SerializedName("refCode")
    private String refCode;

    /**
     * A nested JSON object under "TripRating" is parsed into a TripRating instance. It stays null
     * when the key is absent or null.
     */
    @SerializedName("TripRating")
    private TripRating tripRating=null;

    @SerializedName("RescheduleFeeDiff")
    private Double rescheduleFeeDiff =null;

    @SerializedName("CaptainCode")
    private String captainCode;

    @SerializedName("IsExpired")
    private Boolean isExpired;

    @SerializedName("DateCreated")
    private String dateCreated;

    @SerializedName("DateModified")
    private String dateModified;

    @SerializedName("Email")
    private String email;

    @SerializedName("Address")
    private String address;

    /**
     * Sets eighteen fields and leaves the rest null. Several adjacent parameters share a type
     * (Integer or String), so swapping arguments compiles without error; match the order exactly
     * when calling.
     */
    public PassengersList(Integer seatNumber, String refCode, String fullName, String phoneNumber, Integer gender, Double amount, Double partCash, Integer seatManagementId, Integer routeId, Integer subRouteId, Integer bookingStatus, String vehicleTripRegistrationId, Integer passengerType, Integer paymentMethod, String nextOfKinName, String nextOfKinPhoneNumber, boolean isRescheduled,Integer pickupStatus) {
        this.seatNumber = seatNumber;
        this.refCode = refCode;
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
        this.gender = gender;
        this.amount = amount;
        this.partCash = partCash;
        this.seatManagementId = seatManagementId;
        this.routeId = routeId;
        this.subRouteId = subRouteId;
        this.bookingStatus = bookingStatus;
        this.vehicleTripRegistrationId = vehicleTripRegistrationId;
        this.passengerType = passengerType;
        this.paymentMethod = paymentMethod;
        this.nextOfKinName = nextOfKinName;
        this.nextOfKinPhoneNumber = nextOfKinPhoneNumber;
        // The primitive boolean parameter is autoboxed, so records built here always have a
        // non-null isRescheduled, while parsed records may not.
        this.isRescheduled = isRescheduled;
        this.pickupStatus= pickupStatus;
    }

    /**
     * Returns the "refCode" value, which is distinct from getBookingReferenceCode().
     */
    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public Integer getSeatManagementId() {
        return seatManagementId;
    }


    public void setSeatManagementId(Integer seatManagementId) {
        this.seatManagementId = seatManagementId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getJourneyManagementId() {
        return journeyManagementId;
    }

    public void setJourneyManagementId(String journeyManagementId) {
        this.journeyManagementId = journeyManagementId;
    }

    public Integer getBookingId() {
        return bookingId;
    }

    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * Null when the record was parsed without a "SeatNumber" key or was constructed with a null
     * first argument.
     */
    public Integer getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(Integer seatNumber) {
        this.seatNumber = seatNumber;
    }

    public Integer getRemainingSeat() {
        return remainingSeat;
    }

    public void setRemainingSeat(Integer remainingSeat) {
        this.remainingSeat = remainingSeat;
    }

    public String getBookingReferenceCode() {
        return bookingReferenceCode;
    }

    public void setBookingReferenceCode(String bookingReferenceCode) {
        this.bookingReferenceCode = bookingReferenceCode;
    }

    public String getRescheduleReferenceCode() {
        return rescheduleReferenceCode;
    }

    public void setRescheduleReferenceCode(String rescheduleReferenceCode) {
        this.rescheduleReferenceCode = rescheduleReferenceCode;
    }

    public String getRerouteReferenceCode() {
        return rerouteReferenceCode;
    }

    public void setRerouteReferenceCode(String rerouteReferenceCode) {
        this.rerouteReferenceCode = rerouteReferenceCode;
    }

    public String getTripCode() {
        return tripCode;
    }

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public String getMainBookerReferenceCode() {
        return mainBookerReferenceCode;
    }

    public void setMainBookerReferenceCode(String mainBookerReferenceCode) {
        this.mainBookerReferenceCode = mainBookerReferenceCode;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getIdentificationType() {
        return identificationType;
    }

    public void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        this.vehicleRegistrationNumber = vehicleRegistrationNumber;
    }

    /**
     * Set both by the constructor and from the "PhoneNumber" key; the value is not normalised.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByTerminal() {
        return createdByTerminal;
    }

    public void setCreatedByTerminal(String createdByTerminal) {
        this.createdByTerminal = createdByTerminal;
    }

    public String getNextOfKinName() {
        return nextOfKinName;
    }

    public void setNextOfKinName(String nextOfKinName) {
        this.nextOfKinName = nextOfKinName;
    }

    public String getNextOfKinPhoneNumber() {
        return nextOfKinPhoneNumber;
    }

    public void setNextOfKinPhoneNumber(String nextOfKinPhoneNumber) {
        this.nextOfKinPhoneNumber = nextOfKinPhoneNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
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

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    /**
     * May return null; unboxing it into a double without a check throws NullPointerException.
     */
    public Double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getPartCash() {
        return partCash;
    }

    public void setPartCash(Double partCash) {
        this.partCash = partCash;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getRerouteFeeDiff() {
        return rerouteFeeDiff;
    }

    public void setRerouteFeeDiff(Double rerouteFeeDiff) {
        this.rerouteFeeDiff = rerouteFeeDiff;
    }

    public Double getUpgradeDowngradeDiff() {
        return upgradeDowngradeDiff;
    }

    public void setUpgradeDowngradeDiff(Double upgradeDowngradeDiff) {
        this.upgradeDowngradeDiff = upgradeDowngradeDiff;
    }

    public Double getExpressCost() {
        return expressCost;
    }

    public void setExpressCost(Double expressCost) {
        this.expressCost = expressCost;
    }

    public Double getTotalCost() {
        return totalCost;
    }

    /**
     * Reads the isMainBooker field; the "is" prefix is dropped from the accessor name. Using the
     * result directly in an if statement unboxes it and throws NullPointerException when the key
     * was absent.
     */
    public Boolean getMainBooker() {
        return isMainBooker;
    }

    public void setMainBooker(Boolean mainBooker) {
        isMainBooker = mainBooker;
    }

    public void setTotalCost(Double totalCost) {
        this.totalCost = totalCost;
    }

    /**
     * Same null caution as getMainBooker: the Boolean is null whenever "IsPrinted" was missing.
     */
    public Boolean getPrinted() {
        return isPrinted;
    }

    public Boolean getCrossSell() {
        return isCrossSell;
    }

    public void setCrossSell(Boolean crossSell) {
        isCrossSell = crossSell;
    }

    /**
     * Reads isSub, which is declared further down the class. Java field order does not affect this
     * access, and it does not affect Gson's mapping.
     */
    public Boolean getSub() {
        return isSub;
    }

    public void setSub(Boolean sub) {
        isSub = sub;
    }

    public Boolean getSubReturn() {
        return isSubReturn;
    }

    public void setSubReturn(Boolean subReturn) {
        isSubReturn = subReturn;
    }

    public String getOnlineSubRouteName() {
        return onlineSubRouteName;
    }

    public void setOnlineSubRouteName(String onlineSubRouteName) {
        this.onlineSubRouteName = onlineSubRouteName;
    }

    /**
     * Declared among the accessors rather than with the other fields. The lower-case key "isSub"
     * has to appear with that exact spelling.
     */
    @SerializedName("isSub")
    private Boolean isSub;

    public Boolean getHasReturn() {
        return hasReturn;
    }

    public void setHasReturn(Boolean hasReturn) {
        this.hasReturn = hasReturn;
    }

    /**
     * Accessor for isReturn. hasReturn is a separate key with its own accessors above.
     */
    public Boolean getReturn() {
        return isReturn;
    }

    public void setReturn(Boolean aReturn) {
        isReturn = aReturn;
    }

    /**
     * Non-null for records built by the constructor. It can be null for parsed records lacking
     * "IsRescheduled".
     */
    public Boolean getRescheduled() {
        return isRescheduled;
    }

    public void setRescheduled(Boolean rescheduled) {
        isRescheduled = rescheduled;
    }

    public Boolean getRerouted() {
        return isRerouted;
    }

    public void setRerouted(Boolean rerouted) {
        isRerouted = rerouted;
    }

    public Boolean getUpgradeDowngrade() {
        return isUpgradeDowngrade;
    }

    public void setUpgradeDowngrade(Boolean upgradeDowngrade) {
        isUpgradeDowngrade = upgradeDowngrade;
    }

    public Integer getNoOfTicket() {
        return noOfTicket;
    }

    public void setNoOfTicket(Integer noOfTicket) {
        this.noOfTicket = noOfTicket;
    }

    public void setPrinted(Boolean printed) {
        isPrinted = printed;
    }

    public String getPickupPointImage() {
        return pickupPointImage;
    }

    public Boolean getFromTransload() {
        return fromTransload;
    }

    public void setFromTransload(Boolean fromTransload) {
        this.fromTransload = fromTransload;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public Integer getPreviousRouteId() {
        return previousRouteId;
    }

    public void setPreviousRouteId(Integer previousRouteId) {
        this.previousRouteId = previousRouteId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    /**
     * Returns the stored string verbatim; no parsing of its contents happens in this class.
     */
    public String getReschedulePayStackResponse() {
        return reschedulePayStackResponse;
    }

    public void setReschedulePayStackResponse(String reschedulePayStackResponse) {
        this.reschedulePayStackResponse = reschedulePayStackResponse;
    }

    public Integer getSubRouteId() {
        return subRouteId;
    }

    public void setSubRouteId(Integer subRouteId) {
        this.subRouteId = subRouteId;
    }

    public String getSubRouteName() {
        return subRouteName;
    }

    public void setSubRouteName(String subRouteName) {
        this.subRouteName = subRouteName;
    }

    public void setPickupPointImage(String pickupPointImage) {
        this.pickupPointImage = pickupPointImage;
    }

    public Integer getPickUpPointId() {
        return pickUpPointId;
    }

    public void setPickUpPointId(Integer pickUpPointId) {
        this.pickUpPointId = pickUpPointId;
    }

    public String getPickupPointName() {
        return pickupPointName;
    }

    public Boolean getRated() {
        return rated;
    }

    public void setRated(Boolean rated) {
        this.rated = rated;
    }

    public Integer getVehicleModelId() {
        return vehicleModelId;
    }

    public void setVehicleModelId(Integer vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public Integer getLuggageType() {
        return luggageType;
    }

    public void setLuggageType(Integer luggageType) {
        this.luggageType = luggageType;
    }

    /**
     * Raw integer code as received or as passed to the constructor.
     */
    public Integer getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(Integer bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    /**
     * Set by the last constructor argument or by the "PickupStatus" key.
     */
    public Integer getPickupStatus() {
        return pickupStatus;
    }

    public void setPickupStatus(Integer pickupStatus) {
        this.pickupStatus = pickupStatus;
    }

    public Integer getTravelStatus() {
        return travelStatus;
    }

    public void setTravelStatus(Integer travelStatus) {
        this.travelStatus = travelStatus;
    }

    public Integer getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(Integer upgradeType) {
        this.upgradeType = upgradeType;
    }

    public Integer getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(Integer passengerType) {
        this.passengerType = passengerType;
    }

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Integer getBookingType() {
        return bookingType;
    }

    public void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
    }

    public Integer getRescheduleStatus() {
        return rescheduleStatus;
    }

    public void setRescheduleStatus(Integer rescheduleStatus) {
        this.rescheduleStatus = rescheduleStatus;
    }

    public Integer getRescheduleMode() {
        return rescheduleMode;
    }

    public void setRescheduleMode(Integer rescheduleMode) {
        this.rescheduleMode = rescheduleMode;
    }

    public Integer getRerouteStatus() {
        return rerouteStatus;
    }

    public void setRerouteStatus(Integer rerouteStatus) {
        this.rerouteStatus = rerouteStatus;
    }

    public Integer getRerouteMode() {
        return rerouteMode;
    }

    public void setRerouteMode(Integer rerouteMode) {
        this.rerouteMode = rerouteMode;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * A String id, unlike the Integer route and terminal ids, so numeric comparisons need an
     * explicit conversion.
     */
    public String getVehicleTripRegistrationId() {
        return vehicleTripRegistrationId;
    }

    public void setVehicleTripRegistrationId(String vehicleTripRegistrationId) {
        this.vehicleTripRegistrationId = vehicleTripRegistrationId;
    }

    public String getVehicleTripRegistration() {
        return vehicleTripRegistration;
    }

    public void setVehicleTripRegistration(String vehicleTripRegistration) {
        this.vehicleTripRegistration = vehicleTripRegistration;
    }

    public String getDepartureTerminalName() {
        return departureTerminalName;
    }

    public void setDepartureTerminalName(String departureTerminalName) {
        this.departureTerminalName = departureTerminalName;
    }

    public String getDestinationTerminalName() {
        return destinationTerminalName;
    }

    public void setDestinationTerminalName(String destinationTerminalName) {
        this.destinationTerminalName = destinationTerminalName;
    }

    public Boolean getExpired() {
        return isExpired;
    }

    public void setExpired(Boolean expired) {
        isExpired = expired;
    }

    /**
     * Returns the stored TripRating reference itself, so changes made through it are visible from
     * this record.
     */
    public TripRating getTripRating() {
        return tripRating;
    }

    public void setTripRating(TripRating tripRating) {
        this.tripRating = tripRating;
    }

    public Boolean getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(Boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Accessor names follow the field spelling "departureTerminald" exactly.
     */
    public Integer getDepartureTerminald() {
        return departureTerminald;
    }

    public void setDepartureTerminald(Integer departureTerminald) {
        this.departureTerminald = departureTerminald;
    }

    public Integer getDestinationTerminalId() {
        return destinationTerminalId;
    }

    public void setDestinationTerminalId(Integer destinationTerminalId) {
        this.destinationTerminalId = destinationTerminalId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public Integer getRescheduleType() {
        return rescheduleType;
    }

    public void setRescheduleType(Integer rescheduleType) {
        this.rescheduleType = rescheduleType;
    }

    public String getRescheduleDate() {
        return rescheduleDate;
    }

    public void setRescheduleDate(String rescheduleDate) {
        this.rescheduleDate = rescheduleDate;
    }

    public void setPickupPointName(String pickupPointName) {
        this.pickupPointName = pickupPointName;
    }

    /**
     * Like the other fee differences, only stored here and never combined into totalCost.
     */
    public Double getRescheduleFeeDiff() {
        return rescheduleFeeDiff;
    }

    public String getCaptainCode() {
        return captainCode;
    }

    public void setCaptainCode(String captainCode) {
        this.captainCode = captainCode;
    }

    public void setRescheduleFeeDiff(Double rescheduleFeeDiff) {
        this.rescheduleFeeDiff = rescheduleFeeDiff;
    }

    /**
     * Longitude and latitude are set independently, and either may be null while the other holds a
     * value. No range check is applied.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Accepts any Double, including null, with no bounds check.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
}
