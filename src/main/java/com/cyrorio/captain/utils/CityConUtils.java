/*
 * Forwards to AppUtils.showToast, so both show the same short toast.
 */
package com.cyrorio.captain.utils;

import android.content.Context;

public class CityConUtils {
    public static void showToast(String message, Context context) {
        AppUtils.showToast(message, context);
    }
}
