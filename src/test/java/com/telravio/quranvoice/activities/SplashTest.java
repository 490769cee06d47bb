package com.telravio.quranvoice.activities;

import static org.junit.Assert.assertEquals;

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
        AppRun.awaitSplash(splash);
        assertEquals(1, splash.items.size());
    }
}
