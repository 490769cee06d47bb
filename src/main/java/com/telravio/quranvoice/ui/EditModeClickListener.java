/*
 * Toggles the library's edit mode. Every item's selected flag is set to match the new mode, every
 * item is hidden, the list is refreshed, and btnEdit's image shows the mode.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.data.PlaylistItem;

class EditModeClickListener implements View.OnClickListener
{
	final LibraryFragment host;
	
	EditModeClickListener(LibraryFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// The mode flag and the button image are set inside the loop. With an empty adapter
		// nothing changes; with items, each pass sets them to the same value.
		if (!host.editMode) {
			int count = host.adapter.getCount();

			for (int i = 0; i < count; i++) {
				((PlaylistItem) host.adapter.getItem(i)).setSelected(true);
				((PlaylistItem) host.adapter.getItem(i)).setVisible(false);

				host.adapter.notifyDataSetChanged();
				host.editMode = true;
				host.btnEdit.setImageResource(R.drawable.btn_biggreen);
			}
		} else {
			int count = host.adapter.getCount();
			for (int i = 0; i < count; i++) {
				((PlaylistItem) host.adapter.getItem(i)).setSelected(false);
				((PlaylistItem) host.adapter.getItem(i)).setVisible(false);

				host.adapter.notifyDataSetChanged();
				host.editMode = false;
				host.btnEdit.setImageResource(R.drawable.btn_edit);
			}
		}
	}
}
