package com.telravio.quranvoice.ui;

import android.media.AudioManager;
import android.view.View;

class MaxVolumeClickListener implements View.OnClickListener
{
	final PlayerFragment host;
	
	MaxVolumeClickListener(PlayerFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		int maxVol = host.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The bar's max is set before its progress so it can reach the stream maximum.
		host.volumeProgressBar.setMax(maxVol);
		host.volumeProgressBar.setProgress(maxVol);
		host.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVol,
				AudioManager.FLAG_SHOW_UI);
	}
}
