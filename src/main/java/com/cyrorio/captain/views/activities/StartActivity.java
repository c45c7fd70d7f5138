/*
 * Entry screen for users who are not logged in. onCreate checks Play Services and registers an
 * "FCM_register" receiver only when no device token is stored. A user with a stored user ID goes
 * straight to HomeActivity. Otherwise the screen shows the register and sign-in buttons, shows a
 * suspended-account dialog if asked to, requests a token, and sets up a device UUID. The UUID sits
 * in a static field and is saved through PreferenceHelper. It comes from the saved value, the
 * Android ID, the telephony device ID or a random value, in that order. Request codes 215
 * (calling) and 101 (phone state) tie the permission prompts to onRequestPermissionsResult.
 */
package com.cyrorio.captain.views.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyrorio.captain.R;
import com.cyrorio.captain.utils.AppLog;
import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.CityConUtils;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class StartActivity extends AppCompatActivity {

    Context activity;
    AppCompatButton button_reg;
    AppCompatButton button_signin;
    /**
     * Shared by all instances. deviceUuidFactory checks it twice, and volatile makes the
     * unsynchronized first read see a fully assigned value.
     */
    protected static volatile UUID uuid;
    /**
     * Static but reassigned on every onCreate. The receiver and the permission callbacks read
     * whichever instance was set last.
     */
    private static PreferenceHelper preferenceHelper;
    private Button crashButton;
    private Dialog appCallCRODialog;
    private String isAccountSuspended = "";
    /**
     * Records whether onDestroy must unregister the receiver, because unregistering a receiver
     * that was never registered throws IllegalArgumentException.
     */
    private boolean isReceiverRegister;
    private String deviceId;
    private TelephonyManager telephonyManager;
    private boolean isAppDialogShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        isReceiverRegister = false;
        preferenceHelper = new PreferenceHelper(StartActivity.this);
        checkPlayServices();
        // The receiver is only registered when no token is stored yet.
        if (TextUtils.isEmpty(preferenceHelper.getDeviceToken())) {
            Log.d("isReceiverRegister", "************true**************" + preferenceHelper.getDeviceToken());
            isReceiverRegister = true;
            registerReceiver(mHandleMessageReceiver,
                    new IntentFilter("FCM_register"));
        }
        AppLog.Log("TAG", "FCM Token Response : " + preferenceHelper.getDeviceToken());
        try {
            // Logged-in users return here before setContentView, so no layout is inflated and no
            // UUID is set up. onDestroy still unregisters the receiver if it was registered.
            if (new PreferenceHelper(StartActivity.this).getUserId() != null && !TextUtils.isEmpty(new PreferenceHelper(this).getUserId())) {
                AppUtils.navigateToActivity(StartActivity.this, HomeActivity.class);
                StartActivity.this.finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The suspended dialog is built before setContentView. It is its own window and does
            // not need this activity's layout.
            isAccountSuspended = intent.getStringExtra("isAccountSuspended");
            if (isAccountSuspended != null && !TextUtils.isEmpty(isAccountSuspended)) {
                if (isAccountSuspended.equalsIgnoreCase("true")) {
                    showAccountSuspendedDialog();
                }
            }
        }
        setContentView(R.layout.activity_start);
        crashButton = findViewById(R.id.crash_button);
        crashButton.setOnClickListener(view -> {
            throw new RuntimeException("Test Crash");
        });

        button_reg = findViewById(R.id.button_reg);
        button_signin = findViewById(R.id.button_signin);
        button_reg.setOnClickListener(view -> AppUtils.navigateToActivity(StartActivity.this, RegisterAsGigmCaptainActivity.class));
        button_signin.setOnClickListener(view -> AppUtils.navigateToActivity(StartActivity.this, LogInAsGigmCaptainActivity.class));
        try {
            // A token failure is only logged. The screen stays usable either way.
            AppUtils.getToken_2(activity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The UUID is only set up on API 19 and above. Below that, uuid keeps whatever value an
        // earlier instance left in it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            deviceUuidFactory();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPlayServices();
    }

    @Override
    public void onDestroy() {
        if (isReceiverRegister) {
            unregisterReceiver(mHandleMessageReceiver);
            isReceiverRegister = false;
        }
        super.onDestroy();
    }

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("onReceive", "************onReceive**************" + preferenceHelper.getDeviceToken());
            AppUtils.removeCustomProgressDialog();
            // A missing "result" extra reads as 0, which equals RESULT_CANCELED (RESULT_OK is -1).
            // Any result other than RESULT_OK shows the failure toast and closes this screen.
            if (intent.getAction().equals("FCM_register")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    int resultCode = bundle.getInt("result");
                    AppLog.Log("", "Result code-----> " + resultCode);
                    if (resultCode == Activity.RESULT_OK) {
                        AppLog.Log("", "Activity BroadCast FCMId :" + preferenceHelper.getDeviceToken());
                    } else {
                        CityConUtils.showToast(activity.getResources().getString(R.string.register_gcm_failed), activity);
                        setResultCode(Activity.RESULT_CANCELED);
                        finish();
                    }
                }
            }
        }
    };

    /**
     * Dismisses any earlier dialog before building a new one. The dialog cannot be cancelled, so
     * only the Later button closes it. The call button dials the stored number once CALL_PHONE is
     * granted. If the permission is missing, it asks with code 215 and the call continues in
     * onRequestPermissionsResult.
     */
    private void showAccountSuspendedDialog() {
        if (appCallCRODialog != null) {
            appCallCRODialog.dismiss();
        }
        appCallCRODialog = new Dialog(activity);
        appCallCRODialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        appCallCRODialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        appCallCRODialog.setContentView(R.layout.dialog_account_suspended);
        Window window = appCallCRODialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        appCallCRODialog.setCancelable(false);
        appCallCRODialog.setCanceledOnTouchOutside(false);
        AppCompatButton button_call = appCallCRODialog.findViewById(R.id.btnUpdateAppYes);
        AppCompatButton button_later = appCallCRODialog.findViewById(R.id.btnUpdateAppNo);
        button_call.setOnClickListener(v -> {
            // The number counts as usable only when it is non-null, non-empty and not the text
            // "null".
            if (preferenceHelper.getCaptainCRO() != null && !TextUtils.isEmpty(preferenceHelper.getCaptainCRO()) && !preferenceHelper.getCaptainCRO().equalsIgnoreCase("null")) {
                String croNo = preferenceHelper.getCaptainCRO();
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(StartActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.CALL_PHONE},
                            215);
                } else {
                    if (!TextUtils.isEmpty(croNo)) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + croNo));
                        startActivity(callIntent);
                    }
                }
            }
        });
        button_later.setOnClickListener(v -> {
            removeAppDialog();
        });
        appCallCRODialog.show();
    }

    /**
     * Acts only while the dialog is showing. It drops the reference so that the next
     * showAccountSuspendedDialog builds a fresh dialog.
     */
    private void removeAppDialog() {
        if (appCallCRODialog != null && appCallCRODialog.isShowing()) {
            appCallCRODialog.dismiss();
            isAppDialogShowing = false;
            appCallCRODialog = null;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 215: {
                try {
                    // Only the first result is checked. A denial leaves the dialog open and
                    // nothing is dialled.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (preferenceHelper.getCaptainCRO() != null && !TextUtils.isEmpty(preferenceHelper.getCaptainCRO()) && !preferenceHelper.getCaptainCRO().equalsIgnoreCase("null")) {
                            String croNo = preferenceHelper.getCaptainCRO();
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(StartActivity.this,
                                        new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.CALL_PHONE},
                                        215);
                            } else {
                                if (!TextUtils.isEmpty(croNo)) {
                                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                                    callIntent.setData(Uri.parse("tel:" + croNo));
                                    startActivity(callIntent);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 101:
                try {
                    // An empty result array makes grantResults[0] throw, and the catch below logs
                    // it. A denial shows a toast and finishes the screen.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.checkSelfPermission(this,
                                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 101);
                            return;
                        }
                        // telephonyManager is set by getFreshDeviceUUID, which is the only place
                        // that makes request 101.
                        deviceId = telephonyManager.getDeviceId();
                        if (deviceId != null) {
                            // nameUUIDFromBytes builds a name-based UUID, so the same device ID
                            // always gives the same UUID. It replaces the random one that
                            // getFreshDeviceUUID saved while the permission was pending.
                            uuid = UUID.nameUUIDFromBytes(deviceId.getBytes(StandardCharsets.UTF_8));
                        } else {
                            uuid = UUID.randomUUID();
                        }
                        preferenceHelper.putDeviceID(uuid.toString());
                    } else {
                        Toast.makeText(activity, getString(R.string.phone_state_permission_denied), Toast.LENGTH_LONG).show();
                        StartActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /*
     * Checks that Google Play Services is available, prompting the user to make it available if not.
     */
    public boolean checkPlayServices() {
        try {
            // Returns true only on SUCCESS. Otherwise it asks Play Services to resolve the problem
            // and returns false. Exceptions are sent to Crashlytics and also give false. The
            // callers in this class ignore the result.
            int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
            if (resultCode != ConnectionResult.SUCCESS) {
                GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
                return false;
            } else
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void deviceUuidFactory() {
        // Tries the saved ID first. A saved string that UUID.fromString rejects, or no saved
        // string at all, falls back to getFreshDeviceUUID.
        if (uuid == null) {
            synchronized (this) {
                if (uuid == null) {
                    final String id = preferenceHelper.getDeviceID();
                    if (id != null) {
                        try {
                            uuid = UUID.fromString(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                            getFreshDeviceUUID();
                        }
                    } else {
                        getFreshDeviceUUID();
                    }
                }
            }
        }
    }

    /**
     * An Android ID other than the fixed value compared below becomes a name-based UUID. A
     * matching ID goes to the telephony path instead. If READ_PHONE_STATE is not granted, the
     * method asks for it with code 101, and deviceId stays as it was (null on first use), so a
     * random UUID is saved for now.
     */
    private void getFreshDeviceUUID() {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (!"9774d56d682e549c".equals(androidId)) {
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        } else {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 101);
            } else {

                deviceId = telephonyManager.getDeviceId();
            }

            if (deviceId != null) {
                uuid = UUID.nameUUIDFromBytes(deviceId.getBytes(StandardCharsets.UTF_8));
            } else {
                uuid = UUID.randomUUID();
            }
        }

        // Saved so that the next deviceUuidFactory call reads it back and skips the fresh path.
        preferenceHelper.putDeviceID(uuid.toString());
    }
}
