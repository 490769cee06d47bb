/*
 * Drives the download pane in Robolectric. Each test starts the main screen, finds whatever
 * fragment sits in menu_frame, and works its list through adapter rows and clicks. The tests cover
 * the reciter and sura tabs, opening a reciter's or a sura's files and going back, enqueuing a
 * missing file with the system DownloadManager, the view-downloads button, and closing the pane.
 * They also check how the file list orders its rows and marks downloaded files. Every helper looks
 * the fragment up again, so the helpers stay valid after the pane swaps fragments.
 */
package com.telravio.quranvoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telravio.quranvoice.AppRun;
import com.telravio.quranvoice.R;
import com.telravio.quranvoice.anim.CustomZoomAnimation;
import com.telravio.quranvoice.database.QuranDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private CustomZoomAnimation main;

    @Before
    public void setUp() {
        AppRun.resetStorage();
    }

    private Fragment pane() {
        return main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
    }

    private ListView list() {
        return (ListView) pane().getView().findViewById(android.R.id.list);
    }

    /**
     * Asks the adapter for a fresh row with no view to recycle, so it also works for positions off
     * screen, such as 113.
     */
    private View row(int position) {
        return list().getAdapter().getView(position, null, list());
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Clicks through the ListView with the row's own view, and with position and id equal.
     * AppRun.settle then runs what the click queued.
     */
    private void tap(int position) throws InterruptedException {
        list().performItemClick(row(position), position, position);
        AppRun.settle();
    }

    private void click(int id) throws InterruptedException {
        pane().getView().findViewById(id).performClick();
        AppRun.settle();
    }

    /**
     * Returns the drawable resource the view's background was created from. This is how the tests
     * tell a pressed tab from an unpressed one.
     */
    private int background(int id) {
        return shadowOf(pane().getView().findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * The two fragments keep the title under different ids: tvTitleDownload in the list pane and
     * tvTitleDownloadStart in the file pane.
     */
    private String title() {
        return text(pane().getView(), pane() instanceof DownloadFragment ? R.id.tvTitleDownload : R.id.tvTitleDownloadStart);
    }

    @Test
    public void paneListsRecitersByNameAndTheTabsSwitchToSuras() throws Exception {
        main = AppRun.startMain();
        assertEquals("Choose Reciter", title());
        assertEquals(R.drawable.btn_larg_pressed, background(R.id.btnByImam));
        assertEquals(4, list().getCount());
        assertEquals(Arrays.asList("Abdul Basit Abdul Samad", "Mahmoud Khalil Al-Husary", "Mishary Alafasy",
                "Saad Al-Ghamdi"), Arrays.asList(text(row(0), R.id.tvItemRow), text(row(1), R.id.tvItemRow),
                text(row(2), R.id.tvItemRow), text(row(3), R.id.tvItemRow)));

        click(R.id.btnBySura);
        assertEquals("Choose Sura", title());
        assertEquals(R.drawable.btn_larg_unpressed, background(R.id.btnByImam));
        assertEquals(R.drawable.btn_larg_pressed, background(R.id.btnBySura));
        // The sura tab lists all 114 suras, from Al-Fatiha at row 0 to An-Nas at row 113, and it
        // swaps the two tab backgrounds.
        assertEquals(114, list().getCount());
        assertEquals("Al-Fatiha", text(row(0), R.id.tvItemRow));
        assertEquals("An-Nas", text(row(113), R.id.tvItemRow));

        click(R.id.btnByImam);
        assertEquals("Choose Reciter", title());
        assertEquals(R.drawable.btn_larg_unpressed, background(R.id.btnBySura));
        assertEquals("Abdul Basit Abdul Samad", text(row(0), R.id.tvItemRow));
    }

    @Test
    public void tappingAReciterOrASuraOpensItsFilesAndBackReturnsToTheList() throws Exception {
        AppRun.addFile("Alafasy", 1);
        main = AppRun.startMain();
        // Row 2 is Mishary Alafasy. Its file pane lists all 114 suras with sizes, and only sura 1,
        // the one file added, shows the downloaded mark.
        tap(2);
        assertTrue(pane() instanceof DownloadStartFragment);
        assertEquals("Reciter: Mishary Alafasy", title());
        assertEquals(114, list().getCount());
        View first = row(0);
        assertEquals("Al-Fatiha", text(first, R.id.tvItemRow));
        assertEquals("18.1 MB", text(first, R.id.tvSize));
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgDownloaded).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.imgDownloaded).getVisibility());

        click(R.id.btnBack);
        assertTrue(pane() instanceof DownloadFragment);
        click(R.id.btnBySura);
        tap(1);
        assertEquals("Sura: Al-Baqara", title());
        // The sura pane does not list reciters in name order, because Mahmoud Khalil Al-Husary
        // comes last. This list therefore pins the order this pane gives, not the reciter tab's
        // order.
        assertEquals(Arrays.asList("Abdul Basit Abdul Samad", "Mishary Alafasy", "Saad Al-Ghamdi",
                "Mahmoud Khalil Al-Husary"), Arrays.asList(text(row(0), R.id.tvItemRow), text(row(1), R.id.tvItemRow),
                text(row(2), R.id.tvItemRow), text(row(3), R.id.tvItemRow)));
        click(R.id.btnBack);
        // Back from a sura's files returns to the list pane with the reciter tab showing, not the
        // sura tab that was open.
        assertEquals("Choose Reciter", title());
    }

    @Test
    public void aSelectedFileNotYetDownloadedIsEnqueuedIntoTheLibraryFolder() throws Exception {
        AppRun.addFile("Alafasy", 1);
        main = AppRun.startMain();
        tap(2);
        tap(0);
        // Tapping the downloaded sura 1 shows no download button on any row. Tapping the missing
        // sura 2 shows the button on that row only.
        assertEquals(View.GONE, row(0).findViewById(R.id.btnDownloadItem).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.btnDownloadItem).getVisibility());
        tap(1);
        View button = row(1).findViewById(R.id.btnDownloadItem);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        ShadowDownloadManager dm = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, dm.getRequestCount());
        DownloadManager.Request request = dm.getRequest(0);
        // The request fetches the file's link and saves it as Alafasy/002.mp3 under
        // AppRun.library(). Creating that file by hand is enough for isDownloaded to report it.
        assertEquals("http://files.example/quran/Alafasy/002.mp3", shadowOf(request).getUri().toString());
        File target = new File(shadowOf(request).getDestination().getPath());
        assertEquals(new File(AppRun.library(), "Alafasy/002.mp3"), target);
        target.createNewFile();
        assertTrue(new QuranDatabaseHelper(main).isDownloaded("Alafasy/002.mp3"));
    }

    @Test
    public void bothViewDownloadsButtonsOpenTheSystemDownloadsScreen() throws Exception {
        main = AppRun.startMain();
        click(R.id.btnDownloadNav);
        // The button is checked on the list pane and again after tapping into the first reciter's
        // files.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(main).getNextStartedActivity().getAction());
        tap(0);
        click(R.id.btnDownloadNav);
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void paneBackButtonShowsThePlayer() throws Exception {
        main = AppRun.startMain();
        main.getSlidingMenu().showMenu();
        // The test expects getShowing to return 1 after showMenu and 0 once the pane's back button
        // has run.
        assertEquals(1, main.getSlidingMenu().getShowing());
        click(R.id.btnBack);
        assertEquals(0, main.getSlidingMenu().getShowing());
    }

    @Test
    public void fileListSkipsSuraZeroOrdersRowsAndMarksFilesNamedByTheirLink() throws Exception {
        AppRun.addFile("Alafasy", 2);
        main = AppRun.startMain();
        // Moves rows to the end of the table, so only ORDER BY puts them first; sura 3 gets a link
        // ending in 002.mp3, the file that exists.
        SQLiteDatabase db = new QuranDatabaseHelper(main).getWritableDatabase();
        db.execSQL("UPDATE file_sizes SET _id=_id+10000,"
                + " link=CASE sura_id WHEN 3 THEN 'http://mirror.example/a/002.mp3' ELSE link END"
                + " WHERE (imam_name='Alafasy' AND sura_id IN (1,3)) OR (imam_name='AbdulBasit' AND sura_id=2)");
        db.close();
        tap(2);
        // selectedItems holds the file pane's rows as maps, and is_download reads "true" or
        // "false" there.
        List<Map> rows = ((DownloadStartFragment) pane()).selectedItems;
        assertEquals(114, rows.size());
        // Sura 1 has no file and sura 2 has its file. Sura 3 counts as downloaded because its link
        // ends in 002.mp3, the name of a file on disk. The 114 rows run from sura 1 to sura 114,
        // so no sura 0 row shows.
        assertEquals(Arrays.asList("1", "Al-Fatiha", "Alafasy", "false"), fields(rows.get(0)));
        assertEquals(Arrays.asList("2", "Al-Baqara", "Alafasy", "true"), fields(rows.get(1)));
        assertEquals(Arrays.asList("3", "Al-Imran", "Alafasy", "true"), fields(rows.get(2)));
        assertEquals("114", rows.get(113).get("sura_id"));

        click(R.id.btnBack);
        click(R.id.btnBySura);
        tap(1);
        rows = ((DownloadStartFragment) pane()).selectedItems;
        assertEquals(4, rows.size());
        // AbdulBasit's moved row still comes first in the sura pane, so this order also comes from
        // the query's ORDER BY and not from table position.
        assertEquals(Arrays.asList("2", "Abdul Basit Abdul Samad", "AbdulBasit", "false"), fields(rows.get(0)));
        assertEquals(Arrays.asList("2", "Mishary Alafasy", "Alafasy", "true"), fields(rows.get(1)));
        assertEquals("Husary", rows.get(3).get("imam_path"));
    }

    private static List<Object> fields(Map row) {
        // Projects a row to sura id, display name, folder and downloaded flag, so a whole row can
        // be compared in one assertEquals.
        return Arrays.asList(row.get("sura_id"), row.get("item_row"), row.get("imam_path"), row.get("is_download"));
    }

    @Test
    public void imamNameComparatorOrdersByNameCaseSensitively() {
        List<Map<String, String>> names = new ArrayList<Map<String, String>>();
        for (String n : new String[] { "b", "B", "a" }) {
            Map<String, String> m = new HashMap<String, String>();
            m.put("imam_name", n);
            names.add(m);
        }
        // The comparator is built with a null argument and compares imam_name case-sensitively, so
        // uppercase B sorts before lowercase a and b.
        names.sort(new ImamNameComparator(null));
        assertEquals(Arrays.asList("B", "a", "b"), Arrays.asList(names.get(0).get("imam_name"),
                names.get(1).get("imam_name"), names.get(2).get("imam_name")));
    }
}
