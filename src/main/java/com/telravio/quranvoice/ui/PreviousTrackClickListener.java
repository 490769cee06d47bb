/*
 * Steps to the previous track, wrapping from the first track to the last. Nothing happens on an
 * empty list.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

class PreviousTrackClickListener implements View.OnClickListener
{
	final PlayerFragment host;
	
	PreviousTrackClickListener(PlayerFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (host.suraAdapter.getCount() > 0)
		{
			// With 5 tracks, currentIndex 3 plays 2, while 0 or -1 wraps to 4.
			if (host.currentIndex > 0) {
				host.playSura(host.currentIndex - 1);
				host.currentIndex--;
			} else {
				host.playSura(host.suraAdapter.getCount() - 1);
				host.currentIndex = host.suraAdapter.getCount() - 1;
			}
		}
	}
}
