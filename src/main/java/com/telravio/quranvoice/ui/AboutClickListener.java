/*
 * Opens the About activity from the player fragment's host activity when the settings button is
 * clicked; the fragment's own startActivity launches it.
 */
package com.telravio.quranvoice.ui;

import android.content.Intent;
import android.view.View;

import com.telravio.quranvoice.activities.About;

class AboutClickListener implements View.OnClickListener {
	final PlayerFragment owner;

	AboutClickListener(PlayerFragment owner) {
		this.owner = owner;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(),
				About.class);
		owner.startActivity(intent);

	}

}
