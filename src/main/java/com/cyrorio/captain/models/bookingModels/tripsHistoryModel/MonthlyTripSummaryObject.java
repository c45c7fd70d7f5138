/*
 * Gson fills this object from the backend's monthly summary JSON, matching each field to its
 * capitalised name. TripHistoryTopAdapter then reads the month, year and amount to build one
 * summary row.
 */
package com.cyrorio.captain.models.bookingModels.tripsHistoryModel;

import com.google.gson.annotations.SerializedName;

/**
 * A captain's trips in one month: the amount they earned per trip and the month's first day.
 */
public class MonthlyTripSummaryObject {

    /**
     * The fields are boxed, so a field missing from the JSON stays null instead of becoming 0.
     */
    @SerializedName("AmountPerTrip")
    private Double amountPerTrip;

    /**
     * TripHistoryTopAdapter uses month - 1 as an index into the short month names, so 1 is January
     * and 12 is December. For example, 3 gives "Mar" in English.
     */
    @SerializedName("Month")
    private Integer month;

    @SerializedName("Year")
    private Integer year;

    @SerializedName("StartDate")
    private String startDate;

    public Double getAmountPerTrip() {
        return amountPerTrip;
    }

    public void setAmountPerTrip(Double amountPerTrip) {
        this.amountPerTrip = amountPerTrip;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
