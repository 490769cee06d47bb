/*
 * Shows a pickable list of imams or of suras, built from paired string-array resources into
 * PlaylistItem rows on an ImamAdapter. onCreateView finds the views, selects the imam tab and
 * calls loadList(0). ImamTabListener and SuraTabListener restyle the title and buttons through the
 * package-visible fields, then call loadList with 0 or 1. Each call replaces the items and the
 * adapter and binds a new ItemOpenListener to that mode, so a tap opens DownloadStartFragment with
 * that mode's arguments.
 */
package com.telravio.quranvoice.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.view.adapter.ImamAdapter;
import com.telravio.quranvoice.data.PlaylistItem;
import com.telravio.quranvoice.tools.MyButton;
import com.telravio.quranvoice.tools.MyTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DownloadFragment extends Fragment {

    private ListView listView;
    /**
     * Read by ItemOpenListener to fetch the tapped PlaylistItem; reassigned on every loadList
     * call.
     */
    ImamAdapter listAdapter;

    /**
     * Fixed at construction; null when the system restored the fragment.
     */
    final Context context;
    private ImageButton navButton, backButton;
    /**
     * Rebuilt by each loadList, so rows never pile up across tab switches.
     */
    private ArrayList items;
    /**
     * Package-visible so the tab listeners can retitle the screen and swap the button backgrounds.
     */
    MyTextView titleView;
    MyButton imamButton, suraButton;

    public DownloadFragment(Context context) {
        this.context = context;

    }

    /** Used when the system restores the fragment. */
    public DownloadFragment() {
        this(null);
    }

    // 0 lists the imams, 1 lists the suras
    void loadList(int listMode) {

        // Pairs are held as maps only so they can be sorted by name before PlaylistItems are made.
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        items = new ArrayList<PlaylistItem>();
        Resources r = getResources();

        switch (listMode) {

            case 0:

                // Parallel arrays: entry i of Imam_Keys is the path for the name at entry i of
                // Imam_Values; a shorter values array throws inside the loop.
                String[] imamKeys = r.getStringArray(R.array.Imam_Keys);
                String[] imamValues = r.getStringArray(R.array.Imam_Values);

                for (int i = 0; i < imamKeys.length; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("imam_path", imamKeys[i]);
                    map.put("imam_name", imamValues[i]);
                    list.add(map);
                }
                // Sorting before numbering makes ids follow name order, e.g. resources listing B
                // then A give A id 0 and B id 1.
                Collections.sort(list, new ImamNameComparator(this));
                for (int i = 0; i < list.size(); i++) {
                    PlaylistItem item = new PlaylistItem();
                    item.setId(i);
                    item.setItemRow(list.get(i).get("imam_name"));
                    item.setImamName(list.get(i).get("imam_name"));
                    item.setImamPath(list.get(i).get("imam_path"));
                    items.add(item);
                }
                break;
            case 1:

                String[] suraKeys = r.getStringArray(R.array.Sura_Keys);
                String[] suraValues = r.getStringArray(R.array.Sura_Values);

                // Starts at 1, so entry 0 of the sura arrays never becomes a row and each id
                // equals its array index, e.g. the third entry gets id 2; non-numeric keys make
                // Integer.valueOf throw.
                for (int i = 1; i < suraKeys.length; i++) {

                    PlaylistItem item = new PlaylistItem();
                    item.setId(i);
                    item.setSuraId(Integer.valueOf(suraKeys[i]).intValue());
                    item.setSuraName(suraValues[i]);
                    item.setItemRow(suraValues[i]);
                    items.add(item);

                }

                break;
        }
        // A new adapter per call drops the previous list instead of updating it.
        listAdapter = new ImamAdapter(getActivity(), 0, items);
        listAdapter.setNotifyOnChange(true);
        listAdapter.notifyDataSetChanged();
        listView.setAdapter(listAdapter);
        listView.setFastScrollEnabled(true);
        // The listener gets listMode so it knows which mode's bundle to send.
        listView.setOnItemClickListener(new ItemOpenListener(this, listMode));

    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download, null);

        listView = (ListView) view.findViewById(android.R.id.list);

        navButton = (ImageButton) view.findViewById(R.id.btnDownloadNav);
        backButton = (ImageButton) view.findViewById(R.id.btnBack);
        imamButton = (MyButton) view.findViewById(R.id.btnByImam);
        suraButton = (MyButton) view.findViewById(R.id.btnBySura);
        titleView = (MyTextView) view.findViewById(R.id.tvTitleDownload);
        // The starting state matches what ImamTabListener sets: imam title, imam button pressed,
        // imam list loaded.
        titleView.setText(getString(R.string.CHOOSE) + " " + getString(R.string.IMAM));
        imamButton.setBackgroundResource(R.drawable.btn_larg_pressed);
        loadList(0);

        navButton.setOnClickListener(new ViewDownloadsFragmentListener(this));
        backButton.setOnClickListener(new BackToMenuListener(this));
        imamButton.setOnClickListener(new ImamTabListener(this));
        suraButton.setOnClickListener(new SuraTabListener(this));

        return view;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

        // From the first resume on, the fragment is retained, so a configuration change keeps this
        // instance and its context; onCreateView still runs again and reloads the imam list.
        setRetainInstance(true);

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
