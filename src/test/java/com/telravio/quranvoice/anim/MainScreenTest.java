/*
 * Tests the main screen's sliding menu: which pane each button shows, that a restore from saved
 * state rebuilds the panes and the opened reciter, that a large landscape screen keeps one library
 * fragment across resumes, and how far the zoom transform scales the pane. A pane is the root view
 * of the fragment in content_frame, menu_frame or menu_frame_two.
 */
package com.telravio.quranvoice.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.telravio.quranvoice.AppRun;
import com.telravio.quranvoice.R;
import com.telravio.quranvoice.ui.DownloadStartFragment;
import com.telravio.quranvoice.ui.PlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.PrintWriter;
import java.io.StringWriter;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void playerButtonsShowThePanesAndTheirBackButtonsThePlayer() throws Exception {
        AppRun.resetStorage();
        CustomZoomAnimation main = AppRun.startMain();
        SlidingMenu menu = main.getSlidingMenu();
        View player = pane(main, R.id.content_frame);
        View download = pane(main, R.id.menu_frame);
        View library = pane(main, R.id.menu_frame_two);
        // Showing index 0 is the player alone, 1 adds the download pane and 2 the library pane;
        // the player must stay shown in every state.
        assertShown(menu, 0, player, download, library);

        player.findViewById(R.id.btnDownload).performClick();
        assertShown(menu, 1, player, download, library);
        download.findViewById(R.id.btnBack).performClick();
        assertShown(menu, 0, player, download, library);

        player.findViewById(R.id.btnLib).performClick();
        assertShown(menu, 2, player, download, library);
        library.findViewById(R.id.btnBackList).performClick();
        assertShown(menu, 0, player, download, library);

        // The add-to-list button opens the same library pane as the library button.
        player.findViewById(R.id.btnAddPlayerList).performClick();
        assertShown(menu, 2, player, download, library);
    }

    /** Saves the screen's state, destroys it and builds a new one from that state alone. */
    private static ActivityController<CustomZoomAnimation> restore(ActivityController<CustomZoomAnimation> c) throws Exception {
        Bundle state = new Bundle();
        // State is saved and the old screen is torn down fully, so the new one gets only the
        // bundle and the original intent; anything kept outside the bundle is lost.
        c.saveInstanceState(state).pause().stop().destroy();
        ActivityController<CustomZoomAnimation> next = Robolectric.buildActivity(CustomZoomAnimation.class, c.getIntent()).setup(state);
        AppRun.settle();
        return next;
    }

    @Test
    public void mainScreenRestoredFromSavedStateKeepsItsPanesAndTheOpenReciter() throws Exception {
        AppRun.resetStorage();
        ActivityController<CustomZoomAnimation> c = Robolectric.buildActivity(CustomZoomAnimation.class, AppRun.runSplash()).setup();
        AppRun.settle();
        c = restore(c);
        ListView reciters = (ListView) pane(c.get(), R.id.menu_frame).findViewById(android.R.id.list);
        // Clicking reciter row 2 must replace menu_frame with the sura list of 114 rows, and a
        // second restore must keep that fragment and its rows.
        assertEquals(4, reciters.getCount());
        reciters.performItemClick(null, 2, 2);
        AppRun.settle();
        CustomZoomAnimation main = restore(c).get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof DownloadStartFragment);
        assertEquals(114, ((ListView) pane(main, R.id.menu_frame).findViewById(android.R.id.list)).getCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PlayerFragment);
        assertShown(main.getSlidingMenu(), 0, pane(main, R.id.content_frame), pane(main, R.id.menu_frame), pane(main, R.id.menu_frame_two));
    }

    @Test
    @Config(qualifiers = "large-land")
    public void largeLandscapeScreenKeepsOneLibraryPaneAcrossResumes() throws Exception {
        AppRun.resetStorage();
        ActivityController<CustomZoomAnimation> c = Robolectric.buildActivity(CustomZoomAnimation.class, AppRun.runSplash()).setup();
        AppRun.settle();
        // A pause and resume must not add a second LibraryFragment.
        c.pause().resume();
        AppRun.settle();
        StringWriter out = new StringWriter();
        c.get().getSupportFragmentManager().dump("", null, new PrintWriter(out), null);
        // The dump is cut at "Added Fragments:" so only fragments now added are counted; a text
        // with n matches splits into n+1 parts.
        String added = out.toString().substring(out.toString().indexOf("Added Fragments:"));
        assertEquals(1, added.split("LibraryFragment\\{").length - 1);
    }

    @Test
    public void zoomScalesThePaneFromThreeQuartersClosedToFullOpen() {
        // Fully closed, the pane is scaled to 0.75 on both axes; fully open, no scale is recorded.
        assertTrue(drawn(0f).contains(" scaled by (0.75,0.75)"));
        assertFalse(drawn(1f).contains("scaled"));
    }

    private static String drawn(float percentOpen) {
        // The legacy shadow canvas records draw calls as text, so a bitmap is drawn after the
        // transform to make the scale show up in its description.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        new ZoomCanvasTransformer().transformCanvas(canvas, percentOpen);
        canvas.drawBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), 0, 0, null);
        return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription();
    }

    private static View pane(CustomZoomAnimation main, int frame) {
        return main.getSupportFragmentManager().findFragmentById(frame).getView();
    }

    /**
     * isShown needs the view and all its ancestors to be visible, so it tells whether the menu
     * shows that pane.
     */
    private static void assertShown(SlidingMenu menu, int showing, View player, View download, View library) {
        assertEquals(showing, menu.getShowing());
        assertTrue(player.isShown());
        assertEquals(showing == 1, download.isShown());
        assertEquals(showing == 2, library.isShown());
    }
}
