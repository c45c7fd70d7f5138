/*
 * Shows the guest list for one vehicle trip. onCreate sets up the toolbar with an up arrow and a
 * vertical RecyclerView with dividers. It then reads the trip registration id from the launching
 * intent and, if the id is usable, passes it with the list view to the loader's getGuestList.
 */
package com.cyrorio.captain.views.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.methodLoaders.onlineManifest.OnlineManifestDetailsMethodLoader;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Objects;

public class OnlineManifestDetailsActivity extends AppCompatActivity {
    private TextView mTryAgainButton;
    private OnlineManifestDetailsMethodLoader loader;
    private Dialog mDialog;
    Context activity;
    AVLoadingIndicatorView avloadingIndicatorView;
    private boolean manifestPrintedObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_manifest_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_online_manifest_details);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        activity = this;
        // The loader is built with this activity before the list view exists, so it receives the
        // view only later, through getGuestList.
        loader = new OnlineManifestDetailsMethodLoader(OnlineManifestDetailsActivity.this);
        new PreferenceHelper(activity);
        avloadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        RecyclerView rvRequestedGuest = findViewById(R.id.recycler_view);
        // Tells RecyclerView that changes to the items do not change the list's own size, so it
        // can skip a layout pass.
        rvRequestedGuest.setHasFixedSize(true);
        rvRequestedGuest.setLayoutManager(new LinearLayoutManager(this));
        rvRequestedGuest.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        String vehicleTripId = getIntent().getStringExtra("vehicleTripRegistrationId");
        // Null, empty, and the literal text "null" in any case (for example "NULL") all skip the
        // load, and the list stays empty.
        if (vehicleTripId != null && !TextUtils.isEmpty(vehicleTripId) && !vehicleTripId.equalsIgnoreCase("null")) {
            // Any exception from getGuestList is printed and swallowed, so a failed load leaves
            // the screen open with an empty list.
            try {
                loader.getGuestList(vehicleTripId, rvRequestedGuest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in onCreate. It triggers a back press, and the
        // event is then still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
