package com.cyrorio.captain.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * This class wraps one private SharedPreferences file named Const.PREF_NAME. Every put writes a
 * single key and uses apply(), which updates the in-memory copy at once and writes to disk in the
 * background. A get straight after a put therefore sees the new value.
 */
public class PreferenceHelper {

    /**
     * Each constant is the on-disk key for one stored value. Every key must be distinct, because
     * two constants with the same string would overwrite each other. Changing a string makes
     * previously saved values unreachable until they are written again.
     */
    private final String USER_ID = "user_id";
    private final String USER_NAME = "user_name";
    private final String EMAIL = "email";
    private final String IS_LITE_CAPTAIN = "isLiteCaptain";

    private final String PASSWORD = "password";
    /**
     * PHONE ("phone") and PhoneNumber ("phone_number") are different keys, so the two phone
     * getters can return different values.
     */
    private final String PHONE = "phone";
    private final String DOB = "dob";
    private final String PICTURE = "profile_pics";
    /**
     * FNAME and LNAME are stored separately from FullName and USER_NAME, and nothing in this class
     * keeps them in sync.
     */
    private final String FNAME = "first_name";
    private final String LNAME = "last_name";
    private final String APP_TOUR = "app_tour";
    private final String AppToken = "app_token";
    private final String AppTokenExpiryTime = "app_token_expiry_time";
    private final String CaptainCode = "captain_code";
    private final String FullName = "full_name";
    private final String ImageUrl = "image_url";
    private final String NextMaintenanceDueDate = "next_maintenance_due_date";
    private final String LastRouteName = "last_route_name";
   private final String WalletBalance = "wallet_balance";
   private final String LedgerBalance = "ledger_balance";
    private final String MaintenanceBalance = "maintenance_balance";
    private final String MaintenanceWallet = "maintenance_wallet";
    private final String AuthStatus = "auth_status";
    private final String CaptainCRO= "captain_cro";
    private final String captainApp_WithdrawRequest= "captainApp_withdraw_request";
    private final String captainApp_LastWithdrawRequest= "captainApp_last_withdraw_request";
    private final String captainApp_WithdrawDelaySecs= "captainApp_withdraw_delay_secs";
    private final String captainApp_WithdrawDisabledMsg= "captainApp_withdraw_disabled_msg";
    private final String LastTripAmount = "last_trip_amount";
    private final String LastTripDate = "last_trip_date";

    private final String CaptainType = "captain_type";

    private final String DEVICE_TOKEN = "device_token";
    private final String DEVICE_ID = "device_id";

    private final String NextOfKinPhoneNumber = "next_of_kin_phone_number";
    private final String NextOfKinName = "next_of_kin_name";
    private final String PhoneNumber = "phone_number";
    private final String TotalNoOfTrips = "total_number_of_trips";
    private final String VehicleNumber = "vehicle_number";

    private final String OverAllRating = "over_all_rating";

    ///start trip captains details
    private final String StartTripJourneyManagementId = "start_trip_journey_management_id";
    private final String StartTripRouteName = "start_trip_route_name";
    private final String StartTripJourneyDate = "start_trip_journey_date";
    private final String StartTripJourneyStatus = "start_trip_journey_status";
    private final String StartTripDispatchFee = "start_trip_dispatchFee";
    private final String StartTripCaptainFee = "start_trip_captainFee";
    private final String StartTripVehicleTripRegistrationId = "start_trip_vehicle_trip_registration_id";
    private final String StartTripPhysicalBusRegistrationNumber = "start_trip_physical_bus_registration_number";
    private final String StartTripTerminalLatitude = "start_trip_terminal_latitude";
    private final String StartTripTerminalLongitude = "start_trip_terminal_longitude";

    private final String FbpName = "fbp_name";
    private final String FbpPhoneNumber = "fbp_phone_number";
    private final String FbpEmail = "fbp_email";

    /**
     * These two keys are static and contain spaces, unlike the snake_case keys above. They are
     * still ordinary keys in the same file, and changing either string orphans values already
     * saved on devices.
     */
    private static final String ACCOUNT_NUMBER = "Account Number";
    private static final String AMOUNT_WITHDRAWABLE= "Available Balance";


