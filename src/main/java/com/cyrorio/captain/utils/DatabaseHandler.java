/*
 * A version-1 SQLite database with one notifications table. insertNotification writes one row and
 * closes the connection. getNotification returns every row as a map keyed by column name, highest
 * id first. Both methods rely on the order of COLUMNS.
 */
package com.cyrorio.captain.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The notifications that push messages leave, newest first when read back.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TABLE = "notifications";
    /**
     * The order here is the order of the insert values and of the read-back cursor indexes.
     * Reorder all three together or the fields will shift between keys.
     */
    private static final String[] COLUMNS = {"notificationBody", "notificationDate", "notificationTime", "notificationStatus"};

    public DatabaseHandler(Context context) {
        // Raising this version number runs onUpgrade.
        super(context, "notificationDb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, notificationBody TEXT, "
                + "notificationDate TEXT, notificationTime TEXT, notificationStatus TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table, so every stored notification is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void insertNotification(String body, String date, String time, String status) {
        ContentValues values = new ContentValues();
        // These values are paired with COLUMNS by index, so body goes to notificationBody, and so
        // on.
        String[] row = {body, date, time, status};
        for (int i = 0; i < COLUMNS.length; i++) {
            values.put(COLUMNS[i], row[i]);
        }
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE, null, values);
        // The connection is closed after every insert.
        db.close();
    }

    public ArrayList<HashMap<String, String>> getNotification() {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // AUTOINCREMENT ids grow with each insert, so "id DESC" puts the newest first. The try
        // block closes the cursor. An empty table gives an empty list.
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < COLUMNS.length; i++) {
                    // Index i matches COLUMNS[i] because the same array is the query's projection.
                    row.put(COLUMNS[i], cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
