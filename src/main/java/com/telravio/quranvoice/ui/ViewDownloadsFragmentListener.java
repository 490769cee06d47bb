/*
 * Clicking this opens the system downloads screen from DownloadFragment; with no handler
 * installed, startActivity throws ActivityNotFoundException.
 */
package com.telravio.quranvoice.ui;

import android.content.Intent;
import android.view.View;

class ViewDownloadsFragmentListener implements android.view.View.OnClickListener {

    final DownloadFragment host;

    ViewDownloadsFragmentListener(DownloadFragment downloadfragment) {
        host = downloadfragment;
    }

    public void onClick(View v) {
        host.startActivity(new Intent(
        "android.intent.action.VIEW_DOWNLOADS"));
    }

}
