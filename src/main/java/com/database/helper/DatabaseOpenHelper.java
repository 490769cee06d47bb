package com.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the app's database and, on first open, builds it from the schema-and-data file
 * assets/qurandata.sql, whose statements each end with a semicolon at the end of a line.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

	private final Context context;

	public DatabaseOpenHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			InputStream in = context.getAssets().open("qurandata.sql");
			Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";\\s*\\n");
			while (statements.hasNext()) {
				String statement = statements.next().trim();
				if (statement.length() > 0) {
					db.execSQL(statement);
				}
			}
			in.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
