/*
 * On tap, switches the player list to the playlist adapter, retitles the header and opens a dialog
 * asking for a new playlist name. Save passes the typed text to SavePlaylistClickListener and
 * Cancel closes the dialog. Item clicks on the list then go to MyListSelectListener.
 */
package com.telravio.quranvoice.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.telravio.quranvoice.R;

class AddPlaylistClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    AddPlaylistClickListener(PlayerFragment f) {
        this.fragment = f;
    }

    public void onClick(View v) {
        // INVISIBLE, so the share button keeps its space in the layout.
        fragment.shareButton.setVisibility(View.INVISIBLE);
        fragment.suraNameView.setBackgroundDrawable(null);
        fragment.suraNameView.setText(fragment.getString(R.string.PLAYER_LIST));
        fragment.listView.setAdapter(fragment.playListAdapter);
        LayoutInflater li = LayoutInflater.from(fragment.getActivity());
        View promptsView = li.inflate(R.layout.add_player_list, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        alertDialogBuilder.setView(promptsView);
        EditText userInput = (EditText) promptsView.findViewById(R.id.etPlayerListName);
        // With setCancelable(false), the back key and taps outside the dialog don't close it; only
        // the two buttons do.
        alertDialogBuilder.setCancelable(false).setNegativeButton(fragment.getString(R.string.CANCEL), new CancelClickListener(this)).setPositiveButton(fragment.getString(R.string.SAVE), new SavePlaylistClickListener(this, userInput));
        alertDialogBuilder.create().show();
        // This line runs as soon as show() returns, not when the dialog closes, because show does
        // not block.
        fragment.listView.setOnItemClickListener(new MyListSelectListener(this));
    }
}
