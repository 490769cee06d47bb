package com.telravio.quranvoice.ui;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.data.PlaylistItem;

class ShareClickListener implements View.OnClickListener
{
	final PlayerFragment host;
	
	ShareClickListener(PlayerFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v)
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// host.position must be a valid adapter index. Text reads "<LISTENING_TO> <sura> -
		// <reciter>", then a second line that keeps only the anchor's visible text.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, host.getString(R.string.LISTENING_TO) + " " + ((PlaylistItem)host.suraAdapter.getItem(host.position)).getSuraName()
				+ " - " + ((PlaylistItem)host.suraAdapter.getItem(host.position)).getImamName() + "\n"
				+ Html.fromHtml("<a href='share.example/app'>share.example/app</a>"));
		sharingIntent
				.putExtra(Intent.EXTRA_SUBJECT, host.getString(R.string.APPNAME));

		// The chooser asks for the target app on every share.
		host.startActivity(Intent.createChooser(sharingIntent, host.getString(R.string.SHARE) + " "
				+ host.getString(R.string.APPNAME)));
	}
}