    /**
     * All reads and writes in this class go through this one file.
     */
    private final SharedPreferences app_prefs;
    private final AppDbManager dataManager;


    public PreferenceHelper(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app. SharedPreferences instances are
        // cached per name within a process, so separate PreferenceHelper objects share the same
        // data.
        app_prefs = context.getSharedPreferences(Const.PREF_NAME,
                Context.MODE_PRIVATE);
       // The database manager is kept only so that logout can remove stored trip manifests along
       // with the preferences.
       dataManager= new AppDbManager(context);

    }

    public void putUserName(String user_name) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // Passing null stores null, and SharedPreferences treats that the same as removing the
        // key. The getter then returns its default.
        editor.putString(USER_NAME, user_name);
        editor.apply();
    }

    public String getUserName() {
        // This returns "" when no name has been stored.
        return app_prefs.getString(USER_NAME, "");
    }

    public void putCaptainTypeBoolIsLite(boolean isLiteCaptain) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putBoolean(IS_LITE_CAPTAIN, isLiteCaptain);
        editor.apply();
    }

    public boolean getCaptainTypeBoolIsLite() {
        // This returns false when the flag was never stored or was cleared by logout, so a captain
        // is treated as not lite by default.
        return app_prefs.getBoolean(IS_LITE_CAPTAIN, false);
    }


    public void putAmountWithdrawable(String amountWithdrawal) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // The key for this value is "Available Balance", which differs from this method's name.
        // Any code reading the raw file must use that key.
        editor.putString(AMOUNT_WITHDRAWABLE, amountWithdrawal);
        editor.apply();
    }

    /**
     * This returns "" when nothing is stored. That differs from getWalletBalance, which returns
     * "0.0".
     */
    public String getAmountWithdrawable() {
        return app_prefs.getString(AMOUNT_WITHDRAWABLE, "");
    }


    public void putUserId(String user_id) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // Logout writes "" here before clearing the file. An empty string from getUserId therefore
        // means no captain is signed in, or none ever signed in.
        editor.putString(USER_ID, user_id);
        editor.apply();
    }

    public String getUserId() {
        return app_prefs.getString(USER_ID, "");
    }

    public void putEmail(String email) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(EMAIL, email);
        editor.apply();
    }

    public String getEmail() {
        return app_prefs.getString(EMAIL, "");
    }

    // Store Password String value in
    public void putPassword(String password) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(PASSWORD, password);
        editor.apply();
    }

    // Get Password String value from SharedPreferences.
    public String getPassword() {
        return app_prefs.getString(PASSWORD, "");
    }

    // Store Phone String value in
    public void putPhone(String phone_) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(PHONE, phone_);
        editor.apply();
    }

    // Get Phone String value from SharedPreferences.
    public String getPhone() {
        return app_prefs.getString(PHONE, "");
    }

    // Store DOB String value in
    public void putDOB(String dob_) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(DOB, dob_);
        editor.apply();
    }

    // Get DOB String value from SharedPreferences.
    public String getDOB() {
        return app_prefs.getString(DOB, "");
    }

    // Store Picture String value in
    public void putPicture(String pics_) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(PICTURE, pics_);
        editor.apply();
    }

    // Get Picture String value from SharedPreferences.
    public String getPicture() {
        return app_prefs.getString(PICTURE, "");
    }


    // Store First Name String value in
    public void putFname(String fname_) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(FNAME, fname_);
        editor.apply();
    }

    // Get First Name String value from SharedPreferences.
    public String getFname() {
        return app_prefs.getString(FNAME, "");
    }

    // Store Last Name String value in
    public void putLname(String lname_) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(LNAME, lname_);
        editor.apply();
    }

    // Get Last Name String value from SharedPreferences.
    public String getLname() {
        return app_prefs.getString(LNAME, "");
    }

    // Get app tour sharedPreference.
    public boolean getAppTour() {
        // This returns false until putAppTour(true) is called, and logout resets it to false.
        return app_prefs.getBoolean(APP_TOUR, false);
    }

    public void putAppTour(boolean started) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putBoolean(APP_TOUR, started);
        editor.apply();
    }

    public void logCaptainOut() {
        clearRequestData();
        // These empty-string writes and the clear() below all go through apply() on the same file.
        // The clear() is committed after them, so once logout finishes none of these keys is
        // present at all.
        putUserId("");
        putCaptainCode("");
        putStartTripJourneyManagementId("");
        putStartTripVehicleTripRegistrationId("");

        // clear() removes every key in this preferences file, not only the ones reset above. That
        // includes the app tour flag, device token, device ID, withdrawal timestamps and the
        // update-cancel flag. Afterwards every getter returns its default: "" for strings, false
        // for booleans, 0 for longs, and "0.0" for the wallet balance.
        app_prefs.edit().clear().apply();

        // Stored trip manifests live in the database, not in preferences, so clear() above leaves
        // them untouched. This call removes them so the next captain to sign in does not see them.
        dataManager.deleteAllTripManifest();



    }

    public void clearRequestData() {
    }

    // Store *App Token String value in
    public void putAppToken(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // This is stored and returned as plain text, and the getter returns "" when no token is
        // present.
        editor.putString(AppToken, data);
        editor.apply();
    }

    // Get *App Token String value from SharedPreferences.
    public String getAppToken() {
        return app_prefs.getString(AppToken, "");
    }

    // Store *App Token Expiry Time String value in
    public void putAppTokenExpiryTime(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // The expiry time is kept as a string exactly as supplied, so callers must parse it
        // themselves.
        editor.putString(AppTokenExpiryTime, data);
        editor.apply();
    }

    // Get *App Token Expiry Time String value from SharedPreferences.
    public String getAppTokenExpiryTime() {
        return app_prefs.getString(AppTokenExpiryTime, "");
    }

    // Store *Captain Code String value in
    public void putCaptainCode(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // Logout writes "" here before clearing the file, so after logout this getter returns "".
        editor.putString(CaptainCode, data);
        editor.apply();
    }

    // Get *Captain Code String value from SharedPreferences.
    public String getCaptainCode() {
        return app_prefs.getString(CaptainCode, "");
    }

    // Store *Full Name String value in
    public void putFullName(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(FullName, data);
        editor.apply();
    }

    // Get *Full Name String value from SharedPreferences.
    public String getFullName() {
        return app_prefs.getString(FullName, "");
    }

    // Store *Image Url String value in
    public void putImageUrl(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(ImageUrl, data);
        editor.apply();
    }

    // Get *Image Url String value from SharedPreferences.
    public String getImageUrl() {
        return app_prefs.getString(ImageUrl, "");
    }

    // Store *Next Maintenace Due Date String value in
    public void putNextMaintenanceDueDate(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(NextMaintenanceDueDate, data);
        editor.apply();
    }

    // Get *Next Maintenance Due Date String value from SharedPreferences.
    public String getNextMaintenanceDueDate() {
        return app_prefs.getString(NextMaintenanceDueDate, "");
    }

    // Store *Last Route Name String value in
    public void putLastRouteName(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(LastRouteName, data);
        editor.apply();
    }

    // Get *Last Route Name String value from SharedPreferences.
    public String getLastRouteName() {
        return app_prefs.getString(LastRouteName, "");
    }

    // Store *Wallet Balance String value in
    public void putWalletBalance(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(WalletBalance, data);
        editor.apply();
    }

    // Get *Wallet Balance String value from SharedPreferences.
    public String getWalletBalance() {
        // This is the only string getter whose default is not empty. If no balance has been
        // stored, it returns "0.0", so callers that parse it as a number get zero instead of
        // failing on "".
        return app_prefs.getString(WalletBalance, "0.0");
    }
    // Store *Ledger Balance String value in
    public void putLedgerBalance(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(LedgerBalance, data);
        editor.apply();
    }

    // Get *Ledger Balance String value from SharedPreferences.
    public String getLedgerBalance() {
        return app_prefs.getString(LedgerBalance, "");
    }

    // Store *Maintenance Balance String value in
    public void putMaintenanceBalance(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(MaintenanceBalance, data);
        editor.apply();
    }

    // Get *Maintenance Balance String value from SharedPreferences.
    public String getMaintenanceBalance() {
        return app_prefs.getString(MaintenanceBalance, "");
    }

    // Store *Maintenance Wallet String value in
    public void putMaintenanceWallet(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(MaintenanceWallet, data);
        editor.apply();
    }

    // Get *Maintenance Wallet String value from SharedPreferences.
    public String getMaintenanceWallet() {
        return app_prefs.getString(MaintenanceWallet, "");
    }

    // Store *Captain Cro String value in
    public void putCaptainCRO(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(CaptainCRO, data);
        editor.apply();
    }

    // Get *Captain Cro String value from SharedPreferences.
    public String getCaptainCRO() {
        return app_prefs.getString(CaptainCRO, "");
    }



    // Store *Captain App Withdraw Request String value in
    public void putCaptainAppWithdrawRequest(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(captainApp_WithdrawRequest, data);
        editor.apply();
    }

    // Get *Captain App Withdraw Request String value from SharedPreferences.
    public String getCaptainAppWithdrawRequest() {
        return app_prefs.getString(captainApp_WithdrawRequest, "");
    }

    // Store *Captain App Last Withdraw Request long value in
    public void putLastWithdrawalDate(long data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // This key is written with putLong, so it must always be read with getLong.
        // SharedPreferences throws ClassCastException when a key holds a different type than the
        // one requested.
        editor.putLong(captainApp_LastWithdrawRequest, data);
        editor.apply();
    }


    // Get *Captain App Last Withdraw Request long value from SharedPreferences.
    public long getLastWithdrawalDate() {
        // A result of 0 means no last withdrawal has been recorded, either because none was stored
        // or because logout cleared the file.
        return app_prefs.getLong(captainApp_LastWithdrawRequest, 0);
    }


    //withdrawDelay Secs
    // Store *Captain App Withdraw Delay Secs long value in
    public void putCaptainAppWithdrawDelaySecs(long data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // This is stored as a long, so its reader must also use getLong.
        editor.putLong(captainApp_WithdrawDelaySecs, data);
        editor.apply();
    }

    // Get *Captain App Withdraw Delay Secs long value from SharedPreferences.
    public long getCaptainAppWithdrawDelaySecs() {
        // This returns 0 when no delay has been stored, including right after logout.
        return app_prefs.getLong(captainApp_WithdrawDelaySecs, 0);
    }

    //Withdraw Disabled
    // Store *Captain App Withdraw Disabled String value in
    public void putCaptainAppWithdrawDisabledMsg(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(captainApp_WithdrawDisabledMsg, data);
        editor.apply();
    }

    // Get *Captain App Withdraw Disabled String value from SharedPreferences.
    public String getCaptainAppWithdrawDisabledMsg() {
        return app_prefs.getString(captainApp_WithdrawDisabledMsg, "");
    }


    // Store *Last Trip Amount String value in
    public void putLastTripAmount(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(LastTripAmount, data);
        editor.apply();
    }

    // Get *Last Trip Amount String value from SharedPreferences.
    public String getLastTripAmount() {
        return app_prefs.getString(LastTripAmount, "");
    }


    //Store *Last Trip Date String value in
    public void putLastTripDate(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(LastTripDate, data);
        editor.apply();
    }

    // Get *Last Trip Date String value from SharedPreferences.
    public String getLastTripDate() {
        return app_prefs.getString(LastTripDate, "");
    }

    //CaptainType
 //Store *Captain Type String value in
    public void putCaptainType(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(CaptainType, data);
        editor.apply();
    }

    // Get *Captain Type String value from SharedPreferences.
    public String getCaptainType() {
        return app_prefs.getString(CaptainType, "");
    }


    public void putDeviceToken(String deviceToken) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(DEVICE_TOKEN, deviceToken);
        editor.apply();
    }

    public String getDeviceToken() {
        return app_prefs.getString(DEVICE_TOKEN, "");
    }

    public void putDeviceID(String deviceID) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(DEVICE_ID, deviceID);
        editor.apply();
    }

    public String getDeviceID() {
        return app_prefs.getString(DEVICE_ID, "");
    }



