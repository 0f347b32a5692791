/*
 * Reads and writes the invite_messages table through the per-account database helper from UserDao.
 * Each method opens the database, runs one statement or query and closes it before returning.
 * Status is stored as the enum name and read back with valueOf, so stored values must match the
 * current enum names.
 */
package com.drarivel.schome.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarivel.schome.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact invitations of the logged-in chat account, kept in its database.
 */
public class InviteMessgeDao {
    private final UserDao.DbHelper helper;

    public InviteMessgeDao(Context context) {
        helper = new UserDao.DbHelper(context);
    }

    /** Stores the message and returns its new id. */
    public int saveMessage(InviteMessage message) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username", message.getFrom());
        values.put("reason", message.getReason());
        values.put("time", message.getTime());
        values.put("status", message.getStatus().name());
        // insert returns the new row id as a long, or -1 on failure. The id is narrowed to int and
        // also set on the message.
        message.setId((int) db.insert("invite_messages", null, values));
        db.close();
        return message.getId();
    }

    public void updateMessage(int id, InviteMessage.Status status) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", status.name());
        // Matches on id alone; an unknown id changes no row.
        db.update("invite_messages", values, "id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /** Newest first. */
    public List<InviteMessage> getMessagesList() {
        List<InviteMessage> messages = new ArrayList<InviteMessage>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id, username, reason, time, status FROM invite_messages ORDER BY time DESC", null);
        while (cursor.moveToNext()) {
            InviteMessage message = new InviteMessage();
            message.setId(cursor.getInt(0));
            message.setFrom(cursor.getString(1));
            message.setReason(cursor.getString(2));
            message.setTime(cursor.getLong(3));
            // valueOf throws on a null or unknown status string, which aborts the whole list.
            message.setStatus(InviteMessage.Status.valueOf(cursor.getString(4)));
            messages.add(message);
        }
        cursor.close();
        db.close();
        return messages;
    }
}
