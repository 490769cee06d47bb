/*
 * Clicking a library row toggles the row, then adds it to or removes it from the active player
 * list in the database, depending on whether an entry already exists. It then asks the
 * PlayerFragment in content_frame to refresh.
 */
package com.telravio.quranvoice.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.data.PlaylistItem;

class ItemToggleListener implements android.widget.AdapterView.OnItemClickListener {

    final LibraryFragment host;

    ItemToggleListener(LibraryFragment libraryfragment) {
        host = libraryfragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position,
                            long id) {
        // The adapter toggle happens before the database check, so the row changes even when the
        // lookup finds nothing.
        host.adapter.toggleItem(position);
        int suraID = ((PlaylistItem) host.adapter.getItem(position))
        .getSuraId();
        String imamPath = ((PlaylistItem) host.adapter.getItem(position))
        .getImamPath();
        String filePath = ((PlaylistItem) host.adapter.getItem(position))
        .getFilePath();
        // The lookup matches on list id, sura id and imam path together, so the same sura from
        // another imam is a separate entry.
        host.cursor = host.databaseHelper.findPlayerEntry(host.activeListId, suraID, imamPath);

        // Already in the list: remove it, otherwise add it
        if (host.cursor.getCount() > 0) {
            ((PlaylistItem) host.adapter.getItem(position))
            .setActive(false);
            // The delete uses the same three fields as the lookup, so it removes every matching
            // row.
            String where = "DELETE  FROM player_list WHERE list_id="
                           + host.activeListId
                           + " AND sura_id="
                           + suraID
                           + " AND imam_path='" + imamPath + "'";
            host.databaseHelper.rawQueryWritable(where);
        } else {
            ((PlaylistItem) host.adapter.getItem(position))
            .setActive(true);
            // The file path comes from the library row, whose value LoadListTask read from
            // sura_sdcard_path.
            host.databaseHelper.insertPlayerEntry(host.activeListId, suraID, imamPath,
            filePath);
        }
        // The cursor stays on host.cursor after being closed.
        host.cursor.close();
        Log.i("result_item: ", host.activeListId + "|" + suraID + "|" + imamPath);
        // Assumes content_frame currently holds a PlayerFragment; the cast and the refresh depend
        // on it.
        PlayerFragment playerFragment = (PlayerFragment) host
        .getFragmentManager()
        .findFragmentById(R.id.content_frame);
        playerFragment.refreshList();

    }

}
