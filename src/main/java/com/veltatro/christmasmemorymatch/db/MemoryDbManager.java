/*
 * Exposes the score adapter through static methods backed by one shared instance.
 * initMemoryDbManager must run first: it opens the database once, and later calls keep the first
 * activity and adapter. Until then the lookups return null and saveItem does nothing, and the
 * cursors they fetch are handed to the activity to manage.
 */
package com.veltatro.christmasmemorymatch.db;

import android.app.Activity;
import android.database.Cursor;

public class MemoryDbManager {

    private static String TAG = "MemoryDbManager";

    private static Activity mContext;
    private static MemoryDbAdapter mDbAdapter;
    private static MemoryDbManager mMemoryDbManager;

    private MemoryDbManager(final Activity context) {
        mContext = context;

        mDbAdapter = new MemoryDbAdapter(mContext);
        mDbAdapter.open();
    }

    public static void initMemoryDbManager(final Activity context) {
        if (mMemoryDbManager == null) {
            mMemoryDbManager = new MemoryDbManager(context);
        }
    }

    public static Integer getItemById(final int id) {
        // Returns null when uninitialized or when no row has this id, otherwise the id itself,
        // which confirms the row exists.
        Integer itemId = null;
        if (mMemoryDbManager != null) {
            Cursor cursor = mDbAdapter.fetchItem(id);
            mContext.startManagingCursor(cursor);
            if (cursor.moveToFirst()) {
                itemId = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MemoryDbAdapter.ITEM_ID));
            }
        }
        return itemId;
    }

    /**
     * Returns the first score of the descending query, which is the top score. A freshly created
     * database, or an empty table, yields 0.
     */
    public static Integer getHighScore() {
        // Stays null if the manager was never initialized, which callers can tell apart from the 0
        // of an empty table.
        Integer score = null;
        if (mMemoryDbManager != null) {
            Cursor cursor = fetchArcadeAllItems();
            if (cursor != null) {
                score = cursor.moveToFirst() ? cursor.getInt(cursor
                        .getColumnIndex(MemoryDbAdapter.KEY_SCORE)) : 0;
            }
        }
        return score;
    }

    public static boolean deleteAllItems() {
        return mDbAdapter.deleteAllItems();
    }

    public static Cursor fetchArcadeAllItems() {
        Cursor cursor = null;
        if (mMemoryDbManager != null) {
            cursor = mDbAdapter.fetchArcadeAllItems();
            mContext.startManagingCursor(cursor);
        }
        return cursor;
    }

    public static void saveItem(final int score) {
        if (mMemoryDbManager != null) {
            // Appends a new row rather than replacing one, so the table grows by one score per
            // call.
            mDbAdapter.createItem(score);
        }
    }
}
