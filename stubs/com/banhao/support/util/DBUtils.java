// Stand-in for the certification SDK's database of certified users: a SQLite table of user id,
// real name and age.
package com.banhao.support.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBUtils extends SQLiteOpenHelper {
    private DBUtils(Context context) {
        super(context, "certification.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE users (user_id TEXT PRIMARY KEY, real_name TEXT, age INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static boolean isRegister(Context context, String userId) {
        return getUserAge(context, userId) >= 0;
    }

    /** The user's age, or -1 when the user has no row. */
    public static int getUserAge(Context context, String userId) {
        try (DBUtils helper = new DBUtils(context);
             Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT age FROM users WHERE user_id = ?", new String[]{userId})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    public static void saveUser(Context context, String userId, String realName, int age) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("real_name", realName);
        values.put("age", age);
        try (DBUtils helper = new DBUtils(context)) {
            helper.getWritableDatabase().insertWithOnConflict("users", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
