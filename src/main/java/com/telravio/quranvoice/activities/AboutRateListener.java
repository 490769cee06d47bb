/*
 * Click listener for the About screen's rate button; it keeps the About activity so it can start a
 * view intent for the store page named by that activity's package.
 */
package com.telravio.quranvoice.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutRateListener implements View.OnClickListener {
    final About about;

    AboutRateListener(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        // Opens this app's page in the store app.
        about.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + about.getPackageName())));
    }
}
