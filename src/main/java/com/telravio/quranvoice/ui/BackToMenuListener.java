/*
 * Clicking this sends the host fragment's activity to menu option 1, casting it to
 * SlidingBaseActivity; any other activity fails the cast.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.anim.SlidingBaseActivity;

class BackToMenuListener implements android.view.View.OnClickListener {

    final DownloadFragment host;

    BackToMenuListener(DownloadFragment downloadfragment) {
        host = downloadfragment;
    }

    public void onClick(View v) {
        ((SlidingBaseActivity) host.getActivity())
        .handleMenuOption(1);
    }

}
