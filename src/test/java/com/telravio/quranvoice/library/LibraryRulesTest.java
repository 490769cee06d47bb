/*
 * Checks library rules against the database helper and plain classes: how library and player rows
 * are ordered and marked, that each list call returns only fresh rows, how the library filter
 * matches, how names are looked up by key and which files the folder filter accepts. List rows
 * come back as HashMaps, so the rows helper flattens chosen keys into one string and a whole list
 * is compared in one assertion.
 */
package com.telravio.quranvoice.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telravio.quranvoice.data.NameLookup;
import com.telravio.quranvoice.data.PlaylistItem;
import com.telravio.quranvoice.database.QuranDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Each row gives its values for the keys, each followed by a space, then a ';'; a missing key
     * prints null. For example, keys sura_id and imam_path give "1 Alafasy ;".
     */
    private static String rows(ArrayList list, String... keys) {
        StringBuilder s = new StringBuilder();
        for (Object o : list) {
            for (String k : keys) {
                s.append(((HashMap) o).get(k)).append(' ');
            }
            s.append(';');
        }
        return s.toString();
    }

    @Test
    public void libraryListMarksEntriesOfTheGivenListInTheGivenOrder() {
        QuranDatabaseHelper db = new QuranDatabaseHelper(app);
        db.insertLibraryEntry(2, "Al-Baqara", "AbdulBasit", "Abdul Basit Abdul Samad", "AbdulBasit/002.mp3");
        db.insertLibraryEntry(1, "Al-Fatiha", "Alafasy", "Mishary Alafasy", "Alafasy/001.mp3");
        db.insertLibraryEntry(1, "Al-Fatiha", "AbdulBasit", "Abdul Basit Abdul Samad", "AbdulBasit/001.mp3");
        db.insertPlayerEntry(1, 1, "AbdulBasit", "AbdulBasit/001.mp3");
        db.insertPlayerEntry(1, 2, "Alafasy", "Alafasy/002.mp3");
        db.insertPlayerEntry(2, 2, "AbdulBasit", "AbdulBasit/002.mp3");

        String[] keys = { "sura_id", "imam_path", "activeList" };
        // The text argument sets the row order, here by sura and then by reciter; activeList is
        // true only for the library row whose sura and reciter have an entry in list 1, which is
        // sura 1 of AbdulBasit.
        ArrayList bySura = new QuranDatabaseHelper(app).getLibraryList("my_library.sura_id, my_library.imam_name", 1);
        assertEquals("1 AbdulBasit true ;1 Alafasy false ;2 AbdulBasit false ;", rows(bySura, keys));
        assertEquals("Al-Fatiha Abdul Basit Abdul Samad AbdulBasit/001.mp3 ;",
                rows(new ArrayList(bySura.subList(0, 1)), "sura_name", "imam_name", "sura_sdcard_path"));
        // Ordered by reciter and then by sura; in list 2 only sura 2 of AbdulBasit is marked.
        assertEquals("1 AbdulBasit false ;2 AbdulBasit true ;1 Alafasy false ;",
                rows(new QuranDatabaseHelper(app).getLibraryList("my_library.imam_name, my_library.sura_id", 2), keys));

        // Only list 1's two entries come back, each with its sura and reciter names next to its
        // path.
        assertEquals("1 1 AbdulBasit/001.mp3 Al-Fatiha Abdul Basit Abdul Samad ;1 2 Alafasy/002.mp3 Al-Baqara Mishary Alafasy ;",
                rows(db.getPlayerList(1), "list_id", "sura_id", "sura_sdcard_path", "sura_name", "imam_name"));
        // findPlayerEntry matches list, sura and reciter together; changing any one of them gives
        // an empty cursor.
        assertEquals(1, db.findPlayerEntry(1, 1, "AbdulBasit").getCount());
        assertEquals(0, db.findPlayerEntry(1, 2, "AbdulBasit").getCount());
        assertEquals(0, db.findPlayerEntry(2, 1, "AbdulBasit").getCount());
    }

    @Test
    public void eachRowListHoldsOnlyTheRowsOfItsLatestCall() {
        QuranDatabaseHelper db = new QuranDatabaseHelper(app);
        db.insertLibraryEntry(1, "Al-Fatiha", "Alafasy", "Mishary Alafasy", "Alafasy/001.mp3");
        db.insertPlayerEntry(1, 1, "Alafasy", "Alafasy/001.mp3");
        db.insertPlayerEntry(2, 2, "Alafasy", "Alafasy/002.mp3");
        // Repeated calls must not pile up rows; the two getMyLists calls must both give one row.
        assertEquals(1, db.getPlayerList(1).size());
        assertEquals("2 ;", rows(db.getPlayerList(2), "sura_id"));
        assertEquals(1, db.getLibraryList("my_library.sura_id", 1).size());
        assertEquals("false ;", rows(db.getLibraryList("my_library.sura_id", 2), "activeList"));
        assertEquals(1, db.getMyLists(1).size());
        assertEquals(1, db.getMyLists(1).size());
        // Per the asserted counts, mode 0 filtered to one reciter gives 114 rows and mode 1 for
        // sura 2 gives 4 rows.
        assertEquals(114, db.getFileSizeList(0, " WHERE imam_name='Alafasy' AND sura_id<>0").size());
        assertEquals(4, db.getFileSizeList(1, " WHERE sura_id=2").size());
    }

    private static PlaylistItem item(String sura, String reciter) {
        PlaylistItem i = new PlaylistItem();
        i.setSuraName(sura);
        i.setImamName(reciter);
        return i;
    }

    @Test
    public void filterKeepsRowsContainingTheTextInAnyCaseAndEmptyTextRestoresAll() {
        ArrayList items = new ArrayList();
        PlaylistItem fatiha = item("Al-Fatiha", "Mishary Alafasy");
        PlaylistItem baqara = item("Al-Baqara", "Abdul Basit Abdul Samad");
        items.add(fatiha);
        items.add(baqara);
        LibraryAdapter adapter = new LibraryAdapter(app, 0, items, null);
        LibraryFilter filter = (LibraryFilter) adapter.getFilter();

        // performFiltering and publishResults are called directly, so the result is applied on the
        // test thread. The match ignores case and finds the text within the reciter name.
        filter.publishResults("abdul BASIT", filter.performFiltering("abdul BASIT"));
        assertEquals(1, adapter.getCount());
        assertEquals(baqara, adapter.getItem(0));
        filter.publishResults("Husary", filter.performFiltering("Husary"));
        assertEquals(0, adapter.getCount());
        // Empty text restores every item in its first order, and originalItems keeps both items
        // throughout.
        filter.publishResults("", filter.performFiltering(""));
        assertEquals(2, adapter.getCount());
        assertEquals(fatiha, adapter.getItem(0));
        assertEquals(2, adapter.originalItems.size());
    }

    @Test
    public void namesComeFromTheKeyArraysAndUnknownKeysGiveNull() {
        NameLookup names = new NameLookup(app);
        assertEquals("Al-Fatiha", names.getSuraName("1"));
        assertEquals("An-Nas", names.getSuraName("114"));
        // Keys are matched as exact strings, so "001" does not find sura 1, and 115 is past the
        // last key.
        assertNull(names.getSuraName("001"));
        assertNull(names.getSuraName("115"));
        assertEquals("Mahmoud Khalil Al-Husary", names.getImamName("Husary"));
        assertNull(names.getImamName("Unknown"));
    }

    @Test
    public void fileFilterAcceptsOnlyPlainFilesNamedBySuraNumber() throws Exception {
        File dir = Files.createTempDirectory("reciter").toFile();
        // accept never reads the scanner, so null is enough here.
        LibraryFileFilter filter = new LibraryFileFilter(null);
        // Any number of digits is accepted; "001.mpeg" fails on its four-character extension and
        // "a01.mp3" on its letter.
        for (String name : new String[] { "001.mp3", "12.ogg" }) {
            assertTrue(name, filter.accept(Files.createFile(new File(dir, name).toPath()).toFile()));
        }
        for (String name : new String[] { "notes.txt", "001.mpeg", "a01.mp3" }) {
            assertFalse(name, filter.accept(Files.createFile(new File(dir, name).toPath()).toFile()));
        }
        // A folder with a matching name is refused because it is not a plain file.
        File folder = new File(dir, "002.mp3");
        folder.mkdir();
        assertFalse(filter.accept(folder));
    }
}
