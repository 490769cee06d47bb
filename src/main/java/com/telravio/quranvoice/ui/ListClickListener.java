package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.anim.SlidingBaseActivity;

/**
 * Calls menu option 2; the cast requires owner.getActivity() to be a SlidingBaseActivity.
 */
class ListClickListener implements View.OnClickListener {
	final PlayerFragment owner;

	ListClickListener(PlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		((SlidingBaseActivity) owner.getActivity()).handleMenuOption(2);
	}

}
