/*
 * Click listener that closes the given About screen and returns to whatever started it.
 */
package com.telravio.quranvoice.activities;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
    final About about;

    AboutCloseListener(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        about.finish();
    }
}
