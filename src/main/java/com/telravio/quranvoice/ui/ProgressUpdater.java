/*
 * Refreshes the player's timer labels and seek bar from the fragment's MediaPlayer, then re-posts
 * itself on the fragment's handler every 100 ms. The loop ends only when the list is empty or the
 * handler's callbacks are removed.
 */
package com.telravio.quranvoice.ui;

class ProgressUpdater implements Runnable {
	final PlayerFragment owner;

	ProgressUpdater(PlayerFragment owner) {
		this.owner = owner;
	}


	@Override
	public void run() {
		long totalDuration = owner.mediaPlayer.getDuration();
		long currentPosition = owner.mediaPlayer.getCurrentPosition();

		if (owner.suraAdapter.getCount() > 0) {
			// Updating timer labels
			owner.totalDurationLabel.setText(""
					+ owner.timeCalculator.formatTime(totalDuration));
			owner.currentDurationLabel.setText(""
					+ owner.timeCalculator.formatTime(currentPosition));

			// Updating progress bar
			int progress = (int) (owner.timeCalculator.percentOf(currentPosition,
					totalDuration));
			owner.soundProgressBar.setProgress(progress);

			// Running this thread after 100 milliseconds
			owner.handler.postDelayed(this, 100);
		} else {
			owner.totalDurationLabel.setText("00:00");
			owner.currentDurationLabel.setText("00:00");
		}
	}
}
