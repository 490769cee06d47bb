/*
 * Toggles edit mode on the player list with one button. While listLoading is false it works on the
 * sura list, marking every item selected or unselected and collapsing each item's delete panel.
 * While listLoading is true it works on the playlists, marking entries deletable or not.
 * itemsChecked records the current mode and the button image shows it, so each tap flips between
 * the two states.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.data.PlaylistItem;
import com.telravio.quranvoice.playlist.PlaylistEntry;

class ToggleSelectListener implements View.OnClickListener {
    final PlayerFragment fragment;

    ToggleSelectListener(PlayerFragment f) {
        this.fragment = f;
    }

    public void onClick(View v) {
        if (!fragment.listLoading) {
            fragment.listView.setAdapter(fragment.suraAdapter);
            // An empty adapter leaves itemsChecked and the button image unchanged.
            if (fragment.suraAdapter.getCount() > 0) {
                if (!fragment.itemsChecked) {
                    int size = fragment.suraAdapter.getCount();
                    // setVisible(false) runs in both branches, so any delete panel left open on a
                    // row collapses whenever edit mode changes.
                    for (int i = 0; i < size; i++) {
                        ((PlaylistItem) fragment.suraAdapter.getItem(i)).setSelected(true);
                        ((PlaylistItem) fragment.suraAdapter.getItem(i)).setVisible(false);
                    }
                    fragment.editPlayerListButton.setImageResource(R.drawable.btn_smallgreen);
                    fragment.itemsChecked = true;
                } else {
                    int size = fragment.suraAdapter.getCount();
                    for (int i = 0; i < size; i++) {
                        ((PlaylistItem) fragment.suraAdapter.getItem(i)).setSelected(false);
                        ((PlaylistItem) fragment.suraAdapter.getItem(i)).setVisible(false);
                    }
                    fragment.editPlayerListButton.setImageResource(R.drawable.btn_edit_playerlist);
                    fragment.itemsChecked = false;
                }
                fragment.suraAdapter.notifyDataSetChanged();
            }
        } else {
            fragment.listView.setAdapter(fragment.playListAdapter);
            if (fragment.playListAdapter.getCount() > 0) {
                if (!fragment.itemsChecked) {
                    // Example: with four playlists, the entries at indices 1, 2 and 3 become
                    // deletable and index 0 stays as it was.
                    int size = fragment.playListAdapter.getCount();
                    // the first playlist entry is never marked deletable
                    for (int i = 1; i < size; i++) {
                        ((PlaylistEntry) fragment.playListAdapter.getItem(i)).setDeletable(true);
                    }
                    fragment.editPlayerListButton.setImageResource(R.drawable.btn_smallgreen);
                    fragment.itemsChecked = true;
                } else {
                    int size = fragment.playListAdapter.getCount();
                    for (int i = 1; i < size; i++) {
                        ((PlaylistEntry) fragment.playListAdapter.getItem(i)).setDeletable(false);
                    }
                    fragment.editPlayerListButton.setImageResource(R.drawable.btn_edit_playerlist);
                    fragment.itemsChecked = false;
                }
                // Notifying once after the loop redraws the rows with all the new flags at the
                // same time.
                fragment.playListAdapter.notifyDataSetChanged();
            }
        }
    }
}
