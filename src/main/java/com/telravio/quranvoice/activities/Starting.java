/*
 * Splash screen that applies the saved interface language and then starts a background thread
 * running ProgressRunnable, which scans the library and posts progress messages before opening the
 * next screen. The thread, the handler and this activity share progress, loader, items and
 * loading.
 */
package com.telravio.quranvoice.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.database.QuranDatabaseHelper;
import com.telravio.quranvoice.library.LibraryScanner;

import java.util.ArrayList;
import java.util.Locale;

public class Starting extends Activity {

    final Context context = this;
    private Locale locale = null;
    private String langCode = null;

    ProgressBar progressBar;
    volatile int progress = 0;
    private Runnable progressTask = new ProgressRunnable(this);

    LibraryScanner loader;
    ArrayList items = new ArrayList();
    /**
     * Cleared when the splash is destroyed, which ends its progress thread.
     */
    volatile boolean loading = true;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        QuranDatabaseHelper getQuran = new QuranDatabaseHelper(this);
        applyLocale();


        // The bar is looked up before the thread starts because the handler uses it as soon as the
        // first message arrives.
        progressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        Thread thread = new Thread(progressTask);
        thread.start();

    }

    protected void onDestroy() {
        // Clearing this ends the progress loop and keeps it from opening the next screen after the
        // splash is gone.
        loading = false;
        super.onDestroy();
    }

    private void applyLocale() {

        SharedPreferences settings = getSharedPreferences("appPreferences", MODE_PRIVATE);
        langCode = settings.getString("LANG_CODE", "");

        // A stored code such as de becomes the default locale and is pushed into the resources'
        // configuration. When no code is stored, the device locale is left in place and logged.
        if (langCode.length() > 0) {
            locale = new Locale(langCode);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        } else {
            locale = Locale.getDefault();
            Log.i("Else TAG device --> Language:", locale.getLanguage().toString());
        }
    }

}
