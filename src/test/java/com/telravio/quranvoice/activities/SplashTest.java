package com.telravio.quranvoice.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telravio.quranvoice.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** A busy UI thread handles the queued progress messages in a burst, past 60 and 100 at once. */
    @Test
    public void libraryIsScannedEvenWhenProgressJumpsPastTheScanPoint() throws Exception {
        AppRun.resetStorage();
        AppRun.addFile("Alafasy", 1);
        Starting splash = Robolectric.buildActivity(Starting.class).setup().get();
        splash.progress = 100;
        long end = System.currentTimeMillis() + 30000;
        while (!splash.isFinishing()) {
            assertTrue("splash did not finish", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(1, splash.items.size());
    }
}
