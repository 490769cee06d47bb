/*
 * Turns a tap on a DownloadFragment row into a new DownloadStartFragment whose arguments describe
 * the tapped imam or sura. It then swaps that fragment into menu_frame.
 */
package com.telravio.quranvoice.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.data.PlaylistItem;

/**
 * listMode is the list mode from loadList (0 imams, 1 suras); the tapped row is index.
 */
class ItemOpenListener implements android.widget.AdapterView.OnItemClickListener {

    final DownloadFragment host;
    private final int listMode;

    ItemOpenListener(DownloadFragment downloadfragment, int listMode) {
        host = downloadfragment;
        this.listMode = listMode;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int index,
                            long id) {
        // A fresh fragment is made on every tap, even when the mode matches no case.
        Fragment downloadStartFragment = new DownloadStartFragment(host
        .getActivity());
        Bundle bundle = new Bundle();
        switch (listMode) {

            // An unknown mode opens nothing, and the new fragment is dropped.
            default:
                break;

            case 0:

                // The index matches the adapter's item order, which loadList fixed after sorting.
                String imamPath = ((PlaylistItem) host.listAdapter
                .getItem(index)).getImamPath();
                String imamName = ((PlaylistItem) host.listAdapter
                .getItem(index)).getImamName();

                bundle.putString("str_imam_path", imamPath);
                bundle.putString("str_imam_name", imamName);
                downloadStartFragment.setArguments(bundle);

                // The replace is not added to the back stack, and commit applies it
                // asynchronously.
                host.getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, downloadStartFragment)
                .commit();

                break;

            case 1:

                int suraId = ((PlaylistItem) host.listAdapter
                .getItem(index)).getSuraId();
                String suraName = ((PlaylistItem) host.listAdapter
                .getItem(index)).getSuraName();

                // The sura id is stored as an int, so it must be read back with getInt under this
                // key.
                bundle.putInt("str_sura_id", suraId);
                bundle.putString("str_sura_name", suraName);
                downloadStartFragment.setArguments(bundle);

                host.getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, downloadStartFragment)
                .commit();

                break;
        }
    }

}
