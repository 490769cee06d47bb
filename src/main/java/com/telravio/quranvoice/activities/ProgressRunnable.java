package com.telravio.quranvoice.activities;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.telravio.quranvoice.anim.CustomZoomAnimation;
import com.telravio.quranvoice.library.LibraryScanner;

class ProgressRunnable implements Runnable {
    final Starting starting;
    Handler handler;

    ProgressRunnable(Starting starting) {
        this.starting = starting;

        // A Handler built here binds to the main looper, so each message's progress update runs on
        // the UI thread.
        handler = new ProgressHandler(this);
    }

    @Override
    public void run() {
        // Only the handler increments progress, so the loop stops once 100 messages have been
        // handled and the scan has run, or once the splash is destroyed. Extra posts may already
        // be queued.
        while (starting.loading && (starting.progress < 100 || starting.loader == null)) {
            try {

                // The scan blocks this thread. While it runs nothing is posted, and the bar holds
                // from 60. The handler may pass several counts between two checks, so 60 itself
                // may be skipped.
                if (starting.progress >= 60 && starting.loader == null) {
                    starting.loader = new LibraryScanner(starting.context);
                    starting.items = starting.loader.scanLibrary();
                }
                handler.sendMessage(handler.obtainMessage());

                Thread.sleep(10);
            } catch (Throwable t) {
                Log.e("ProgressRunnable", t.toString());
            }
        }

        // Reached once progress reaches 100. Unless the splash was destroyed, it starts the next
        // screen and then closes the splash.
        if (starting.loading) {
            Intent intent = new Intent(starting, CustomZoomAnimation.class);
            starting.startActivity(intent);
            starting.finish();
        }
    }

}
