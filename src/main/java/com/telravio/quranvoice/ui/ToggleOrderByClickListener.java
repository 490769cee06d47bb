package com.telravio.quranvoice.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class ToggleOrderByClickListener implements View.OnClickListener
{
	final LibraryFragment host;
	
	ToggleOrderByClickListener(LibraryFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		ViewGroup.LayoutParams layoutParams = host.orderByLayout
				.getLayoutParams();
		ViewGroup.LayoutParams layoutParams1 = host.searchLayout
				.getLayoutParams();

		// orderByLayoutHeight is taken from the search panel's height, not the order-by panel's.
		host.orderByLayoutHeight = layoutParams1.height;

		// WRAP_CONTENT is -2, so it is tested apart from positive heights. An open search panel
		// collapses. Otherwise order-by collapses and search expands.
		if ((host.orderByLayoutHeight > 0)
				|| (host.orderByLayoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT)) {
			layoutParams1.height = 0;
			host.searchLayout
					.setLayoutParams(new LinearLayout.LayoutParams(
							layoutParams1));
		} else {
			// collapse the other layout...
			layoutParams.height = 0;

			// expand the search layout...
			layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;

			host.orderByLayout
					.setLayoutParams(new LinearLayout.LayoutParams(
							layoutParams));
			host.searchLayout
					.setLayoutParams(new LinearLayout.LayoutParams(
							layoutParams1));
		}
	}

}
