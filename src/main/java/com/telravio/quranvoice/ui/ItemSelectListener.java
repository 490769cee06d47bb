/*
 * Clicking a download row toggles that row in DownloadStartFragment's adapter.
 */
package com.telravio.quranvoice.ui;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements android.widget.AdapterView.OnItemClickListener {

    final DownloadStartFragment host;

    ItemSelectListener(
            DownloadStartFragment downloadstartfragment) {
        host = downloadstartfragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position,
                            long id) {
        // The row position is passed straight through; the adapter decides what toggling means.
        host.adapter.toggleItem(position);

    }

}
