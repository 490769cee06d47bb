/*
 * Pauses playback and shows the play icon when a call rings or is answered.
 */
package com.telravio.quranvoice.ui;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.telravio.quranvoice.R;

class PhoneCallStateListener extends PhoneStateListener
{
	final PlayerFragment host;
	PhoneCallStateListener(PlayerFragment host)
	{
		super();
		this.host = host;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {

		switch (state) {
		// Idle does nothing, so playback stays paused after the call until play is pressed.
		case TelephonyManager.CALL_STATE_IDLE:
			// CALL_STATE_IDLE;
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			// CALL_STATE_OFFHOOK;
			if (host.mediaPlayer != null) {
				if (host.mediaPlayer.isPlaying()) {
					host.mediaPlayer.pause();
					host.playButton.setImageResource(R.drawable.btn_play);
				}
			}
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			// CALL_STATE_RINGING
			if (host.mediaPlayer != null) {
				if (host.mediaPlayer.isPlaying()) {
					host.mediaPlayer.pause();
					host.playButton.setImageResource(R.drawable.btn_play);
				}
			}
			break;
		default:
			break;
		}
		// The base class is called after the pause handling.
		super.onCallStateChanged(state, incomingNumber);
	}
}
