package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.anim.SlidingBaseActivity;

/**
 * Calls menu option 0; the cast requires owner.getActivity() to be a SlidingBaseActivity.
 */
class ResetClickListener implements View.OnClickListener {
	final PlayerFragment owner;

	ResetClickListener(PlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		((SlidingBaseActivity) owner.getActivity()).handleMenuOption(0);
	}


}
