/*
 * Adapts a list of PlaylistItem objects to rows from the imam_list_item layout, putting each
 * item's row text into the row's one text view and reusing a recycled row view when the list
 * passes one in.
 */
package com.telravio.quranvoice.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.data.PlaylistItem;
import com.telravio.quranvoice.tools.MyTextView;

import java.util.ArrayList;

/**
 * Rows of reciters or suras; both list modes put the row's text in the item's sura key.
 */
public class ImamAdapter extends ArrayAdapter {

	ArrayList items;

	public ImamAdapter(Context context, int textViewResourceId, ArrayList objects) {
		super(context, textViewResourceId, objects);
		items = objects;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A row is inflated only when there is no recycled view; with a null parent the root tag's
		// layout params are dropped.
		if (v == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.imam_list_item, null);
		}
		MyTextView title = (MyTextView) v.findViewById(R.id.tvItemRow);
		title.setText(((PlaylistItem) items.get(position)).getItemRow());
		return v;
	}

}
