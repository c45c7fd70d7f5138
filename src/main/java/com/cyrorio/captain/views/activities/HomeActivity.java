/*
 * Runs the captain's home screen. It builds a navigation drawer and dashboard from values cached
 * in PreferenceHelper, then refreshes those values from the server and from Firebase Remote
 * Config. onCreate checks Play services and configures Remote Config, then calls setupUI, which
 * wires the click handlers and starts the activation-status, wallet, rating and assigned-journey
 * requests. It then fetches the remote config and records a device ID. While the screen is
 * resumed, a connectivity receiver shows a no-internet dialog when neither mobile nor wifi is
 * connected, and otherwise repeats the activation and rating requests. An inactive account clears
 * the session and restarts at StartActivity, while the call buttons go through a CALL_PHONE
 * permission round trip that onRequestPermissionsResult completes.
 */
package com.cyrorio.captain.views.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.cyrorio.captain.BuildConfig;
import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.AsyncTaskCompleteListener;
import com.cyrorio.captain.interfaces.ResultHandler;
import com.cyrorio.captain.methodLoaders.homeActivity.HomeActivityMethodLoader;
import com.cyrorio.captain.methodLoaders.viewAccounts.ViewAccountMethodLoader;
import com.cyrorio.captain.models.BaseResponse;
import com.cyrorio.captain.models.authenticateModels.CaptainSalarySummaryObject;
import com.cyrorio.captain.models.authenticateModels.captainDetailsModel.CaptainDetailsObject;
import com.cyrorio.captain.models.maintenanceModels.maintenanceWalletModel.MaintenanceWalletObject;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.adapters.DrawerTravelAdapter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONException;

/**
 * Implements the slider, pager, async-task and Volley error callbacks; of these, only
 * onPageSelected and onErrorResponse do anything, and each of them only writes a log line.
 */
public class HomeActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, AsyncTaskCompleteListener, Response.ErrorListener {

    private ListView mDrawerList;
    private DrawerLayout mDrawerLayout;
    private TextView tvCaptainName, tv_last_trip, tvCaptainRating, callCROTextView, callFMBTextView,
            availableBalanceTextView;
    private MaterialRatingBar rating_bar;
    private CircleImageView captain_imageview, image_menu_drawer;
    private CardView trip_history_card, cv_viewAccount;
    private ImageView image_notification;
    private ConstraintLayout tripManifestConstraintLayout;
    private AppCompatButton viewTripHistoryButton;
    /**
     * Set to this in onCreate. The receiver, the dialogs, the toasts and the permission checks use
     * it as their context, so it is null before onCreate runs.
     */
    Context activity;
    private LocationManager manager;
    /**
     * Assigned only in deviceId, and only below Android Q; the 101 permission result reads it, so
     * that branch relies on deviceId having run first.
     */
    private TelephonyManager telephonyManager;

    /**
     * The shared cache of the captain's profile. The views read it during setup, and the network
     * and Remote Config callbacks write fresh values back for this and later screens.
     */
    private PreferenceHelper preferenceHelper;

    private ViewAccountMethodLoader viewAccountMethodLoader;

    /**
     * Created in onCreate and created again on every connectivity broadcast, each time bound to
     * this activity.
     */
    private HomeActivityMethodLoader homeActivityMethodLoader;

    /**
     * Holds the dialog last built by showInternetDialog; removeInternetDialog dismisses it and
     * sets it to null, but only while it is still showing.
     */
    private AlertDialog internetDialog;

