package com.telravio.quranvoice.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutSuggestionsListener implements View.OnClickListener {
    final About about;

    AboutSuggestionsListener(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        // Opens a mail to the app's address in any app that handles mailto links.
        about.startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:suggestions@link.example")));
    }
}
