/*
 * Opens a writable database named bralerio-db through the DaoMaster helper; the column and ad
 * services call it.
 */
package com.bralerio.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bralerio.db.DaoMaster;

public class DatabaseFactory {
    public static SQLiteDatabase CreateDB(Context context, String DBName, SQLiteDatabase.CursorFactory cursor) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "bralerio-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        return db;
    }
}
