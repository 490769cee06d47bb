/*
 * Clicking the imam tab retitles the screen, marks the imam button pressed and the sura button
 * unpressed, then reloads the imam list.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.R;

class ImamTabListener implements android.view.View.OnClickListener {

    final DownloadFragment host;

    ImamTabListener(DownloadFragment downloadfragment) {
        host = downloadfragment;
    }

    public void onClick(View v) {
        host.titleView.setText(host.getString(R.string.CHOOSE)
                               + " " + host.getString(R.string.IMAM));
        host.imamButton
        .setBackgroundResource(R.drawable.btn_larg_pressed);
        host.suraButton
        .setBackgroundResource(R.drawable.btn_larg_unpressed);
        // Mode 0 rebuilds the items, the adapter and the item listener for imams.
        host.loadList(0);

    }

}
