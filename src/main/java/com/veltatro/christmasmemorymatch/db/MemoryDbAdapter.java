/*
 * Keeps game scores in one SQLite table of autoincrement ids and integer scores. open must run
 * before any other call: it builds the helper and sets the database handle that every insert,
 * update, delete and query uses, and close releases it through the helper. When the table is first
 * created it is seeded with zero scores, and the listing query returns scores highest first.
 */
package com.veltatro.christmasmemorymatch.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MemoryDbAdapter {

	public static final String ITEM_ID = "_id";
	public static final String KEY_SCORE = "score";

	private static final String TAG = "MemoryDbAdapter";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	private final Context mCtx;
	private static final String DATABASE_NAME = "data";
	
	private static final String DATABASE_ARCADE_TABLE = "MemoryArcade";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Count of zero-score rows seeded when the table is created.
	 */
	public static final int COUNT_RECORDS = 3;

	private static final String DATABASE_CREATE = "create table "
			+ DATABASE_ARCADE_TABLE + " (" + ITEM_ID + " integer primary key"
			+ " autoincrement," + KEY_SCORE + " integer not null);";

	private class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(final Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);

			// createItem writes through mDb, which open has not yet set while getWritableDatabase
			// is still running this callback, so the new handle is stored first; with
			// COUNT_RECORDS at 3 the loop inserts ids 1 to 3 with score 0.
			mDb = db;
			for (int i = 1; i <= COUNT_RECORDS; i++) {
				createItem(0);
			}
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
				final int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// An upgrade drops every stored score and reseeds the table with zero rows.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_ARCADE_TABLE);
			onCreate(db);
		}
	}

	public MemoryDbAdapter(final Context ctx) {
		this.mCtx = ctx;

	}

	public MemoryDbAdapter open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	public long createItem(final int score) {
		final ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_SCORE, score);
		return mDb.insert(DATABASE_ARCADE_TABLE, null, initialValues);
	}

	public long updateItem(final int rowId, final int score) {
		final ContentValues args = new ContentValues();
		args.put(KEY_SCORE, score);
		// Matches one row by id; update returns the number of rows changed, 0 for an unknown id.
		final String where = ITEM_ID + "=" + rowId;
		return mDb.update(DATABASE_ARCADE_TABLE, args, where, null);
	}

	public boolean deleteItem(final long rowId) {
		return mDb.delete(DATABASE_ARCADE_TABLE, ITEM_ID + "=" + rowId,
				null) > 0;
	}
	
	public boolean deleteAllItems() {
		return mDb.delete(DATABASE_ARCADE_TABLE, null, null) > 0;
	}
	
	public Cursor fetchArcadeAllItems() {
		return mDb.query(DATABASE_ARCADE_TABLE, new String[] { ITEM_ID,
				KEY_SCORE }, null, null, null, null, KEY_SCORE + " DESC");
	}

	public Cursor fetchItem(final long rowId) throws SQLException {

		final Cursor mCursor =

		mDb.query(true, DATABASE_ARCADE_TABLE, new String[] { ITEM_ID },
				ITEM_ID + "=" + rowId, null, null, null, null, null);

		// The cursor holds only the id column and is moved to its first row; with no match
		// moveToFirst fails and the cursor is empty.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}
}
