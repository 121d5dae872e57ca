package com.milero.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.milero.sdk.util.DecryptUtil;
import com.milero.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBAccount extends DBOperation {
    public DBAccount(Context context) {
        super(context);
    }

    /**
     * Blanks the stored password for the row with this uid; does nothing when no row has that uid.
     */
    public void clearPassword(String str) {
        if (isExitUser(str)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("pss", "");
            m_SQLite.update("tab_account", contentValues, "strUid = ?", new String[]{str});
            LogUtil.dwithLine("update uid = %s", str);
        }
    }

    /**
     * Clears the password of the row named second, falling back to first when second is unknown;
     * if neither name exists, nothing is updated.
     */
    public void clearPassword(String first, String second) {
        if (!isExitAccount(first)) {
            first = "";
        }
        if (!isExitAccount(second)) {
            second = first;
        }
        if (!TextUtils.isEmpty(second)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("pss", "");
            m_SQLite.update("tab_account", contentValues, "strName = ?", new String[]{second});
        }

    }

    /**
     * The id is an int, so concatenating it cannot inject SQL text.
     */
    public void deleteContacterById(int nId) {
        m_SQLite.execSQL("delete from tab_account where nId = " + nId);
    }

    public void deleteContacterByUserName(String strName) {
        m_SQLite.execSQL("delete from tab_account where strName = ?", new Object[]{strName});
    }

    /**
     * Returns at most the 20 most recent accounts by timestemp, each as username and lasttime;
     * returns an empty list when the database is closed.
     */
    public List<Map<String, String>> getAccountsWithLoginTime() {
        ArrayList arrayList = new ArrayList();
        if (this.m_SQLite.isOpen()) {
            Cursor rawQuery = this.m_SQLite.rawQuery("select * from tab_account order by timestemp desc limit 0,20", null);
            while (rawQuery.moveToNext()) {
                HashMap hashMap = new HashMap();
                String string = rawQuery.getString(rawQuery.getColumnIndex("loginTime"));
                int loginType = rawQuery.getInt(rawQuery.getColumnIndex("loginType"));

                // Login type 4 shows as a WeChat nickname and type 3 as a QQ nickname; any other
                // type shows the stored account name.
                if (loginType == 4) {
                    hashMap.put("username", String.format("微信用户(%s)", rawQuery.getString(rawQuery.getColumnIndex("thirdNickName"))));
                } else if (loginType == 3) {
                    hashMap.put("username", String.format("QQ用户(%s)", rawQuery.getString(rawQuery.getColumnIndex("thirdNickName"))));
                } else {
                    hashMap.put("username", rawQuery.getString(rawQuery.getColumnIndex("strName")));
                }
                hashMap.put("lasttime", string);
                arrayList.add(hashMap);
            }
            rawQuery.close();
        }
        return arrayList;
    }

    /**
     * Returns the decrypted password for a name, or "" when the name is empty, unknown or has a
     * blank password.
     */
    public String getPasswordByAccount(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return "";
        }
        Cursor rawQuery = this.m_SQLite.rawQuery("select pss from tab_account where  strName = ? ", new String[]{userName});
        rawQuery.moveToFirst();
        int count = rawQuery.getCount();
        String password = "";
        int i = 0;
        // The cursor never moves, so this reads the first row once per match and returns that
        // row's value.
        while (i < count) {
            int i2 = i + 1;
            password = rawQuery.getString(0);
            i = i2;
        }

        rawQuery.close();

        if (!TextUtils.isEmpty(password)) {
            password = DecryptUtil.decrypt(password);
        }

        return password;
    }

    /**
     * Like getPasswordByAccount but keyed by uid; strUid is UNIQUE, so at most one row matches.
     */
    public String getPasswordByUid(String uid) {
        Cursor rawQuery = this.m_SQLite.rawQuery("select pss from tab_account where strUid = ?", new String[]{uid});
        rawQuery.moveToFirst();
        String encryptStr = "";
        for (int i = 0; i < rawQuery.getCount(); i++) {
            encryptStr = rawQuery.getString(0);
        }
        rawQuery.close();

        if (!TextUtils.isEmpty(encryptStr)) {
            encryptStr = DecryptUtil.decrypt(encryptStr);
        }
        return encryptStr;
    }

    /**
     * Returns the single most recent account with account, password and logintype keys, or an
     * empty map when there is no row or the database is closed.
     */
    public Map<String, String> getQuickLoginAccount() {
        HashMap hashMap = new HashMap();

        if (this.m_SQLite.isOpen()) {
            Cursor rawQuery = this.m_SQLite.rawQuery("select strName,pss,loginType from tab_account order by timestemp desc limit 0,1", null);
            while (rawQuery.moveToNext()) {
                String string = rawQuery.getString(rawQuery.getColumnIndex("strName"));
                String string2 = rawQuery.getString(rawQuery.getColumnIndex("pss"));
                String string3 = rawQuery.getString(rawQuery.getColumnIndex("loginType"));
                hashMap.put("account", string);
                hashMap.put("password", TextUtils.isEmpty(string2) ? "" : DecryptUtil.decrypt(string2));
                hashMap.put("logintype", string3);
                LogUtil.d(string);
            }
            rawQuery.close();
        }
        LogUtil.dwithLine("quickLoginAccount Size = %d", hashMap.size());
        return hashMap;
    }

    /**
     * Up to 20 names, newest first; rows with an empty name are skipped, so fewer may be returned.
     */
    public List<String> getUserAccounts() {
        ArrayList arrayList = new ArrayList();
        if (this.m_SQLite.isOpen()) {
            Cursor rawQuery = this.m_SQLite.rawQuery("select * from tab_account order by timestemp desc limit 0,20", new String[0]);
            while (rawQuery.moveToNext()) {
                String string = rawQuery.getString(rawQuery.getColumnIndex("strName"));
                if (!TextUtils.isEmpty(string)) {
                    arrayList.add(string);
                }
            }
            rawQuery.close();
        }
        return arrayList;
    }

    /**
     * True when at least one row has this name; names are not unique.
     */
    public boolean isExitAccount(String str) {
        int i = 0;
        Cursor rawQuery = this.m_SQLite.rawQuery("select * from tab_account where strName = ? ", new String[]{str});
        if (rawQuery.getCount() > 0) {
            i = 1;
        }
        rawQuery.close();
        return i != 0;
    }

    public boolean isExitUser(String str) {
        int i = 0;
        Cursor rawQuery = this.m_SQLite.rawQuery("select * from tab_account where strUid = ? ", new String[]{str});
        if (rawQuery.getCount() > 0) {
            i = 1;
        }
        rawQuery.close();
        return i != 0;
    }

    /**
     * Only the name is replaced with phoneNum; rows without this uid are left unchanged.
     */
    public void resetAccountByUid(String uid, String SSoId, String phoneNum) {
        if (isExitUser(uid)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("strName", phoneNum);

            m_SQLite.update("tab_account", contentValues, "strUid = ?", new String[]{uid});
        }
    }

    /**
     * Upserts by uid: an existing uid row is overwritten in full, otherwise a new row is inserted.
     * An empty password is stored as "" rather than encrypted.
     */
    public void saveAccount(String str, String str2, String str3, String str4, String str5, int i, int i2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("strUid", str);
        contentValues.put("strName", str2);
        contentValues.put("pss", TextUtils.isEmpty(str3) ? "" : DecryptUtil.encrypt(str3));
        contentValues.put("loginTime", str4);
        contentValues.put("loginType", Integer.valueOf(i));
        contentValues.put("thirdNickName", str5);
        contentValues.put("timestemp", Integer.valueOf(i2));
        // The existence check and the write are separate statements, not one transaction.
        if (isExitUser(str)) {
            this.m_SQLite.update("tab_account", contentValues, "strUid = ?", new String[]{str});
        } else {
            this.m_SQLite.insert("tab_account", null, contentValues);
        }
    }

    /**
     * Updates every row with this name, since strName is not unique.
     */
    public void updateTime(String str, String str2, int i) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("loginTime", str2);
        contentValues.put("timestemp", Integer.valueOf(i));
        this.m_SQLite.update("tab_account", contentValues, "strName = ?", new String[]{str});
    }
}
