/*
 * Deletes a whole playlist when its row's delete button is clicked. It removes the mylists record,
 * then the player_list items carrying that list id, then drops the entry from the adapter's list
 * and refreshes the view.
 */
package com.telravio.quranvoice.playlist;

import android.view.View;

import com.telravio.quranvoice.database.QuranDatabaseHelper;

class DeletePlaylistClickListener implements android.view.View.OnClickListener {
    final PlaylistsAdapter adapter;
	private final int position;

    DeletePlaylistClickListener(PlaylistsAdapter playlistsadapter, int position) {
        adapter = playlistsadapter;
		this.position = position;
    }
	
	@Override
	public void onClick(View v) {
		// position is fixed when getView binds the row. Because notifyDataSetChanged rebinds every
		// row with new listeners, later clicks see the shifted positions.
		int id = ((PlaylistEntry) adapter.items.get(position)).getId();
		adapter.database = new QuranDatabaseHelper(adapter.context);
		String state = "DELETE FROM mylists WHERE _id="+id;
		adapter.cursor=adapter.database.rawQueryWritable(state);	
		adapter.cursor.close();
		// Items are removed by list_id, so no player_list rows point to the deleted list.
		state = "DELETE FROM player_list WHERE list_id="+id;
		adapter.cursor=adapter.database.rawQueryWritable(state);	
		adapter.cursor.close();
		adapter.database.close();
        adapter.items.remove(position);
		adapter.notifyDataSetChanged();
	}	
}
