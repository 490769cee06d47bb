/*
 * Clicking here marks the by-sura button pressed and sorts the library by sura id, then imam name.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.R;

class LeftPanelSelectListener implements View.OnClickListener {

    final LibraryFragment host;

    LeftPanelSelectListener(LibraryFragment libraryfragment) {
        host = libraryfragment;
    }

    public void onClick(View view) {
        host.btnBySura.setBackgroundResource(R.drawable.btnr_pressed);
        host.btnByImam.setBackgroundResource(R.drawable.btnl);
        // libraryQuery is static, so the new order also applies to LoadListTask's next load.
        LibraryFragment.libraryQuery = LibraryFragment.suraIdColumn + ", " + LibraryFragment.imamNameColumn;
        if (LibraryFragment.searchText != LibraryFragment.libraryQuery)
            host.loadLibrary(LibraryFragment.libraryQuery);
    }

}
