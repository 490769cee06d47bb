/*
 * Makes the tapped playlist the active one in mylists, moves the check mark in the playlist
 * adapter, resets the player screen reached through host.fragment, and has the library fragment
 * reload for the new list.
 */
package com.telravio.quranvoice.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.playlist.PlaylistEntry;

class MyListSelectListener implements AdapterView.OnItemClickListener
{
	final AddPlaylistClickListener host;
	
	MyListSelectListener(AddPlaylistClickListener host)
	{
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String listName = ((PlaylistEntry) host.fragment.playListAdapter.getItem(position)).getName();

		// Clears list_active on every row first, so after the second update only rows matching the
		// choice are active.
		String updateSQL = "UPDATE mylists SET list_active=0 ";
		host.fragment.playListCursor = host.fragment.dbHelper.rawQueryWritable(updateSQL);
		host.fragment.playListCursor.close();

		// Position 0 always maps to the row with _id 1. Other positions match by name, with single
		// quotes doubled, so the name it's becomes 'it''s'.
		if (position == 0) {
			updateSQL = "UPDATE mylists SET list_active=1 WHERE _id=1";
		} else {
			updateSQL = "UPDATE mylists SET list_active=1 WHERE list_name='"
					+ String.valueOf(listName).replace("'", "''") + "'";
		}

		host.fragment.playListCursor = host.fragment.dbHelper.rawQueryWritable(updateSQL);
		host.fragment.playListCursor.close();
		// Unchecks every entry, then checks only the tapped one, before notifying the adapter.
		for (int i = 0; i < host.fragment.playListAdapter.getCount(); i++) {
			((PlaylistEntry) host.fragment.playListAdapter.getItem(i)).setChecked(false);
		}
		((PlaylistEntry) host.fragment.playListAdapter.getItem(position)).setChecked(true);
		host.fragment.playListAdapter.notifyDataSetChanged();
		host.fragment.playListAdapter.setSelected(position);

		// Update the UI...
		host.fragment.listId = host.fragment.findActiveListId();
		// listId is re-read from the database before loadSuras, and position -1 clears the current
		// selection.
		host.fragment.loadSuras();
		host.fragment.position = -1;
		host.fragment.suraNameView.setText("");
		// The background is cleared to 0 before the basmalah image is set again.
		host.fragment.imamNameView.setBackgroundResource(0); // remove image
		host.fragment.imamNameView.setText("");
		host.fragment.imamNameView.setBackgroundResource(R.drawable.img_basmalah); // set background image

		// Playback stops only if something is playing. currentIndex -1 means no track, and the
		// list view returns to the sura adapter only in this branch.
		if (host.fragment.mediaPlayer.isPlaying()) {
			if (host.fragment.mediaPlayer != null) {
				host.fragment.mediaPlayer.stop();
				host.fragment.currentIndex = -1;
				host.fragment.playButton.setImageResource(R.drawable.btn_play);
			}
			host.fragment.listView.setAdapter(host.fragment.suraAdapter);
		}

		// Refresh the library...
		LibraryFragment libraryFragment = (LibraryFragment)
				host.fragment.getFragmentManager().findFragmentById(R.id.menu_frame_two);
		// Expects a LibraryFragment in menu_frame_two. fillLibrary there re-reads the active list
		// id.
		libraryFragment.fillLibrary();

	}

}
