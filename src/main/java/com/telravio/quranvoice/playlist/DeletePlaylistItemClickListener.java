/*
 * Removes one sura and reciter pair from a playlist. It deletes the matching player_list record
 * and removes the row from the adapter. It then refreshes the library fragment and stops the
 * player, because the deleted item may be the one playing.
 */
package com.telravio.quranvoice.playlist;

import android.database.DatabaseUtils;
import android.util.Log;
import android.view.View;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.data.PlaylistItem;
import com.telravio.quranvoice.database.QuranDatabaseHelper;
import com.telravio.quranvoice.ui.LibraryFragment;
import com.telravio.quranvoice.ui.PlayerFragment;

class DeletePlaylistItemClickListener implements android.view.View.OnClickListener {
    final PlaylistItemAdapter adapter;
	private final int position;

    DeletePlaylistItemClickListener(PlaylistItemAdapter playlistitemadapter, int position) {
        adapter = playlistitemadapter;
		this.position = position;
    }

	@Override
	public void onClick(View v) {
		int listId = ((PlaylistItem) adapter.items.get(position)).getListId();
		int suraId = ((PlaylistItem) adapter.items.get(position)).getSuraId();
		// imamPath must be non-null here, otherwise toString() throws before anything is deleted.
		String imamPath = ((PlaylistItem) adapter.items.get(position)).getImamPath().toString();
		
		Log.i("tag:",String.valueOf(listId)+" | "+String.valueOf(suraId)+" | "+imamPath);
		
		adapter.database = new QuranDatabaseHelper(adapter.context);
		// The numeric ids are concatenated directly, while the path goes through sqlEscapeString,
		// which wraps it in single quotes and doubles any quote inside. For example, listId 3,
		// suraId 2 and path x'y give "... list_id=3 AND sura_id=2 AND imam_path='x''y'".
		String state = "DELETE FROM player_list WHERE list_id="+listId+" AND sura_id="+suraId+" AND imam_path="+DatabaseUtils.sqlEscapeString(imamPath);
		adapter.cursor=adapter.database.rawQueryWritable(state);	
		adapter.cursor.close();
		adapter.database.close();
        adapter.items.remove(position);
		adapter.notifyDataSetChanged();
		
		// Both casts expect those fragments to be attached in menu_frame_two and content_frame. If
		// either container is empty, the later call fails after the database delete has already
		// happened.
		LibraryFragment lf = (LibraryFragment) adapter.fragmentManager.findFragmentById(R.id.menu_frame_two);
		lf.fillLibrary();
		
		PlayerFragment pf = (PlayerFragment) adapter.fragmentManager.findFragmentById(R.id.content_frame);
		pf.stopPlayback();
	}	
}
