/*
 * Saves the name typed in the new-playlist dialog. Empty input does nothing. Otherwise the name is
 * inserted through the fragment's dbHelper, the playlists are reloaded and shown, a confirmation
 * toast appears, and the edit panel is made visible.
 */
package com.telravio.quranvoice.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.playlist.PlaylistEntry;

class SavePlaylistClickListener implements DialogInterface.OnClickListener {
    final AddPlaylistClickListener parent;
    private final EditText nameInput;

    SavePlaylistClickListener(AddPlaylistClickListener p, EditText e) {
        this.parent = p;
        this.nameInput = e;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (nameInput.getText().toString() != null && nameInput.getText().toString().length() > 0) {
            new PlaylistEntry().setName(nameInput.getText().toString());
            parent.fragment.dbHelper.insertMyList(nameInput.getText().toString());
            // The lists are reloaded after the insert, so the new playlist is present when the
            // adapter is reattached.
            parent.fragment.loadPlayLists();
            parent.fragment.listView.setAdapter(parent.fragment.playListAdapter);
            parent.fragment.listView.setFastScrollEnabled(true);
            Toast.makeText(parent.fragment.getActivity(), parent.fragment.getString(R.string.MSG_ADDED_LIST_NAME_SUCCESSFULLY), Toast.LENGTH_SHORT).show();
            parent.fragment.setEditPanelVisible(true);
        }
    }
}
