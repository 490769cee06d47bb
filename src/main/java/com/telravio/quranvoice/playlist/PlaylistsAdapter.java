/*
 * Binds PlaylistEntry objects to add_playlist_item rows. Each row shows the name, shows a check
 * image only when the entry is checked, and shows a delete button only when it is deletable. Each
 * bind attaches a DeletePlaylistClickListener, which works on items, context, cursor and database
 * through package access.
 */
package com.telravio.quranvoice.playlist;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.database.QuranDatabaseHelper;
import com.telravio.quranvoice.tools.MyButton;
import com.telravio.quranvoice.tools.MyTextView;

import java.util.ArrayList;

public class PlaylistsAdapter extends ArrayAdapter implements Filterable {

	/**
	 * This is the same list given to ArrayAdapter, so removing from it in the delete listener
	 * changes the adapter's contents directly.
	 */
	ArrayList items;
	Context context;
	Cursor cursor;
	public QuranDatabaseHelper database;
	/**
	 * This is a highlight index set through setSelected. A value of -1 means none, and getView
	 * here does not read it.
	 */
	private int selected=-1;


	public PlaylistsAdapter(Context context, int textViewResourceId, ArrayList objects) {	

		super(context, textViewResourceId, objects);
		items = objects;
		this.context = context;
		this.cursor = cursor;
		this.database=database;

	}

	public void setSelected(int position){
		this.selected=position;
		notifyDataSetChanged();
	}

	/**
	 * Recycled rows come in through convertView, so the image and button visibility are set in
	 * both branches on every bind.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi;
			vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.add_playlist_item, null);
		}
		
		PlaylistEntry o = (PlaylistEntry) items.get(position);
		MyTextView title = (MyTextView) v.findViewById(R.id.apl_tvItemRow);
		ImageView img = (ImageView) v.findViewById(R.id.apl_imgCheck);
		MyButton button =(MyButton) v.findViewById(R.id.apl_btnDelete);
		button.setTag(position);

		if(o.isChecked())title.setTextColor(0x88ffff00);
		else title.setTextColor(0x88ffff00);
		
		if(o.isChecked())
			img.setVisibility(View.VISIBLE);
		else 
			img.setVisibility(View.GONE);
		
		if(o.isDeletable())
			button.setVisibility(View.VISIBLE);
		else button.setVisibility(View.GONE);
		
		title.setText(o.getName());
		
		// The listener captures this bind's position, and rebinding after notifyDataSetChanged
		// refreshes it.
		button.setOnClickListener( new DeletePlaylistClickListener(this, position) );
		
		return v;

	}

}