//Store *Next Of Kin Phone Number String value in
public void putNextOfKinPhoneNumber(String data) {
    SharedPreferences.Editor editor = app_prefs.edit();
    editor.putString(NextOfKinPhoneNumber, data);
    editor.apply();
}

    // Get *Next Of Kin Phone Number String value from SharedPreferences.
    public String getNextOfKinPhoneNumber() {
        return app_prefs.getString(NextOfKinPhoneNumber, "");
    }
    //Store *Next Of Kin Name String value in
    public void putNextOfKinName(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(NextOfKinName, data);
        editor.apply();
    }

    // Get *Next Of Kin Name String value from SharedPreferences.
    public String getNextOfKinName() {
        return app_prefs.getString(NextOfKinName, "");
    }

    //Store *Phone Number String value in
    public void putPhoneNumber(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(PhoneNumber, data);
        editor.apply();
    }

    // Get *Phone Number String value from SharedPreferences.
    public String getPhoneNumber() {
        return app_prefs.getString(PhoneNumber, "");
    }

    //Store *Total Number Of Trips String value in
    public void putTotalNoOfTrips(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // The trip count is saved as text, not as an int, so comparisons must parse it first.
        editor.putString(TotalNoOfTrips, data);
        editor.apply();
    }

    // Get *Total Number Of Trips String value from SharedPreferences.
    public String getTotalNoOfTrips() {
        return app_prefs.getString(TotalNoOfTrips, "");
    }

    //Store *Vehicle Number String value in
    public void putVehicleNumber(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(VehicleNumber, data);
        editor.apply();
    }

    // Get *Vehicle Number String value from SharedPreferences.
    public String getVehicleNumber() {
        return app_prefs.getString(VehicleNumber, "");
    }

    //Store *Over All Rating String value in
    public void putOverAllRating(double  data) {
        // This logs the raw double before it is converted.
        Log.i("overall rating", "putOverAllRating: "+data);
        SharedPreferences.Editor editor = app_prefs.edit();
        // The rating is stored as text, not as a number. For example, 4.5 becomes "4.5" and 4
        // becomes "4.0". Callers of getOverAllRating must parse it back, and the getter returns ""
        // if no rating was ever stored.
        editor.putString(OverAllRating, String.valueOf(data));
        editor.apply();
    }

    // Get *Over All Rating String value from SharedPreferences.
    public String getOverAllRating() {
        return app_prefs.getString(OverAllRating, "");
    }




