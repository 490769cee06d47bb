package com.telravio.quranvoice.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.database.helper.DatabaseOpenHelper;
import com.telravio.quranvoice.R;
import com.telravio.quranvoice.data.NameLookup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Class QuranDatabaseHelper holds reference to the database for the
 * application and queries its tables
 * 
 */
public class QuranDatabaseHelper extends DatabaseOpenHelper {

	/** The library rows. */
	private ArrayList libraryRows = new ArrayList();
	
	/** The player rows. */
	private ArrayList playerRows = new ArrayList();
	
	/** The mylist rows. */
	private ArrayList mylistRows = new ArrayList();
	
	/** The file size rows. */
	private ArrayList fileSizeRows = new ArrayList();
	
	/** The name resolver. */
	private NameLookup nameResolver;
	
	/** The context. */
	private Context context;
	
	/** The sdcard path. */
	private static final String sdcardPath = Environment.getExternalStorageDirectory().toString();

	/**
	 * Instantiates a new quran database helper. Based on the current context, a
	 * database is opened with the name qurandata
	 * 
	 * @param context            package context
	 */
	public QuranDatabaseHelper(Context context) {
		// Opens the database named qurandata at version 1.
		super(context, "qurandata", null, 1);
		this.context = context;
	}

	/**
	 * Find player entry.
	 * 
	 * @param listId the list id
	 * @param suraId the sura id
	 * @param imamPath the imam path
	 * @return the cursor
	 */
	public Cursor findPlayerEntry(int listId, int suraId, String imamPath) {
		SQLiteDatabase db = this.getReadableDatabase();
		// listId and suraId are ints, so concatenating them adds only digits. imamPath is bound as
		// a parameter.
		String myQuery = "select * from player_list WHERE list_id=" + listId + " AND sura_id=" + suraId + " AND imam_path=?";
		// String.valueOf turns a null imamPath into the text "null", which is then matched
		// literally.
		Cursor cursor = db.rawQuery(myQuery, new String[] { String.valueOf(imamPath) });
		if (cursor != null) {
			// With no match the cursor stays empty. Callers should check getCount before reading,
			// and must close the cursor.
			cursor.moveToFirst();
		}

		return cursor;
	}

	/**
	 * Insert player entry that will be used to play Sura
	 * 
	 * @param list_id  refers to db table player_list column
	 * @param sura_id  refers to db table player_list column
	 * @param imam_path  refers to db table player_list column
	 * @param sura_sdcard_path  refers to db table player_list column
	 * @return the cursor
	 */
	public Cursor insertPlayerEntry(int list_id, int sura_id, String imam_path,
			String sura_sdcard_path) {
		SQLiteDatabase db = this.getWritableDatabase();

		String myQuery = "INSERT INTO player_list  (list_id, " + "sura_id, " + " imam_path, " + " sura_sdcard_path) " + " Values ("
				+ list_id + "," + sura_id + ",?,?);";

		// A null path is stored as the text "null" because of String.valueOf.
		db.execSQL(myQuery, new Object[] { String.valueOf(imam_path), String.valueOf(sura_sdcard_path) });
		// Always returns null, so callers get no result from the insert.
		return null;
	}

	/**
	 * Inserts a row into the my library table
	 * 
	 * @param sura_id  refers to db table my_library column
	 * @param sura_name  refers to db table my_library column
	 * @param imam_path  refers to db table my_library column
	 * @param imam_name  refers to db table my_library column
	 * @param sura_sdcard_path  refers to db table my_library column
	 * @return the cursor
	 */
	public Cursor insertLibraryEntry(int sura_id, String sura_name,
			String imam_path, String imam_name, String sura_sdcard_path) {
		SQLiteDatabase db = this.getWritableDatabase();

		String myQuery = "INSERT INTO my_library  (sura_id, " + "sura_name, "
				+ " imam_path, " + "imam_name, " + " sura_sdcard_path) "
				+ " Values (" + sura_id + ",?,?,?,?);";

		// Only imam_name goes through String.valueOf. A null imam_name is stored as the text
		// "null", while the other arguments are bound as given.
		db.execSQL(myQuery, new Object[] { sura_name, imam_path,
				String.valueOf(imam_name), sura_sdcard_path });
		return null;
	}