    /**
     * Registered in onResume and unregistered in onPause, so it reacts to network changes only
     * while the screen is in the foreground.
     */
    public BroadcastReceiver internetConnectionReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            viewAccountMethodLoader = new ViewAccountMethodLoader(HomeActivity.this);
            homeActivityMethodLoader = new HomeActivityMethodLoader(HomeActivity.this);
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Connectivity is judged from these two network types alone; any other transport
            // leaves both flags false and leads to the dialog.
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // devices without a mobile or wifi radio report no network info for it
            boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
            boolean mobileConnected = mobileInfo != null && mobileInfo.isConnected();
            if (!wifiConnected && !mobileConnected) {
                // The flag stops a second dialog from stacking on the first when several
                // disconnect broadcasts arrive in a row.
                if (isNetDialogShowing)
                    return;
                showInternetDialog();
            } else {
                // Once either transport is connected, an open no-internet dialog is closed before
                // the refresh starts.
                removeInternetDialog();
                try {

                    // The token refresh runs first inside the try; if it throws an IOException or
                    // a JSONException, the activation and rating requests below are skipped for
                    // this broadcast.
                    AppUtils.getToken_2(activity);

                    final String captainCode = preferenceHelper.getCaptainCode();

                    // Same handler as the one in setupUI. A rule changed for the cached fields
                    // there must be changed here too, or the two refresh paths will store
                    // different data.
                    viewAccountMethodLoader.getCaptainActivationStatus(captainCode, new ResultHandler<retrofit2.Response<BaseResponse<CaptainDetailsObject>>>() {
                        @Override
                        public void onSuccess(retrofit2.Response<BaseResponse<CaptainDetailsObject>> responseBaseResponse) {

                            BaseResponse<CaptainDetailsObject> baseResponse = responseBaseResponse.body();
                            final CaptainDetailsObject captainDetailsObject = baseResponse.getObject();
                            final boolean captainActivationStatus = captainDetailsObject.isActive();
                            if (captainActivationStatus) {
                                String nextOfKinPhoneNumber = captainDetailsObject.getNextOfKinPhoneNumber();
                                // Each field is cached only when it is non-null, non-empty and not
                                // the text null, so a missing server value leaves the stored one
                                // in place; matches needs the whole string to be lower-case null,
                                // so NULL would be stored.
                                if (nextOfKinPhoneNumber != null && !nextOfKinPhoneNumber.isEmpty() &&
                                        !nextOfKinPhoneNumber.matches("null")) {
                                    preferenceHelper.putNextOfKinPhoneNumber(nextOfKinPhoneNumber);
                                }
                                String phoneNumber = captainDetailsObject.getPhoneNumber();
                                if (phoneNumber != null && !phoneNumber.isEmpty() && !phoneNumber.matches("null")) {
                                    preferenceHelper.putPhoneNumber(phoneNumber);
                                }
                                // String.valueOf never returns null or an empty string, so of
                                // these checks only the null-text test can reject a value, which
                                // happens when the count is a null object.
                                String noOfTrips = String.valueOf(captainDetailsObject.getNoOfTrips());
                                if (noOfTrips != null && !noOfTrips.isEmpty() && !noOfTrips.matches("null")) {
                                    preferenceHelper.putTotalNoOfTrips(noOfTrips);
                                }
                                String nextOfKinName = captainDetailsObject.getNextOfKinName();
                                if (nextOfKinName != null && !nextOfKinName.isEmpty() && !nextOfKinName.matches("null")) {
                                    preferenceHelper.putNextOfKinName(nextOfKinName);
                                }
                                String assignedVehicles = captainDetailsObject.getAssignedVehicles();
                                if (assignedVehicles != null && !assignedVehicles.isEmpty() && !assignedVehicles.matches("null")) {
                                    preferenceHelper.putVehicleNumber(assignedVehicles);
                                }
                                String imageUrl = captainDetailsObject.getImageUrl();
                                if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.matches("null")) {
                                    preferenceHelper.putImageUrl(imageUrl);
                                }
                                String lastRouteName = captainDetailsObject.getLastRouteName();
                                if (lastRouteName != null && !lastRouteName.isEmpty() && !lastRouteName.matches("null")) {
                                    preferenceHelper.putLastRouteName(lastRouteName);
                                }
                                String ebm = captainDetailsObject.getEbm();
                                if (ebm != null && !ebm.isEmpty() && !ebm.matches("null")) {
                                    preferenceHelper.putEbmName(ebm);
                                }
                                String ebmPhoneNumber = captainDetailsObject.getEbmPhoneNumber();
                                if (ebmPhoneNumber != null && !ebmPhoneNumber.isEmpty() && !ebmPhoneNumber.matches("null")) {
                                    // The ebm phone number is stored under the Fbp key, and that
                                    // key is the number the FMB call button dials.
                                    preferenceHelper.putFbpPhoneNumber(ebmPhoneNumber);
                                }
                                String ebmEmail = captainDetailsObject.getEbmEmail();
                                if (ebmEmail != null && !ebmEmail.isEmpty() && !ebmEmail.matches("null")) {
                                    preferenceHelper.putEbmEmail(ebmEmail);
                                }
                                String bankAccount = captainDetailsObject.getBankAccount();
                                if (bankAccount != null && !bankAccount.isEmpty() && !bankAccount.matches("null")) {
                                    preferenceHelper.putAccountNumber(bankAccount);
                                }

                                // As in setupUI, the last entry's withdrawable amount is stored;
                                // the balance text keeps the wallet balance.
                                final List<CaptainSalarySummaryObject> captainSalarySummaryDto = captainDetailsObject.getCaptainSalarySummaryDto();
                                if (captainSalarySummaryDto!=null && !captainSalarySummaryDto.isEmpty()) {
                                    for (int i=0; i<captainSalarySummaryDto.size(); i++) {
                                        double totalAmount = captainSalarySummaryDto.get(i).getTotalAmount();
                                        double amountWithdrawable = captainSalarySummaryDto.get(i)
                                                .getAmountWithdrawable();
                                        preferenceHelper.putAmountWithdrawable(String.valueOf(amountWithdrawable));
                                    }
                                }
                            } else {

                                // Inactive account: show the suspension toast, clear the stored
                                // session, and open StartActivity with the string extra
                                // isAccountSuspended set to true.
                                AppUtils.showToast(activity.getResources().getString(R.string.
                                        text_account_suspended), activity);
                                preferenceHelper.logCaptainOut();
                                Intent intent = new Intent(activity, StartActivity.class);
                                intent.putExtra("isAccountSuspended", "true");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);

                                // Finishing here removes the home screen, so pressing back from
                                // StartActivity cannot reopen it with the cleared session.
                                finish();


                            }
                        }

                        // A failed activation request is ignored and the cached values stay on
                        // screen.
                        @Override
                        public void onError(Throwable error) {

                        }
                    });
                    // If no rating is cached, the loader is handed the two image views, the rating
                    // text and the rating bar so it can fill them from the server; otherwise the
                    // cached rating is drawn at once.
                    if (preferenceHelper.getOverAllRating().isEmpty()){
                        homeActivityMethodLoader.getOverallRating(captainCode,
                                captain_imageview,
                                image_menu_drawer,
                                tvCaptainRating,
                                rating_bar);
                    } else {
                        setUpCaptainRatings();
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    };
    /**
     * Set by showInternetDialog and cleared by removeInternetDialog or by cancelling the dialog.
     */
    private boolean isNetDialogShowing = false;
    /**
     * Lets onPause and onDestroy unregister only while onResume's registration stands.
     */
    private boolean isRecieverRegistered = false;

