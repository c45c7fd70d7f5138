package com.cyrorio.captain.models;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every backend answer: a code ("200" on success), a short description, the
 * object asked for and any validation errors.
 */
public class BaseResponse<T> {

    @SerializedName("Code")
    private int code;

    @SerializedName("ShortDescription")
    private String shortDescription;

    @SerializedName("Object")
    private T object;

    @SerializedName("ValidationErrors")
    private Object validationErrors;

    public int getCode() {
        return code;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public T getObject() {
        return object;
    }

    public Object getValidationErrors() {
        return validationErrors;
    }
}
