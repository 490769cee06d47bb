/*
 * Toggles between pause and start when the list has items. The button then shows the action the
 * next press performs: play while paused, pause while playing.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.R;

class PlayPauseClickListener implements View.OnClickListener
{
	final PlayerFragment host;
	
	PlayPauseClickListener(PlayerFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (host.suraAdapter.getCount() > 0) {
			if (host.mediaPlayer.isPlaying()) {
				if (host.mediaPlayer != null) {
					host.mediaPlayer.pause();
					host.playButton.setImageResource(R.drawable.btn_play);
				}
			} else {
				if (host.mediaPlayer != null) {
					host.mediaPlayer.start();
					host.playButton.setImageResource(R.drawable.btn_pause);
				}
			}
		}
	}
}
