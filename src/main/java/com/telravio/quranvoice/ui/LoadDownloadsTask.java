/*
 * Turns the database rows for a download query into PlaylistItems. Only the final step, building
 * the adapter, is handed to the UI thread, together with the progress dialog.
 */
package com.telravio.quranvoice.ui;

import android.app.ProgressDialog;

import com.telravio.quranvoice.data.PlaylistItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rebuilds host.items from the download rows for this loadMode and host.query, then posts
 * ShowDownloadsTask to the UI thread.
 */
class LoadDownloadsTask implements java.lang.Runnable {

    final DownloadStartFragment host;
    private final int loadMode;
    private final ProgressDialog dialog;

    LoadDownloadsTask(DownloadStartFragment downloadstartfragment,
                      int loadMode, ProgressDialog progressdialog) {
        host = downloadstartfragment;
        this.loadMode = loadMode;
        dialog = progressdialog;
    }

    public void run() {

        // Clearing empties the old list object before the reference is replaced.
        host.selectedItems.clear();
        // loadMode and host.query together select the rows.
        host.selectedItems = host.databaseHelper.getFileSizeList(loadMode, host.query);
        // With no rows, host.items keeps its previous contents, so ShowDownloadsTask shows the
        // last list again.
        if (host.selectedItems.size() > 0) {
            try {
                // A new list each load keeps the adapter built later from sharing rows with an
                // earlier one.
                host.items = new ArrayList<PlaylistItem>();
                int count = host.selectedItems.size();
                for (int i = 0; i < count; i++) {
                    PlaylistItem item = new PlaylistItem();
                    item.setId(i);
                    // sura_id must be a decimal string; a NumberFormatException is not caught and
                    // ends run before the post.
                    item.setSuraId(Integer.valueOf((String) ((HashMap) host.selectedItems.get(i)).get("sura_id"))
                    .intValue());
                    item.setImamPath((String) ((HashMap) host.selectedItems.get(i))
                    .get("imam_path"));
                    item.setSuraName((String) ((HashMap) host.selectedItems
                    .get(i)).get("sura_name"));
                    item.setImamName((String) ((HashMap) host.selectedItems
                    .get(i)).get("imam_name"));
                    item.setSize((String) ((HashMap) host.selectedItems
                    .get(i)).get("size"));
                    item.setLink((String) ((HashMap) host.selectedItems
                    .get(i)).get("link"));
                    item.setItemRow((String) ((HashMap) host.selectedItems
                    .get(i)).get("item_row"));
                    // Boolean.valueOf accepts only "true", ignoring case; any other value, or
                    // null, gives false.
                    item.setDownloaded(Boolean
                                       .valueOf((String) ((HashMap) host.selectedItems.get(i))
                                                .get("is_download")).booleanValue());
                    host.items.add(item);
                }

            } catch (NullPointerException nullpointerexception) {
                nullpointerexception.printStackTrace();
            }
        }
        // The dialog goes along so ShowDownloadsTask can dismiss it after showing the rows.
        host.getActivity().runOnUiThread(new ShowDownloadsTask(
        this, dialog));

    }

}
