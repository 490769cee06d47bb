/*
 * Drives the library pane held in menu_frame_two. Each test lays down mp3 files, starts the main
 * screen and opens the secondary menu, then checks the pane's rows against the my_library and
 * player_list tables. The tests cover which files the start-up scan keeps, adding and removing a
 * row from the active playlist, the two order buttons, the text filter, deleting files in edit
 * mode, and the collapsible search and order panels. Most steps end in AppRun.settle, but filter
 * results are waited for with awaitCount.
 */
package com.telravio.quranvoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telravio.quranvoice.AppRun;
import com.telravio.quranvoice.R;
import com.telravio.quranvoice.anim.CustomZoomAnimation;
import com.telravio.quranvoice.data.PlaylistItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    private CustomZoomAnimation main;
    private LibraryFragment lib;
    private ListView list;

    /** Starts the app on files AbdulBasit/002 and Alafasy/001 and shows the library pane. */
    private void start() throws Exception {
        files();
        open();
    }

    /**
     * Kept apart from open so that a test can add more files between the two steps, as the scan
     * test does.
     */
    private void files() throws Exception {
        AppRun.resetStorage();
        AppRun.addFile("AbdulBasit", 2);
        AppRun.addFile("Alafasy", 1);
    }

    private void open() throws Exception {
        main = AppRun.startMain();
        lib = (LibraryFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame_two);
        list = (ListView) lib.getView().findViewById(android.R.id.list);
        // The secondary menu is opened and settled before any test reads list children, because
        // rows() reads only the views the list has laid out.
        main.getSlidingMenu().showSecondaryMenu();
        AppRun.settle();
    }

    private String rows() {
        // Builds "sura/reciter;" for each child row in screen order, for example
        // "Al-Fatiha/Mishary Alafasy;Al-Baqara/Abdul Basit Abdul Samad;". An empty list gives "".
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(((TextView) list.getChildAt(i).findViewById(R.id.tvLibSura)).getText()).append('/')
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.tvLibImam)).getText()).append(';');
        }
        return s.toString();
    }

    private void click(int id) throws Exception {
        lib.getView().findViewById(id).performClick();
        AppRun.settle();
    }

    private int count(String sql) {
        // Queries through the pane's own database helper and closes the cursor before returning
        // the row count.
        Cursor c = lib.databaseHelper.rawQueryReadable(sql);
        int n = c.getCount();
        c.close();
        return n;
    }

    private PlayerFragment player() {
        return (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void splashScansFilesWithAFileSizeRowAndThePaneListsThem() throws Exception {
        files();
        // Sura 115, the Unknown folder and notes.txt must not reach my_library. The table keeps
        // only the two files that files() added.
        AppRun.addFile("Husary", 115);
        AppRun.addFile("Unknown", 3);
        new File(AppRun.library(), "AbdulBasit/notes.txt").createNewFile();
        open();
        assertEquals(2, count("SELECT * FROM my_library WHERE sura_sdcard_path IN ('AbdulBasit/002.mp3', 'Alafasy/001.mp3')"));
        assertEquals(2, count("SELECT * FROM my_library"));
        // The default order is by sura, so Al-Fatiha comes first even though AbdulBasit's file was
        // added first.
        assertEquals("Al-Fatiha/Mishary Alafasy;Al-Baqara/Abdul Basit Abdul Samad;", rows());
    }

    @Test
    public void tappingARowAddsItToTheActivePlaylistAndTappingAgainRemovesIt() throws Exception {
        start();
        // Child 1 is Al-Baqara by AbdulBasit. The tap writes it to list 1, shows its check mark
        // and puts it in the player's list.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppRun.settle();
        assertEquals(1, count("SELECT * FROM player_list WHERE list_id=1 AND sura_id=2 AND imam_path='AbdulBasit'"
                + " AND sura_sdcard_path='AbdulBasit/002.mp3'"));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imgCheck).getVisibility());
        assertEquals(1, player().listView.getCount());
        assertEquals("Al-Baqara", ((PlaylistItem) player().listView.getItemAtPosition(0)).getSuraName());

        // A second tap on the same row removes the entry, the check mark and the player row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppRun.settle();
        assertEquals(0, count("SELECT * FROM player_list"));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.imgCheck).getVisibility());
        assertEquals(0, player().listView.getCount());
    }

    @Test
    public void orderButtonsReloadInTheirOrderAndMarkThePressedButton() throws Exception {
        start();
        // By reciter, Abdul Basit Abdul Samad sorts before Mishary Alafasy. The pressed button
        // gets its _pressed drawable and the other button its plain one.
        click(R.id.btnByImam);
        assertEquals("Al-Baqara/Abdul Basit Abdul Samad;Al-Fatiha/Mishary Alafasy;", rows());
        assertEquals(R.drawable.btnl_pressed, shadowOf(lib.btnByImam.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.btnr, shadowOf(lib.btnBySura.getBackground()).getCreatedFromResId());
        click(R.id.btnBySura);
        assertEquals("Al-Fatiha/Mishary Alafasy;Al-Baqara/Abdul Basit Abdul Samad;", rows());
        assertEquals(R.drawable.btnl, shadowOf(lib.btnByImam.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.btnr_pressed, shadowOf(lib.btnBySura.getBackground()).getCreatedFromResId());
    }

    /** The filter publishes from Android's Filter thread, which AppRun.settle() does not wait for. */
    private void awaitCount(int n) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper on each pass so that results posted by the filter get delivered.
        // It gives up after ten seconds, so a wrong count fails the asserts instead of hanging the
        // test.
        while (lib.adapter.getCount() != n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        AppRun.settle();
    }

    @Test
    public void typingFiltersTheRowsAndClearBringsThemAllBack() throws Exception {
        start();
        // "BAQ" matches Al-Baqara regardless of case. Clear then empties the text and brings both
        // rows back.
        lib.searchEditText.setText("BAQ");
        awaitCount(1);
        assertEquals("Al-Baqara/Abdul Basit Abdul Samad;", rows());
        click(R.id.btnCancle);
        awaitCount(2);
        assertEquals("", lib.searchEditText.getText().toString());
        assertEquals("Al-Fatiha/Mishary Alafasy;Al-Baqara/Abdul Basit Abdul Samad;", rows());
    }

    @Test
    public void editModeShowsDeleteTogglesAndDeleteRemovesTheFileRowAndPlayerEntry() throws Exception {
        start();
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppRun.settle();
        assertEquals(1, player().listView.getCount());
        click(R.id.btnEdit);
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.btnShowDelete).getVisibility());
        }
        View row = list.getChildAt(1);
        row.findViewById(R.id.btnShowDelete).performClick();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the toggle has opened the row's delete
        // area.
        assertEquals(-2, row.findViewById(R.id.lnl_btn_delete).getLayoutParams().width);
        row.findViewById(R.id.btnDelete).performClick();
        AppRun.settle();
        // Delete removes only that row's mp3 from disk, together with its library row and its
        // player entry.
        assertFalse(new File(AppRun.library(), "AbdulBasit/002.mp3").exists());
        assertTrue(new File(AppRun.library(), "Alafasy/001.mp3").exists());
        assertEquals("Al-Fatiha/Mishary Alafasy;", rows());
        assertEquals(0, player().listView.getCount());
        // Filtering for the deleted sura finds nothing, so the delete also updated the data the
        // filter searches.
        lib.searchEditText.setText("Baq");
        awaitCount(0);
        assertEquals(0, lib.adapter.getCount());
        click(R.id.btnCancle);
        awaitCount(1);
        assertEquals("Al-Fatiha/Mishary Alafasy;", rows());
    }

    @Test
    public void panelsOpenAndCollapseAndBackListShowsThePlayer() throws Exception {
        start();
        // Both panels start collapsed at height 0 and open to -2, which is WRAP_CONTENT. Opening
        // one panel collapses the other, and a second press on the same button collapses its own
        // panel.
        assertEquals(0, lib.searchLayout.getLayoutParams().height);
        assertEquals(0, lib.orderByLayout.getLayoutParams().height);
        click(R.id.btnSearch);
        assertEquals(-2, lib.searchLayout.getLayoutParams().height);
        click(R.id.btnUpDown);
        assertEquals(-2, lib.orderByLayout.getLayoutParams().height);
        assertEquals(0, lib.searchLayout.getLayoutParams().height);
        click(R.id.btnSearch);
        assertEquals(0, lib.orderByLayout.getLayoutParams().height);
        assertEquals(-2, lib.searchLayout.getLayoutParams().height);
        click(R.id.btnSearch);
        assertEquals(0, lib.searchLayout.getLayoutParams().height);
        click(R.id.btnUpDown);
        click(R.id.btnUpDown);
        assertEquals(0, lib.orderByLayout.getLayoutParams().height);

        // The test expects getShowing to return 2 with the secondary menu open and 0 after
        // btnBackList.
        assertEquals(2, main.getSlidingMenu().getShowing());
        click(R.id.btnBackList);
        assertEquals(0, main.getSlidingMenu().getShowing());
    }
}
