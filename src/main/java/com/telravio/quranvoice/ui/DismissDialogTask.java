package com.telravio.quranvoice.ui;

import android.app.ProgressDialog;

class DismissDialogTask implements Runnable {

    final LoadListTask host;
    private final ProgressDialog dialog;

    DismissDialogTask(LoadListTask loadlisttask,
                      ProgressDialog progressdialog) {
        host = loadlisttask;
        dialog = progressdialog;
    }

    /**
     * If the dialog was already dismissed, the adapter is not refreshed either; nor is it when the
     * fragment was removed while it loaded.
     */
    public void run() {
        if (dialog.isShowing()) {
            if (host.host.isAdded())
                host.host.refreshAdapter();
            dialog.dismiss();
        }
    }

}
