/*
 * Click listener that finishes its HowToUse screen and returns to the screen that opened it.
 */
package com.telravio.quranvoice.activities;

import android.view.View;

class HowToUseCloseListener implements View.OnClickListener {
    final HowToUse howToUse;

    HowToUseCloseListener(HowToUse howToUse) {
        this.howToUse = howToUse;
    }


    @Override
    public void onClick(View v) {

        howToUse.finish();
    }
}
