/*
 * Clicking this shows a new DownloadFragment in menu_frame, built with the activity as its
 * context.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.R;

class OpenDownloadFragmentListener implements android.view.View.OnClickListener {

    final DownloadStartFragment host;

    OpenDownloadFragmentListener(
            DownloadStartFragment downloadstartfragment) {
        host = downloadstartfragment;
    }

    public void onClick(View v) {
        // A new instance each time starts on the imam tab.
        DownloadFragment downloadFragment = new DownloadFragment(
        host.getActivity());
        host.getActivity().getSupportFragmentManager().beginTransaction()
        .replace(R.id.menu_frame, downloadFragment)
        .commit();
    }

}
