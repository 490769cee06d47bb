/*
 * While the sound bar is touched, removes the scheduled progressUpdater callbacks and shows the
 * track time that the bar's current progress maps to.
 */
package com.telravio.quranvoice.ui;

import android.view.MotionEvent;
import android.view.View;

class SeekBarTouchListener implements View.OnTouchListener
{
	final PlayerFragment host;
	
	SeekBarTouchListener(PlayerFragment host)
	{
		this.host = host;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (host.suraAdapter.getCount() > 0) {
			host.mediaPlayer.getCurrentPosition();
			// The total duration is the range into which scaleTo maps the bar's progress.
			int totalDuration = host.mediaPlayer.getDuration();
			host.handler.removeCallbacks(host.progressUpdater);
			int pos = host.timeCalculator.scaleTo(
					host.soundProgressBar.getProgress(), totalDuration);
			host.currentDurationLabel.setText("" + host.timeCalculator.formatTime(pos));
		}
		// Returning false leaves the event unconsumed, so the SeekBar still handles the drag
		// itself.
		return false;
	}
}
