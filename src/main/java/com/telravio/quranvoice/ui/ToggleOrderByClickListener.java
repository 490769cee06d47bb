/*
 * Shows or hides the search panel by setting its height, collapsing the order-by panel whenever
 * search opens.
 */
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
		ViewGroup.LayoutParams orderByParams = host.orderByLayout
				.getLayoutParams();
		ViewGroup.LayoutParams searchParams = host.searchLayout
				.getLayoutParams();

		// The search panel's height is stored in orderByLayoutHeight and decides the branch. A
		// positive height or WRAP_CONTENT (-2) counts as open and collapses search to 0. A height
		// of 0 or MATCH_PARENT (-1) opens it.
		host.orderByLayoutHeight = searchParams.height;

		if ((host.orderByLayoutHeight > 0)
				|| (host.orderByLayoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT)) {
			searchParams.height = 0;
			host.searchLayout
					.setLayoutParams(new LinearLayout.LayoutParams(
							searchParams));
		} else {
			// collapse the other layout...
			orderByParams.height = 0;

			// expand the search layout...
			searchParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

			// Each panel gets a new LinearLayout.LayoutParams copied from its edited params.
			host.orderByLayout
					.setLayoutParams(new LinearLayout.LayoutParams(
							orderByParams));
			host.searchLayout
					.setLayoutParams(new LinearLayout.LayoutParams(
							searchParams));
		}
	}

}