    /**
     * The shared Remote Config instance, set up in onCreate and read only inside fetchWelcome's
     * completion listener.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * setupUI keeps at most one update dialog, because showAppUpdateDialog dismisses any earlier
     * one before building another and removeAppDialog sets the field to null.
     */
    private Dialog appUpdateDialogNew;

    /**
     * Order matters: activity and preferenceHelper must be set before setupUI, whose handlers and
     * requests use both. setupUI also binds the views that the later callbacks write to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Keeps the display awake for as long as this window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        activity = this;
        preferenceHelper = new PreferenceHelper(this);

        viewAccountMethodLoader = new ViewAccountMethodLoader(this);
        homeActivityMethodLoader = new HomeActivityMethodLoader(this);

        // The result is not used: if Play services is missing, the prompt to fix it starts and
        // setup carries on anyway.
        checkPlayServices();

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote Config goes to the server at most once every 3600 seconds, which is one hour;
        // fetches within that window are served from its cache.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        setupUI();

        // Remote Config results arrive asynchronously; they update the cached CRO number and
        // withdrawal settings and may open the update dialog over the home screen.
        fetchWelcome();


        //today and the date 90 days before
        Calendar cal = Calendar.getInstance();
        // Calendar months start at zero, hence the +1. Fields are not zero-padded, so a month
        // index of 2 prints as 3 and single-digit days print as one digit.
        String startDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE);

        String endDate;
        //Get date 90 days before now
        Calendar endCal = Calendar.getInstance();
        // Adding a negative day count rolls the month and the year back as needed, so dates early
        // in January land in the previous year.
        endCal.add(Calendar.DAY_OF_YEAR, -90);
        endDate = endCal.get(Calendar.YEAR) + "-" + (endCal.get(Calendar.MONTH) + 1) + "-" + endCal.get(Calendar.DAY_OF_MONTH);

        // startDate and endDate feed only this log line.
        AppLog.Log("onReceive", "Response  Start Date " + startDate + " End Date " + endDate);

        // Records a device identifier; below Android Q this may first request READ_PHONE_STATE,
        // and onRequestPermissionsResult then finishes the job under code 101.
        deviceId(activity);

    }

    /**
     * Wires the drawer, the toolbar and the dashboard click handlers and fills text from the
     * cache. It then starts the activation, wallet, rating and assigned-journey requests, whose
     * callbacks update the cache and the views later.
     */
    private void setupUI() {
        // Must run first, because every view field used below is null until findViews binds it.
        findViews();
        mDrawerLayout = findViewById(R.id.drawer_layout);

        mDrawerLayout.setDrawerShadow(R.mipmap.drawer_shadow,
                Gravity.START);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The support action bar exists once setSupportActionBar has been given the toolbar, and
        // turning the title off leaves only the menu icon.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mDrawerList = findViewById(R.id.list_view);
        // prepareHeaderView also binds image_menu_drawer, which setCaptainImage and the rating
        // loader below need.
        View headerView = prepareHeaderView();
        // The header is added before the adapter is set. Once a header exists, ListView counts it
        // as position 0 in item clicks, so adapter rows start at position 1 in
        // DrawerItemClickListener.
        mDrawerList.addHeaderView(headerView);
        mDrawerList.setAdapter(new DrawerTravelAdapter(this));
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        // The drawer width is taken from the drawer_width_social dimension rather than from the
        // layout file.
        mDrawerList.getLayoutParams().width = (int) getResources().getDimension(R.dimen.drawer_width_social);

        final ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);

