/*
 * Toggles the player fragment's edit mode when the edit list button's layout is clicked.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

class EditListClickListener implements View.OnClickListener {
	final PlayerFragment owner;

	EditListClickListener(PlayerFragment owner) {
		this.owner = owner;
	}


	@Override
	public void onClick(View v) {
		owner.toggleEditMode();

	}

}
