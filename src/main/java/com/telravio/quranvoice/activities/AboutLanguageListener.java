/*
 * Click listener that opens the Language list from the About screen. The intent is built on the
 * application context and started through About.
 */
package com.telravio.quranvoice.activities;

import android.content.Intent;
import android.view.View;

class AboutLanguageListener implements View.OnClickListener {
    final About about;

    AboutLanguageListener(About about) {
        this.about = about;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(about.getApplicationContext(), Language.class);
        about.startActivity(intent);
    }
}
