/*
 * Keeps bus seat availability and trip manifest passenger rows in a local SQLite database of two
 * tables, with every column stored as TEXT. Each insert method writes one row and closes the
 * database. The read methods filter by route id or trip registration id and turn the rows into
 * maps or GuestsList objects, parsing numbers and "true"/"false" text back out. The clear and
 * delete methods empty a table by dropping it and creating it again. insertAvailableSeat also adds
 * each seat to a per-route list held in memory by this instance.
 */
package com.cyrorio.captain.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.cyrorio.captain.models.GuestsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDbManager extends SQLiteOpenHelper {
	/**
	 * Raising this number makes onUpgrade run on an installed database, which throws away the rows
	 * in both tables.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "appDb";

	private static final String TABLE_NAME_AVAILABLE_SEAT = "available_seat";
	private static final String TABLE_NAME_TRIP_MANIFEST = "trip_manifest";

	private static final String AVAILABLE_SEAT_TABLE_ID = "availableSeatTableId";
	private static final String BUS_ROUTE_ID = "busRouteId";
	private static final String AVAILABLE_SEAT_NUMBER = "availableSeatNumber";

	private static final String TRIP_MANIFEST_TABLE_ID = "tripManifestTableId";
	private static final String SeatNumber = "seatNumber";
	private static final String RefCode = "refCode";
	private static final String GuestName = "guestName";
	private static final String GuestPhone = "guestPhone";
	private static final String Gender = "gender";
	private static final String FarePriceAmount = "farePriceAmount";
	private static final String PartCash = "partCash";
	private static final String SeatManagementId = "seatManagementId";
	private static final String ManifestPrintedObj = "manifestPrintedObj";
	private static final String RouteId = "routeId";
	private static final String SubrouteId = "subrouteId";
	private static final String BookingStatus = "bookingStatus";
	private static final String VehicleTripRegistrationId = "vehicleTripRegistrationId";
	private static final String PassengerType = "passengerType";
	private static final String PaymentMethod = "paymentMethod";
	private static final String GuestNextOfKinName = "guestNextOfKinName";
	private static final String GuestNextOfKinPhone = "guestNextOfKinPhone";
	private static final String IsRescheduled = "isRescheduled";
	private static final String PickupStatus = "pickupStatus";

	private static final String AVAILABLE_SEAT_TABLE_CREATE = "CREATE TABLE " + TABLE_NAME_AVAILABLE_SEAT + " ("
			+ AVAILABLE_SEAT_TABLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + BUS_ROUTE_ID + " TEXT, "
			+ AVAILABLE_SEAT_NUMBER + " TEXT );";

	/**
	 * The column order here does not matter to getTripManifest, because it reads by position in
	 * its own projection array, not by table order.
	 */
	private static final String TRIP_MANIFEST_TABLE_CREATE = "CREATE TABLE " + TABLE_NAME_TRIP_MANIFEST + " ("
			+ TRIP_MANIFEST_TABLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + SeatNumber + " TEXT, " + RefCode
			+ " TEXT, " + GuestName + " TEXT, " + GuestPhone + " TEXT, " + Gender + " TEXT, " + FarePriceAmount
			+ " TEXT, " + PartCash + " TEXT, " + SeatManagementId + " TEXT, " + ManifestPrintedObj + " TEXT, "
			+ RouteId + " TEXT, " + SubrouteId + " TEXT, " + BookingStatus + " TEXT, " + VehicleTripRegistrationId
			+ " TEXT, " + PassengerType + " TEXT, " + PaymentMethod + " TEXT, " + GuestNextOfKinName + " TEXT, "
			+ GuestNextOfKinPhone + " TEXT, " + IsRescheduled + " TEXT, " + PickupStatus + " TEXT );";

	Context context;

	/**
	 * Seat numbers are grouped by route id, built only from calls to insertAvailableSeat on this
	 * instance. The map starts empty for each new instance and is never loaded from the table.
	 */
	HashMap<String, List<String>> memoryMap = new HashMap<>();

	public AppDbManager(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(AVAILABLE_SEAT_TABLE_CREATE);
		db.execSQL(TRIP_MANIFEST_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Stored seat and manifest rows are discarded on upgrade; onCreate makes both tables again.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_AVAILABLE_SEAT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_TRIP_MANIFEST);
		onCreate(db);
	}

	public void insertAvailableSeat(String aBusRouteId, String aAvailableSeatNumber) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(BUS_ROUTE_ID, aBusRouteId);
		values.put(AVAILABLE_SEAT_NUMBER, aAvailableSeatNumber);

		// Inserting Row
		db.insert(TABLE_NAME_AVAILABLE_SEAT, null, values);
		db.close();

		// AppLog.Log prints only when AppLog.isDebug is true.
		AppLog.Log("TAG", "Inserted Seat " + aAvailableSeatNumber);

		// Duplicates are not checked, so inserting the same seat twice adds it twice to both the
		// table and the list. A null route id is a valid HashMap key and gets its own list.
		if (memoryMap.containsKey(aBusRouteId)) {
			List<String> lst = memoryMap.get(aBusRouteId);
			lst.add(aAvailableSeatNumber);
		} else {
			List<String> lst = new ArrayList<String>();
			lst.add(aAvailableSeatNumber);
			memoryMap.put(aBusRouteId, lst);
		}
	}

	public void clearAllData() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Dropping the tables, rather than deleting their rows, also clears SQLite's AUTOINCREMENT
		// record for them, so the row ids start again from 1.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_AVAILABLE_SEAT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_TRIP_MANIFEST);
		db.execSQL(AVAILABLE_SEAT_TABLE_CREATE);
		db.execSQL(TRIP_MANIFEST_TABLE_CREATE);
		db.close();
	}

	public ArrayList<HashMap<String, String>> getAvailaleSeats(String vehicleRouteId) {
		Log.i("AvailableSeat DB", "Entry getAvailaleSeats: " + vehicleRouteId);

		ArrayList<HashMap<String, String>> lst = new ArrayList<HashMap<String, String>>();

		SQLiteDatabase db = this.getWritableDatabase();
		// The route id is bound to the ? placeholder instead of being joined into the SQL text.
		// Only rows whose busRouteId is exactly equal to it match.
		Cursor cursor = db.query(TABLE_NAME_AVAILABLE_SEAT, new String[] { BUS_ROUTE_ID, AVAILABLE_SEAT_NUMBER },
				BUS_ROUTE_ID + " =?", new String[] { vehicleRouteId }, null, null, null, null);

		if (cursor != null) {
			// moveToFirst is called only when rows exist, so a route with no seats gives back an
			// empty list, never null.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				do {
					HashMap<String, String> item = new HashMap<>();
					// Callers read the route id under the key "bus_route_id" and the seat under
					// the column name "availableSeatNumber". Index 0 and 1 follow the projection
					// order above.
					item.put("bus_route_id", cursor.getString(0));
					item.put(AVAILABLE_SEAT_NUMBER, cursor.getString(1));
					Log.i("AvailableSeat DB", "Returned Result: " + cursor.getString(0) + " Seat: " + cursor.getString(1));
					lst.add(item);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		db.close();
		return lst;
	}

	/**
	 * Each value is stored as the text it is given. Fields that getTripManifest parses as numbers
	 * or flags have to be stored as text it can parse, such as "12", "4500.5" or "true".
	 */
	public void insertTripManifest(String aSeatNumber, String aRefCode, String aGuestName, String aGuestPhone,
			String aGender, String aFarePriceAmount, String aPartCash, String aSeatManagementId,
			String aManifestPrintedObj, String aRouteId, String aSubrouteId, String aBookingStatus,
			String aVehicleTripRegistrationId, String aPassengerType, String aPaymentMethod, String aGuestNextOfKinName,
			String aGuestNextOfKinPhone, String aIsRescheduled, String aPickupStatus) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(SeatNumber, aSeatNumber);
		values.put(RefCode, aRefCode);
		values.put(GuestName, aGuestName);
		values.put(GuestPhone, aGuestPhone);
		values.put(Gender, aGender);
		values.put(FarePriceAmount, aFarePriceAmount);
		values.put(PartCash, aPartCash);
		values.put(SeatManagementId, aSeatManagementId);
		values.put(ManifestPrintedObj, aManifestPrintedObj);
		values.put(RouteId, aRouteId);
		values.put(SubrouteId, aSubrouteId);
		values.put(BookingStatus, aBookingStatus);
		values.put(VehicleTripRegistrationId, aVehicleTripRegistrationId);
		values.put(PassengerType, aPassengerType);
		values.put(PaymentMethod, aPaymentMethod);
		values.put(GuestNextOfKinName, aGuestNextOfKinName);
		values.put(GuestNextOfKinPhone, aGuestNextOfKinPhone);
		values.put(IsRescheduled, aIsRescheduled);
		values.put(PickupStatus, aPickupStatus);

		// Inserting Row
		db.insert(TABLE_NAME_TRIP_MANIFEST, null, values);
		db.close();
	}

	public List<GuestsList> getTripManifest(String aVehicleTripRegistrationId) {
		List<GuestsList> lst = new ArrayList<GuestsList>();

		SQLiteDatabase db = this.getWritableDatabase();
		// Every cursor index below refers to a place in this projection array. For example, 8 is
		// manifestPrintedObj, 17 is isRescheduled and 18 is pickupStatus.
		Cursor cursor = db.query(TABLE_NAME_TRIP_MANIFEST,
				new String[] { SeatNumber, RefCode, GuestName, GuestPhone, Gender, FarePriceAmount, PartCash,
						SeatManagementId, ManifestPrintedObj, RouteId, SubrouteId, BookingStatus,
						VehicleTripRegistrationId, PassengerType, PaymentMethod, GuestNextOfKinName,
						GuestNextOfKinPhone, IsRescheduled, PickupStatus },
				VehicleTripRegistrationId + " =?", new String[] { aVehicleTripRegistrationId }, null,
				null, null, null);

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					boolean isFinalReschedule = false;
					boolean isManifestPrinted = false;
					String itemIsRescheduled = cursor.getString(17);
					String itemIsManifestPrinted = cursor.getString(8);
					// Only "true" in any letter case, for example "TRUE", sets the flag. Null,
					// empty or any other text leaves it false.
					if (itemIsRescheduled != null && !TextUtils.isEmpty(itemIsRescheduled)
							&& itemIsRescheduled.equalsIgnoreCase("true")) {
						isFinalReschedule = true;
					}
					if (itemIsManifestPrinted != null && !TextUtils.isEmpty(itemIsManifestPrinted)
							&& itemIsManifestPrinted.equalsIgnoreCase("true")) {
						isManifestPrinted = true;
					}
					// For example, seatNumber "12" becomes 12, gender "1" becomes 1 and
					// farePriceAmount "4500.50" becomes 4500.5. refCode, guestName, guestPhone,
					// vehicleTripRegistrationId and the next-of-kin fields stay as strings. If any
					// parsed column holds null or non-numeric text, the parse throws, and the
					// whole read fails instead of skipping that row.
					GuestsList guests = new GuestsList(Integer.parseInt(cursor.getString(0)), cursor.getString(1),
							cursor.getString(2), cursor.getString(3), Integer.parseInt(cursor.getString(4)),
							Double.parseDouble(cursor.getString(5)), Double.parseDouble(cursor.getString(6)),
							Integer.parseInt(cursor.getString(7)), isManifestPrinted,
							Integer.parseInt(cursor.getString(9)),
							Integer.valueOf(cursor.getString(10)).intValue(),
							Integer.parseInt(cursor.getString(11)), cursor.getString(12),
							Integer.parseInt(cursor.getString(13)), Integer.parseInt(cursor.getString(14)),
							cursor.getString(15), cursor.getString(16), isFinalReschedule,
							Integer.parseInt(cursor.getString(18)));

					lst.add(guests);

				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		db.close();

		return lst;
	}

	/**
	 * Only the seat table is dropped and created again; the manifest rows stay as they are.
	 */
	public void deleteAllAvailableSeats() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_AVAILABLE_SEAT);
		db.execSQL(AVAILABLE_SEAT_TABLE_CREATE);
		db.close();
	}

	/**
	 * Only the manifest table is dropped and created again; the seat rows stay as they are.
	 */
	public void deleteAllTripManifest() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_TRIP_MANIFEST);
		db.execSQL(TRIP_MANIFEST_TABLE_CREATE);
		db.close();
	}

}
