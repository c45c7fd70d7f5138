/*
 * Displays the logged-in captain's profile using values already stored in PreferenceHelper, with
 * no network request of its own. onCreate calls findViews, then setUpViews (name, code, wallet
 * amounts, logout), then useLoginDetails (photo, captain type, trips, phone, vehicle, next of kin,
 * rating). Both fill methods depend on findViews having assigned every view field first. Most
 * optional values pass the same test: null, empty or the text "null" counts as missing, and the
 * screen shows a placeholder string or hides the row. The Volley error callback logs the error and
 * hides the loading indicator.
 */
package com.cyrorio.captain.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyrorio.captain.R;
import com.cyrorio.captain.interfaces.AsyncTaskCompleteListener;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProfileActivity extends AppCompatActivity implements AsyncTaskCompleteListener, Response.ErrorListener {
    Context activity;
    AVLoadingIndicatorView avloadingIndicatorView;
    AppUtils utils;
    private CircleImageView captain_imageview;
    private PreferenceHelper preferenceHelper;
    private MaterialRatingBar rating_bar;

    private TextView profile_captain_type, profile_VehicleNumber, profile_nextOfKinMobile, profile_nextOfKin;
    private TextView profile_MobileNumber, profile_total_trips;
    private TextView tvCaptainName, tvCaptainCode, tv_maintenance_balance, tv_estimated_earning;
    private ConstraintLayout logout_cl, maintenance_balance_cl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        activity = this;
        // Keeps the display awake for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.text_profile);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        utils = new AppUtils(activity);
        preferenceHelper = new PreferenceHelper(activity);
        findViews();
        setUpViews();
        // useLoginDetails runs after setUpViews. For captain type "1" it hides the maintenance row
        // even when setUpViews has already filled a balance into it.
        useLoginDetails();
    }

    private void setUpViews() {
        tvCaptainName.setText(preferenceHelper.getFullName());
        tvCaptainCode.setText(preferenceHelper.getCaptainCode());

        // A stored wallet value such as "1500" goes through formatNumbers into the concat_amount
        // string. A missing value hides the whole maintenance row.
        if (preferenceHelper.getMaintenanceWallet()!=null && !TextUtils.isEmpty(preferenceHelper.getMaintenanceWallet())
                && !preferenceHelper.getMaintenanceWallet().equalsIgnoreCase("null")){
            tv_maintenance_balance.setText(getString(R.string.concat_amount,
                        AppUtils.formatNumbers(preferenceHelper.getMaintenanceWallet())));
        }else maintenance_balance_cl.setVisibility(View.GONE);

        // Unlike the wallet, a missing withdrawable amount does not hide its row. It shows the
        // no_money text instead.
        if (preferenceHelper.getAmountWithdrawable()!=null && !TextUtils.isEmpty(preferenceHelper.getAmountWithdrawable())
                && !preferenceHelper.getAmountWithdrawable().equalsIgnoreCase("null")){
            tv_estimated_earning.setText(getString(R.string.concat_amount,
                    AppUtils.formatNumbers(preferenceHelper.getAmountWithdrawable())));
        }else tv_estimated_earning.setText(R.string.no_money);

        // Logout asks for confirmation first. The negative button has a null listener, so it only
        // dismisses the dialog.
        logout_cl.setOnClickListener(view -> {
            new AlertDialog.Builder(activity)
                    .setTitle("Logout?")
                    .setMessage("Are you sure you want to Logout?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        // Stored login data is cleared before StartActivity opens. finish() then
                        // removes this profile screen from the back stack.
                        preferenceHelper.logCaptainOut();
                        AppUtils.navigateToActivity(ProfileActivity.this, StartActivity.class);
                        finish();
                    })
                    .create()
                    .show();
        });
    }



    /**
     * Every view field that later methods use is assigned here. findViewById returns null for an
     * id that is not in the layout, and that field would then fail when setUpViews or
     * useLoginDetails uses it.
     */
    private void findViews() {
        profile_captain_type = findViewById(R.id.profile_captain_type);
        profile_total_trips = findViewById(R.id.profile_total_trips);
        profile_MobileNumber = findViewById(R.id.profile_mobile_number);
        profile_nextOfKin = findViewById(R.id.profile_nok);
        profile_nextOfKinMobile = findViewById(R.id.profile_nok_phone_no);
        profile_VehicleNumber = findViewById(R.id.profile_vehicle_number);
        captain_imageview = findViewById(R.id.captain_imageview);
        maintenance_balance_cl = findViewById(R.id.maintenance_balance_cl);
        rating_bar = findViewById(R.id.rating_bar);
        logout_cl = findViewById(R.id.logout_cl);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        tvCaptainName = findViewById(R.id.tvCaptainName);
        tv_maintenance_balance = findViewById(R.id.tv_maintenance_balance);
        tv_estimated_earning = findViewById(R.id.tv_estimated_earning);
        tvCaptainCode = findViewById(R.id.tvCaptainCode);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void useLoginDetails() {
        // Loads the stored image URL into the round image view, showing the captain_demo image
        // while loading.
        Glide.with(activity)
                .load(preferenceHelper.getImageUrl())
                .apply(new RequestOptions().centerCrop()
                        .fitCenter()
                        .placeholder(R.mipmap.captain_demo))
                .into(captain_imageview);

        // Type codes map as follows: "0" is permanent, "1" is handover and also hides the
        // maintenance balance, and "2" is owner. Any other value leaves the label as it is in the
        // layout.
        if (preferenceHelper.getCaptainType()!=null && !TextUtils.isEmpty(preferenceHelper.getCaptainType())
                && !preferenceHelper.getCaptainType().equalsIgnoreCase("null")){
            if (preferenceHelper.getCaptainType().equalsIgnoreCase("0")){
                profile_captain_type.setText(R.string.permanent_captain);
            }else if (preferenceHelper.getCaptainType().equalsIgnoreCase("1")){
                maintenance_balance_cl.setVisibility(View.GONE);
                profile_captain_type.setText(R.string.handover_captain);
            }else if (preferenceHelper.getCaptainType().equalsIgnoreCase("2")){
                profile_captain_type.setText(R.string.owner_captain);
            }
        }

        // This count gets no "null"-text check. An empty stored value shows "0", and any other
        // string is shown as it is.
        if (!preferenceHelper.getTotalNoOfTrips().isEmpty()) {
            String total = preferenceHelper.getTotalNoOfTrips();
            profile_total_trips.setText(total);
        } else profile_total_trips.setText("0");

        if (preferenceHelper.getPhoneNumber()!=null && !TextUtils.isEmpty(preferenceHelper.getPhoneNumber())
                && !preferenceHelper.getPhoneNumber().equalsIgnoreCase("null")){
            String phoneNumber = preferenceHelper.getPhoneNumber();
            profile_MobileNumber.setText(phoneNumber);
        }else profile_MobileNumber.setText(R.string.no_phone_no);

        if (preferenceHelper.getVehicleNumber()!=null && !TextUtils.isEmpty(preferenceHelper.getVehicleNumber())
                && !preferenceHelper.getVehicleNumber().equalsIgnoreCase("null")){
            String vehicleNumber = preferenceHelper.getVehicleNumber();
            profile_VehicleNumber.setText(vehicleNumber);
        }else profile_VehicleNumber.setText(R.string.no_assigned_vehicle);

        if (preferenceHelper.getNextOfKinName()!=null && !TextUtils.isEmpty(preferenceHelper.getNextOfKinName())
                && !preferenceHelper.getNextOfKinName().equalsIgnoreCase("null")){
            String nextOfKin = preferenceHelper.getNextOfKinName();
            profile_nextOfKin.setText(nextOfKin);
        }else profile_nextOfKin.setText(R.string.no_nok_name);

        if (preferenceHelper.getNextOfKinPhoneNumber()!=null && !TextUtils.isEmpty(preferenceHelper.getNextOfKinPhoneNumber())
                && !preferenceHelper.getNextOfKinPhoneNumber().equalsIgnoreCase("null")){
            String nokPhone = preferenceHelper.getNextOfKinPhoneNumber();
            profile_nextOfKinMobile.setText(nokPhone);
        }else profile_nextOfKinMobile.setText(R.string.no_nok_number);

        // The stored rating text is parsed, so "4.5" fills four and a half stars. Non-numeric text
        // only prints a stack trace, and the bar keeps its layout value.
        if (preferenceHelper.getOverAllRating()!=null && !TextUtils.isEmpty(preferenceHelper.getOverAllRating())
                && !preferenceHelper.getOverAllRating().equalsIgnoreCase("null")) {
            try {
                float rating = Float.parseFloat(preferenceHelper.getOverAllRating());
                rating_bar.setRating(rating);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not a rating was set, so the bar is always display-only and the user
        // cannot change it.
        rating_bar.setIsIndicator(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so the toolbar gets no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returning true here marks the up-arrow event as handled.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs under the "CaptainApp" tag and hides the loading indicator, so the spinner does not
     * stay visible after a failed request.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.Log("CaptainApp", error.toString());
        stopAnimLoading();
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {

    }

    /**
     * Shows the loading indicator. stopAnimLoading reverses it by setting the indicator to GONE.
     */
    void startAnimLoading() {
        avloadingIndicatorView.setVisibility(View.VISIBLE);
    }

    void stopAnimLoading() {
        avloadingIndicatorView.setVisibility(View.GONE);
    }
}
