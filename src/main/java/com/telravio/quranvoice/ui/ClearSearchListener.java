/*
 * Clicking this empties the LibraryFragment's search box by setting its text to the empty string.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

class ClearSearchListener implements android.view.View.OnClickListener {

    final LibraryFragment host;

    ClearSearchListener(LibraryFragment libraryfragment) {
        host = libraryfragment;
    }

    public void onClick(View v) {
        host.searchEditText.setText("");
    }

}
