/*
 * Steps to the next track, wrapping from the last track to the first. Nothing happens on an empty
 * list.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

class NextTrackClickListener implements View.OnClickListener
{
	final PlayerFragment host;
	
	NextTrackClickListener(PlayerFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v) {

		if (host.suraAdapter.getCount() > 0)
		{
			// With 5 tracks, currentIndex 2 plays 3, 4 wraps to 0, and -1 plays 0.
			if (host.currentIndex < host.suraAdapter.getCount() - 1) {
				host.playSura(host.currentIndex + 1);
				host.currentIndex++;
			} else {
				host.playSura(0);
				host.currentIndex = 0;
			}
		}
	}
}
