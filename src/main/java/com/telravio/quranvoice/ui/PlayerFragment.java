/*
 * Drives the sura player screen. onCreateView binds the views, opens the database helper, loads
 * the active playlist's downloaded suras into the list, and wires helper listener classes that
 * call back into this fragment. One MediaPlayer plays every track: playSura prepares and starts a
 * file, onCompletion picks the next index from repeatOne and repeatAll, and ProgressUpdater
 * re-posts itself on the shared handler every 100 ms to refresh the timer labels and the seek bar.
 * Edit mode collapses the player panels by setting their heights to zero and reloads the list on
 * each toggle. onResume restarts the app on a language mismatch, and onDestroy releases the player
 * and the call listener.
 */
package com.telravio.quranvoice.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.activities.Starting;
import com.telravio.quranvoice.data.PlaylistItem;
import com.telravio.quranvoice.database.QuranDatabaseHelper;
import com.telravio.quranvoice.playlist.PlaylistEntry;
import com.telravio.quranvoice.playlist.PlaylistItemAdapter;
import com.telravio.quranvoice.playlist.PlaylistsAdapter;
import com.telravio.quranvoice.playlist.TimeUtils;
import com.telravio.quranvoice.tools.MyButton;
import com.telravio.quranvoice.tools.MyTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PlayerFragment extends Fragment implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener{
	
	/**
	 * Filled by loadSuras, which gives it a new adapter on every call.
	 */
	ListView listView;
	ImageButton playButton, repeatButton, repeatListButton, shareButton;
	private ImageButton nextButton, previousButton, settingButton, editListButton;
	private MyButton  libraryButton, downloadButton;
	private MyTextView  editListLabel;
	private ImageButton addPlayerListButton, savePlayerListButton, openPlayerListButton;
	ImageButton editPlayerListButton;
	private LinearLayout leftInEditLayout, editListButtonLayout,
			openPlayerListLayout, savePlayerListLayout, addPlayerListLayout, editPlayerListLayout;
	private LinearLayout rightLayout,leftLayout, editListLayout, playerTitleLayout,
				playerToolsLayout, playerTimerLayout, playerListLayout;
	private RelativeLayout leftVolumeLayout;

	TextView imamNameView, suraNameView;  
	private ImageView volumeUpImage, volumeDownImage;
	/**
	 * Created in onCreateView and released in onDestroy. playSura resets it before each new data
	 * source, so the same instance serves every track, and ProgressUpdater reads its position and
	 * duration.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Replaced by a new adapter on each loadSuras call, so toggleEditMode and refreshList reapply
	 * the selection afterwards. The position field indexes into it.
	 */
	PlaylistItemAdapter suraAdapter;
	/**
	 * Built only when loadPlayLists finds at least one saved list.
	 */
	PlaylistsAdapter playListAdapter;
	TimeUtils timeCalculator;
	QuranDatabaseHelper dbHelper;

	/**
	 * Id of the playlist whose suras are shown. It starts at 1 and is replaced in onCreateView by
	 * findActiveListId, which also falls back to 1.
	 */
	int listId = 1;
	MyTextView currentDurationLabel;
	MyTextView totalDurationLabel;

	// selected sura position in the player list
	public int position = -1;
	/**
	 * Set by loadSavedLanguage in onResume; it is empty when no language was saved.
	 */
	public String langCode = null;

	/**
	 * Raw rows from dbHelper.getPlayerList, each a HashMap from column name to String value.
	 * loadSuras replaces the list on every call.
	 */
	private ArrayList suraRows = new ArrayList();
	/**
	 * PlaylistItem objects built from suraRows, keeping only the rows whose file exists. They back
	 * suraAdapter.
	 */
	private ArrayList suraItems;
	/**
	 * Raw saved-list rows from dbHelper.getMyLists, which loadPlayLists reads by key into
	 * PlaylistEntry objects.
	 */
	private ArrayList playListRows = new ArrayList();
	private ArrayList playListItems;
	/**
	 * Read by showSuraInfo to choose drawable titles for Arabic and text titles otherwise. It is
	 * refreshed from the default locale in onCreateView and onResume.
	 */
	public Locale locale;

	// Handler to update UI timer, progress bar etc,.
	final Context context;
	/**
	 * Shared with ProgressUpdater, which posts itself here. Removing progressUpdater from this
	 * handler stops the timer refresh.
	 */
	Handler handler = new Handler();
	/**
	 * Root of external storage, read once when the class loads. isSuraDownloaded and loadSuras
	 * build file paths from it plus the library folder.
	 */
	static final private String externalDir = Environment
			.getExternalStorageDirectory().toString();

	/**
	 * Index that onCompletion plays from. Within this class only onCompletion changes it; playSura
	 * records the playing index in position instead.
	 */
	int currentIndex = -1;
	/**
	 * Checked by onCompletion. repeatOne replays currentIndex and takes precedence over repeatAll,
	 * which wraps from the last track back to index 0.
	 */
	boolean repeatAll = false;
	boolean repeatOne = false;
	/**
	 * Cleared when edit mode closes and at least one item is listed.
	 */
	boolean itemsChecked = false;
	/**
	 * Set true by loadPlayLists and false by loadSuras. refreshList reuses it briefly as a
	 * has-saved-lists flag and ends with it false.
	 */
	boolean listLoading = false;
	/**
	 * True while the player panels are collapsed. handleBackPress uses it to decide whether Back
	 * only leaves edit mode.
	 */
	private boolean editMode = false;
	/**
	 * Copy of the title layout height taken at the start of toggleEditMode; 0 means edit mode is
	 * open.
	 */
	private float titleHeight;

	AudioManager audioManager = null;
	/**
	 * Opened and closed within findActiveListId.
	 */
	Cursor playListCursor = null;
	/**
	 * Registered for call-state changes in onCreateView and unregistered with LISTEN_NONE in
	 * onDestroy; the same instance must be passed both times.
	 */
	PhoneCallStateListener phoneListener;


	/**
	 * Stores the given context, but the methods in this class use getActivity() rather than this
	 * field.
	 */
	public PlayerFragment(Context context) {
		this.context = context;   
	}

	/** Used when the system restores the fragment. */
	public PlayerFragment() {
		// Delegates with a null context, so the context field is null on this path.
		this(null);
	}

	/**
	 * A single instance is reused so that handler.removeCallbacks can cancel exactly the pending
	 * refresh.
	 */
	Runnable progressUpdater = new ProgressUpdater(this);
	/**
	 * Holds playback progress on a 0..100 scale; playSura sets the max to 100.
	 */
	SeekBar soundProgressBar = null;
	SeekBar volumeProgressBar = null;

	/**
	 * Switches between playing and editing by reading the current title height. A height of 0
	 * means edit mode is open, so the call closes it; any other height opens it. Closing clears
	 * each item's editable and selected flags, restores the panels to WRAP_CONTENT and shows the
	 * add and open panels. Opening zeroes the title, tools, timer and volume panels. Both paths
	 * then reload the suras into a new adapter and reselect position.
	 */
	final void toggleEditMode() {

		ViewGroup.LayoutParams playerTitleParams = playerTitleLayout.getLayoutParams();
		ViewGroup.LayoutParams playerToolsParams = playerToolsLayout.getLayoutParams();
		ViewGroup.LayoutParams playerTimerParams = playerTimerLayout.getLayoutParams();
		ViewGroup.LayoutParams playerListParams = playerListLayout.getLayoutParams();
		ViewGroup.LayoutParams leftInEditParams = leftInEditLayout.getLayoutParams();
		ViewGroup.LayoutParams leftVolumeParams = leftVolumeLayout.getLayoutParams();

		// The layout height itself is the mode state; editMode mirrors it but is not read here.
		titleHeight = playerTitleParams.height;

		// Example: after an open call, playerTitleParams.height is 0, so the next call takes this
		// branch and closes edit mode.
		if (titleHeight == 0) {
			// Close edit mode
			int count = suraAdapter.getCount();
			// Besides the item flags, the loop resets itemsChecked and the edit button image; with
			// an empty adapter it runs zero times and those stay unchanged.
			for (int a = 0; a < count; a++) {
				((PlaylistItem) suraAdapter.getItem(a)).setEditable(false);
				((PlaylistItem) suraAdapter.getItem(a)).setSelected(false);
				suraAdapter.notifyDataSetChanged();
				itemsChecked = false;
				editPlayerListButton
				.setImageResource(R.drawable.btn_edit_playerlist);
			}
			// Brings back the add and open panels that the picker hides.
			setEditPanelVisible(true);
			playerTitleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			playerToolsParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			playerTimerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			playerListParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			leftVolumeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			leftInEditParams.height = 0;
			editListLabel.setText(R.string.EDIT_LIST);
			// Rebuilds the title views for the current track, or shows the basmalah image when
			// position is -1.
			showSuraInfo(position);
			editMode = false;

		} else {
			// Open edit mode
			playerListParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			leftInEditParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			playerTitleParams.height = 0;
			playerToolsParams.height = 0;
			playerTimerParams.height = 0;
			leftVolumeParams.height = 0;
			editListLabel.setText(R.string.DONE);
			editMode = true;
		}

		// Each layout gets a fresh LinearLayout.LayoutParams copied from the edited params, and
		// setLayoutParams is what makes the view lay out again with the new height.
		playerTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(
				playerTitleParams));
		playerToolsLayout.setLayoutParams(new LinearLayout.LayoutParams(
				playerToolsParams));
		playerTimerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				playerTimerParams));
		leftInEditLayout.setLayoutParams(new LinearLayout.LayoutParams(
				leftInEditParams));
		leftVolumeLayout.setLayoutParams(new LinearLayout.LayoutParams(
				leftVolumeParams));

		// loadSuras replaces suraAdapter, so the highlight must be applied to the new adapter
		// afterwards.
		loadSuras();
		if (position>-1){
			suraAdapter.setSelected(position);
		}
	}

	/** Load saved player lists. */
	final void loadPlayLists() {
		// Reads the saved lists for listId into PlaylistEntry objects and a new PlaylistsAdapter.
		listLoading = true;
		playListRows.clear();
		// The cleared list is discarded here; getMyLists supplies the new one.
		playListRows = dbHelper.getMyLists(listId);

		Log.i("mSize():", String.valueOf(playListRows.size()));
		// With no rows, playListItems and playListAdapter keep their previous values.
		if (playListRows.size() > 0) {
			try {
				playListItems = new ArrayList();
				int count = playListRows.size();
				for (int a = 0; a < count; a++) {
					PlaylistEntry wItem = new PlaylistEntry();
					// Row values are Strings, so pos and list_id go through Integer.valueOf and
					// item_check through Boolean.valueOf, which yields true only for "true" in any
					// letter case.
					wItem.setIndex(Integer.valueOf((String) ((HashMap) playListRows
							.get(a)).get("pos")));
					wItem.setId(Integer.valueOf((String) ((HashMap) playListRows
							.get(a)).get("list_id")));
					wItem.setName((String) ((HashMap) playListRows.get(a))
							.get("player_list_name"));
					wItem.setChecked(Boolean
							.valueOf((String) ((HashMap) playListRows.get(a))
									.get("item_check")));
					playListItems.add(wItem);
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			// After a NullPointerException the items collected so far still go to the new adapter.
			playListAdapter = new PlaylistsAdapter(getActivity(), 0,
					playListItems);
			playListAdapter.setNotifyOnChange(true);
			playListAdapter.notifyDataSetChanged();
		}

	}

	/** Load playlist suras to listview. */
	final void loadSuras() {

		listLoading = false;
		suraRows.clear();
		// The cleared list is discarded; getPlayerList supplies the rows for the current listId.
		suraRows = dbHelper.getPlayerList(listId);

		// When rows exist but none of their files are present, this branch still runs with an
		// empty list and leaves position unchanged.
		if (suraRows.size() > 0) {
			try {
				suraItems = new ArrayList();
				int count = suraRows.size();
				for (int a = 0; a < count; a++) {
					// Rows whose file is missing from the library folder are skipped, so adapter
					// indexes can differ from database row order; the pos column goes into the
					// item's id instead.
					if (isSuraDownloaded((String) ((HashMap) suraRows.get(a))
							.get("sura_sdcard_path"))) {

						PlaylistItem wItem = new PlaylistItem();
						wItem.setId(Integer.valueOf((String) ((HashMap) suraRows
								.get(a)).get("pos")));
						wItem.setListId(Integer.valueOf((String) ((HashMap) suraRows
								.get(a)).get("list_id")));
						wItem.setSuraId(Integer.valueOf((String) ((HashMap) suraRows
								.get(a)).get("sura_id")));
						wItem.setImamPath((String) ((HashMap) suraRows.get(a))
								.get("imam_path"));
						// The path is externalDir, then the library folder string, then the stored
						// relative path, joined by the literal slashes shown.
						wItem.setFilePath(externalDir
								+ "/"
								+ "Quran Voice/My Library/"
								+ "/"
								+ (String) ((HashMap) suraRows.get(a))
										.get("sura_sdcard_path"));
						wItem.setSuraName((String) ((HashMap) suraRows.get(a))
								.get("sura_name"));
						wItem.setImamName((String) ((HashMap) suraRows.get(a))
								.get("imam_name"));
						suraItems.add(wItem);
					}
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			// Besides showing the items, this branch installs the item click listener, which the
			// empty branch does not.
			suraAdapter = new PlaylistItemAdapter(getActivity(), 0, suraItems,
					getActivity().getSupportFragmentManager());
			suraAdapter.setNotifyOnChange(true);
			suraAdapter.notifyDataSetChanged();
			listView.setAdapter(suraAdapter);
			listView.setFastScrollEnabled(true);
			listView.setOnItemClickListener(new TrackItemClickListener(this));

		} else {
			// With no rows, an empty adapter replaces the old one, position resets to -1 so
			// showSuraInfo shows the empty state, and a toast reports the empty list.
			suraItems = new ArrayList();
			suraAdapter = new PlaylistItemAdapter(getActivity(), 0, suraItems,
					getActivity().getSupportFragmentManager());
			suraAdapter.setNotifyOnChange(true);
			suraAdapter.notifyDataSetChanged();
			listView.setAdapter(suraAdapter);
			position = -1;
			Toast.makeText(getActivity(), getString(R.string.LIST_IS_EMPTY),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Scales the volume bar to the music stream. The max is the stream's maximum index and the
	 * progress its current index, so one bar unit equals one volume step; changes go to
	 * VolumeSeekBarListener.
	 */
	private void setupVolumeControl() {
		audioManager = (AudioManager) getActivity().getSystemService(
				Context.AUDIO_SERVICE);
		volumeProgressBar.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeProgressBar.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC));
		try {
			volumeProgressBar
					.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts Starting and finishes the host activity so the interface is rebuilt from scratch;
	 * onResume calls it on a language mismatch.
	 */
	private void restartActivity() {
		Intent i = new Intent(getActivity(), Starting.class);
		startActivity(i);
		getActivity().finish();
	}

	/**
	 * Reads LANG_CODE from the private appPreferences file into langCode.
	 */
	private void loadSavedLanguage() {
		// With no saved value, langCode becomes the empty string.
		SharedPreferences spn = getActivity().getSharedPreferences("appPreferences", Context.MODE_PRIVATE);
		langCode = spn.getString("LANG_CODE", "");

	}

	/**
	 * Queries mylists for rows with list_active=1, excluding _id 1, and reads _id from the cursor
	 * when any row matches; otherwise it returns the default 1. The cursor is closed before
	 * returning.
	 */
	final int findActiveListId() {
		int result = 1;

		playListCursor = dbHelper
				.rawQueryReadable("select * FROM mylists WHERE list_active=1 AND _id<>1");
		if (playListCursor.getCount()>0){
			result = playListCursor.getInt(playListCursor.getColumnIndexOrThrow("_id"));
		}
		playListCursor.close();
		return result;
	}

	/**
	 * Fills the title views for the item at pos. The guard tests the position field, not pos, so
	 * the empty state shows whenever position is -1; playSura sets position before calling. Arabic
	 * locales show drawables, other locales show the item's sura and imam names as text.
	 */
	private void showSuraInfo(int pos) {
		if (position>-1){
			String suraId = String.valueOf(((PlaylistItem) suraAdapter
					.getItem(pos)).getSuraId());
			String imamName = ((PlaylistItem) suraAdapter.getItem(pos)).getImamPath();
			shareButton.setVisibility(View.VISIBLE);

			// Resource names are built from the item, e.g. sura id 2 gives "sura2" and imam path
			// "Abc" gives "imam_abc". getIdentifier returns 0 when no such drawable exists, and a
			// 0 resource clears the background.
			if (locale.getLanguage().toString().equalsIgnoreCase("ar")){

				suraNameView.setText("");
				suraNameView.setBackgroundResource(getResources().getIdentifier(
						"sura" + suraId, "drawable", getActivity()
						.getPackageName())); 
				imamNameView.setBackgroundResource(getResources().getIdentifier(
						"imam_" + imamName.toLowerCase(), "drawable", getActivity()
						.getPackageName()));
			}else{
				suraNameView.setText(((PlaylistItem) suraAdapter.getItem(pos)).getSuraName());
				suraNameView.setTextSize(32);
				imamNameView.setBackgroundDrawable(null);
				imamNameView.setText(((PlaylistItem) suraAdapter.getItem(pos)).getImamName());
			}
		}

		else {
			shareButton.setVisibility(View.INVISIBLE);
			suraNameView.setBackgroundDrawable(null);
			suraNameView.setText("");
			imamNameView.setBackgroundResource(R.drawable.img_basmalah);
			imamNameView.setText("");

		}



	}

	/**
	 * The save and edit panels are always set to WRAP_CONTENT. The flag only expands or collapses
	 * the add and open panels, using height 0 to hide them.
	 */
	void setEditPanelVisible(boolean visible) {

		ViewGroup.LayoutParams addPlayerListParams = addPlayerListLayout
				.getLayoutParams();
		ViewGroup.LayoutParams openPlayerListParams = openPlayerListLayout
				.getLayoutParams();
		ViewGroup.LayoutParams savePlayerListParams = savePlayerListLayout
				.getLayoutParams();
		ViewGroup.LayoutParams editPlayerListParams = editPlayerListLayout
				.getLayoutParams();

		savePlayerListParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		editPlayerListParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		if (visible){         
			addPlayerListParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			openPlayerListParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}else{
			addPlayerListParams.height = 0;
			openPlayerListParams.height = 0;
		}
		addPlayerListLayout.setLayoutParams(new LinearLayout.LayoutParams(
				addPlayerListParams));
		openPlayerListLayout.setLayoutParams(new LinearLayout.LayoutParams(
				openPlayerListParams));
		savePlayerListLayout.setLayoutParams(new LinearLayout.LayoutParams(
				savePlayerListParams));
		editPlayerListLayout.setLayoutParams(new LinearLayout.LayoutParams(
				editPlayerListParams));
	}

	/**
	 * Enables or disables the track controls; they stay disabled while the playlist picker shows.
	 */
	void lockButtons(boolean enabled) {
		playButton.setEnabled(enabled);
		nextButton.setEnabled(enabled);
		previousButton.setEnabled(enabled);
		repeatButton.setEnabled(enabled);
		repeatListButton.setEnabled(enabled);
		// The progress bar is included so that seeking follows the same state as the buttons.
		soundProgressBar.setEnabled(enabled);
	}

	/**
	 * Reloads the suras and reselects position; any exception from loadSuras is only logged. When
	 * saved lists exist, their adapter is also told to refresh.
	 */
	public void refreshList() {
		try {
			loadSuras();
		} catch (Exception e) {
			Log.e("main", e.toString());
		}

		Log.i("mPosition:", String.valueOf(position));
		if (position >= 0)
			suraAdapter.setSelected(position);
		// listLoading briefly holds whether any saved lists exist, then ends false.
		listLoading = playListAdapter.getCount() > 0;
		if (listLoading)
			playListAdapter.notifyDataSetChanged();
		listLoading = false;
	}

	/**
	 * Sets position to -1 first, so later showSuraInfo calls show the empty state. The player is
	 * stopped only while it is playing; a paused player keeps its state.
	 */
	public void stopPlayback() {
		position = -1;
		// Stop player
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
	}

    
	/**
	 * Returns 1 when Back only closed edit mode and 2 when it stopped any playback; the caller
	 * decides what 2 means. The initial 0 is always overwritten.
	 */
	public int handleBackPress() {
		int result = 0;
		if (editMode) {
			toggleEditMode();
			result = 1;
		} else {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			result = 2;
		}

		return result;
	}

	/**
	 * Order matters here. Views are bound first, then the database loads, which need listView and
	 * getActivity(), then the player, the volume control and the listeners. Load failures are
	 * logged and the view is still returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.player, null);

		listView = (ListView) v.findViewById(android.R.id.list);
		playButton = (ImageButton) v.findViewById(R.id.btnPlay);
		nextButton = (ImageButton) v.findViewById(R.id.btnNext);
		previousButton = (ImageButton) v.findViewById(R.id.btnPrevious);
		repeatButton = (ImageButton) v.findViewById(R.id.btnRepeat);
		repeatListButton = (ImageButton) v.findViewById(R.id.btnRepeatList);
		settingButton = (ImageButton) v.findViewById(R.id.btnSetting);
		editListButton = (ImageButton) v.findViewById(R.id.btnEditList);
		shareButton = (ImageButton) v.findViewById(R.id.btnShare);
		addPlayerListButton = (ImageButton) v.findViewById(R.id.btnAddPlayerList);
		savePlayerListButton = (ImageButton) v.findViewById(R.id.btnSavePlayerList);
		openPlayerListButton = (ImageButton) v.findViewById(R.id.btnOpenPlayerList);
		editPlayerListButton = (ImageButton) v .findViewById(R.id.btnEditPlayerList);
		downloadButton = (MyButton) v.findViewById(R.id.btnDownload);
		libraryButton = (MyButton) v.findViewById(R.id.btnLib);
		editListLabel = (MyTextView) v.findViewById(R.id.tvEditList);

		//layouts
		rightLayout = (LinearLayout) v.findViewById(R.id.lnl_right); 
		leftLayout = (LinearLayout) v.findViewById(R.id.lnl_left);
		editListLayout = (LinearLayout) v.findViewById(R.id.lnl_editList);
		playerTitleLayout = (LinearLayout) v.findViewById(R.id.lnl_player_title);
		playerToolsLayout = (LinearLayout) v.findViewById(R.id.lnl_player_tools);
		playerTimerLayout = (LinearLayout) v.findViewById(R.id.lnl_player_timer);
		playerListLayout = (LinearLayout) v.findViewById(R.id.lnl_player_list);
		leftInEditLayout = (LinearLayout) v.findViewById(R.id.lnl_left_inedit);
		leftVolumeLayout = (RelativeLayout) v.findViewById(R.id.lnl_left_volume);
		addPlayerListLayout = (LinearLayout) v.findViewById(R.id.lnl_AddPlayerList);
		openPlayerListLayout = (LinearLayout) v.findViewById(R.id.lnl_OpenPlayerList);
		savePlayerListLayout = (LinearLayout) v.findViewById(R.id.lnl_SavePlayerList);
		editPlayerListLayout = (LinearLayout) v.findViewById(R.id.lnl_EditPlayerList);
		editListButtonLayout  = (LinearLayout) v.findViewById(R.id.lnl_EditList);
		 
		soundProgressBar = (SeekBar) v.findViewById(R.id.soundProgressBar);
		volumeProgressBar = (SeekBar) v.findViewById(R.id.volumeProgressBar);

		currentDurationLabel = (MyTextView) v.findViewById(R.id.soundCurrentDurationLabel);
		totalDurationLabel = (MyTextView) v.findViewById(R.id.soundTotalDurationLabel);

		imamNameView = (TextView) v.findViewById(R.id.imgImamName);
		suraNameView = (TextView) v.findViewById(R.id.imgSuraName);

		volumeUpImage = (ImageView) v.findViewById(R.id.img_volumeUp);
		volumeDownImage = (ImageView) v.findViewById(R.id.img_volumeDown);
		editListLabel.setText(R.string.EDIT_LIST);
		

		// An exception during database setup or loading is logged, and setup continues with the
		// player and listeners.
		try {
			// Create the database helper if not created yet
			if (dbHelper == null)
				dbHelper = new QuranDatabaseHelper(getActivity());
			// Load the active list
			listId = findActiveListId();
			loadPlayLists();
			loadSuras();
		} catch (Exception e) {
			Log.e("main", e.toString());
		}
		// Read before the player starts, since showSuraInfo uses it to pick the title style.
		locale = Locale.getDefault();
		// One MediaPlayer serves the fragment's whole life; registering this fragment for
		// completion lets onCompletion advance tracks.
		mediaPlayer = new MediaPlayer();
		timeCalculator = new TimeUtils();
		soundProgressBar.setOnSeekBarChangeListener(this);
		mediaPlayer.setOnCompletionListener(this);

		// Needs volumeProgressBar, which is bound above.
		setupVolumeControl();

		// listeners
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		nextButton.setOnClickListener(new NextTrackClickListener(this));
		previousButton.setOnClickListener(new PreviousTrackClickListener(this));
		repeatButton.setOnClickListener(new RepeatOneClickListener(this));
		repeatListButton.setOnClickListener(new RepeatAllClickListener(this));
		volumeUpImage.setOnClickListener(new MaxVolumeClickListener(this));
		volumeDownImage.setOnClickListener(new MuteClickListener(this));
		shareButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_share));
		shareButton.setOnClickListener(new ShareClickListener(this));
		downloadButton.setOnClickListener(new ResetClickListener(this));
		settingButton.setOnClickListener(new AboutClickListener(this));
		libraryButton.setOnClickListener(new ListClickListener(this));
		editListButtonLayout.setOnClickListener(new EditListClickListener(this));
		editListButton.setOnClickListener(new EditButtonClickListener(this));
		editListLayout.setOnClickListener(new EditLayoutClickListener(this));
		
		// The add button calls the same menu option as the library button.
		addPlayerListButton.setOnClickListener(new PagerClickListener(this));
		editPlayerListButton.setOnClickListener(new ToggleSelectListener(this)); 
		savePlayerListButton.setOnClickListener(new AddPlaylistClickListener(this));
		openPlayerListButton.setOnClickListener(new ShowPlaylistClickListener(this));
		soundProgressBar.setOnTouchListener(new SeekBarTouchListener(this));
		
		  
		// Each call replaces the previous one, so only the last, STREAM_MUSIC (the stream that
		// plays the suras), stays in effect.
		getActivity().setVolumeControlStream(
				AudioManager.STREAM_MUSIC);
		getActivity().setVolumeControlStream(
				AudioManager.STREAM_RING);
		getActivity().setVolumeControlStream(
				AudioManager.STREAM_ALARM);
		getActivity().setVolumeControlStream(
				AudioManager.STREAM_NOTIFICATION);
		getActivity().setVolumeControlStream(
				AudioManager.STREAM_MUSIC);
		// The timer labels start as 00.00, while the empty-list paths elsewhere write 00:00.
		currentDurationLabel.setText("00.00");
		totalDurationLabel.setText("00.00");
		// Add player to phone call state listener 
		phoneListener = new PhoneCallStateListener(this);
		// Call-state listening is skipped when the service is unavailable; onDestroy performs the
		// matching unregister.
		TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		if(telephonyManager != null)
			telephonyManager.listen(phoneListener,PhoneStateListener.LISTEN_CALL_STATE);
		
		return v;
	}
	
	/**
	 * True when the file exists under externalDir plus the library folder. loadSuras builds the
	 * playback path the same way, so an item that passes this check points at that file.
	 */
	public boolean isSuraDownloaded(String fileName) {
		String path = externalDir + "/" + "Quran Voice/My Library/" + "/"
				+ fileName;
		File file = new File(path);
		return file.exists();

	}

	/**
	 * Plays the item at index. reset clears the previous source so setDataSource is allowed,
	 * prepare loads synchronously on the calling thread, then start begins playback. Afterwards it
	 * updates the title, the pause icon and the 0..100 progress bar, scrolls when the row is
	 * outside the visible range (with rows 3..9 visible, index 2 or 9 scrolls and 5 does not),
	 * highlights the row and starts the timer. On an exception the remaining interface steps are
	 * skipped.
	 */
	public void playSura(int index) {
		try {
			position = index;
			mediaPlayer.reset();
			mediaPlayer.setDataSource(((PlaylistItem) suraAdapter
					.getItem(index)).getFilePath());
			mediaPlayer.prepare();
			mediaPlayer.start();
			// Displaying Song title
			showSuraInfo(index);
			playButton.setImageResource(R.drawable.btn_pause);
			soundProgressBar.setProgress(0);
			soundProgressBar.setMax(100);
			// scroll listview to selected position
			if (listView.getFirstVisiblePosition() > index
					|| listView.getLastVisiblePosition() <= index)
				listView.smoothScrollToPosition(index);
			// change player highlight
			suraAdapter.setSelected(index);
			startProgressTimer();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Restarts the app when a non-empty saved language differs from the default locale's language,
	 * e.g. a saved "ar" while the default is "en". The default locale is re-read so showSuraInfo
	 * sees the current language.
	 */
	@Override
	public void onResume() {

		loadSavedLanguage();
		if (!langCode.equalsIgnoreCase(null) && langCode.length() > 0) {
			locale = Locale.getDefault();
			String language = locale.getLanguage().toString();
			if (!langCode.equalsIgnoreCase(language))
				restartActivity();
		}

		// loadSuras filters by file existence, so files added while the fragment was away now
		// appear.
		refreshList();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Playback stops and the player, its progress updates and the call listener are released
		// before the superclass call.
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		// Removing progressUpdater stops the 100 ms self-reposting loop before release, since
		// ProgressUpdater reads the player.
		handler.removeCallbacks(progressUpdater);
		mediaPlayer.release();
		TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		if(telephonyManager != null)
			telephonyManager.listen(phoneListener,PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	/** Handle completetion listener of playback. */
	@Override
	public void onCompletion(MediaPlayer arg0) {

		// Example with 3 items and currentIndex 2: without any repeat, the player rewinds and
		// shows the play icon; with repeatAll it plays index 0.
		if (repeatOne) {
			playSura(currentIndex);
		} else if (!repeatAll) {
			if (currentIndex < suraAdapter.getCount() - 1) {
				playSura(currentIndex + 1);
				// Advanced after playSura, which has already set position to the new index.
				currentIndex = currentIndex + 1;
			} else {
				// end of list: rewind and stop
				mediaPlayer.seekTo(0);
				playButton.setImageResource(R.drawable.btn_play);
				currentDurationLabel.setText("00.00");
				totalDurationLabel.setText("00.00");
			}
		} else {
			if (currentIndex < suraAdapter.getCount() - 1) {
				playSura(currentIndex + 1);
				currentIndex = currentIndex + 1;
			} else {
				// play first sura
				playSura(0);
				currentIndex = 0;
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

	}

	/**
	 * When user starts moving the progress handler
	 * */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// remove message Handler from updating progress bar
		handler.removeCallbacks(progressUpdater);
	}

	/**
	 * When user stops moving the progress hanlder
	 * */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (suraAdapter.getCount() > 0) {

			// Removed again before seeking so that only one updater is queued once
			// startProgressTimer posts it.
			handler.removeCallbacks(progressUpdater);
			// The bar value is converted back to milliseconds with scaleTo against this duration,
			// and the player seeks there.
			int totalDuration = mediaPlayer.getDuration();
			int currentPosition = timeCalculator.scaleTo(seekBar.getProgress(),
					totalDuration);

			// forward or backward to certain seconds
			mediaPlayer.seekTo(currentPosition);

			// update timer progress again
			startProgressTimer();

		} else {
			totalDurationLabel.setText("00:00");
			currentDurationLabel.setText("00:00");
		}

	}

	/**
	 * Queues progressUpdater after 100 ms, after which it re-posts itself. onStopTrackingTouch
	 * removes any pending run first so only one loop is queued; an empty list only zeroes the
	 * labels.
	 */
	public void startProgressTimer() {
		if (suraAdapter.getCount() > 0)
			handler.postDelayed(progressUpdater, 100);
		else {
			totalDurationLabel.setText("00:00");
			currentDurationLabel.setText("00:00");
		}
	}

}
