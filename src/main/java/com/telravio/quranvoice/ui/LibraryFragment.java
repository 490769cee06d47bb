/*
 * Displays library rows through a list adapter, loaded in the background when the view is created
 * and reloaded through fillLibrary when another screen changes the active playlist. onCreateView
 * binds the views, creates the database helper, reads the active list id, starts loading,
 * collapses the order-by and search panels to zero height, and shows a toast when my_library has
 * no rows. The buttons get listener classes that hold this fragment and read and write its
 * package-private fields directly. The static query fields are shared by all instances.
 */
package com.telravio.quranvoice.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.database.QuranDatabaseHelper;
import com.telravio.quranvoice.library.LibraryAdapter;
import com.telravio.quranvoice.tools.MyButton;
import com.telravio.quranvoice.tools.MyEditText;

import java.util.ArrayList;

public class LibraryFragment extends Fragment {

	// Instance variables.
	LibraryAdapter adapter;
	/**
	 * The list the adapter shows. refreshAdapter replaces it with an empty list only when allItems
	 * is empty; otherwise it keeps whatever was assigned before.
	 */
	ArrayList items;
	private ListView listView;
	LinearLayout orderByLayout;
	LinearLayout searchLayout;
	float searchLayoutHeight;
	float orderByLayoutHeight;
	ImageButton btnEdit;
	private ImageButton btnBackList;
	MyEditText searchEditText;
	private ImageButton btnUpDown;
	MyButton btnBySura;
	MyButton btnByImam;
	private ImageButton btnSearch;
	private MyButton btnCancel;

	// custom database helper
	QuranDatabaseHelper databaseHelper;

	Cursor cursor;

	ArrayList allItems = new ArrayList();
	/**
	 * Flipped by EditModeClickListener, which also swaps btnEdit's image.
	 */
	boolean editMode = false;

	/**
	 * 1 is the fallback when no other list is found active; see getActiveListId.
	 */
	int activeListId = 1;

	// Variables used for searching...
	static String libraryQuery = null;
	/**
	 * Joined with imamNameColumn to give "my_library.sura_id, my_library.imam_name", which
	 * loadLibrary stores in searchText.
	 */
	static String suraIdColumn = "my_library.sura_id";
	static String imamNameColumn = "my_library.imam_name";
	static String searchText = null;

	final Context context;

	public LibraryFragment(Context context) {
		this.context = context;
	}

