/*
 * Plays the tapped row and stores its position as currentIndex, which the next and previous
 * buttons step from.
 */
package com.telravio.quranvoice.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class TrackItemClickListener implements AdapterView.OnItemClickListener
{
	final PlayerFragment host;
	
	TrackItemClickListener(PlayerFragment host)
	{
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i("pos", String.valueOf(position));
		host.playSura(position);
		host.currentIndex = position;
	}
}
