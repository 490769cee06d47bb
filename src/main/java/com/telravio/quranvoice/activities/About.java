/*
 * Screen that shows the installed version name and binds each of its five buttons and the logo to
 * a listener built around this activity. The listeners use the activity to start other activities
 * or to finish it.
 */
package com.telravio.quranvoice.activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.tools.MyButton;
import com.telravio.quranvoice.tools.MyTextView;

public class About extends Activity {
    private MyButton suggestionsButton;
    private MyButton howToUseButton;
    private MyButton cancelButton;
    private MyButton settingButton;
    private MyButton rateButton;
    private MyTextView versionText;
    private ImageView logoImage;
    public String label = null;

    final Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        // The casts assume the about layout declares these ids as MyButton, MyTextView and
        // ImageView. A mismatch throws ClassCastException here.
        cancelButton = (MyButton) findViewById(R.id.btnAboutCancle);
        suggestionsButton = (MyButton) findViewById(R.id.btnAboutSuggestions);
        rateButton = (MyButton) findViewById(R.id.btnAboutRate);
        settingButton = (MyButton) findViewById(R.id.btnAboutSetting);
        howToUseButton = (MyButton) findViewById(R.id.btnAboutHowToUse);
        versionText = (MyTextView) findViewById(R.id.tvVersion);
        logoImage = (ImageView) findViewById(R.id.ivTelravioLogo);

        try {

            // The installed versionName is read from the package manager and substituted into the
            // VERSION format string, so a version such as 1.2 is shown as that format with 1.2
            // filled in.
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            String version = info.versionName;

            Resources aboutRes = getResources();
            String versionFormat = aboutRes.getString(R.string.VERSION);
            String versionString = String.format(versionFormat, version);
            versionText.setText(versionString);
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }

        cancelButton.setOnClickListener(new AboutCloseListener(this));
        suggestionsButton.setOnClickListener(new AboutSuggestionsListener(this));
        rateButton.setOnClickListener(new AboutRateListener(this));
        settingButton.setOnClickListener(new AboutLanguageListener(this));
        howToUseButton.setOnClickListener(new AboutHowToUseListener(this));
        logoImage.setOnClickListener(new AboutWebsiteListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
