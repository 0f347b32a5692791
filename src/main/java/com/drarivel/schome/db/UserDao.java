/*
 * Stores contacts and robots in a SQLite database named after the current chat account. Each
 * method opens the helper's database, writes or reads, and closes it. DbHelper also creates the
 * invitation table that InviteMessgeDao uses, so both daos share one file for the account that was
 * current when each helper was built.
 */
package com.drarivel.schome.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarivel.schome.domain.RobotUser;
import com.drarivel.schome.domain.User;
import com.easemob.chat.EMChatManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contacts and robots of the logged-in chat account, kept in that account's database.
 */
public class UserDao {
    private final DbHelper helper;

    public UserDao(Context context) {
        helper = new DbHelper(context);
    }

    /**
     * replace inserts or overwrites by the username primary key, so saving a user again updates
     * its row instead of failing. The initial letter is stored in the header column.
     */
    public void saveAll(List<User> users) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (User user : users) {
            ContentValues values = new ContentValues();
            values.put("username", user.getUsername());
            values.put("nick", user.getNick());
            values.put("header", user.getInitialLetter());
            values.put("avatar", user.getAvatar());
            db.replace("users", null, values);
        }
        db.close();
    }

    public Map<String, User> getContactList() {
        // Keyed by user name; an empty table gives an empty map.
        Map<String, User> users = new HashMap<String, User>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT username, nick, header, avatar FROM users", null);
        while (cursor.moveToNext()) {
            User user = new User(cursor.getString(0));
            user.setNick(cursor.getString(1));
            user.setInitialLetter(cursor.getString(2));
            user.setAvatar(cursor.getString(3));
            users.put(user.getUsername(), user);
        }
        cursor.close();
        db.close();
        return users;
    }

    /**
     * A name with no row deletes nothing.
     */
    public void deleteUser(String username) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("users", "username = ?", new String[]{username});
        db.close();
    }

    /** Replaces the stored robots. */
    public void saveRobotList(List<RobotUser> robots) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Clearing first removes robots missing from the new list. Within the list, replace lets
        // the last entry with a given name win.
        db.delete("robots", null, null);
        for (RobotUser robot : robots) {
            ContentValues values = new ContentValues();
            values.put("username", robot.getUsername());
            values.put("nick", robot.getNick());
            db.replace("robots", null, values);
        }
        db.close();
    }

    /** One database for each chat account. */
    static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // The file is named after the current chat user plus "_chat.db", so each account gets
            // its own file, fixed when the helper is built; the schema version is 1.
            super(context, EMChatManager.getInstance().getCurrentUser() + "_chat.db", null, 1);
        }

        /** The contact and invitation daos may open the same database from two threads at once. */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS users (username TEXT PRIMARY KEY, nick TEXT, header TEXT, avatar TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS robots (username TEXT PRIMARY KEY, nick TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS invite_messages (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, "
                    + "reason TEXT, time INTEGER, status TEXT)");
        }

        /**
         * onCreate runs only for a new file, so a changed schema needs a higher version and steps
         * here.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