	/**
	 * Insert a row into my lists, creating new player list
	 * 
	 * @param listName the list name
	 * @return the cursor
	 */
	public Cursor insertMyList(String listName) {
		SQLiteDatabase db = this.getWritableDatabase();

		String myQuery = "INSERT INTO mylists  (list_name " + ") "
				+ " Values (?);";

		// A null listName is stored as the text "null".
		db.execSQL(myQuery, new Object[] { String.valueOf(listName) });

		return null;
	}

	/**
	 * Finds a reciter name and sura number entry in the database.
	 * 
	 * @param imamName the imam name
	 * @param suraId the sura id
	 * @return the cursor
	 */
	public Cursor findFileSize(String imamName, int suraId) {
		SQLiteDatabase db = this.getReadableDatabase();
		String myQuery = "SELECT * FROM  file_sizes WHERE file_sizes.imam_name=?"
				+ " And file_sizes.sura_id=" + suraId + " ";
		// imamName is bound. suraId is an int concatenated into the query.
		Cursor cursor = db.rawQuery(myQuery, new String[] { String.valueOf(imamName) });
		if (cursor != null) {
			cursor.moveToFirst();
		}

		return cursor;
	}

	/**
	 * Gets the items that will be used in the player list
	 * 
	 * @param list_id the list id
	 * @return the player list
	 */
	public ArrayList getPlayerList(int list_id) {

		String myQuery = "SELECT * FROM player_list WHERE list_id=" + list_id;
		playerRows.clear();
		HashMap map;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(myQuery, null);
		// With no rows nothing is added and NameLookup is never created.
		if (cursor.moveToFirst()) {
			nameResolver = new NameLookup(context);
			do {
				map = new HashMap();
				// pos is the zero-based cursor row index. Every value in these maps is a String.
				map.put("pos", String.valueOf(cursor.getPosition()));
				map.put("list_id", cursor.getString(cursor
						.getColumnIndexOrThrow("list_id")));
				map.put("sura_id", cursor.getString(cursor
						.getColumnIndexOrThrow("sura_id")));
				map.put("imam_path", cursor.getString(cursor
						.getColumnIndexOrThrow("imam_path")));
				map.put("sura_sdcard_path", cursor.getString(cursor
						.getColumnIndexOrThrow("sura_sdcard_path")));
				// sura_id is read as an int and passed to the lookup as its decimal string.
				map.put("sura_name", nameResolver.getSuraName(String
						.valueOf(cursor.getInt(cursor
								.getColumnIndexOrThrow("sura_id")))));
				// The displayed reciter name is resolved from imam_path, not read from a name
				// column.
				map
						.put(
								"imam_name",
								nameResolver
										.getImamName((cursor.getString(cursor
												.getColumnIndexOrThrow("imam_path")))));

				playerRows.add(map);
			} while (cursor.moveToNext());

		}
		// close cursor
		cursor.close();
		// close database
		db.close();
		// return the collected rows
		return playerRows;
	}