	/** Used when the system restores the fragment. */
	public LibraryFragment() {
		this(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.library, null);
		listView = (ListView) contentView.findViewById(android.R.id.list);
		btnEdit = (ImageButton) contentView.findViewById(R.id.btnEdit);
		btnBackList = (ImageButton) contentView.findViewById(R.id.btnBackList);
		btnSearch = (ImageButton) contentView.findViewById(R.id.btnSearch);
		btnUpDown = (ImageButton) contentView.findViewById(R.id.btnUpDown);
		btnBySura = (MyButton) contentView.findViewById(R.id.btnBySura);
		btnByImam = (MyButton) contentView.findViewById(R.id.btnByImam);
		btnCancel = (MyButton) contentView.findViewById(R.id.btnCancle);
		orderByLayout = (LinearLayout) contentView.findViewById(R.id.lnlOrderBy);
		searchLayout = (LinearLayout) contentView.findViewById(R.id.lnlSearch);
		searchEditText = (MyEditText) contentView.findViewById(R.id.etSearch);

		btnBySura.setBackgroundResource(R.drawable.btnr_pressed);

		// Any failure during setup is logged and swallowed, so the view is still returned with all
		// listeners attached.
		try {
			if (databaseHelper == null) {
				databaseHelper = new QuranDatabaseHelper(getActivity());
			}

			activeListId = getActiveListId();

			libraryQuery = suraIdColumn + ", " + imamNameColumn;

			loadLibrary(libraryQuery); // load library...

			collapseLayouts();

			// hasLibraryItems runs its own query just to count rows.
			if (!this.hasLibraryItems()) {
				Toast.makeText(getActivity(),
						getString(R.string.EMPTYLIBRARY), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Log.e("main", e.toString());
		}

		btnEdit.setOnClickListener(new EditModeClickListener(this));

		btnSearch.setOnClickListener(new ToggleOrderByClickListener(this));

		btnUpDown.setOnClickListener(new HeightToggleListener(this));

		btnBackList.setOnClickListener(new OpenSidebarListener(this));

		btnBySura.setOnClickListener(new LeftPanelSelectListener(this));

		btnByImam.setOnClickListener(new RightPanelSelectListener(this));

		btnCancel.setOnClickListener(new ClearSearchListener(this));

		return contentView;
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

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume. Once retained, the instance is kept across configuration changes
		// instead of being recreated.
		setRetainInstance(true);
		this.refreshList(); // refresh library list...
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns true only when the select succeeds and yields at least one row. A query error is
	 * swallowed and reported as false.
	 */
	public Boolean hasLibraryItems() {
		String querySQL = "SELECT * FROM my_library";
		try {
			Cursor cursor = databaseHelper.rawQueryReadable(querySQL);
			int count = cursor.getCount();
			cursor.close();
			if (count > 0) {
				Log.i("lib_cont", String.valueOf(count));
				return true;
			}
		} catch (Exception e) {
		}
		Log.i("lib_cont", "0000");

		return false;
	}

	private void collapseLayouts() {
		// collapse the button layout...
		ViewGroup.LayoutParams orderByParams = orderByLayout.getLayoutParams();
		// A height of 0 hides the panel. The new LinearLayout.LayoutParams copies the width
		// together with the changed height.
		orderByParams.height = 0;
		orderByLayout.setLayoutParams(new LinearLayout.LayoutParams(
				orderByParams));

		// collapse the search layout...
		ViewGroup.LayoutParams searchParams = searchLayout.getLayoutParams();
		searchParams.height = 0;
		searchLayout
				.setLayoutParams(new LinearLayout.LayoutParams(searchParams));
	}

	// Refresh the adapter...
	final void refreshAdapter() {

		if (allItems.size() <= 0) {
			items = new ArrayList();
		}

		// Each call builds a new adapter instead of updating the old one. setNotifyOnChange(true)
		// makes later add and remove calls on the adapter refresh the list automatically.
		adapter = new LibraryAdapter(getActivity(), 0,
				items, getActivity().getSupportFragmentManager());
		adapter.setNotifyOnChange(true);
		adapter.notifyDataSetChanged();

		listView.setAdapter(adapter);

		listView.setFastScrollEnabled(true);
		listView.setTextFilterEnabled(true); // enable search..
	}

	/**
	 * Looks in mylists for an active row other than _id 1, using the shared cursor field and
	 * closing it before returning. It keeps the default 1 when no such row exists or when the
	 * query throws.
	 */
	private int getActiveListId() {
		String readSQL = null;
		int listId = 1;

		try {
			readSQL = "select * FROM mylists WHERE list_active=1 AND _id<>1";
			cursor = databaseHelper.rawQueryReadable(readSQL);
			if (cursor.getCount() > 0) {
				listId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
			}
			cursor.close();
		} catch (Exception e) {
		}

		return listId;
	}

	/**
	 * Each call opens a progress dialog and starts LoadListTask on a new thread.
	 * addTextChangedListener adds rather than replaces, so every call registers one more
	 * SearchTextWatcher. The query argument is only stored in the static searchText, after the
	 * thread has started.
	 */
	void loadLibrary(String query) {
		// load library...
		ProgressDialog dialog = ProgressDialog.show(getActivity(), "",
				getString(R.string.MSG_PLEASE_WAITE), true);
		dialog.setContentView(R.layout.my_progress_dialog);
		LoadListTask loadSurasTask = new LoadListTask(this, dialog);

		new Thread(loadSurasTask).start();

		listView.setOnItemClickListener(new ItemToggleListener(this));

		searchEditText.addTextChangedListener(new SearchTextWatcher(this));

		searchText = query;
	}

	// Refresh the library...
	public void refreshList() {
		// Only notifies an existing, non-empty adapter. A null adapter throws here, and the
		// exception is logged.
		try {
			if (adapter.getCount() > 0) {
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Log.d("isAvailableLibrary", e.toString());
		}
	}

	// Refresh the library from the database...
	public void fillLibrary() {
		
		
		// Called after the active playlist changes elsewhere. It recreates the helper if needed,
		// re-reads the active list id and reloads with the same column list as onCreateView.
		try {
			if (databaseHelper == null) {
				databaseHelper = new QuranDatabaseHelper(getActivity());
			}

			activeListId = getActiveListId();
			Log.i("activeList", String.valueOf(activeListId));
			String library = suraIdColumn + ", " + imamNameColumn;
			
			
			loadLibrary(library);
		} catch (Exception e) {
			Log.d("fillLibrary", e.toString());
		}
	}
}
