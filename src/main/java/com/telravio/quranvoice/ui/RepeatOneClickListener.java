/*
 * Toggles repeat-one on a non-empty list. Turning it on clears repeatAll, so the two flags are
 * never both true after this click.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.R;

class RepeatOneClickListener implements View.OnClickListener
{
	final PlayerFragment host;
	
	RepeatOneClickListener(PlayerFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v) {

		if (host.suraAdapter.getCount() > 0) {
			if (host.repeatOne) {
				host.repeatOne = false;
				host.repeatButton.setImageResource(R.drawable.btn_repeat);
			} else {
				host.repeatOne = true;
				host.repeatAll = false;
				host.repeatButton
						.setImageResource(R.drawable.btn_repeat_focused);
			}
		}
	}
}