	/**
	 * Gets the file size list based on the type and whereclause parameters
	 * 
	 * @param listType the list type
	 * @param whereClause the where clause
	 * @return the file size list
	 */
	public ArrayList getFileSizeList(int listType, String whereClause) {
		String cutLink = null;
		String myQuery = "SELECT * FROM file_sizes " + whereClause;
		fileSizeRows.clear();
		HashMap map;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(myQuery, null);
		if (cursor.moveToFirst()) {
			nameResolver = new NameLookup(context);
			do {
				map = new HashMap();
				cutLink = null;
				map.put("pos", String.valueOf(cursor.getPosition()));
				map.put("sura_id", cursor.getString(cursor
						.getColumnIndexOrThrow("sura_id")));
				// The file_sizes reciter column fills the imam_path key, so these maps share keys
				// with the player and library rows.
				map.put("imam_path", cursor.getString(cursor
						.getColumnIndexOrThrow("imam_name")));
				map.put("sura_name", nameResolver.getSuraName(String
						.valueOf(cursor.getInt(cursor
								.getColumnIndexOrThrow("sura_id")))));
				map
						.put(
								"imam_name",
								nameResolver
										.getImamName((cursor.getString(cursor
												.getColumnIndexOrThrow("imam_name")))));
				map.put("size", cursor.getString(cursor
						.getColumnIndexOrThrow("size")));
				map.put("link", cursor.getString(cursor
						.getColumnIndexOrThrow("link")));

				// listType 0 lists by sura and 1 by reciter. Any other value leaves item_row
				// unset.
				if (listType == 0) {
					// list by sura name
					map.put("item_row", nameResolver.getSuraName(String
							.valueOf(cursor.getInt(cursor
									.getColumnIndexOrThrow("sura_id")))));
				} else if (listType == 1) {
					// list by reciter

					map.put("item_row", nameResolver
							.getImamName(cursor.getString(cursor
									.getColumnIndexOrThrow("imam_name"))));
				}

				String linkStr = cursor.getString(cursor
						.getColumnIndexOrThrow("link"));
				if (linkStr != null) {
					if (linkStr.length() > 0) {
						// file name is taken from the last 7 characters of the link
						int from = linkStr.length() - 7;
						// For example, a link "a/b/001.mp3" has length 11, so from is 4 and
						// cutLink is "001.mp3".
						cutLink = linkStr.substring(from);

					}
				}

				// is_download is only set when a file name has been derived.
				if (cutLink != null) {
					// The path is relative to the library folder that isDownloaded prefixes, such
					// as "Reciter/001.mp3".
					String fileDownloadPath = cursor.getString(cursor
							.getColumnIndexOrThrow("imam_name"))
							+ "/" + cutLink;
					boolean isDownloadTest = isDownloaded(fileDownloadPath);

					if (isDownloadTest) {
						map.put("is_download", "true");
					} else {
						map.put("is_download", "false");

					}

				}
				fileSizeRows.add(map);
			} while (cursor.moveToNext());

		}
		// close cursor
		cursor.close();
		// close database
		db.close();
		// return the collected rows
		return fileSizeRows;

	}

	/**
	 * Deletes all rows from the given table
	 * 
	 * @param tableName the table name
	 * @return the cursor
	 */
	public Cursor deleteFrom(String tableName) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The table name cannot be bound as a parameter, so it must be a real table name. With no
		// WHERE clause every row is removed.
		String myQuery = "DELETE  FROM " + tableName;
		db.execSQL(myQuery);

