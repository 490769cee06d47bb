/*
 * Runs a full start of the app under Robolectric: a language saved in preferences must be applied
 * by the splash, and the main screen it opens must hold its three pane fragments. The visible
 * texts of the main screen are printed so they can be inspected by eye.
 */
package com.telravio.quranvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravio.quranvoice.anim.CustomZoomAnimation;
import com.telravio.quranvoice.ui.DownloadFragment;
import com.telravio.quranvoice.ui.LibraryFragment;
import com.telravio.quranvoice.ui.PlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashAppliesLanguageAndOpensMainScreenWithItsThreePanes() throws Exception {
        // The language is written before the splash runs, and commit writes at once, so the value
        // is in place when the splash reads preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("appPreferences", 0).edit()
                .putString("LANG_CODE", "de").commit();
        AppRun.resetStorage();
        Intent next = AppRun.runSplash();
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals(CustomZoomAnimation.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the exact intent the splash started, and settle lets its
        // worker threads load the lists.
        CustomZoomAnimation main = Robolectric.buildActivity(CustomZoomAnimation.class, next).setup().get();
        AppRun.settle();
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(fm.findFragmentById(R.id.content_frame) instanceof PlayerFragment);
        assertTrue(fm.findFragmentById(R.id.menu_frame) instanceof DownloadFragment);
        assertTrue(fm.findFragmentById(R.id.menu_frame_two) instanceof LibraryFragment);
        assertNotNull(fm.findFragmentById(R.id.content_frame).getView());
        // A German string proves that the resources follow the saved language, not only the
        // default locale.
        assertEquals("Abbrechen", main.getString(R.string.CANCEL));

        StringBuilder shown = new StringBuilder();
        collectTexts(main.getWindow().getDecorView(), shown);
        System.out.println("Main screen shows:" + shown);
    }

    /**
     * Depth-first walk that skips a view that is not VISIBLE together with its whole subtree and
     * appends each non-empty text as " [text]".
     */
    private static void collectTexts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
