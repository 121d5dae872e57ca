/*
 * Stores and reads saved login accounts in the tab_account table, using the SQLite database that
 * DBOperation opens and shares. Writes are matched by strUid or strName. Passwords go through
 * DecryptUtil.encrypt on save and DecryptUtil.decrypt on read, and an empty password stays empty
 * both ways. Listing queries sort by timestemp descending, so saveAccount and updateTime decide
 * which rows come first.
 */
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
     * Blanks the stored password only when the uid already exists; an unknown uid changes nothing.
     */
    public void clearPassword(String uid) {
        if (isExitUser(uid)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("pss", "");
            m_SQLite.update("tab_account", contentValues, "strUid = ?", new String[]{uid});
            LogUtil.dwithLine("update uid = %s", uid);
        }
    }

    /**
     * Picks the name to clear: second if it exists, otherwise first if that exists, otherwise
     * nothing. Example: if "a" exists and "b" does not, clearPassword("a", "b") sets second to "a"
     * and clears a's row. If neither exists, second becomes "" and the update is skipped.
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

    public void deleteContacterById(int nId) {
        m_SQLite.execSQL("delete from tab_account where nId = " + nId);
    }

    /**
     * strName is not UNIQUE in the schema, so this deletes every row with that name.
     */
    public void deleteContacterByUserName(String strName) {
        m_SQLite.execSQL("delete from tab_account where strName = ?", new Object[]{strName});
    }

    /**
     * Returns at most 20 accounts, newest timestemp first, each as a map with "username" and
     * "lasttime". The list is empty if the database is closed.
     */
    public List<Map<String, String>> getAccountsWithLoginTime() {
        List<Map<String, String>> accounts = new ArrayList<>();
        if (this.m_SQLite.isOpen()) {
            Cursor cursor = this.m_SQLite.rawQuery("select * from tab_account order by timestemp desc limit 0,20", null);
            while (cursor.moveToNext()) {
                Map<String, String> account = new HashMap<>();
                String loginTime = cursor.getString(cursor.getColumnIndex("loginTime"));
                int loginType = cursor.getInt(cursor.getColumnIndex("loginType"));

                // Rows with loginType 4 or 3 show thirdNickName inside a fixed label instead of
                // strName.
                if (loginType == 4) {
                    account.put("username", String.format("微信用户(%s)", cursor.getString(cursor.getColumnIndex("thirdNickName"))));
                } else if (loginType == 3) {
                    account.put("username", String.format("QQ用户(%s)", cursor.getString(cursor.getColumnIndex("thirdNickName"))));
                } else {
                    account.put("username", cursor.getString(cursor.getColumnIndex("strName")));
                }
                account.put("lasttime", loginTime);
                accounts.add(account);
            }
            cursor.close();
        }
        return accounts;
    }

    public String getPasswordByAccount(String userName) {
        // A null or empty name returns "" without querying.
        if (TextUtils.isEmpty(userName)) {
            return "";
        }
        Cursor cursor = this.m_SQLite.rawQuery("select pss from tab_account where  strName = ? ", new String[]{userName});
        cursor.moveToFirst();
        int count = cursor.getCount();
        String password = "";
        int i = 0;
        // The cursor never moves past the first row, so with several matches the first row's pss
        // is returned; with no match password stays "".
        while (i < count) {
            password = cursor.getString(0);
            i++;
        }

        cursor.close();

        // Only non-empty values are decrypted, so a cleared password comes back as "".
        if (!TextUtils.isEmpty(password)) {
            password = DecryptUtil.decrypt(password);
        }

        return password;
    }

    /**
     * strUid is UNIQUE, so at most one row matches, and "" is returned when none does.
     */
    public String getPasswordByUid(String uid) {
        Cursor cursor = this.m_SQLite.rawQuery("select pss from tab_account where strUid = ?", new String[]{uid});
        cursor.moveToFirst();
        String encryptStr = "";
        for (int i = 0; i < cursor.getCount(); i++) {
            encryptStr = cursor.getString(0);
        }
        cursor.close();

        if (!TextUtils.isEmpty(encryptStr)) {
            encryptStr = DecryptUtil.decrypt(encryptStr);
        }
        return encryptStr;
    }

    /**
     * Reads only the newest row (limit 0,1). The map is empty when there are no rows or the
     * database is closed, and "password" is "" when none is stored.
     */
    public Map<String, String> getQuickLoginAccount() {
        Map<String, String> account = new HashMap<>();

        if (this.m_SQLite.isOpen()) {
            Cursor cursor = this.m_SQLite.rawQuery("select strName,pss,loginType from tab_account order by timestemp desc limit 0,1", null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("strName"));
                String password = cursor.getString(cursor.getColumnIndex("pss"));
                String loginType = cursor.getString(cursor.getColumnIndex("loginType"));
                account.put("account", name);
                account.put("password", TextUtils.isEmpty(password) ? "" : DecryptUtil.decrypt(password));
                account.put("logintype", loginType);
                LogUtil.d(name);
            }
            cursor.close();
        }
        LogUtil.dwithLine("quickLoginAccount Size = %d", account.size());
        return account;
    }

    /**
     * Returns up to 20 names, newest first, skipping null or empty names.
     */
    public List<String> getUserAccounts() {
        List<String> names = new ArrayList<>();
        if (this.m_SQLite.isOpen()) {
            Cursor cursor = this.m_SQLite.rawQuery("select * from tab_account order by timestemp desc limit 0,20", new String[0]);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("strName"));
                if (!TextUtils.isEmpty(name)) {
                    names.add(name);
                }
            }
            cursor.close();
        }
        return names;
    }

    /**
     * True when at least one row has this name.
     */
    public boolean isExitAccount(String name) {
        boolean exists = false;
        Cursor cursor = this.m_SQLite.rawQuery("select * from tab_account where strName = ? ", new String[]{name});
        if (cursor.getCount() > 0) {
            exists = true;
        }
        cursor.close();
        return exists;
    }

    public boolean isExitUser(String uid) {
        boolean exists = false;
        Cursor cursor = this.m_SQLite.rawQuery("select * from tab_account where strUid = ? ", new String[]{uid});
        if (cursor.getCount() > 0) {
            exists = true;
        }
        cursor.close();
        return exists;
    }

    /**
     * For an existing uid, only strName is replaced, with phoneNum; an unknown uid changes
     * nothing.
     */
    public void resetAccountByUid(String uid, String ssoId, String phoneNum) {
        if (isExitUser(uid)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("strName", phoneNum);

            m_SQLite.update("tab_account", contentValues, "strUid = ?", new String[]{uid});
        }
    }

    /**
     * Overwrites every column of the row for this uid, or inserts a new row if the uid is absent.
     * The password is encrypted unless it is empty.
     */
    public void saveAccount(String uid, String name, String password, String loginTime, String thirdNickName, int loginType, int timestemp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("strUid", uid);
        contentValues.put("strName", name);
        contentValues.put("pss", TextUtils.isEmpty(password) ? "" : DecryptUtil.encrypt(password));
        contentValues.put("loginTime", loginTime);
        contentValues.put("loginType", loginType);
        contentValues.put("thirdNickName", thirdNickName);
        contentValues.put("timestemp", timestemp);
        // strUid is UNIQUE, so inserting an existing uid would conflict; that is why the code
        // checks first.
        if (isExitUser(uid)) {
            this.m_SQLite.update("tab_account", contentValues, "strUid = ?", new String[]{uid});
        } else {
            this.m_SQLite.insert("tab_account", null, contentValues);
        }
    }

    /**
     * Refreshes loginTime and the sort key of every row with this name, which moves those rows to
     * the top of the ordered queries above.
     */
    public void updateTime(String name, String loginTime, int timestemp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("loginTime", loginTime);
        contentValues.put("timestemp", timestemp);
        this.m_SQLite.update("tab_account", contentValues, "strName = ?", new String[]{name});
    }
}