		return null;

	}

	/**
	 * Gets the my lists from the database, formatting the player list name and
	 * if the list is active.
	 * 
	 * @param listType the list type
	 * @return the player list
	 */
	public ArrayList getMyLists(int listType) {

		String myQuery = "SELECT * FROM mylists";
		mylistRows.clear();
		HashMap map;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(myQuery, null);
		if (cursor.moveToFirst()) {
			nameResolver = new NameLookup(context);
			do {
				map = new HashMap();
				map.put("pos", String.valueOf(cursor.getPosition()));
				map.put("list_id", String.valueOf(cursor.getInt(cursor
						.getColumnIndexOrThrow("_id"))));

				// The row with _id 1 shows the localized default list name instead of its stored
				// list_name.
				if (cursor.getInt(cursor.getColumnIndexOrThrow("_id")) == 1) {
					map.put("player_list_name", context
							.getString(R.string.DEFAULT_PLAYER_LIST));
				} else {
					map.put("player_list_name", cursor.getString(cursor
							.getColumnIndexOrThrow("list_name")));
				}

				// list_active must be exactly 1 to be checked. Any other value gives "false".
				if (cursor.getInt(cursor.getColumnIndexOrThrow("list_active")) == 1) {
					map.put("item_check", "true");

				} else {
					map.put("item_check", "false");
				}

				mylistRows.add(map);

			} while (cursor.moveToNext());

		}
		// close cursor
		cursor.close();
		// close database
		db.close();
		// return the collected rows
		return mylistRows;

	}

	/**
	 * Gets the files in the library
	 * 
	 * @param orderBy the order by
	 * @param listId the list id
	 * @return the library list
	 */
	public ArrayList getLibraryList(String orderBy, int listId) {
		//First, query the my_library table. Then, join with the 
		// player_list table and determine if the List Id is the same
		//as the Id that is passed into the method as a parameter.
		//Everything is ordered based on the order by parameter
		String myQuery = "SELECT my_library.sura_id, my_library.sura_name, my_library.imam_path, my_library.imam_name,"
				+ "my_library.sura_sdcard_path, player_list.list_id FROM my_library "

				+ "LEFT JOIN player_list ON my_library.sura_id = player_list.sura_id AND "
				+ "my_library.imam_path = player_list.imam_path AND player_list.list_id =" + listId + " "

				+ "ORDER BY " + orderBy + "";
		libraryRows.clear();

		HashMap map;
		SQLiteDatabase db = this.getReadableDatabase();
		// orderBy goes verbatim after ORDER BY, so it must be a column expression such as
		// my_library.sura_id.
		Cursor cursor = db.rawQuery(myQuery, null);
		if (cursor.moveToFirst()) {
			nameResolver = new NameLookup(context);

			do {
				map = new HashMap();
				map.put("pos", String.valueOf(cursor.getPosition()));
				map.put("sura_id", cursor.getString(cursor
						.getColumnIndexOrThrow("sura_id")));
				map.put("imam_path", cursor.getString(cursor
						.getColumnIndexOrThrow("imam_path")));
				map.put("sura_sdcard_path", cursor.getString(cursor
						.getColumnIndexOrThrow("sura_sdcard_path")));
				map.put("sura_name", nameResolver.getSuraName(String
						.valueOf(cursor.getInt(cursor
								.getColumnIndexOrThrow("sura_id")))));
				// As in the player list, the reciter name is looked up from imam_path rather than
				// from my_library.imam_name.
				map
						.put(
								"imam_name",
								nameResolver
										.getImamName((cursor.getString(cursor
												.getColumnIndexOrThrow("imam_path")))));

				// A match means this sura and reciter are already in list listId. The LEFT JOIN
				// leaves list_id NULL for library entries outside that list.
				if (cursor.getInt(cursor.getColumnIndexOrThrow("list_id")) == listId) {

					map.put("activeList", "true");

				} else {
					map.put("activeList", "false");
				}
				libraryRows.add(map);
			} while (cursor.moveToNext());
		}
		// close cursor
		cursor.close();
		// close database
		db.close();
		// return the collected rows
		return libraryRows;
	}

	/**
	 * Raw query The cursor of the results from the query will be ready to be
	 * used
	 * 
	 * @param myQuery            the my query
	 * @return the cursor
	 */
	public Cursor rawQueryWritable(String myQuery) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The cursor and database are left open here, so the caller owns the cursor and must close
		// it.
		Cursor cursor = db.rawQuery(myQuery, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}

		return cursor;

	}
	
	/**
	 * Raw query The cursor of the results from the query will be ready to be
	 * used
	 * 
	 * @param myQuery            the my query
	 * @return the cursor
	 */
	public Cursor rawQueryReadable(String myQuery) {
		SQLiteDatabase db = this.getReadableDatabase();
		// The caller owns the returned cursor and must close it.
		Cursor cursor = db.rawQuery(myQuery, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}

		return cursor;

	}

	/**
	 * Determines if the input parameter filePath exists. This is how the
	 * application determines if a file has been downloaded already on the
	 * device
	 * 
	 * @param filePath            the file path
	 * @return true, if is downloaded
	 */
	public boolean isDownloaded(String filePath) {
		// For example, "Reciter/001.mp3" becomes "<external storage>/Quran Voice/My
		// Library/Reciter/001.mp3".
		String sdcardLocation = sdcardPath + "/" + "Quran Voice/My Library/"
				+ filePath;
		File file = new File(sdcardLocation);

		// A directory at that path also counts as downloaded, because exists does not check for a
		// file.
		return file.exists();
	}

	

}
