/*
 * Checks the captain app's local storage under Robolectric. Logging out must clear the preferences
 * and the stored trip manifest. A version-1 database must be upgraded so manifest rows can still
 * be written and read. A stored manifest row must come back with its text fields parsed to numbers
 * and booleans.
 */
package com.cyrorio.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyrorio.captain.models.GuestsList;
import com.cyrorio.captain.utils.AppDbManager;
import com.cyrorio.captain.utils.Const;
import com.cyrorio.captain.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Inserts one manifest row with fixed values, varying only the trip registration id and the
     * printed and rescheduled flags, so tests can store several rows and tell them apart.
     */
    private void storeManifestRow(String vehicleTripRegistrationId, String manifestPrinted, String rescheduled) {
        new AppDbManager(context).insertTripManifest("7", "GIG-1", "Ada Obi", "0803", "1", "3500.50", "0.0", "42",
                manifestPrinted, "12", "0", "1", vehicleTripRegistrationId, "0", "2", "Kin", "0809", rescheduled, "1");
    }

    @Test
    public void logoutLeavesNoKeyAndNoStoredManifest() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        preferenceHelper.putUserId("1001");
        preferenceHelper.putCaptainCode("1001");
        preferenceHelper.putDeviceToken("token");
        preferenceHelper.putStartTripJourneyManagementId("JM-1");
        storeManifestRow("VTR-1", "false", "false");

        preferenceHelper.logCaptainOut();

        // Logout must remove every key from the preferences file, not just blank the values; the
        // user id then reads back as an empty string.
        assertTrue(context.getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals("", preferenceHelper.getUserId());
        assertTrue(new AppDbManager(context).getTripManifest("VTR-1").isEmpty());
    }

    @Test
    public void upgradeFromTheFirstVersionKeepsTheManifestWorking() {
        // The old schema is written to the file before any AppDbManager opens it, then closed at
        // version 1, so the next open sees it as an upgrade.
        SQLiteDatabase old = context.openOrCreateDatabase("appDb", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE available_seat (availableSeatTableId INTEGER PRIMARY KEY AUTOINCREMENT, busRouteId TEXT)");
        old.execSQL("CREATE TABLE trip_manifest (tripManifestTableId INTEGER PRIMARY KEY AUTOINCREMENT, seatNumber TEXT)");
        old.setVersion(1);
        old.close();

        storeManifestRow("VTR-4", "false", "false");
        assertEquals(1, new AppDbManager(context).getTripManifest("VTR-4").size());
    }

    @Test
    public void tripManifestRowIsReadBackParsed() {
        // The flags are stored as "TRUE", "True" and "no", so reading must treat them
        // case-insensitively and read "no" as false.
        storeManifestRow("VTR-2", "TRUE", "no");
        storeManifestRow("VTR-3", "false", "True");

        // Two rows are stored, so the lookup by registration id must return only the VTR-2 row.
        List<GuestsList> rows = new AppDbManager(context).getTripManifest("VTR-2");
        assertEquals(1, rows.size());
        GuestsList guest = rows.get(0);
        assertEquals(7, guest.getSeatNumber());
        assertEquals(3500.50, guest.getFarepriceAmount(), 0.001);
        assertEquals(42, guest.getSeatManagementId());
        assertTrue(guest.isManifestPrinted());
        assertFalse(guest.isRescheduled());
        assertTrue(new AppDbManager(context).getTripManifest("VTR-3").get(0).isRescheduled());
    }
}
