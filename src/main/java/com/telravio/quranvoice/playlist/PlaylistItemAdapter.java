/*
 * Binds PlaylistItem objects to playlist_item rows. Each row gets a "sura - reciter" title, a
 * highlight for one chosen position, and a delete button shown only for items flagged selected.
 * Each bind attaches a new DeletePlaylistItemClickListener. That listener reaches back into items,
 * context, cursor, database and fragmentManager through package access, so those fields are shared
 * state rather than private.
 */
package com.telravio.quranvoice.playlist;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.database.QuranDatabaseHelper;
import com.telravio.quranvoice.data.PlaylistItem;
import com.telravio.quranvoice.tools.MyButton;
import com.telravio.quranvoice.tools.MyTextView;

import java.util.ArrayList;

public class PlaylistItemAdapter extends ArrayAdapter implements Filterable {

	/**
	 * This is the same list object passed to super. ArrayAdapter keeps that list, so the
	 * listener's items.remove also changes what the adapter counts and shows.
	 */
	ArrayList items;
	Context context;
	Cursor cursor;
	public QuranDatabaseHelper database;
	/**
	 * -1 means no row is highlighted. Any value outside the list range highlights nothing as well.
	 */
	private int selected=-1;
	FragmentManager fragmentManager;


	public PlaylistItemAdapter(Context context, int textViewResourceId, ArrayList objects, FragmentManager fragmentManager) {	

		super(context, textViewResourceId, objects);
		items = objects;
		this.context = context;
		this.cursor = cursor;
		this.database=database;
		this.fragmentManager = fragmentManager;

	}

	public void setSelected(int position){
		this.selected=position;
		notifyDataSetChanged();
	}

	/**
	 * Rows are recycled through convertView, so every branch below sets both the colors and the
	 * button visibility. Otherwise a reused row would keep the previous row's look.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi;
			vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.playlist_item, null);
		}
		PlaylistItem o = (PlaylistItem) items.get(position);
		MyTextView title = (MyTextView) v.findViewById(R.id.suraTitle);
		MyButton button =(MyButton) v.findViewById(R.id.epl_btnDelete);
		button.setTag(position);

		// The chosen row gets a dark, part-transparent background and a tinted title. Other rows
		// clear the background with resource 0 and use a light title.
		if(selected==position){
			v.setBackgroundColor(0x88000000);
			title.setTextColor(0x88ff8800);
		}else{				
			title.setTextColor(0x88f8f8f8);
			v.setBackgroundResource(0);
		}
		
		if(o.isSelected())
			button.setVisibility(View.VISIBLE);
		else button.setVisibility(View.GONE);

		// The title reads as sura name, dash, reciter name.
		title.setText(o.getSuraName()+" - "+o.getImamName());

		// A new listener is created on every bind so that it holds this row's current position,
		// which changes after deletions.
		button.setOnClickListener( new DeletePlaylistItemClickListener(this, position) );

		return v;

	}

}
