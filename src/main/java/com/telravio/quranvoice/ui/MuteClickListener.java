/*
 * Sets the music stream volume to 0 with the system volume UI shown, then sets the volume bar from
 * the value read back, so the bar shows the level the system reports.
 */
package com.telravio.quranvoice.ui;

import android.media.AudioManager;
import android.view.View;

class MuteClickListener implements View.OnClickListener
{
	final PlayerFragment host;
	
	MuteClickListener(PlayerFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v)
	{
		host.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
		host.volumeProgressBar.setProgress(host.audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
