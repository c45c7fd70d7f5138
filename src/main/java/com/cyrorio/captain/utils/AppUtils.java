/*
 * Static helpers shared by the screens: toasts, alert and progress dialogs, starting an activity
 * with a slide animation, a connectivity check and the lookup of the stored token. The number and
 * date formatters catch parse failures and return their input unchanged, so callers can pass
 * server text without checking it first.
 */
package com.cyrorio.captain.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cyrorio.captain.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers the screens share: toasts, dialogs, navigation, the network check and number and date
 * formats.
 */
public class AppUtils {
    /**
     * This is the one progress dialog shared by every screen. Showing a new one replaces it, and
     * removing it clears it.
     */
    private static Dialog progressDialog;

    /**
     * The constructor ignores its context. Every helper is static.
     */
    public AppUtils(Context context) {
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If there is no connectivity service, the check returns false, the same as when no
        // network is active.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void navigateToActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
        // The slide animation is set right after startActivity, so it applies to this transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
    }

    public static void showCustomProgressDialogNew(Context activity, String title, String message, boolean cancelable) {
        // Any dialog still on screen is dismissed first, so two spinners never stack.
        removeCustomProgressDialog();
        progressDialog = new Dialog(activity, R.style.CustomDialogTheme);
        progressDialog.setContentView(new ProgressBar(activity));
        // The dialog's only content is a bare ProgressBar.
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void removeCustomProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was already hidden, so the next call starts
        // fresh.
        progressDialog = null;
    }

    public static void showDialogWindow(String message, Activity activity) {
        // The OK button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * A number with thousands separators and two decimals; text that is not a number is kept.
     */
    public static String formatNumbers(String number) {
        try {
            // The separators follow the device's default locale. For example, "1234.5" gives
            // "1,234.50" in English, and null is returned as null.
            return new DecimalFormat("#,##0.00").format(Double.parseDouble(number));
        } catch (NumberFormatException | NullPointerException e) {
            return number;
        }
    }

    /**
     * The access token for the backend's bearer header, as stored.
     */
    public static String getToken_2(Context context) throws IOException {
        // The value comes from PreferenceHelper, and any IOException is passed on to the caller.
        return new PreferenceHelper(context).getAppToken();
    }

    /**
     * A server date ("2026-12-16T08:30:00", fraction and zone ignored) as "16 Dec 2026"; other
     * text is kept.
     */
    public static String formatDateStringToReadableString(String date) {
        try {
            // Locale.UK keeps the month abbreviation in English whatever the device language is.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK).parse(date);
            return new SimpleDateFormat("dd MMM yyyy", Locale.UK).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    public static Date getDateBeforeOneMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar clamps the day when the earlier month is shorter. The 31st of a month that
        // follows a 30-day month becomes the 30th.
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }
}
