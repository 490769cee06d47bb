/*
 * Clicking this sends the host activity to menu option 1; it must be a SlidingBaseActivity.
 */
package com.telravio.quranvoice.ui;

import android.view.View;

import com.telravio.quranvoice.anim.SlidingBaseActivity;

class OpenSidebarListener implements android.view.View.OnClickListener {

    final LibraryFragment host;

    OpenSidebarListener(LibraryFragment libraryfragment) {
        host = libraryfragment;
    }

    public void onClick(View v) {
         ((SlidingBaseActivity) host.getActivity())
         .handleMenuOption(1);
    }

}
