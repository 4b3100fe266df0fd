/*
 * Stores users in the SQLite file user.db, schema version 1, across three tables: user holds the
 * account, password and a logged-in flag; user_data holds one last-login time per user;
 * user_record gains a row for each login. login creates or checks the account and then records the
 * login. logoutUser clears the flag, and the two clear methods delete a user's rows by id. The
 * shared instance needs AppConfig's context set first.
 */
package app.main.core.data.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.common.config.AppConfig;

import com.lin.majiabao.entity.UserEntity;

/**
 * The app's users in one local SQLite database: the accounts, each user's session data (its last
 * login) and its login records.
 */
public class UserRepository extends SQLiteOpenHelper {
    public static volatile UserRepository instance;

    public static UserRepository getInstance() {
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository(AppConfig.getInstance().context);
                }
            }
        }
        return instance;
    }

    public UserRepository(Context context) {
        super(context, "user.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // account is UNIQUE, so there is at most one row per account; ids come from AUTOINCREMENT.
        db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT NOT NULL UNIQUE,"
                + " password TEXT NOT NULL, logged_in INTEGER NOT NULL DEFAULT 0)");
        // user_id is the primary key, so each user has at most one row here.
        db.execSQL("CREATE TABLE user_data (user_id INTEGER PRIMARY KEY, last_login INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE user_record (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER NOT NULL,"
                + " login_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The user with that account, or null.
     */
    public UserEntity findUser(String account) {
        // Reads only id and account; this lookup does not return the password.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id, account FROM user WHERE account = ?", new String[]{account})) {
            return cursor.moveToFirst() ? new UserEntity(cursor.getLong(0), cursor.getString(1)) : null;
        }
    }

    /**
     * Logs the account in, creating it at its first login. Returns null when the password does
     * not match the stored one.
     */
    public UserEntity login(String account, String password) {
        SQLiteDatabase db = getWritableDatabase();
        long id;
        // Three outcomes: no row creates the account with this password, a matching password
        // reuses the id, and anything else returns before any write.
        try (Cursor cursor = db.rawQuery("SELECT id, password FROM user WHERE account = ?", new String[]{account})) {
            if (!cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put("account", account);
                values.put("password", password);
                // insertOrThrow returns the new row id, for example 1 for the first account.
                id = db.insertOrThrow("user", null, values);
            } else if (cursor.getString(1).equals(password)) {
                id = cursor.getLong(0);
            } else {
                return null;
            }
        }
        // One timestamp serves both the last-login row and the record row, so they agree.
        long now = System.currentTimeMillis();
        db.execSQL("UPDATE user SET logged_in = 1 WHERE id = ?", new Object[]{id});
        // INSERT OR REPLACE overwrites the user's previous last-login time instead of adding a
        // row, while the next line always appends a record.
        db.execSQL("INSERT OR REPLACE INTO user_data (user_id, last_login) VALUES (?, ?)", new Object[]{id, now});
        db.execSQL("INSERT INTO user_record (user_id, login_time) VALUES (?, ?)", new Object[]{id, now});
        return new UserEntity(id, account);
    }

    /**
     * Marks the user logged out; returns the rows changed, 0 for null or an unknown user.
     */
    public int logoutUser(UserEntity user) {
        if (user == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("logged_in", 0);
        return getWritableDatabase().update("user", values, "id = ?", new String[]{String.valueOf(user.getId())});
    }

    public int clearUserData(long userId) {
        return getWritableDatabase().delete("user_data", "user_id = ?", new String[]{String.valueOf(userId)});
    }

    public int clearUserRecords(long userId) {
        return getWritableDatabase().delete("user_record", "user_id = ?", new String[]{String.valueOf(userId)});
    }
}
