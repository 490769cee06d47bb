package com.telravio.quranvoice.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.telravio.quranvoice.AppRun;
import com.telravio.quranvoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void playerButtonsShowThePanesAndTheirBackButtonsThePlayer() throws Exception {
        AppRun.resetStorage();
        CustomZoomAnimation main = AppRun.startMain();
        SlidingMenu menu = main.i();
        View player = pane(main, R.id.content_frame);
        View download = pane(main, R.id.menu_frame);
        View library = pane(main, R.id.menu_frame_two);
        assertShown(menu, 0, player, download, library);

        player.findViewById(R.id.btnDownload).performClick();
        assertShown(menu, 1, player, download, library);
        download.findViewById(R.id.btnBack).performClick();
        assertShown(menu, 0, player, download, library);

        player.findViewById(R.id.btnLib).performClick();
        assertShown(menu, 2, player, download, library);
        library.findViewById(R.id.btnBackList).performClick();
        assertShown(menu, 0, player, download, library);

        player.findViewById(R.id.btnAddPlayerList).performClick();
        assertShown(menu, 2, player, download, library);
    }

    @Test
    // Legacy graphics keep no canvas matrix.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void zoomScalesThePaneAboutItsCentreFromThreeQuartersClosedToFullOpen() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        Matrix closed = new Matrix();
        closed.setScale(0.75f, 0.75f, 100, 50);
        new ZoomCanvasTransformer().a(canvas, 0f);
        assertEquals(closed, canvas.getMatrix());

        canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        new ZoomCanvasTransformer().a(canvas, 1f);
        assertTrue(canvas.getMatrix().isIdentity());
    }

    private static View pane(CustomZoomAnimation main, int frame) {
        return main.getSupportFragmentManager().findFragmentById(frame).getView();
    }

    private static void assertShown(SlidingMenu menu, int showing, View player, View download, View library) {
        assertEquals(showing, menu.getShowing());
        assertTrue(player.isShown());
        assertEquals(showing == 1, download.isShown());
        assertEquals(showing == 2, library.isShown());
    }
}
