/*
 * Set by ShowPlaylistClickListener and reaches the player through host.host. A tap makes that
 * playlist the active one in mylists, moves the check mark, resets the player screen, calls
 * lockButtons(true) and has the library reload for the new list.
 */
package com.telravio.quranvoice.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.playlist.PlaylistEntry;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener
{
	final ShowPlaylistClickListener host;
	
	PlaylistItemClickListener(ShowPlaylistClickListener host)
	{
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Update database...
		String listName = ((PlaylistEntry) host.host.playListAdapter.getItem(position))
				.getName();
		// Every row is deactivated first; the second update then activates only rows matching the
		// choice.
		String updateSQL = "UPDATE mylists SET list_active=0 ";
		host.host.playListCursor = host.host.dbHelper.rawQueryReadable(updateSQL);
		host.host.playListCursor.close();

		// Position 0 always means the row with _id 1. Others match by name with single quotes
		// doubled, so it's becomes 'it''s'.
		if (position == 0) {
			updateSQL = "UPDATE mylists SET list_active=1 WHERE _id=1";
		} else {
			updateSQL = "UPDATE mylists SET list_active=1 WHERE list_name='"
					+ String.valueOf(listName).replace("'", "''") + "'";
		}

		host.host.playListCursor = host.host.dbHelper.rawQueryReadable(updateSQL);
		host.host.playListCursor.close();
		// Unchecks all entries, then checks only the tapped one, before notifying.
		for (int i = 0; i < host.host.playListAdapter.getCount(); i++) {
			((PlaylistEntry) host.host.playListAdapter.getItem(i)).setChecked(false);
		}
		((PlaylistEntry) host.host.playListAdapter.getItem(position)).setChecked(true);
		host.host.playListAdapter.notifyDataSetChanged();
		host.host.playListAdapter.setSelected(position);

		// Update the UI...
		host.host.listId = host.host.findActiveListId();
		host.host.loadSuras();
		host.host.position = -1;
		host.host.suraNameView.setText(""); // set text
		host.host.imamNameView.setBackgroundResource(0); // remove image
		host.host.imamNameView.setText("");
		host.host.imamNameView.setBackgroundResource(R.drawable.img_basmalah); // set
															// background
															// image

		if (host.host.mediaPlayer.isPlaying()) {
			if (host.host.mediaPlayer != null) {
				host.host.mediaPlayer.stop();
				host.host.currentIndex = -1;
				host.host.playButton.setImageResource(R.drawable.btn_play);
			}
			host.host.listView.setAdapter(host.host.suraAdapter);
		}

		// lockButtons
		host.host.lockButtons(true);

		// Refresh the library...
		LibraryFragment libraryFragment = (LibraryFragment)
				host.host.getFragmentManager().findFragmentById(R.id.menu_frame_two);
		// The fragment in menu_frame_two must be a LibraryFragment for this cast. Its
		// getActiveListId returns 1 when list 1 is chosen, since it skips _id 1 and defaults to 1.
		libraryFragment.fillLibrary();

	}

}
