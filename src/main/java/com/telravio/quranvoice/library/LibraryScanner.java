/*
 * Rebuilds the library from folders on external storage, where each subfolder of "Quran Voice/My
 * Library/" is a reciter and each accepted file inside it is a sura. For each file it looks up the
 * reciter folder name and sura number through QuranDatabaseHelper. When a row matches, it writes a
 * library entry with the resolved names and adds a map of the same values to the returned list.
 * Files with no matching row are skipped. If the library folder is missing, unreadable or hidden,
 * nothing is scanned and the list is returned as it stands.
 */
package com.telravio.quranvoice.library;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import com.telravio.quranvoice.database.QuranDatabaseHelper;
import com.telravio.quranvoice.data.NameLookup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class LibraryScanner {
    private static final String sdCardPath = Environment.getExternalStorageDirectory().toString();
    public QuranDatabaseHelper database;
    private Context context;
    private Cursor cursor;
    private NameLookup nameResolver;
    private ArrayList results = new ArrayList();
    boolean scanned = false;

    public LibraryScanner(Context mContext) {
        this.context = mContext;
    }

    public ArrayList scanLibrary() {
        File libraryFolder = new File(sdCardPath + "/" + "Quran Voice/My Library/");
        if (libraryFolder.isDirectory() && libraryFolder.canRead() && !libraryFolder.isHidden()) {
            this.database = new QuranDatabaseHelper(this.context);
            this.cursor = this.database.deleteFrom("my_library");
            this.nameResolver = new NameLookup(this.context);
            String[] files = libraryFolder.list();
            // Sorting the names puts reciter folders, and so the returned entries, in name order,
            // since list() gives no fixed order.
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                File reciterFolder = new File(sdCardPath + "/" + "Quran Voice/My Library/" + "/" + files[i]);
                // LibraryFileFilter is applied twice: once to check that the folder has matching
                // files and once to fetch them.
                if (reciterFolder.isDirectory() && reciterFolder.canRead() && !reciterFolder.isHidden() && reciterFolder.listFiles(new LibraryFileFilter(this)).length > 0) {
                    File[] list = reciterFolder.listFiles(new LibraryFileFilter(this));
                    for (File f : list) {
                        HashMap<String, String> res = new HashMap();
                        // the file name without its four-character extension is the sura number
                        int sura_id = Integer.valueOf(f.getName().substring(0, f.getName().length() - 4)).intValue();
                        String imam_path = reciterFolder.getName().trim();
                        this.cursor = this.database.findFileSize(imam_path, sura_id);
                        if (this.cursor.getCount() > 0) {
                            String sura_key = this.cursor.getString(this.cursor.getColumnIndexOrThrow("sura_id"));
                            String imam_name = this.cursor.getString(this.cursor.getColumnIndexOrThrow("imam_name"));
                            this.cursor.close();
                            res.put("sura_id", String.valueOf(sura_id));
                            res.put("sura_name", this.nameResolver.getSuraName(sura_key));
                            res.put("imam_name", this.nameResolver.getImamName(imam_name));
                            // imam_path holds the raw imam_name from the database, while the
                            // imam_name key holds the resolved display name.
                            res.put("imam_path", imam_name);
                            res.put("sura_sdcard_path", reciterFolder.getName() + "/" + f.getName());
                            this.cursor = this.database.insertLibraryEntry(sura_id, this.nameResolver.getSuraName(sura_key), imam_name, this.nameResolver.getImamName(imam_name), reciterFolder.getName() + "/" + f.getName());
                            this.results.add(res);
                        } else {
                            this.cursor.close();
                        }
                    }
                }
            }
            this.database.close();
        }
        return this.results;
    }
}
