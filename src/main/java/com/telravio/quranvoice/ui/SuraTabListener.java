/*
 * Clicking the sura tab retitles the screen, marks the sura button pressed and the imam button
 * unpressed, then reloads the sura list.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.R;

class SuraTabListener implements android.view.View.OnClickListener {

    final DownloadFragment host;

    SuraTabListener(DownloadFragment downloadfragment) {
        host = downloadfragment;
    }

    public void onClick(View v) {
        host.titleView.setText(host.getString(R.string.CHOOSE)
                               + " " + host.getString(R.string.SURA));
        host.imamButton
        .setBackgroundResource(R.drawable.btn_larg_unpressed);
        host.suraButton
        .setBackgroundResource(R.drawable.btn_larg_pressed);
        // Mode 1 makes the item listener send sura arguments.
        host.loadList(1);

    }

}
