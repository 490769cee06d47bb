package com.telravio.quranvoice.download.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.data.PlaylistItem;
import com.telravio.quranvoice.tools.MyButton;
import com.telravio.quranvoice.tools.MyTextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of downloadable files: the item's row text, its size and, behind the download button, its
 * link. A toggled row that is not downloaded shows a button that starts its download
 * into the library folder, named by the last 7 characters of the link.
 */
public class ImamListAdapter extends ArrayAdapter implements View.OnClickListener {

	private static final String sdCardPath = Environment.getExternalStorageDirectory().toString();

	ArrayList items;

	public ImamListAdapter(Context context, int textViewResourceId, ArrayList objects, FragmentManager fragmentManager) {
		super(context, textViewResourceId, objects);
		items = objects;
	}

	public void toggleItem(int position) {
		PlaylistItem item = (PlaylistItem) items.get(position);
		item.setSelected(!item.isSelected());
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.download_list_item, null);
		}
		PlaylistItem o = (PlaylistItem) items.get(position);
		((MyTextView) v.findViewById(R.id.tvItemRow)).setText(o.getItemRow());
		((MyTextView) v.findViewById(R.id.tvSize)).setText(o.getSize());
		((ImageView) v.findViewById(R.id.imgDownloaded)).setVisibility(o.isDownloaded() ? View.VISIBLE : View.GONE);
		MyButton button = (MyButton) v.findViewById(R.id.btnDownloadItem);
		button.setVisibility(o.isSelected() && !o.isDownloaded() ? View.VISIBLE : View.GONE);
		button.setTag(position);
		button.setOnClickListener(this);
		return v;
	}

	/**
	 * Starts the download of the tapped row's link with Android's DownloadManager.
	 */
	public void onClick(View v) {
		PlaylistItem o = (PlaylistItem) items.get((Integer) v.getTag());
		String link = o.getLink();
		File target = new File(sdCardPath + "/" + "Quran Voice/My Library/" + o.getImamPath(),
				link.substring(link.length() - 7));
		target.getParentFile().mkdirs();
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
		request.setTitle(o.getItemRow());
		request.setDestinationUri(Uri.fromFile(target));
		((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}

}
