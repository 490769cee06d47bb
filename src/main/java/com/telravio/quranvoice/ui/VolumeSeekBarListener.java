/*
 * Maps the bar's progress straight to the music stream volume index with no flags, so no system UI
 * appears.
 */
package com.telravio.quranvoice.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final PlayerFragment host;
	
	VolumeSeekBarListener(PlayerFragment host)
	{
		this.host = host;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is ignored, so setProgress calls made from code on this bar also set the
		// volume.
		host.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}

	/**
	 * Touch tracking needs no handling; the volume follows each progress change.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
