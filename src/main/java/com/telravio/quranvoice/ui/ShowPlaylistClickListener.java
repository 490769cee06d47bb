/*
 * Turns the player's list into a playlist picker: hides share, calls lockButtons(false), titles
 * the view, and swaps the adapter and click handler.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.R;

class ShowPlaylistClickListener implements View.OnClickListener
{
	final PlayerFragment host;
	
	ShowPlaylistClickListener(PlayerFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v) {

		// hide share button...
		host.shareButton.setVisibility(View.INVISIBLE);

		// lockButtons
		host.lockButtons(false);

		// remove background image...
		host.suraNameView.setBackgroundDrawable(null);

		host.suraNameView.setText(host.getString(R.string.PLAYER_LIST)); // set
																// title
		host.listLoading = true;
		host.listView.setAdapter(host.playListAdapter);
		host.listView.setFastScrollEnabled(true);

		// select playlist...
		host.listView.setOnItemClickListener(new PlaylistItemClickListener(this));
	}
}
