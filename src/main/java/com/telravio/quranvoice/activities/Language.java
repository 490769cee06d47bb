/*
 * Lists the interface languages from the localization array and checks the one whose name was
 * saved earlier. Tapping a row stores its language code and name in the appPreferences file and
 * closes the list. The Starting splash reads the stored code the next time it runs and applies it
 * as the locale.
 */
package com.telravio.quranvoice.activities;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telravio.quranvoice.R;

/**
 * In this activity you can change the language of the application interface.
 */
public class Language extends ListActivity {
    private ListView listView;
    /**
     * Display name of the saved language, compared with the row texts to pick which row is
     * checked.
     */
    private String langName;
    private String langCode;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language);

        listView = (ListView) findViewById(android.R.id.list);
        String[] languageArray = getResources().getStringArray(R.array.localization);
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this,
                R.layout.checked_list_item, languageArray);

        // Single choice mode lets setItemChecked mark exactly one row.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        setListAdapter(listAdapter);

        // Preferences must load first because selectSavedLanguage matches against langName. The
        // adapter must already be set because the rows are read back through it.
        loadPreferences();
        selectSavedLanguage();
        try {
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            String version = info.versionName;
            Resources aboutRes = getResources();
            String versionFormat = aboutRes.getString(R.string.VERSION);
            String versionString = String.format(versionFormat, version);
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    private void selectSavedLanguage() {
        int listCount = getListView().getAdapter().getCount();

        for (int listIndex = 0; listIndex < listCount; listIndex++) {
            // A row is checked only when its text equals the saved name, so renaming an entry in
            // the array leaves no row checked until a new choice is saved.
            if (getListView().getAdapter().getItem(listIndex).equals(langName)) {
                getListView().setItemChecked(listIndex, true);
            }
        }

    }

    private void loadPreferences() {
        // The file name and the LANG_CODE key must match the ones Starting
        // reads.
        SharedPreferences settings = getSharedPreferences("appPreferences", MODE_PRIVATE);
        langCode = settings.getString("LANG_CODE", "");
        langName = settings.getString("LANG_NAME", "");
    }

    private void savePreference(String key, String value) {
        SharedPreferences sp = this.getSharedPreferences("appPreferences", MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString(key, value);
        // commit writes synchronously, so the value is stored before finish runs.
        spe.commit();

    }

    protected void onListItemClick(ListView list, View view, int position, long id) {
        super.onListItemClick(list, view, position, id);


        // Row positions map to codes in the array's order: position 1 stores en and position 3
        // stores fr. A position past 5 stores no code, but the name below is still stored.
        switch (position) {
            case 0:
                savePreference("LANG_CODE", "ar");
                break;
            case 1:
                savePreference("LANG_CODE", "en");
                break;
            case 2:
                savePreference("LANG_CODE", "de");
                break;
            case 3:
                savePreference("LANG_CODE", "fr");
                break;
            case 4:
                savePreference("LANG_CODE", "it");
                break;
            case 5:
                savePreference("LANG_CODE", "tr");
                break;
        }
        savePreference("LANG_NAME", list.getItemAtPosition(position).toString());
        finish();

    }
}
