/*
 * Holds a trip rating summary that Gson fills from the nested "TripRating" object of a passenger
 * record. It matches each key exactly and reads or writes the private fields by reflection.
 */
package com.cyrorio.captain.models.bookingModels.manifestViewModel;

import com.google.gson.annotations.SerializedName;

public class TripRating {
    @SerializedName("RouteName")
    private String routeName;

    @SerializedName("CaptainCode")
    private String captainCode;

    @SerializedName("CaptainPix")
    private String captainPix;

    @SerializedName("CaptainName")
    private String captainName;

    /**
     * Boxed so a missing "AverageRating" stays null rather than 0. An integer field will not
     * accept a fractional JSON number.
     */
    @SerializedName("AverageRating")
    private Integer averageRating =null;

    @SerializedName("Count")
    private Integer count =null;
}