        // With the built-in indicator off and a custom menu icon shown, taps on the toolbar icon
        // reach the navigation click listener below, not the toggle's own handling.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_menu);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState brings the toggle in line with whether the drawer is open, such as after the
        // activity is recreated.
        mDrawerToggle.syncState();

        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });

        // Cached values show at once. The callbacks below refresh the cache, and
        // setUpCaptainRatings may later replace the rating text with a rounded value.
        tvCaptainName.setText(preferenceHelper.getFullName());
        tvCaptainRating.setText(preferenceHelper.getOverAllRating());

        homeActivityMethodLoader.setCaptainImage(preferenceHelper.getImageUrl(), captain_imageview, image_menu_drawer);
        // concat_trip_history formats the last route name that was cached, possibly from an
        // earlier session.
        tv_last_trip.setText(activity.getString(R.string.concat_trip_history, preferenceHelper.getLastRouteName()));

        image_notification.setOnClickListener(view -> AppUtils.navigateToActivity(this, NotificationActivity.class));
        viewTripHistoryButton.setOnClickListener(view -> AppUtils.navigateToActivity(this, TripHistoryActivity.class));
        trip_history_card.setOnClickListener(view -> AppUtils.navigateToActivity(this, TripHistoryActivity.class));

        // Opens ViewManifestActivity only when both stored start-trip IDs are present, non-empty
        // and not the text null; otherwise it opens OnlineManifestActivity.
        tripManifestConstraintLayout.setOnClickListener(view -> {
           String journeyManagementId = preferenceHelper.getStartTripJourneyManagementId();
           String vehicleTripRegistrationId = preferenceHelper.getStartTripVehicleTripRegistrationId();
            if (journeyManagementId != null && !TextUtils.isEmpty(journeyManagementId) &&
                    !journeyManagementId.equalsIgnoreCase("null") && vehicleTripRegistrationId != null &&
            !TextUtils.isEmpty(vehicleTripRegistrationId) && !vehicleTripRegistrationId.equalsIgnoreCase("null")){
                AppUtils.navigateToActivity(this, ViewManifestActivity.class);
            } else{
                AppUtils.navigateToActivity(this, OnlineManifestActivity.class);
            }
        });

        cv_viewAccount.setOnClickListener(view -> AppUtils.navigateToActivity(this, ViewAccountActivity.class));

        captain_imageview.setOnClickListener(view -> AppUtils.navigateToActivity(this, ProfileActivity.class));

        // Dials the CRO number supplied by Remote Config with ACTION_CALL. Without CALL_PHONE it
        // only requests the permission, and the call is placed later from
        // onRequestPermissionsResult.
        callCROTextView.setOnClickListener(view -> {
            if (preferenceHelper.getCaptainCRO() != null &&
                    !TextUtils.isEmpty(preferenceHelper.getCaptainCRO()) &&
                    !preferenceHelper.getCaptainCRO().equalsIgnoreCase("null")) {

                String phoneNumber = preferenceHelper.getCaptainCRO();
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.
                        CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 215: call permission request for the CRO
                    ActivityCompat.requestPermissions(HomeActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.CALL_PHONE},
                            215);
                } else {
                    // ACTION_CALL starts the call straight away, with no dialler confirmation,
                    // which is why the permission check above is needed.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(callIntent);
                    }
                }
            } else {
                Toast.makeText(HomeActivity.this, "Your CRO's number is not available "
                        + "at the moment", Toast.LENGTH_LONG).show();
            }
        });

        // Same flow as the CRO button, but using the Fbp number that the activation response
        // stores.
        callFMBTextView.setOnClickListener(view -> {
            if (preferenceHelper.getFbpPhoneNumber() != null &&
                    !TextUtils.isEmpty(preferenceHelper.getFbpPhoneNumber()) &&
                    !preferenceHelper.getFbpPhoneNumber().equalsIgnoreCase("null")) {
                String phoneNumber = preferenceHelper.getFbpPhoneNumber();
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.
                        CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 225: call permission request for the FBP
                    ActivityCompat.requestPermissions(HomeActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.CALL_PHONE},
                            225);
                } else {
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(callIntent);
                    }
                }
            } else {
                Toast.makeText(HomeActivity.this, "Your FBM's number is not available "
                        + "at the moment", Toast.LENGTH_LONG).show();
            }
        });

        // A JSONException from either loader call here skips the later requests in this block, but
        // not the assigned-journey request in the separate try below.
        try {

            final String captainCode = preferenceHelper.getCaptainCode();

            // Same activation handler as in the connectivity receiver; the two copies must be kept
            // in step.
            viewAccountMethodLoader.getCaptainActivationStatus(captainCode, new ResultHandler<retrofit2.Response<BaseResponse<CaptainDetailsObject>>>() {
                @Override
                public void onSuccess(retrofit2.Response<BaseResponse<CaptainDetailsObject>> responseBaseResponse) {

                    BaseResponse<CaptainDetailsObject> baseResponse = responseBaseResponse.body();
                    final CaptainDetailsObject captainDetailsObject = baseResponse.getObject();
                    final boolean captainActivationStatus = captainDetailsObject.isActive();
                    if (captainActivationStatus) {
                        String nextOfKinPhoneNumber = captainDetailsObject.getNextOfKinPhoneNumber();
                        if (nextOfKinPhoneNumber != null && !nextOfKinPhoneNumber.isEmpty() &&
                                !nextOfKinPhoneNumber.matches("null")) {
                            preferenceHelper.putNextOfKinPhoneNumber(nextOfKinPhoneNumber);
                        }
                        String phoneNumber = captainDetailsObject.getPhoneNumber();
                        if (phoneNumber != null && !phoneNumber.isEmpty() && !phoneNumber.matches("null")) {
                            preferenceHelper.putPhoneNumber(phoneNumber);
                        }
                        String noOfTrips = String.valueOf(captainDetailsObject.getNoOfTrips());
                        if (noOfTrips != null && !noOfTrips.isEmpty() && !noOfTrips.matches("null")) {
                            preferenceHelper.putTotalNoOfTrips(noOfTrips);
                        }
                        String nextOfKinName = captainDetailsObject.getNextOfKinName();
                        if (nextOfKinName != null && !nextOfKinName.isEmpty() && !nextOfKinName.matches("null")) {
                            preferenceHelper.putNextOfKinName(nextOfKinName);
                        }
                        String assignedVehicles = captainDetailsObject.getAssignedVehicles();
                        if (assignedVehicles != null && !assignedVehicles.isEmpty() && !assignedVehicles.matches("null")) {
                            preferenceHelper.putVehicleNumber(assignedVehicles);
                        }
                        String imageUrl = captainDetailsObject.getImageUrl();
                        if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.matches("null")) {
                            preferenceHelper.putImageUrl(imageUrl);
                        }
                        String lastRouteName = captainDetailsObject.getLastRouteName();
                        if (lastRouteName != null && !lastRouteName.isEmpty() && !lastRouteName.matches("null")) {
                            preferenceHelper.putLastRouteName(lastRouteName);
                        }
                        String ebm = captainDetailsObject.getEbm();
                        if (ebm != null && !ebm.isEmpty() && !ebm.matches("null")) {
                            preferenceHelper.putEbmName(ebm);
                        }
                        String ebmPhoneNumber = captainDetailsObject.getEbmPhoneNumber();
                        if (ebmPhoneNumber != null && !ebmPhoneNumber.isEmpty() && !ebmPhoneNumber.matches("null")) {
                            preferenceHelper.putFbpPhoneNumber(ebmPhoneNumber);
                        }
                        String ebmEmail = captainDetailsObject.getEbmEmail();
                        if (ebmEmail != null && !ebmEmail.isEmpty() && !ebmEmail.matches("null")) {
                            preferenceHelper.putEbmEmail(ebmEmail);
                        }
                        String bankAccount = captainDetailsObject.getBankAccount();
                        if (bankAccount != null && !bankAccount.isEmpty() && !bankAccount.matches("null")) {
                            preferenceHelper.putAccountNumber(bankAccount);
                        }

                       final List<CaptainSalarySummaryObject> captainSalarySummaryDto = captainDetailsObject.getCaptainSalarySummaryDto();
                        if (captainSalarySummaryDto!=null && !captainSalarySummaryDto.isEmpty()) {
                            // Each pass overwrites the same key, so with withdrawable amounts of
                            // 500.0 and then 300.0 the stored text ends as 300.0.
                            for (int i=0; i<captainSalarySummaryDto.size(); i++) {
                                double totalAmount = captainSalarySummaryDto.get(i).getTotalAmount();
                                double amountWithdrawable = captainSalarySummaryDto.get(i)
                                        .getAmountWithdrawable();
                                preferenceHelper.putAmountWithdrawable(String.valueOf(amountWithdrawable));

                            }
                        }
                    } else {

                        AppUtils.showToast(activity.getResources().getString(R.string.
                                text_account_suspended), activity);
                        preferenceHelper.logCaptainOut();
                        Intent intent = new Intent(activity, StartActivity.class);
                        intent.putExtra("isAccountSuspended", "true");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);

                        finish();


                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            });

            // Shows the first wallet's regular balance in availableBalanceTextView.
            homeActivityMethodLoader.getWalletBalance(captainCode, new ResultHandler<BaseResponse<List<MaintenanceWalletObject>>>() {
                @Override
                public void onSuccess(BaseResponse<List<MaintenanceWalletObject>> listBaseResponse) {

                    // If the object is null or empty, the balance text keeps its layout default
                    // and nothing is cached.
                    List<MaintenanceWalletObject> maintenanceWalletObjectList = listBaseResponse.getObject();


                    if (maintenanceWalletObjectList != null && maintenanceWalletObjectList.size() > 0) {

                        // Only the first wallet in the list is read; any later wallets are
                        // ignored.
                        MaintenanceWalletObject maintenanceWalletObject = maintenanceWalletObjectList.get(0);
                        if (maintenanceWalletObject != null) {
                            double accountBalance = maintenanceWalletObject.getRegularBalance();

                            // The double is turned into text such as 1500.0 before
                            // AppUtils.formatNumbers formats it for the concat_amount string.
                            availableBalanceTextView.setText(getString(
                                    R.string.concat_amount,
                                    AppUtils.formatNumbers(String.valueOf(accountBalance))));
                            // A zero balance is stored like any other, so an emptied wallet
                            // does not keep its old amount.
                            preferenceHelper.putMaintenanceWallet(String.valueOf(accountBalance));


                        }
                    }

                }

                // A failed wallet request leaves the balance text unchanged.
                @Override
                public void onError(Throwable error) {

                }
            });


            if (preferenceHelper.getOverAllRating().isEmpty()){
                homeActivityMethodLoader.getOverallRating(
                        captainCode,
                        captain_imageview,
                        image_menu_drawer,
                        tvCaptainRating,
                        rating_bar);
            } else {
                setUpCaptainRatings();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Returning false leaves the long press unhandled, so lifting the finger afterwards still
        // counts as a click and opens ProfileActivity.
        captain_imageview.setOnLongClickListener(view -> false);

        // This has its own try so that any exception, including a runtime one, cannot stop the
        // rating setup that follows.
        try {

            final String captainCode = preferenceHelper.getCaptainCode();
            // No callback is passed, so what the loader does with the assigned journey stays
            // inside it.
            homeActivityMethodLoader.getAssignedJourney(captainCode);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Runs every time, so when a rating is cached it is drawn twice; the second pass only
        // writes the same values again.
        setUpCaptainRatings();
    } //End of setup UI

    /**
     * Draws the cached overall rating on the bar and as a two-decimal label. If the value is
     * empty, the text null or cannot be parsed, the label keeps what setupUI wrote and the bar is
     * only locked.
     */
    private void setUpCaptainRatings(){
        float rate = 0;
        Double newRate;
        Double roundRate;
        if (preferenceHelper.getOverAllRating() != null &&
                !TextUtils.isEmpty(preferenceHelper.getOverAllRating()) &&
                !preferenceHelper.getOverAllRating().equalsIgnoreCase("null")) {
            try {
                Log.e("TAG", "setupUI: the overall rating is: " + preferenceHelper.getOverAllRating(), null);
                // The float feeds the bar; the same text is parsed again as a double for the
                // rounded label.
                rate = Float.parseFloat(preferenceHelper.getOverAllRating());
                rating_bar.setRating(rate);
                newRate = Double.parseDouble("" + preferenceHelper.getOverAllRating());
                // Math.round will determine your value to two places of decimals.
                roundRate = (double)Math.round( newRate*100 )/100;
                // A cached 4.256 becomes 425.6, rounds to 426 and shows as 4.26, while a cached 4
                // shows as 4.0.
                tvCaptainRating.setText(String.valueOf(roundRate));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Indicator mode makes the bar display-only; it is set even when no rating was parsed.
        rating_bar.setIsIndicator(true);
    }

    /**
     * Binds the dashboard views from activity_home; image_menu_drawer is bound separately in
     * prepareHeaderView because it sits in the drawer header layout.
     */
    private void findViews() {
        tvCaptainName =  findViewById(R.id.tvCaptainName);
        tv_last_trip =  findViewById(R.id.tv_last_trip);
        rating_bar = findViewById(R.id.rating_bar);
        tvCaptainRating =  findViewById(R.id.tvCaptainRating);
        trip_history_card = findViewById(R.id.trip_history_card);
        cv_viewAccount = findViewById(R.id.cv_viewAccount);
        image_notification = findViewById(R.id.image_notification);
        callCROTextView = findViewById(R.id.tap_to_call_cro);
        callFMBTextView = findViewById(R.id.tap_to_call_fbp);
        captain_imageview = findViewById(R.id.captain_imageview);
        tripManifestConstraintLayout = findViewById(R.id.trip_manifest_cl);
        viewTripHistoryButton = findViewById(R.id.btnTripHistory);
        availableBalanceTextView = findViewById(R.id.tv_available_balance);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Back never closes the screen directly: Yes finishes this activity, No only closes the
     * dialog, and an open drawer is not closed first.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("Exit App?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, (arg0, arg1) -> finish()).create().show();
    }

    /**
     * The toolbar home button arrives as android.R.id.home. Here it always opens the drawer,
     * whereas the toggle's navigation listener opens or closes it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(Gravity.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps drawer positions to screens and closes the drawer after every tap, including taps whose
     * position matches no case.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            switch (position) {

                case 0:
                    AppUtils.navigateToActivity(HomeActivity.this, ProfileActivity.class);
                    break;

                case 1:
                    AppUtils.navigateToActivity(HomeActivity.this, TripHistoryActivity.class);
                    break;

                case 2:
                    AppUtils.navigateToActivity(HomeActivity.this, OnlineManifestActivity.class);
                    break;

                case 3:
                    AppUtils.navigateToActivity(HomeActivity.this, WithdrawActivity.class);
                    break;

                case 4:

                    // Only captain types 0 and 2 open the maintenance wallet; other types get a
                    // toast, and a missing or null-text type just closes the drawer.
                    if (preferenceHelper.getCaptainType() != null &&
                            !TextUtils.isEmpty(preferenceHelper.getCaptainType()) &&
                            !preferenceHelper.getCaptainType().equalsIgnoreCase("null")) {
                        boolean isRouteBasedCaptain = (preferenceHelper.getCaptainType().
                                equalsIgnoreCase("0") || preferenceHelper.getCaptainType().
                                equalsIgnoreCase("2"));
                        if (isRouteBasedCaptain) {
                            AppUtils.navigateToActivity(HomeActivity.this, MaintenanceWalletActivity.class);
                        } else {
                            AppUtils.showToast("Maintenance Wallet Not Available For Handover Captain (HC)", activity);
                        }
                    }
                    break;

                case 5:
                    AppUtils.navigateToActivity(HomeActivity.this, DeductionsActivity.class);
                    break;

                case 6:
                    final String appPackageName = BuildConfig.APPLICATION_ID; // package name of the app
                    // Opens the Play Store listing for this build's application ID in whichever
                    // app handles the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    break;

                case 7:
                    AppUtils.navigateToActivity(HomeActivity.this, MaintenanceHistoryActivity.class);
                    break;

                case 8:
                    AppUtils.navigateToActivity(HomeActivity.this, WalletHistoryActivity.class);
                    break;


            }
            mDrawerLayout.closeDrawer(mDrawerList);
        }
    }

    /**
     * Inflates against mDrawerList without attaching, so the layout params come from the list
     * while addHeaderView does the attaching. It sets image_menu_drawer and shows the full name in
     * the header.
     */
    private View prepareHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.content_drawer_header, mDrawerList, false);
        image_menu_drawer = headerView.findViewById(R.id.image);
        TextView drawerPhoneNumber = headerView.findViewById(R.id.MenuDrawerPhoneNumber);
        drawerPhoneNumber.setText(preferenceHelper.getFullName());
        return headerView;
    }


    @Override
    public void onTaskCompleted(String response, int serviceCode) {

    }

    /**
     * Registers on every resume. Because onPause always undoes it, at most one registration exists
     * at a time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        registerReceiver(internetConnectionReciever, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        isRecieverRegistered = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registered again on resume, so a paused screen fetches nothing and holds one registration.
        if (isRecieverRegistered) {
            unregisterReceiver(internetConnectionReciever);
            // Clearing the flag stops onDestroy from unregistering a receiver that is no longer
            // registered.
            isRecieverRegistered = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Volley errors are only written to the log.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        AppLog.Log("CaptainApp", error.toString());

    }

    /**
     * Sets the flag before showing, so the receiver ignores further disconnect broadcasts until
     * the dialog is dismissed or cancelled.
     */
    private void showInternetDialog() {
        isNetDialogShowing = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.dialog_no_internet))
                .setMessage(getString(R.string.dialog_no_inter_message))
                .setPositiveButton(getString(R.string.dialog_enable_3g),
                        (dialog, which) -> {
                            Intent i = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(i);
                            // Opening settings pauses this activity, which unregisters the
                            // receiver; when the user comes back, onResume registers it again.
                            removeInternetDialog();
                        })
                .setNeutralButton(getString(R.string.dialog_enable_wifi),
                        (dialog, which) -> {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            removeInternetDialog();
                        })
                .setNegativeButton(getString(R.string.dialog_exit), (dialog, which) -> removeInternetDialog())
                // Back or a tap outside closes it too, and the next outage shows it again.
                .setOnCancelListener(dialog -> isNetDialogShowing = false);
        internetDialog = builder.create();
        internetDialog.show();
    }

    /**
     * Acts only on a dialog that is still showing. A dialog that was cancelled has already cleared
     * the flag through its cancel listener, and the field keeps it until the next
     * showInternetDialog replaces it.
     */
    private void removeInternetDialog() {
        if (internetDialog != null && internetDialog.isShowing()) {
            internetDialog.dismiss();
            isNetDialogShowing = false;
            internetDialog = null;
        }
    }



    /**
     * Unregisters only if onPause has not already done so, since unregistering a receiver that is
     * not registered throws IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isRecieverRegistered) {
            unregisterReceiver(internetConnectionReciever);
        }
    }

    /*
     * Firebase Remote Config
     */

    private void fetchWelcome() {

       // fetchAndActivate applies the fetched values before this listener runs. The listener is
       // tied to this activity, so it is dropped if the activity stops first.
       mFirebaseRemoteConfig.fetchAndActivate()
               .addOnCompleteListener(this, task -> {
                   if (task.isSuccessful()) {
                       String callCro = mFirebaseRemoteConfig.getString("call_captain_cro");
                       String appVersionAndroid = mFirebaseRemoteConfig.getString("appVersionAndroid");

                       boolean appUpdateCancelButton = mFirebaseRemoteConfig.getBoolean("app_update_cancel_button");

                       String captainAppWithdrawRequest = mFirebaseRemoteConfig.getString("captainApp_WithdrawRequest");

                       long captainAppWithdrawDelaySeconds = mFirebaseRemoteConfig.getLong("withdraw_delay_seconds");
                       String captainAppWithdrawDisabledMessage = mFirebaseRemoteConfig.getString("withdrawal_disabled_messgae");

                       // Remote strings are cached only when non-empty and not the text null, so a
                       // blank remote value leaves the earlier cached one in effect.
                       if (!TextUtils.isEmpty(callCro) && !callCro.equalsIgnoreCase("null")) {
                           preferenceHelper.putCaptainCRO(callCro);
                       }

                       if (!TextUtils.isEmpty(captainAppWithdrawRequest) && !captainAppWithdrawRequest.equalsIgnoreCase("null")) {
                           preferenceHelper.putCaptainAppWithdrawRequest(captainAppWithdrawRequest);
                       }

                       // A delay of zero is not stored, so the cached delay keeps its earlier
                       // value; a key that is missing reads as 0 and is skipped in the same way.
                       if (captainAppWithdrawDelaySeconds != 0) {
                           preferenceHelper.putCaptainAppWithdrawDelaySecs(captainAppWithdrawDelaySeconds);
                       }

                       if (!TextUtils.isEmpty(captainAppWithdrawDisabledMessage) && !captainAppWithdrawDisabledMessage.equalsIgnoreCase("null")) {
                           preferenceHelper.putCaptainAppWithdrawDisabledMsg(captainAppWithdrawDisabledMessage);
                       }

                       // Stored every time, and showAppUpdateDialog reads it straight back to
                       // decide whether the No button appears.
                       preferenceHelper.putAppUpdateCancelButton(appUpdateCancelButton);

                       // any version other than this build's asks for an update
                       if (!appVersionAndroid.equals(BuildConfig.VERSION_NAME)) {
                           showAppUpdateDialog();
                       }
                   }

               });

    }

    /**
     * Builds a custom update dialog that cannot be cancelled. Yes opens the store listing,
     * dismisses the dialog and finishes the activity; No, when shown, only dismisses it.
     */
    private void showAppUpdateDialog() {
        if (appUpdateDialogNew != null) {
            appUpdateDialogNew.dismiss();
        }
        appUpdateDialogNew = new Dialog(activity);
        appUpdateDialogNew.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the dialog_app_outdated layout draw its own
        // shape.
        appUpdateDialogNew.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        appUpdateDialogNew.setContentView(R.layout.dialog_app_outdated);
        Window window1 = appUpdateDialogNew.getWindow();
        window1.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        window1.setGravity(Gravity.CENTER);
        // Neither back nor a tap outside closes the dialog, so when the No button is hidden, Yes
        // is the only way out.
        appUpdateDialogNew.setCancelable(false);
        appUpdateDialogNew.setCanceledOnTouchOutside(false);
        AppCompatButton btnUpdateYes = appUpdateDialogNew.findViewById(R.id.btnUpdateAppYes);
        AppCompatButton btnUpdateNo = appUpdateDialogNew.findViewById(R.id.btnUpdateAppNo);

        btnUpdateYes.setOnClickListener(v -> {
            final String appPackageName = BuildConfig.APPLICATION_ID;
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName)));
            removeAppDialog();
            finish();
        });

        boolean appUpdateCancel = preferenceHelper.getAppUpdateCancelButton();
        // A true app_update_cancel_button value hides the No button, which leaves updating as the
        // only choice.
        if (appUpdateCancel) {
            btnUpdateNo.setVisibility(View.GONE);
        } else {
            btnUpdateNo.setVisibility(View.VISIBLE);
        }

        btnUpdateNo.setOnClickListener(v -> removeAppDialog());

        appUpdateDialogNew.show();
    }

    private void removeAppDialog() {
        if (appUpdateDialogNew != null && appUpdateDialogNew.isShowing()) {
            appUpdateDialogNew.dismiss();
            appUpdateDialogNew = null;
        }
    }

    /**
     * Finishes whatever step triggered a permission request: a CRO or Fbp call, or reading the
     * device ID. For each of them, only grantResults[0] is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // call permission for the CRO
            case 215:

                // An empty result array, which happens when the request is interrupted, is treated
                // as a refusal and does nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    String phoneNumber;
                    if (preferenceHelper.getCaptainCRO() != null &&
                            !TextUtils.isEmpty(preferenceHelper.getCaptainCRO()) &&
                            !preferenceHelper.getCaptainCRO().equalsIgnoreCase("null")) {
                        phoneNumber = preferenceHelper.getCaptainCRO();
                        // The permission is checked again before calling, since ACTION_CALL needs
                        // it to be granted at the moment of the call.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.
                                CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.CALL_PHONE},
                                    215);
                        } else {
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                                startActivity(callIntent);
                            }
                        }

                    }
                }

                break;

            // call permission for the FBP
            case 225:

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    String phoneNumber;
                    if (preferenceHelper.getFbpPhoneNumber() != null &&
                            !TextUtils.isEmpty(preferenceHelper.getFbpPhoneNumber()) &&
                            !preferenceHelper.getFbpPhoneNumber().equalsIgnoreCase("null")) {
                        phoneNumber = preferenceHelper.getFbpPhoneNumber();
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.
                                CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.CALL_PHONE},
                                    215);
                        } else {
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                                startActivity(callIntent);
                            }
                        }

                    }
                }

                break;

                // read phone state permission
                case 101:
                    // When granted, the device ID is read through the telephonyManager that
                    // deviceId set up; when denied, a toast is shown and the activity finishes.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            //check for read phone state permissions here
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 101);
                            return;
                        }
                        //get IMEI code
                        String imei = telephonyManager.getDeviceId();
                        preferenceHelper.putDeviceID(imei);
                    } else{
                        Toast.makeText(activity, getString(R.string.phone_state_permission_denied), Toast.LENGTH_LONG).show();
                        finish();
                    }
                break;
        }
    }

    /**
     * Returns true when Play services is usable; otherwise it starts
     * makeGooglePlayServicesAvailable, which prompts the user to install or update, and returns
     * false.
     */
    public boolean checkPlayServices() {
        final int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
            return false;
        }
        return true;
    }

    /**
     * From Android Q onward it stores the Android ID, since apps there cannot read the IMEI. Below
     * Q it stores the telephony device ID after checking READ_PHONE_STATE, falling back to the
     * Android ID when that is null.
     */
    private void deviceId(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                //use the Android ID
                String myId =  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                Log.i("TAG IMEI", "deviceId is: " + myId);
                preferenceHelper.putDeviceID(myId);
            } else {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // if we don't have permision, request it and exit
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    //check for read phone state permissions here
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 101);

                } else {
                    // fall back to the Android ID when there is no device id
                    String deviceId;
                    // getDeviceId is called twice, once for the null test and once to read the
                    // value.
                    if (telephonyManager.getDeviceId() != null){
                        deviceId = telephonyManager.getDeviceId();
                    } else{
                        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                    }
                    Log.i("TAG IMEI", "deviceId is: " + deviceId);
                    preferenceHelper.putDeviceID(deviceId);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a SecurityException from the telephony call, is printed and no
            // ID is stored.
            e.printStackTrace();
        }

    }
}
