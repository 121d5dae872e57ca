/*
 * Keeps one helper and one writable database in static fields shared by every instance and
 * subclass. The first constructor call opens them, and later calls reuse them.
 */
package com.milero.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBOperation {
    protected static DBFactory m_DBManage = null;
    protected static SQLiteDatabase m_SQLite = null;
    protected static Context m_context = null;

    public DBOperation( Context context) {
        if (m_DBManage == null) {
            m_DBManage = new DBFactory(context);
        }
        if (m_SQLite == null) {
            m_SQLite = m_DBManage.getWritableDatabase();
        }
        // Each new instance overwrites the shared context.
        m_context = context;
    }

    /**
     * Closes the shared database for all instances; the next instance opens it again.
     */
    public void CloseDB() {
        m_SQLite.close();
        m_SQLite = null;
    }
}
