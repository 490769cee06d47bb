/*
 * Drives the player screen in content_frame through Robolectric's ShadowMediaPlayer. Four Alafasy
 * files are registered as 10-second media and split between the default playlist and a second
 * list. Tests tap rows and buttons and advance the main looper clock with idle so that playback
 * reaches completion. They then read back the data source, the play icon, labels, the volume
 * stream, started intents, dialogs, and the player_list and mylists tables. libraryChecks also
 * reads the library pane, so tests can see that playlist changes reach it.
 */
package com.telravio.quranvoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravio.quranvoice.AppRun;
import com.telravio.quranvoice.R;
import com.telravio.quranvoice.anim.CustomZoomAnimation;
import com.telravio.quranvoice.data.PlaylistItem;
import com.telravio.quranvoice.database.QuranDatabaseHelper;
import com.telravio.quranvoice.playlist.PlaylistEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    private CustomZoomAnimation main;
    private PlayerFragment p;
    private QuranDatabaseHelper db;

    /** Default list: Alafasy suras 1-3; list 2 "Mine": sura 4. Every track lasts 10 s. */
    private void start() throws Exception {
        AppRun.resetStorage();
        db = new QuranDatabaseHelper(RuntimeEnvironment.getApplication());
        // The tests expect this new list to get id 2, next to the default list 1.
        db.insertMyList("Mine");
        for (int s = 1; s <= 4; s++) {
            AppRun.addFile("Alafasy", s);
            // Suras 1 to 3 go into list 1 and sura 4 into list 2, each under its Alafasy/NNN.mp3
            // path.
            db.insertPlayerEntry(s < 4 ? 1 : 2, s, "Alafasy", String.format("Alafasy/%03d.mp3", s));
            // Registers a 10000 ms duration with no preparation delay for the path the player
            // opens. Without it the shadow player has no media info for that source.
            ShadowMediaPlayer.addMediaInfo(src(s), new ShadowMediaPlayer.MediaInfo(10000, 0));
        }
        main = AppRun.startMain();
        p = (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static DataSource src(int sura) {
        // The string must equal the player's own path, double slash included, because playing() is
        // compared to it with equals.
        return DataSource.toDataSource(AppRun.library() + String.format("//Alafasy/%03d.mp3", sura));
    }

    private DataSource playing() { return shadowOf(p.mediaPlayer).getDataSource(); }

    private View view(int id) { return main.findViewById(id); }

    private void click(int id) { view(id).performClick(); }

    /**
     * Clicks by position only, with no row view, so the position and id the listener receives both
     * name the row.
     */
    private void tap(int row) { p.listView.performItemClick(null, row, row); }

    private static int icon(View b) { return shadowOf(((ImageView) b).getDrawable()).getCreatedFromResId(); }

    /**
     * Moves the main looper's clock forward by ms and runs whatever falls due, which is what lets
     * the shadow player's progress and completion happen.
     */
    private static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    private String text(int id) { return ((TextView) view(id)).getText().toString(); }

    private PlaylistEntry list(int row) { return (PlaylistEntry) p.playListAdapter.getItem(row); }

    private int count(String sql) {
        // try-with-resources closes the cursor once the count has been read.
        try (Cursor c = db.rawQueryReadable(sql)) {
            return c.getCount();
        }
    }

    /** Sura ids whose library row shows its check mark. */
    private String libraryChecks() throws Exception {
        AppRun.settle();
        LibraryFragment lib = (LibraryFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame_two);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lib.adapter.getCount(); i++) {
            // Builds each row afresh from the adapter, so rows need not be on screen. Each checked
            // row adds its sura id, which gives "123" for the default list.
            if (lib.adapter.getView(i, null, null).findViewById(R.id.imgCheck).getVisibility() == View.VISIBLE) {
                out.append(((PlaylistItem) lib.adapter.getItem(i)).getSuraId());
            }
        }
        return out.toString();
    }

    @Test
    public void tappingASuraPlaysItsFileAndShowsItsNamesAndRunningTime() throws Exception {
        start();
        // Row 1 is Al-Baqara, so the player opens Alafasy/002.mp3 and shows the pause icon.
        tap(1);
        assertTrue(p.mediaPlayer.isPlaying());
        assertEquals(src(2), playing());
        assertEquals("Al-Baqara", p.suraNameView.getText().toString());
        assertEquals("Mishary Alafasy", p.imamNameView.getText().toString());
        assertEquals(R.drawable.btn_pause, icon(p.playButton));
        idle(1200);
        // After 1200 ms the time label shows 00:01, in whole seconds only, against a total of
        // 00:10.
        assertEquals("00:01", p.currentDurationLabel.getText().toString());
        assertEquals("00:10", p.totalDurationLabel.getText().toString());
    }

    @Test
    public void trackControlsToggleWrapRepeatExclusivelyAndCompletionPlaysTheNextSura() throws Exception {
        start();
        tap(0);
        click(R.id.btnPlay);
        assertFalse(p.mediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_play, icon(p.playButton));
        click(R.id.btnPlay);
        assertTrue(p.mediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_pause, icon(p.playButton));

        // Previous from sura 1 wraps to sura 3, the last row, and next from sura 3 wraps back to
        // sura 1.
        click(R.id.btnPrevious);
        assertEquals(src(3), playing());
        click(R.id.btnNext);
        assertEquals(src(1), playing());

        click(R.id.btnRepeat);
        // Repeat followed by repeat-list leaves only repeat-all on. Pressing repeat again switches
        // to repeat-one only, so the two are never on together.
        click(R.id.btnRepeatList);
        assertTrue(p.repeatAll);
        assertFalse(p.repeatOne);
        click(R.id.btnRepeat);
        assertTrue(p.repeatOne);
        assertFalse(p.repeatAll);
        // This third repeat press turns repeat-one off again, so when sura 1 ends after 10100 ms,
        // playback moves on to sura 2.
        click(R.id.btnRepeat);

        idle(10100);
        assertEquals(src(2), playing());
        assertTrue(p.mediaPlayer.isPlaying());
    }

    @Test
    public void completionWrapsUnderRepeatAllReplaysUnderRepeatOneAndStopsAtTheEnd() throws Exception {
        start();
        tap(2);
        // From sura 3 with repeat-all on, completion wraps to sura 1. With repeat-one on, sura 1
        // plays again.
        click(R.id.btnRepeatList);
        idle(10100);
        assertEquals(src(1), playing());
        click(R.id.btnRepeat);
        idle(10100);
        assertEquals(src(1), playing());
        assertTrue(p.mediaPlayer.isPlaying());
        // With both repeats off, the last sura ends and playback stops on it, with the play icon
        // back.
        click(R.id.btnRepeat);
        tap(2);
        idle(10100);
        assertEquals(src(3), playing());
        assertFalse(p.mediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_play, icon(p.playButton));
    }

    @Test
    public void releasingTheProgressBarSeeksToThatShareAndTouchingShowsTheTime() throws Exception {
        start();
        tap(0);
        View bar = p.soundProgressBar;
        // The x coordinate is halfway across the track between the paddings, so the bar takes
        // progress 50.
        float half = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        long t = SystemClock.uptimeMillis();
        // A tap seeks on release; the touch listener reads the bar before the bar takes the event,
        // so the next touch shows the time the tap chose.
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN }) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, half, bar.getHeight() / 2f, 0));
        }
        assertEquals(50, p.soundProgressBar.getProgress());
        assertEquals("00:05", p.currentDurationLabel.getText().toString());
        // idle(0) runs the queued seek. 50% of the 10000 ms track is 5000.
        idle(0);
        assertEquals(5000, p.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void volumeBarSetsTheMusicStreamAndMaxAndMuteSetAndShowIt() throws Exception {
        start();
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Moving the bar sets the music stream to the bar's value, 4 here. Up sets the stream to
        // its maximum, down sets it to 0, and the bar follows both.
        p.volumeProgressBar.setProgress(4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(R.id.img_volumeUp);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(max, p.volumeProgressBar.getProgress());
        click(R.id.img_volumeDown);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, p.volumeProgressBar.getProgress());
        // On this screen the hardware volume keys act on the music stream.
        assertEquals(AudioManager.STREAM_MUSIC, main.getVolumeControlStream());
    }

    @Test
    public void shareOffersAChooserWithTheSuraReciterAndAppLink() throws Exception {
        start();
        tap(0);
        click(R.id.btnShare);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent. Its text names the sura and the reciter, then gives
        // the app link on a new line.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I am listening to Al-Fatiha - Mishary Alafasy\nshare.example/app",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ringingOrAnsweredCallPausesPlayback() throws Exception {
        start();
        tap(0);
        TelephonyManager phone = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
        // Each call state pauses playback and shows the play icon. Play is pressed in between so
        // the off-hook check starts from a playing track.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(p.mediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_play, icon(p.playButton));
        click(R.id.btnPlay);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(p.mediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_play, icon(p.playButton));
    }

    @Test
    public void playlistsAreSavedPickedAndDeletedWithTheirEntries() throws Exception {
        start();
        click(R.id.btnOpenPlayerList);
        assertSame(p.playListAdapter, p.listView.getAdapter());
        assertTrue(list(0).isChecked());
        assertFalse(list(1).isChecked());
        // While the playlist list is shown, the play button and progress bar are disabled. Picking
        // a list enables them again.
        assertFalse(p.playButton.isEnabled());
        assertFalse(p.soundProgressBar.isEnabled());
        tap(1);
        // Tapping list 2 makes it the active list: the track list then shows only sura 4, and the
        // library checks only sura 4.
        assertEquals(2, p.findActiveListId());
        assertEquals(1, p.suraAdapter.getCount());
        assertEquals(4, ((PlaylistItem) p.suraAdapter.getItem(0)).getSuraId());
        assertTrue(list(1).isChecked());
        assertFalse(list(0).isChecked());
        assertTrue(p.playButton.isEnabled());
        assertTrue(p.soundProgressBar.isEnabled());
        assertEquals("4", libraryChecks());

        for (String name : new String[] { "", "Night" }) {
            click(R.id.btnSavePlayerList);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.etPlayerListName)).setText(name);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
        }
        // Only one of the two saves adds a list: the count reaches 3 with "Night" third, so the
        // empty name adds none.
        assertEquals(3, p.playListAdapter.getCount());
        assertEquals("Night", list(2).getName());

        click(R.id.btnOpenPlayerList);
        click(R.id.btnEditPlayerList);
        // In edit mode the default list at row 0 has no delete button, but list 2 does. Deleting
        // list 2 also removes its player_list rows, while list 1 keeps its three.
        assertEquals(View.GONE, p.playListAdapter.getView(0, null, p.listView).findViewById(R.id.apl_btnDelete).getVisibility());
        View delete = p.playListAdapter.getView(1, null, p.listView).findViewById(R.id.apl_btnDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(2, p.playListAdapter.getCount());
        assertEquals(0, count("SELECT * FROM mylists WHERE _id=2"));
        assertEquals(0, count("SELECT * FROM player_list WHERE list_id=2"));
        assertEquals(3, count("SELECT * FROM player_list WHERE list_id=1"));
    }

    @Test
    public void editModeSwitchesLayoutsAndDeletingARowStopsPlaybackAndReloadsTheLibrary() throws Exception {
        start();
        tap(0);
        click(R.id.btnEditList);
        // Edit mode collapses the title bar to 0, opens the left edit layout to WRAP_CONTENT and
        // relabels the button Done. lnl_editList undoes this, and lnl_EditList enters edit mode
        // again.
        assertEquals(0, view(R.id.lnl_player_title).getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view(R.id.lnl_left_inedit).getLayoutParams().height);
        assertEquals("Done", text(R.id.tvEditList));
        click(R.id.lnl_editList);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view(R.id.lnl_player_title).getLayoutParams().height);
        assertEquals(0, view(R.id.lnl_left_inedit).getLayoutParams().height);
        assertEquals("Edit list", text(R.id.tvEditList));
        click(R.id.lnl_EditList);
        assertEquals(0, view(R.id.lnl_player_title).getLayoutParams().height);

        assertEquals("123", libraryChecks());
        click(R.id.btnEditPlayerList);
        View delete = p.suraAdapter.getView(0, null, p.listView).findViewById(R.id.epl_btnDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Deleting sura 1, the playing row, stops playback, sets position to -1, drops its
        // player_list row and clears its library check.
        delete.performClick();
        assertEquals(2, p.suraAdapter.getCount());
        assertEquals(0, count("SELECT * FROM player_list WHERE list_id=1 AND sura_id=1"));
        assertFalse(p.mediaPlayer.isPlaying());
        assertEquals(-1, p.position);
        assertEquals("23", libraryChecks());
    }

    @Test
    public void backClosesEditModeElseStopsPlaybackAndClosesTheMainScreen() throws Exception {
        start();
        tap(0);
        click(R.id.btnEditList);
        // The first back only leaves edit mode, and playback continues. The second back stops
        // playback and finishes the activity.
        main.onBackPressed();
        assertEquals("Edit list", text(R.id.tvEditList));
        assertTrue(p.mediaPlayer.isPlaying());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertFalse(p.mediaPlayer.isPlaying());
        assertTrue(main.isFinishing());
    }
}
