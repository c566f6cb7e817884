package com.dorsalia.phototext;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shared helper over a prebuilt quotes database that is copied in from assets instead of being
 * built by onCreate.
 */
public class DBhelper extends SQLiteOpenHelper{


	private static String DB_NAME = "quotedatabase";// Database name

	private static String DB_PATH = "/data/data/com.dorsalia.phototext/databases/";// Database
													// Location

	public static String mypath = DB_PATH + DB_NAME;

	private SQLiteDatabase myDataBase;

	private final Context ctx;

	static DBhelper instance;


	/**
	 * singleton design pattern
	 *
	 * @param context
	 */
	private DBhelper(Context context) {
		// Version 1 with empty onCreate and onUpgrade, so the schema comes only from the copied
		// asset file.
		super(context, DB_NAME, null, 1);
		this.ctx = context;
		// The copy goes where the helper opens the database, which is this device's databases folder.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

	}

	/**
	 * Lazily creates one shared instance. It is not synchronized, so two threads calling this
	 * first could each create one.
	 */
	public static DBhelper getDatabase(Context context) {

		if (instance == null) {

			// Keeps the first context passed in for the life of the process and uses it later for
			// asset access.
			instance = new DBhelper(context);

		}

		return instance;
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDatabase() throws IOException {

		boolean dbExist = checkDataBase(); // Check Data bas is Exist or Not

		if (dbExist) {
			// do nothing - database already exist

		} else {
			// Opening the database first makes the framework create the databases directory and an
			// empty file, so the FileOutputStream below has a folder to write into.
			this.getReadableDatabase();
			// A failed copy leaves no file behind, so the next start copies the database again.
			try {
				copyDataBase();
			} catch (IOException e) {
				ctx.deleteDatabase(DB_NAME);
				throw e;
			}
		}

	}

	/**
	 * Returns true when the file opens read-only as SQLite. A missing or unreadable file raises
	 * SQLiteException and gives false.
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {

			String myPath = DB_PATH + DB_NAME;

			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null;
	}

	// Copy data base from the local asset-folder to the just created empty database in the system folder.
	private void copyDataBase() throws IOException {

		OutputStream myOutput = null;
		InputStream myInput = null;
		try {

			String outFileName = DB_PATH + DB_NAME;
			myOutput = new FileOutputStream(outFileName);
			byte[] buffer = new byte[1024];

			// The asset is stored in two chunks, quotedatabase.001 and .002, joined in this order.
			// Reordering them or changing the count corrupts the result.
			for (int i = 1; i <= 2; i++) {
				String fileName = DB_NAME + ".00" + i;
				myInput = ctx.getAssets().open(fileName);
				int length;
				// read returns -1 at the end of the stream. The test is > 0, so a 0 return also
				// ends the chunk.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myInput.close();
			}

			myOutput.flush();
			myOutput.close();

		} finally {
			if (myInput != null)
				myInput.close();
			if (myOutput != null)
				myOutput.close();
		}
	}

	public void openDataBase() throws SQLException {

		 // Goes through the singleton, so this only works after getDatabase has run. The query
		 // methods below need this call first or they hit a null myDataBase.
		 myDataBase = instance.getWritableDatabase();

	}

	@Override
	public synchronized void close() {

		// Closes the handle kept by openDataBase before the helper closes its own.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	// get authors whose name contains the input text
	public Cursor getAuthorsData(String inputText) {

		// GROUP BY Author returns one row per author. _id comes from an arbitrary row in that
		// group.
		String query = "SELECT  _id,Author FROM  quotes Where Author  LIKE ? GROUP BY Author";

		// The input is passed as a bound argument wrapped in % for a substring match. % or _ typed
		// by the user still act as wildcards.
		return myDataBase.rawQuery(query, new String[] { "%" + inputText + "%" });
	}

	// get quotes whose title contains the input text
	public Cursor getQuotesData(String inputText) {

		String newtable = "quotes";
		return myDataBase.query(newtable,
				new String[] { "_id", "Title" }, "Title  LIKE ?",
				new String[] { "%" + inputText + "%" }, null, null, null);

	}

	// get quotes matching the input text for matching authors
	public Cursor getAuthorQuotes(String inputText, String author) {
		// Both filters are substring matches, so the author filter can match more than one author.
		String query = "SELECT  _id,Title FROM  quotes Where Title  LIKE ? AND Author  LIKE ?";
		return myDataBase.rawQuery(query,
				new String[] { "%" + inputText + "%", "%" + author + "%" });
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public void updateUserVisitCount() {
		
	}
	
	
}
