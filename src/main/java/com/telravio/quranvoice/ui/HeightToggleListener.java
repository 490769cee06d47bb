/*
 * Toggles the order-by panel between collapsed and wrap_content, collapsing the search panel
 * whenever the order-by panel opens.
 */
package com.telravio.quranvoice.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class HeightToggleListener implements android.view.View.OnClickListener {

    final LibraryFragment host;

    HeightToggleListener(LibraryFragment libraryfragment) {
        host = libraryfragment;
    }

    public void onClick(View v) {
        ViewGroup.LayoutParams orderParams = host.orderByLayout.getLayoutParams();
        ViewGroup.LayoutParams searchParams = host.searchLayout.getLayoutParams();

        // The order-by height picks the branch: 0 or MATCH_PARENT (-1) counts as collapsed and
        // expands, while WRAP_CONTENT (-2) or any positive height collapses.
        host.searchLayoutHeight = orderParams.height;
        Log.i("searchHighet: ", String.valueOf(host.searchLayoutHeight));

        // Collapsed panel: expand it to wrap_content and collapse the search panel
        if (host.searchLayoutHeight <= 0 && host.searchLayoutHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            orderParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            searchParams.height = 0;

            // New LinearLayout params built from the edited width and height replace the old ones,
            // which makes the change take effect.
            host.orderByLayout.setLayoutParams(new LinearLayout.LayoutParams(orderParams));
            host.searchLayout.setLayoutParams(new LinearLayout.LayoutParams(searchParams));

        } else {
            // Collapsing leaves the search panel's height unchanged.
            orderParams.height = 0;

            host.orderByLayout.setLayoutParams(new LinearLayout.LayoutParams(orderParams));
        }
    }

}
