/*
 * Clicking this opens the system downloads screen via the VIEW_DOWNLOADS action; with no handler
 * installed, startActivity throws ActivityNotFoundException.
 */
package com.telravio.quranvoice.ui;

import android.content.Intent;
import android.view.View;

class ViewDownloadsClickListener implements android.view.View.OnClickListener {

    final DownloadStartFragment host;

    ViewDownloadsClickListener(
            DownloadStartFragment downloadstartfragment) {
        host = downloadstartfragment;
    }

    public void onClick(View v) {
        host.startActivity(new Intent(
        "android.intent.action.VIEW_DOWNLOADS"));
    }

}
