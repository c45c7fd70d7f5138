/*
 * Shows the captain's maintenance wallet and keeps the screen on while it is open. When a captain
 * code is stored in preferences, a MaintenanceWalletMethodLoader is asked to fill the recycler
 * view with wallet entries and the balance view with the balance. setData then writes any balance
 * already cached in preferences into the same view.
 */
package com.cyrorio.captain.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.methodLoaders.maintenanceWallet.MaintenanceWalletMethodLoader;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.PreferenceHelper;

import java.util.Objects;

import org.json.JSONException;

public class MaintenanceWalletActivity extends AppCompatActivity {

    AppCompatActivity activity;
    private TextView tv_wallet_balance;
    private PreferenceHelper preferenceHelper;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_wallet);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_maintenance_wallet);
        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme provides no action bar, instead of failing later with
        // a plain null access.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        activity = this;
        MaintenanceWalletMethodLoader maintenanceWalletMethodLoader = new MaintenanceWalletMethodLoader(activity);
        preferenceHelper = new PreferenceHelper(activity);
        findViews();


        // With no stored code, or an empty one, neither loader call is made, and only the cached
        // balance from setData can appear.
        if (preferenceHelper.getCaptainCode() != null && !TextUtils.isEmpty(preferenceHelper.getCaptainCode())) {
            try {
                String captainCode = preferenceHelper.getCaptainCode().trim();
                maintenanceWalletMethodLoader.getMaintenanceWallet(captainCode, recyclerView);
                maintenanceWalletMethodLoader.getMaintenanceWalletBalance(captainCode, tv_wallet_balance);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        setData();
    }

    private void findViews() {

        recyclerView = findViewById(R.id.recycler_view);
        tv_wallet_balance = findViewById(R.id.tv_wallet_balance);

    }


    private void setData() {

        // Skips a null value, an empty value and the literal text "null", so a stored "null"
        // leaves the balance view as the layout set it.
        if (preferenceHelper.getMaintenanceWallet() != null && !TextUtils.isEmpty(preferenceHelper.getMaintenanceWallet()) && !preferenceHelper.getMaintenanceWallet().equalsIgnoreCase("null")) {

            // Unlike the details screen, a space separates the unit from the number formatted by
            // AppUtils.formatNumbers.
            tv_wallet_balance.setText(getString(R.string.payment_unit) + " " + AppUtils.formatNumbers(preferenceHelper.getMaintenanceWallet()));

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
