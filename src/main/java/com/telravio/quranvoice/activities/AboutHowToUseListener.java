/*
 * Click listener that opens the HowToUse image pager from the About screen by starting it through
 * the About activity with an explicit intent.
 */
package com.telravio.quranvoice.activities;

import android.content.Intent;
import android.view.View;

class AboutHowToUseListener implements View.OnClickListener {
    final About about;

    AboutHowToUseListener(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(about.getApplicationContext(), HowToUse.class);
        about.startActivity(intent);
    }
}
