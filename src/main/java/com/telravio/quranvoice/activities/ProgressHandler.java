/*
 * Raises the splash progress by one for each message and shows it on the bar. It runs on the main
 * thread, where Starting constructs it.
 */
package com.telravio.quranvoice.activities;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final ProgressRunnable task;

    ProgressHandler(ProgressRunnable task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        task.starting.progress++;
        task.starting.progressBar.setProgress(task.starting.progress);

    }
}
