/*
 * Drives the About screen opened from the main screen's settings button, then the how-to-use pager
 * and the language picker, checking the intent each button starts. The click helper reads the
 * started intent from the activity's shadow right after the click, so each intent belongs to that
 * click. The language tests change the default locale of the JVM, so the locale found before the
 * test is put back after it.
 */
package com.telravio.quranvoice.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telravio.quranvoice.AppRun;
import com.telravio.quranvoice.R;
import com.telravio.quranvoice.anim.CustomZoomAnimation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {

    /**
     * Captured when JUnit creates the instance for a test method, before that test changes the
     * locale.
     */
    private final Locale savedLocale = Locale.getDefault();

    @Before
    public void setUp() {
        // Points storage at the shared test folder with an empty library.
        AppRun.resetStorage();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(savedLocale);
    }

    @Test
    public void settingsOpenAboutWhoseButtonsOpenTheirTargets() throws Exception {
        About about = openAbout(AppRun.startMain());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());

        // Each button's intent is read straight after its click; About stays open through all of
        // these starts.
        Intent mail = click(about, R.id.btnAboutSuggestions);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:suggestions@link.example", mail.getDataString());
        Intent rate = click(about, R.id.btnAboutRate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.telravio.quranvoice", rate.getDataString());
        Intent web = click(about, R.id.ivTelravioLogo);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://link.example/about", web.getDataString());
        assertEquals(HowToUse.class.getName(), click(about, R.id.btnAboutHowToUse).getComponent().getClassName());
        assertEquals(Language.class.getName(), click(about, R.id.btnAboutSetting).getComponent().getClassName());

        // Cancel is the only button here that is expected to finish About.
        assertFalse(about.isFinishing());
        click(about, R.id.btnAboutCancle);
        assertTrue(about.isFinishing());
    }

    @Test
    public void howToUsePagesThroughNineImagesAndClosesBackToAbout() throws Exception {
        About about = openAbout(AppRun.startMain());
        HowToUse howToUse = Robolectric.buildActivity(HowToUse.class, click(about, R.id.btnAboutHowToUse))
                .setup().get();
        ViewPager pager = (ViewPager) howToUse.findViewById(R.id.pager);
        int[] images = { R.drawable.htu01, R.drawable.htu02, R.drawable.htu03, R.drawable.htu04,
                R.drawable.htu05, R.drawable.htu06, R.drawable.htu07, R.drawable.htu08, R.drawable.htu09 };
        assertEquals(images.length, pager.getAdapter().getCount());
        // setCurrentItem with smoothScroll false jumps to the page, and idling the looper lets the
        // pager lay out before the shown child is read.
        for (int page = 0; page < images.length; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(howToUse.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(images[page], shownImage(pager));
        }

        click(howToUse, R.id.btnGalleryCancle);
        assertTrue(howToUse.isFinishing());
        // Closing the guide finishes only the guide; the About screen that started it stays open.
        assertFalse(about.isFinishing());
    }

    @Test
    public void pickedLanguageIsSavedAndTheAppRestartsInIt() throws Exception {
        Intent next = AppRun.runSplash();
        ActivityController<CustomZoomAnimation> main = Robolectric.buildActivity(CustomZoomAnimation.class, next).setup();
        AppRun.settle();
        About about = openAbout(main.get());

        Language language = Robolectric.buildActivity(Language.class, click(about, R.id.btnAboutSetting)).setup().get();
        ListView list = language.getListView();
        assertEquals(6, list.getCount());
        // Before any choice, no row is checked.
        assertEquals(ListView.INVALID_POSITION, list.getCheckedItemPosition());
        // Position 3 of the six rows is the French row, going by the code order checked in
        // eachLanguageRowSavesItsOwnCode.
        list.performItemClick(list.getChildAt(3), 3, 3);
        SharedPreferences prefs = language.getSharedPreferences("appPreferences", 0);
        assertEquals("fr", prefs.getString("LANG_CODE", ""));
        assertEquals("Français", prefs.getString("LANG_NAME", ""));
        assertTrue(language.isFinishing());

        // The pause and resume is where the main screen must notice the new language: it finishes
        // and starts the splash again.
        main.pause().resume();
        assertTrue(main.get().isFinishing());
        Intent restart = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Starting.class.getName(), restart.getComponent().getClassName());

        // A fresh start through the splash must apply French to both the default locale and the
        // resource strings.
        CustomZoomAnimation french = AppRun.startMain();
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertFalse(french.isFinishing());
        assertEquals("Modifier la liste", ((TextView) french.findViewById(R.id.tvEditList)).getText().toString());
        about = openAbout(french);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());

        Language again = Robolectric.buildActivity(Language.class, click(about, R.id.btnAboutSetting)).setup().get();
        // When the picker opens again, the saved language's row is checked.
        assertEquals(3, again.getListView().getCheckedItemPosition());
    }

    @Test
    public void eachLanguageRowSavesItsOwnCode() {
        String[] codes = { "ar", "en", "de", "fr", "it", "tr" };
        for (int row = 0; row < codes.length; row++) {
            // A new picker for each row, so each click is tested alone; the saved name must equal
            // the text of the clicked row.
            Language language = Robolectric.buildActivity(Language.class).setup().get();
            ListView list = language.getListView();
            list.performItemClick(list.getChildAt(row), row, row);
            SharedPreferences prefs = language.getSharedPreferences("appPreferences", 0);
            assertEquals(codes[row], prefs.getString("LANG_CODE", ""));
            assertEquals(list.getItemAtPosition(row), prefs.getString("LANG_NAME", ""));
        }
    }

    /**
     * Asserts that the settings button opens About and builds that activity from the intent it
     * started.
     */
    private static About openAbout(CustomZoomAnimation main) {
        Intent intent = click(main, R.id.btnSetting);
        assertEquals(About.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(About.class, intent).setup().get();
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call gives the
     * intent of this click, or null when the click started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The page on screen is the child whose left edge equals the pager's scroll offset; for
     * example, with pages 200 wide, page 2 has left 400 after the jump. Its drawable's resource id
     * is read through the shadow.
     */
    private static int shownImage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId();
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }
}
