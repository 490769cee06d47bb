/*
 * Toggles the player fragment's edit mode when the edit list layout is clicked.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

class EditLayoutClickListener implements View.OnClickListener {
	final PlayerFragment owner;

	EditLayoutClickListener(PlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleEditMode();
	}

}
