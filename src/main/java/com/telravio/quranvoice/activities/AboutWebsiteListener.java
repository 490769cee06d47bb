/*
 * Click listener that asks the system to view a fixed web address, so whichever app handles
 * ACTION_VIEW for it, usually a browser, opens over About.
 */
package com.telravio.quranvoice.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutWebsiteListener implements View.OnClickListener {
    final About about;

    AboutWebsiteListener(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        about.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://link.example/about")));
    }
}
