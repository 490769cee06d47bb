/*
 * Calls the host activity's handleMenuOption(2) when the add-playlist button is clicked; the cast
 * requires the host to be a SlidingBaseActivity.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.anim.SlidingBaseActivity;

class PagerClickListener implements View.OnClickListener {
	final PlayerFragment owner;

	PagerClickListener(PlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		((SlidingBaseActivity) owner.getActivity()).handleMenuOption(2);
	}
	

}