//Start Trip journay
    //Store *Start Trip Journey Management Id String value in
    public void putStartTripJourneyManagementId(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // Logout first writes "" here and then removes the key, so this getter returns "" after a
        // captain signs out.
        editor.putString(StartTripJourneyManagementId, data);
        editor.apply();
    }

    // Get *Start Trip Journey Management Id String value from SharedPreferences.
    public String getStartTripJourneyManagementId() {
        return app_prefs.getString(StartTripJourneyManagementId, "");
    }


    //Store *Start Trip Route Name String value in
    public void putStartTripRouteName(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(StartTripRouteName, data);
        editor.apply();
    }

    // Get *Start Trip Route Name String value from SharedPreferences.
    public String getStartTripRouteName() {
        return app_prefs.getString(StartTripRouteName, "");
    }


    //Store *Start Trip Journey Date String value in
    public void putStartTripJourneyDate(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(StartTripJourneyDate, data);
        editor.apply();
    }

    // Get *Start Trip Journey Date String value from SharedPreferences.
    public String getStartTripJourneyDate() {
        return app_prefs.getString(StartTripJourneyDate, "");
    }

    //Store *Start Trip Journey Status String value in
    public void putStartTripJourneyStatus(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(StartTripJourneyStatus, data);
        editor.apply();
    }

    // Get *Start Trip Journey Status String value from SharedPreferences.
    public String getStartTripJourneyStatus() {
        return app_prefs.getString(StartTripJourneyStatus, "");
    }

    //Store *Start Trip Dispatch Fee String value in
    public void putStartTripDispatchFee(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(StartTripDispatchFee, data);
        editor.apply();
    }

    // Get *Start Trip Dispatch Fee String value from SharedPreferences.
    public String getStartTripDispatchFee() {
        return app_prefs.getString(StartTripDispatchFee, "");
    }

    //Store *Start Trip Capatin Fee String value in
    public void putStartTripCapatinFee(String data) {
        // This writes StartTripCaptainFee, the key getStartTripCaptainFee reads, despite the
        // spelling difference in the method name.
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(StartTripCaptainFee, data);
        editor.apply();
    }

    // Get *Start Trip Capatin Fee String value from SharedPreferences.
    public String getStartTripCaptainFee() {
        return app_prefs.getString(StartTripCaptainFee, "");
    }

    //Store *Start Trip Vehicle Trip Registration Id String value in
    public void putStartTripVehicleTripRegistrationId(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // This is reset to "" on logout, like the journey management ID above.
        editor.putString(StartTripVehicleTripRegistrationId, data);
        editor.apply();
    }

    // Get *Start Trip Vehicle Trip Registration Id String value from SharedPreferences.
    public String getStartTripVehicleTripRegistrationId() {
        return app_prefs.getString(StartTripVehicleTripRegistrationId, "");
    }

    //Store *Start Trip Physical Number String value in
    public void putStartTripPhysicalBusRegistrationNumber(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(StartTripPhysicalBusRegistrationNumber, data);
        editor.apply();
    }

    // Get *Start Trip Physical Number String value from SharedPreferences.
    public String getStartTripPhysicalBusRegistrationNumber() {
        return app_prefs.getString(StartTripPhysicalBusRegistrationNumber, "");
    }

    //Store *Start Trip Terminal Latitude String value in
    public void putStartTripTerminalLatitude(String data) {
        // The latitude is saved as text, so callers must convert it before using it as a number. A
        // missing value reads back as "".
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(StartTripTerminalLatitude, data);
        editor.apply();
    }

    // Get *Start Trip Terminal Latitude String value from SharedPreferences.
    public String getStartTripTerminalLatitude() {
        return app_prefs.getString(StartTripTerminalLatitude, "");
    }

    //Store *Start Trip Terminal Longitude String value in
    public void putStartTripTerminalLongitude(String data) {
        // The longitude is saved as text like the latitude, and a missing value reads back as "".
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(StartTripTerminalLongitude, data);
        editor.apply();
    }

    // Get *Start Trip Terminal Longitude String value from SharedPreferences.
    public String getStartTripTerminalLongitude() {
        return app_prefs.getString(StartTripTerminalLongitude, "");
    }


    //Store *Fbp Name  String value in
    public void putEbmName(String data) {
        // The put method carries an Ebm name but writes the same FbpName key that getFbpName
        // reads. Renaming one side without the other breaks the pair.
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(FbpName, data);
        editor.apply();
    }

    // Get *Fbp Name  String value from SharedPreferences.
    public String getFbpName() {
        return app_prefs.getString(FbpName, "");
    }

    //Store *Fbp Phone Number  String value in
    public void putFbpPhoneNumber(String data) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(FbpPhoneNumber, data);
        editor.apply();
    }

    // Get *Fbp Phone Number  String value from SharedPreferences.
    public String getFbpPhoneNumber() {
        return app_prefs.getString(FbpPhoneNumber, "");
    }

    //Store *Fbp Email String value in
    public void putEbmEmail(String data) {
        // This writes the FbpEmail key, which is the key getFbpEmail reads.
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(FbpEmail, data);
        editor.apply();
    }

    // Get *Fbp Email String value from SharedPreferences.
    public String getFbpEmail() {
        return app_prefs.getString(FbpEmail, "");
    }



    //Store *Account Number String value in
    public void putAccountNumber(String accountNumber) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // The key for this value is the literal "Account Number", spaces included.
        editor.putString(ACCOUNT_NUMBER, accountNumber);
        editor.apply();
    }

    // Get *Account Number String value from SharedPreferences.
    public String getAccountNumber() {
        return app_prefs.getString(ACCOUNT_NUMBER, "");
    }


/**
 * This flag is declared here but lives in the same preferences file as every other key, so logout
 * clears it as well.
 */
private final String AppUpdateCancelButton = "app_update_cancel_button";
    // Get app update cancel button sharedPreference.
    public boolean getAppUpdateCancelButton() {
        // This returns false when nothing is stored or after logout.
        return app_prefs.getBoolean(AppUpdateCancelButton, false);
    }

    public void putAppUpdateCancelButton(boolean started) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putBoolean(AppUpdateCancelButton, started);
        editor.apply();
    }


}
