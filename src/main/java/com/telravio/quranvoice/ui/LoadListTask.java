/*
 * Reloads LibraryFragment's rows from the database, using the shared static sort order and the
 * active list id. Each row becomes a PlaylistItem carrying its file path and active flag. It then
 * hands DismissDialogTask to the main looper to refresh the adapter and close the dialog.
 */
package com.telravio.quranvoice.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telravio.quranvoice.data.PlaylistItem;

import java.util.ArrayList;
import java.util.HashMap;

class LoadListTask implements Runnable {

    final LibraryFragment host;
    private final ProgressDialog dialog;

    LoadListTask(LibraryFragment libraryfragment, ProgressDialog progressdialog) {
        host = libraryfragment;
        dialog = progressdialog;
    }

    @Override
    public void run() {

        // The old list object is emptied before the query result replaces the reference.
        host.allItems.clear();
        // libraryQuery is the order set by the left and right panel listeners; activeListId
        // selects which list's entries count as active.
        host.allItems = host.databaseHelper.getLibraryList(LibraryFragment.libraryQuery, host.activeListId);
        Log.i("mylibraryList", String.valueOf(host.allItems.size()));
        // An empty result keeps host.items from the last load.
        if (host.allItems.size() > 0) {
            try {
                host.items = new ArrayList<PlaylistItem>();
                int count = host.allItems.size();
                for (int i = 0; i < count; i++) {
                    PlaylistItem item = new PlaylistItem();
                    item.setId(i);
                    // A non-numeric sura_id throws NumberFormatException, which the catch below
                    // does not handle.
                    item.setSuraId(Integer.valueOf((String) ((HashMap)host.allItems.get(i)).get("sura_id"))
                    .intValue());
                    item.setImamPath((String) ((HashMap)host.allItems.get(i))
                    .get("imam_path"));
                    // This path is what ItemToggleListener later stores with a new player entry.
                    item.setFilePath((String) ((HashMap)host.allItems.get(i))
                    .get("sura_sdcard_path"));
                    item.setSuraName((String) ((HashMap)host.allItems
                    .get(i)).get("sura_name"));
                    item.setImamName((String) ((HashMap)host.allItems
                    .get(i)).get("imam_name"));
                    // Only "true", in any case, marks a row active; null or other text gives
                    // false.
                    item.setActive(Boolean.valueOf((String) ((HashMap)host.allItems
                    .get(i)).get("activeList")).booleanValue());
                    host.items.add(item);
                }

            } catch (NullPointerException nullpointerexception) {
                nullpointerexception.printStackTrace();
            }
        }
        // Posted even when no rows came back, so the dialog can still close, and to the main
        // looper, which stays when the fragment is removed while it loads.
        new Handler(Looper.getMainLooper()).post(new DismissDialogTask(this,
        dialog));

    }

}
