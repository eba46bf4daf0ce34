/*
 * Keeps favourite skins in one table of the SQLite database favorites.db at schema version 1. add
 * writes a skin's fields into a new row, and getSkins rebuilds Skin objects from every row
 * together with their row ids. findId looks rows up by name and remove deletes them by id. The
 * helper opens the database on each call and creates the table on first use.
 */
package com.zalsarix.topskins.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsarix.topskins.model.Skin;

import java.util.ArrayList;

/**
 * SQLite store of the favourite skins.
 */
public class StoreImpl extends SQLiteOpenHelper implements Store {

    private static final String TABLE = "favorites";

    public StoreImpl(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The description goes in the text column and locked is kept as 1 or 0. name is not
        // unique, so the same name can be stored twice.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " url TEXT, text TEXT, full_url TEXT, category TEXT, locked INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public int findId(String name) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM " + TABLE + " WHERE name = ?",
                new String[]{name});
        try {
            // With duplicate names, the first row the query returns wins; no matching row gives
            // -1.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    @Override
    public long add(Skin skin) {
        ContentValues values = new ContentValues();
        values.put("name", skin.getName());
        values.put("url", skin.getUrl());
        values.put("text", skin.getDescription());
        values.put("full_url", skin.getFullUrl());
        values.put("category", skin.getCategory());
        values.put("locked", skin.isLocked() ? 1 : 0);
        // Returns the new row id, or -1 when SQLite reports an insert error.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    @Override
    public boolean remove(int id) {
        return getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    @Override
    public ArrayList<Skin> getSkins() {
        ArrayList<Skin> skins = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, url, text, full_url, category,"
                + " locked FROM " + TABLE, null);
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the SELECT order: 0 id, 1 name, 2 url, 3 text, 4 full_url,
                // 5 category, 6 locked.
                Skin skin = new Skin(cursor.getString(1), cursor.getString(2));
                skin.setId(cursor.getInt(0));
                skin.setDescription(cursor.getString(3));
                skin.setFullUrl(cursor.getString(4));
                skin.setCategory(cursor.getString(5));
                skin.setLocked(cursor.getInt(6) == 1);
                skins.add(skin);
            }
        } finally {
            cursor.close();
        }
        return skins;
    }
}
