/*
 * Creates the SQLite database file and its single tab_account table through SQLiteOpenHelper.
 * onCreate builds the table on first open. When version is higher than the stored one, onUpgrade
 * drops the table and rebuilds it, so all saved accounts are lost.
 */
package com.milero.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBFactory extends SQLiteOpenHelper {
    private static final String dbname = "XinhunGameSDKDB.db";
    /**
     * Raising this number makes the next open run onUpgrade, which deletes every stored account.
     */
    private static final int version = 102;
    String strSQLText;

    public DBFactory(Context context) {
        super(context, dbname, null, version);
    }

    private void GenerateTable( SQLiteDatabase db) {
        generateAccountTable(db);
    }

    private void generateAccountTable( SQLiteDatabase db) {
        // The UNIQUE constraint on strUid is what DBAccount relies on to treat uid as the key for
        // updates.
        db.execSQL("create table IF NOT EXISTS tab_account(nId INTEGER PRIMARY KEY AUTOINCREMENT,strUid varchar(32) UNIQUE, strName varchar(128), pss varchar(128), loginType integer, loginTime varchar(64), thirdNickName varchar(128),timestemp integer)");
    }

    public void onCreate( SQLiteDatabase sqLiteDatabase) {
        GenerateTable(sqLiteDatabase);
    }

    public void onUpgrade( SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tab_account");
        GenerateTable(sqLiteDatabase);
    }
}
