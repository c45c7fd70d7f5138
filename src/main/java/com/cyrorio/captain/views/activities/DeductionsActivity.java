/*
 * Shows the signed-in captain's deductions in a list. onCreate sets up the toolbar with an Up
 * arrow, reads the captain code from the stored preferences, and hands it with the RecyclerView to
 * ViewAccountMethodLoader, which fills the list. The Up arrow returns to the previous screen.
 */
package com.cyrorio.captain.views.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.R;
import com.cyrorio.captain.methodLoaders.viewAccounts.ViewAccountMethodLoader;
import com.cyrorio.captain.utils.PreferenceHelper;

import java.util.Objects;

import org.json.JSONException;

public class DeductionsActivity extends AppCompatActivity {

    ViewAccountMethodLoader methodLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deductions);
        // The loader is built with this activity as its context, and getDeductions is called on it
        // at the end of onCreate.
        methodLoader = new ViewAccountMethodLoader(DeductionsActivity.this);
        PreferenceHelper pref = new PreferenceHelper(this);
        RecyclerView recyclerView = findViewById(R.id.rv_deductions);

        final Toolbar toolbar = findViewById(R.id.ded_toolbar);
        toolbar.setTitle(R.string.deductions);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // requireNonNull fails at once with a NullPointerException if the theme provides no action
        // bar.
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);

        String captainCode = pref.getCaptainCode();

        try {
            // A JSONException raised while building the request is only printed, so the user sees
            // no message.
            methodLoader.getDeductions(captainCode, recyclerView);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's Up arrow arrives as android.R.id.home and is handled like the back
            // key; every item still reaches the superclass.
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
