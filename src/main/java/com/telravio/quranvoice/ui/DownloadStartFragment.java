/*
 * Lists rows from a query filtered either by one imam path or by one sura id, chosen from the
 * fragment arguments. onCreateView reads the arguments into the static selection fields, sets the
 * title and calls loadItems. loadItems builds the WHERE/ORDER BY tail into query, records
 * loadMode, shows a progress dialog and runs LoadDownloadsTask on a new thread with that dialog.
 * List item clicks go to ItemSelectListener, and the nav and back buttons go to their own
 * listeners, each holding this fragment. The selection fields are static, so every instance shares
 * them and they keep their values until they are overwritten.
 */
package com.telravio.quranvoice.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.data.NameLookup;
import com.telravio.quranvoice.database.QuranDatabaseHelper;
import com.telravio.quranvoice.download.adapter.ImamListAdapter;
import com.telravio.quranvoice.tools.MyTextView;

import java.util.ArrayList;

public class DownloadStartFragment extends Fragment {

	private ImageButton navButton;
	private ImageButton backButton;

	private NameLookup nameLookup;

	private MyTextView titleView;

	QuranDatabaseHelper databaseHelper;

	/**
	 * Computed once, when the class loads, from the external storage root.
	 */
	private static final String externalDir = Environment
			.getExternalStorageDirectory().toString();

	/**
	 * Mode of the last loadItems call: 0 filters by imam, 1 filters by sura. It starts at 0.
	 */
	private int loadMode = 0;

	public ArrayList selectedItems = new ArrayList();

	/**
	 * -1 and null mean nothing has been chosen yet.
	 */
	private static int selectedSuraId = -1;
	private static String selectedSuraName = null;
	private static String selectedImamPath = null;
	private static String selectedImamName = null;

	/**
	 * Holds only the clause that follows the table name, for example " WHERE sura_id=2 ORDER BY
	 * imam_id" for sura 2.
	 */
	String query;
	final Context context;

	/**
	 * context stays null when the no-argument constructor is used.
	 */
	public DownloadStartFragment(Context context) {
		this.context = context;
	}

	/** Used when the system restores the fragment. */
	public DownloadStartFragment() {
		this(null);
	}

	// 0 = by imam, 1 = by sura
	private void loadItems(int loadMode) {

		// Any mode other than 0 or 1 leaves query at its previous value but still records the mode
		// and starts loading.
		switch (loadMode) {
		case 0:
			// Single quotes are doubled inside the SQL literal, so a path it's becomes 'it''s'.
			// Rows with sura_id 0 are excluded. selectedImamPath must be non-null here, or replace
			// throws.
			query = " WHERE imam_name='" + selectedImamPath.replace("'", "''")
					+ "' AND sura_id<> 0 ORDER BY sura_id";
			break;
		case 1:
			// The numeric id is concatenated directly, so sura 2 gives " WHERE sura_id=2 ORDER BY
			// imam_id".
			query = " WHERE sura_id=" + selectedSuraId + " ORDER BY imam_id";
		}
		this.loadMode = loadMode;
		// load items...
		ProgressDialog dialog = ProgressDialog.show(getActivity(), "",
				getString(R.string.MSG_PLEASE_WAITE), true);
		// Calling setContentView after show() replaces the dialog's default content with
		// my_progress_dialog.
		dialog.setContentView(R.layout.my_progress_dialog);
		LoadDownloadsTask loadDownloadsTask = new LoadDownloadsTask(this,
				loadMode, dialog);
		// Loading runs off the UI thread. The task receives this fragment, the mode and the
		// still-open dialog.
		new Thread(loadDownloadsTask).start();

		// listView must already be bound, so loadItems only works after onCreateView has found the
		// list.
		listView.setOnItemClickListener(new ItemSelectListener(this));

	}

	ListView listView;

	ImamListAdapter adapter;
	ArrayList items;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View contentView = inflater.inflate(R.layout.download_start, null);
		listView = (ListView) contentView.findViewById(android.R.id.list);
		navButton = (ImageButton) contentView
				.findViewById(R.id.btnDownloadNav);
		backButton = (ImageButton) contentView.findViewById(R.id.btnBack);
		titleView = (MyTextView) contentView
				.findViewById(R.id.tvTitleDownloadStart);

		nameLookup = new NameLookup(getActivity());

		if (databaseHelper == null) {
			databaseHelper = new QuranDatabaseHelper(getActivity());
		}

		// getArguments() must be non-null. If both an imam path and a positive sura id are
		// present, loadItems runs twice, and the sura title and query are the ones that remain.
		getArguments().getString("str_imam_path");
		if (getArguments().getString("str_imam_path") != null) {
			selectedImamPath = getArguments().getString("str_imam_path");
			selectedImamName = getArguments().getString("str_imam_name");

			Log.i("str", getArguments().getString("str_imam_path"));

			titleView.setText(getString(R.string.IMAM) + ": "
					+ selectedImamName);

			loadItems(0);
		}

		getArguments().getInt("str_sura_id");
		// getInt returns 0 for a missing key, so a missing id or an id of 0 skips sura mode.
		if (getArguments().getInt("str_sura_id") > 0) {
			selectedSuraId = getArguments().getInt("str_sura_id");
			selectedSuraName = getArguments().getString("str_sura_name");

			titleView.setText(getString(R.string.SURA) + ": "
					+ selectedSuraName);

			loadItems(1);
		}

		navButton.setOnClickListener(new ViewDownloadsClickListener(this));

		backButton.setOnClickListener(new OpenDownloadFragmentListener(this));

		return contentView;
	}

	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Before adapter is assigned, getCount throws, and the catch ignores it.
			if (adapter.getCount() > 0) {
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			// adapter may not be set yet
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
