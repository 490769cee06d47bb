/*
 * Closes the new-playlist dialog without saving when Cancel is tapped.
 */
package com.telravio.quranvoice.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AddPlaylistClickListener parent;

    CancelClickListener(AddPlaylistClickListener p) {
        this.parent = p;
    }

    public void onClick(DialogInterface dialog, int id) {
        // Unlike dismiss(), cancel() also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
