/*
 * Stores reported roles in a local SQLite table through one lazily made shared instance, with one
 * row per user, server and role id.
 */
package com.obmetro.sdk.utils.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obmetro.sdk.entity.OkRoleEntity;

/**
 * The roles reported on this device: one row per user, server and role.
 */
public class OkUserInfoDbHelper extends SQLiteOpenHelper {
    private static OkUserInfoDbHelper sInstance;

    private OkUserInfoDbHelper(Context ctx) {
        super(ctx, "ok_user_info.db", null, 1);
    }

    public static synchronized OkUserInfoDbHelper getInstance() {
        if (sInstance == null) {
            // Built from the activity in Holder on first use, so Holder must be set by then;
            // taking its application context keeps the helper from holding that activity.
            sInstance = new OkUserInfoDbHelper(Holder.getInstance().getActivity().getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE role (user_id TEXT, server_id TEXT, server_name TEXT, role_id TEXT,"
                + " role_name TEXT, role_level INTEGER, PRIMARY KEY (user_id, server_id, role_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveRole(OkRoleEntity role) {
        ContentValues values = new ContentValues();
        values.put("user_id", role.getUserId());
        values.put("server_id", role.serverId);
        values.put("server_name", role.serverName);
        values.put("role_id", role.roleId);
        values.put("role_name", role.roleName);
        values.put("role_level", role.roleLevel);
        // CONFLICT_REPLACE swaps in the whole new row, so a second report for the same user,
        // server and role, say level 1 then 2, leaves one row at level 2.
        getWritableDatabase().insertWithOnConflict("role", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
