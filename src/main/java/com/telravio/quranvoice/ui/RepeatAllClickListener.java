/*
 * Toggles repeat-all on a non-empty list. Turning it on clears repeatOne, so the two flags are
 * never both true after this click.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.R;

class RepeatAllClickListener implements View.OnClickListener
{
	final PlayerFragment host;
	
	RepeatAllClickListener(PlayerFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v) {

		if (host.suraAdapter.getCount() > 0) {
			if (host.repeatAll) {
				host.repeatAll = false;
				host.repeatListButton
						.setImageResource(R.drawable.btn_repeat_list);
			} else {
				host.repeatAll = true;
				host.repeatOne = false;
				host.repeatListButton
						.setImageResource(R.drawable.btn_repeat_list_focused);
			}
		}
	}
}
