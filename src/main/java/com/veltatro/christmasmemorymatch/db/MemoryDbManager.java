package com.veltatro.christmasmemorymatch.db;

import android.app.Activity;
import android.database.Cursor;

/**
 * Static holder. Methods that check for the instance return null or do nothing until
 * initMemoryDbManager has run.
 */
public class MemoryDbManager {

    private static String TAG = "MemoryDbManager";

    private static Activity mContext;
    private static MemoryDbAdapter mDbHelper;
    private static MemoryDbManager mMemoryDbManager;

    private MemoryDbManager(final Activity context) {
        mContext = context;

        mDbHelper = new MemoryDbAdapter(mContext);
        mDbHelper.open();
    }

    /**
     * Only the first call creates the instance, and later calls keep the first activity.
     */
    public static void initMemoryDbManager(final Activity context) {
        if (mMemoryDbManager == null) {
            mMemoryDbManager = new MemoryDbManager(context);
        }
    }

    public static Integer getItemById(final int id) {
        Integer id1 = null;
        if (mMemoryDbManager != null) {
            Cursor cursor = null;
            cursor = mDbHelper.fetchItem(id);
            // The cursor is tied to the activity's lifecycle.
            mContext.startManagingCursor(cursor);
            if (cursor.moveToFirst()) {
                id1 = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MemoryDbAdapter.ITEM_ID));
            }
        }
        return id1;
    }

    /**
     * Returns the first score of the descending query, which is the top score. A freshly created
     * database, or an empty table, yields 0.
     */
    public static Integer getHighScore() {
        Integer id = null;
        if (mMemoryDbManager != null) {
            Cursor cursor = null;
            // fetchArcadeAllItems already registers the cursor with the activity.
            cursor = fetchArcadeAllItems();
            if (cursor != null) {
                id = cursor.moveToFirst() ? cursor.getInt(cursor
                        .getColumnIndex(MemoryDbAdapter.KEY_SCORE)) : 0;
            }
        }
        return id;
    }

    public static boolean deleteAllItems() {
        return mDbHelper.deleteAllItems();
    }

    public static Cursor fetchArcadeAllItems() {
        Cursor cursor = null;
        if (mMemoryDbManager != null) {
            cursor = mDbHelper.fetchArcadeAllItems();
            mContext.startManagingCursor(cursor);
        }
        return cursor;
    }

    public static void saveItem(final int score) {
        if (mMemoryDbManager != null) {
            mDbHelper.createItem(score);
        }
    }
}
