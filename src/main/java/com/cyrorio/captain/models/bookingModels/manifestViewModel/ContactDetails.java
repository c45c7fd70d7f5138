/*
 * Holds the contact block of a manifest as Gson reads it: each field is bound to a PascalCase JSON
 * key by @SerializedName, so renaming a Java field does not affect parsing but changing an
 * annotation string does. The six values are plain strings with no checks, and a key missing from
 * the JSON leaves its field null.
 */
package com.cyrorio.captain.models.bookingModels.manifestViewModel;

import com.google.gson.annotations.SerializedName;

/**
 * ManifestViewObject embeds one instance under its ContactDetails key, so a field added here is
 * filled only if the same key appears inside that nested JSON object.
 */
public class ContactDetails {

    @SerializedName("EOName")
    private String eoName;
    /**
     * Phone numbers are kept as strings, which keeps leading zeros or a plus sign that a numeric
     * type would drop.
     */
    @SerializedName("EOPhoneNumber")
    private String eoPhoneNumber;
    @SerializedName("DepartManagerName")
    private String departManagerName;
    @SerializedName("DepartManagerPhoneNumber")
    private String departManagerPhoneNumber;
    @SerializedName("DestManagerName")
    private String destManagerName;
    @SerializedName("DestManagerPhoneNumber")
    private String destManagerPhoneNumber;

    public String getEoName() {
        return eoName;
    }

    public void setEoName(String eoName) {
        this.eoName = eoName;
    }

    public String getEoPhoneNumber() {
        return eoPhoneNumber;
    }

    public void setEoPhoneNumber(String eoPhoneNumber) {
        this.eoPhoneNumber = eoPhoneNumber;
    }

    public String getDepartManagerName() {
        return departManagerName;
    }

    public void setDepartManagerName(String departManagerName) {
        this.departManagerName = departManagerName;
    }

    public String getDepartManagerPhoneNumber() {
        return departManagerPhoneNumber;
    }

    public void setDepartManagerPhoneNumber(String departManagerPhoneNumber) {
        this.departManagerPhoneNumber = departManagerPhoneNumber;
    }

    public String getDestManagerName() {
        return destManagerName;
    }

    public void setDestManagerName(String destManagerName) {
        this.destManagerName = destManagerName;
    }

    public String getDestManagerPhoneNumber() {
        return destManagerPhoneNumber;
    }

    public void setDestManagerPhoneNumber(String destManagerPhoneNumber) {
        this.destManagerPhoneNumber = destManagerPhoneNumber;
    }

}
