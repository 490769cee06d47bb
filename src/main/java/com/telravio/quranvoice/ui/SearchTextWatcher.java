package com.telravio.quranvoice.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the library list by the text typed in the search field.
 */
class SearchTextWatcher implements TextWatcher {

    final LibraryFragment host;

    SearchTextWatcher(LibraryFragment libraryfragment) {
        host = libraryfragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        host.adapter.getFilter().filter(s);
    }

    public void afterTextChanged(Editable s) {
    }

}
