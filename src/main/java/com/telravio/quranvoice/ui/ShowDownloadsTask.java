/*
 * On the UI thread, builds an ImamListAdapter over the freshly loaded download items, shows it in
 * the list view and closes the progress dialog.
 */
package com.telravio.quranvoice.ui;

import android.app.ProgressDialog;

import com.telravio.quranvoice.download.adapter.ImamListAdapter;

class ShowDownloadsTask implements Runnable {

    final LoadDownloadsTask host;
    private final ProgressDialog dialog;

    ShowDownloadsTask(LoadDownloadsTask loaddownloadstask,
                      ProgressDialog progressdialog) {
        host = loaddownloadstask;
        dialog = progressdialog;
    }

    public void run() {
        // If the dialog was already dismissed, the list is left as it was and the new items are
        // not shown.
        if (dialog.isShowing()) {
            // The activity's support FragmentManager is passed to the adapter along with the
            // activity.
            host.host.adapter = new ImamListAdapter(host.host.getActivity(),
            0, host.host.items, host.host.getActivity().getSupportFragmentManager());
            host.host.adapter.setNotifyOnChange(true);
            host.host.adapter.notifyDataSetChanged();
            host.host.listView.setAdapter(host.host.adapter);
            host.host.listView.setFastScrollEnabled(true);
            dialog.dismiss();
        }
    }

}
