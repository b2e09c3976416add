/*
 * Gives access to a local SQLite file, db_woo.db at version 12, through one lazily created
 * SQLiteOpenHelper. Creating and upgrading the file run the same step. That step adds the
 * purchase, purchase_transaction_status and answer tables only where they are absent, so an
 * upgrade keeps existing rows and columns. Manager methods get the writable database from the
 * shared helper and cache it in mDb. query and isDatabaseOpen read mDb directly, so open or
 * another method that fetches it must run first.
 */
package com.jalvovan.woo.database.migration;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.utility.Logs;

public class SqliteManager
{

	/**
	 * Debugging Tag
	 */
	private static final String TAG = SqliteManager.class.getSimpleName();

	/**
	 * Database Name
	 */
	public static final String DATABASE_NAME = "db_woo.db";

	/**
	 * Database Version.
	 */
	private static final int DATABASE_VERSION = 12;

	/**
	 * SQLite database
	 */
	private SQLiteDatabase mDb;

	/**
	 * Database Helper instance
	 */
	private DatabaseHelper mDbHelper;

	/**
	 * Returns this so that further calls can be chained after opening.
	 */
	public SqliteManager open() throws SQLException
	{
		Logs.i(TAG, "Open Database");
		mDbHelper = DatabaseHelper.getInstance();
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public synchronized SQLiteDatabase getDatabase()
	{
		Logs.i(TAG, "Get Database");
		mDbHelper = DatabaseHelper.getInstance();
		mDb = mDbHelper.getWritableDatabase();
		return mDb;
	}

	/**
	 * Query on SQLite database.
	 * @param strQuery raw SQL query
	 * @return The cursor object that represents the result of the query
	 */
	public Cursor query(String strQuery)
	{
		// A closed cached handle is replaced by a fresh writable one before the raw query runs; no
		// selection arguments are bound.
		if (!mDb.isOpen())
		{
			mDb = getDatabase();
		}
		return mDb.rawQuery(strQuery, null);
	}

	/**
	 * Delete Table.
	 * @param strTableName table name that needs to be deleted
	 */
	public synchronized void deleteTable(String strTableName)
	{
		Logs.i(TAG, "Delete Table: " + strTableName);
		mDb = getDatabase();
		// IF EXISTS makes dropping an absent table a no-op rather than an error.
		String strQuery = "DROP TABLE IF EXISTS " + strTableName;
		mDb.execSQL(strQuery);

	}

	public synchronized int getDatabaseVersion()
	{
		Logs.i(TAG, "Database Version");
		mDb = getDatabase();
		// SQLiteOpenHelper stores this version after create or upgrade, so it equals
		// DATABASE_VERSION once the helper has opened the file.
		return mDb.getVersion();
	}

	public synchronized boolean isDatabaseOpen()
	{
		return mDb.isOpen();
	}

	/**
	 * SQL Helper
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper
	{

		private static DatabaseHelper mInstance = null;

		/**
		 * The helper is built on the first call with the application context and reused
		 * afterwards, so every manager shares it.
		 */
		public static DatabaseHelper getInstance()
		{
			if (mInstance == null)
			{
				mInstance = new DatabaseHelper(WooApplication.getAppContext());
			}
			return mInstance;
		}

		private DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			createTablesIfNotExists(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
			// An upgrade from any earlier version only adds missing tables; columns of tables
			// already present are left unchanged.
			createTablesIfNotExists(db);
		}

		private void createTablesIfNotExists(SQLiteDatabase db)
		{
			StringBuffer strBufQuery = new StringBuffer();

			//Create purchase table
			strBufQuery.append("CREATE TABLE IF NOT EXISTS purchase(purchaseType INTEGER, hasPurchased INTEGER, expiryTime TEXT, ");
			strBufQuery.append("numberOfItems INTEGER, totalNumberOfItems INTEGER, isActive INTEGER, percentageComplete INTEGER, ");
			strBufQuery.append("isPending INTEGER, pendingItems INTEGER, pendingText TEXT");
			strBufQuery.append(")");
			db.execSQL(strBufQuery.toString());
			// Emptying the buffer lets the next statement reuse it without carrying over earlier
			// text.
			strBufQuery.setLength(0);


			strBufQuery.append("CREATE TABLE IF NOT EXISTS purchase_transaction_status(productType TEXT, transactionStatus INTEGER, ");
			strBufQuery.append("productId TEXT, transactionId TEXT, purchaseChannel TEXT, productPayload TEXT");
			strBufQuery.append(")");
			db.execSQL(strBufQuery.toString());
			strBufQuery.setLength(0);


			strBufQuery.append("CREATE TABLE IF NOT EXISTS answer(answerId TEXT, questionId TEXT, wooId TEXT, answerDescription TEXT, ");
			strBufQuery.append("userName TEXT, userImageUrl TEXT, userAge TEXT, isDeleted INTEGER, isRead INTEGER, createdTime TEXT");
			strBufQuery.append(")");
			db.execSQL(strBufQuery.toString());
			strBufQuery.setLength(0);

		}

	}
}
