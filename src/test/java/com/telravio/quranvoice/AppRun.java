package com.telravio.quranvoice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telravio.quranvoice.activities.Starting;
import com.telravio.quranvoice.anim.CustomZoomAnimation;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs the app as Android joins it: the launcher splash, then the main screen it opens. The app
 * keeps the external storage path in static fields, so every test points storage at one folder.
 */
public final class AppRun {

    public static final File STORAGE = new File("target", "storage").getAbsoluteFile();

    private AppRun() {
    }

    public static File library() {
        return new File(STORAGE, "Quran Voice/My Library");
    }

    /** Points external storage at STORAGE and empties the library folder. */
    public static void resetStorage() {
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        delete(library());
        library().mkdirs();
    }

    /** Puts a sura file into the library folder: <reciter>/<NNN>.mp3. */
    public static File addFile(String reciter, int sura) throws IOException {
        File f = new File(library(), reciter + "/" + String.format("%03d", sura) + ".mp3");
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[] { 1, 2, 3 });
        out.close();
        return f;
    }

    /** Runs the splash until it starts the next screen and finishes; returns that intent. */
    public static Intent runSplash() throws InterruptedException {
        return awaitSplash(Robolectric.buildActivity(Starting.class).setup().get());
    }

    /** Runs the main looper until the given splash finishes; returns the intent it started. */
    public static Intent awaitSplash(Starting splash) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!splash.isFinishing()) {
            assertTrue("splash did not finish", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Starts the app from its launcher and returns the main screen once its lists have loaded. */
    public static CustomZoomAnimation startMain() throws InterruptedException {
        Intent next = runSplash();
        CustomZoomAnimation main = Robolectric.buildActivity(CustomZoomAnimation.class, next).setup().get();
        settle();
        return main;
    }

    /** Lets the app's worker threads finish and runs what they post to the main thread. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (workersAlive() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean workersAlive() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && t.getName().startsWith("Thread-")) {
                return true;
            }
        }
        return false;
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
