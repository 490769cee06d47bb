/*
 * Toggles the player fragment's edit mode when the edit list image button is clicked.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

class EditButtonClickListener implements View.OnClickListener {
	final PlayerFragment owner;

	EditButtonClickListener(PlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleEditMode();
	}

}
