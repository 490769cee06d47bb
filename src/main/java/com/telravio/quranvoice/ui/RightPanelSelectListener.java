/*
 * Clicking here marks the by-imam button pressed and sorts the library by imam name, then sura id.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.R;

class RightPanelSelectListener implements View.OnClickListener {

    final LibraryFragment host;

    RightPanelSelectListener(LibraryFragment libraryfragment) {
        host = libraryfragment;
    }

    public void onClick(View view) {
        host.btnByImam.setBackgroundResource(R.drawable.btnl_pressed);
        host.btnBySura.setBackgroundResource(R.drawable.btnr);
        // The static query is shared, so LeftPanelSelectListener's order is replaced for every
        // later load.
        LibraryFragment.libraryQuery = LibraryFragment.imamNameColumn + ", " + LibraryFragment.suraIdColumn;
        if (LibraryFragment.searchText != LibraryFragment.libraryQuery)
            host.loadLibrary(LibraryFragment.libraryQuery);
    }

}
