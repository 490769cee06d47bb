/*
 * Filters the library list with a case-insensitive substring match on each PlaylistItem's
 * toString. It always searches originalItems, so both narrowing and widening a search start from
 * the full list. Results are copied back into the adapter's displayed list.
 */
package com.telravio.quranvoice.library;

import android.util.Log;
import android.widget.Filter;

import com.telravio.quranvoice.data.PlaylistItem;

import java.util.ArrayList;

class LibraryFilter extends Filter {
    final LibraryAdapter adapter;

    LibraryFilter(LibraryAdapter a) {
        this.adapter = a;
    }

    protected FilterResults performFiltering(CharSequence constraint) {
        constraint = constraint.toString().toLowerCase();
        Log.i("Filter is:", constraint.toString());
        FilterResults oReturn = new FilterResults();
        // An empty constraint returns the unfiltered list itself, not a copy.
        if (constraint == null || constraint.toString().length() <= 0) {
            synchronized (this) {
                oReturn.values = this.adapter.originalItems;
                oReturn.count = this.adapter.originalItems.size();
            }
        } else {
            ArrayList<PlaylistItem> results = new ArrayList();
            int count = this.adapter.originalItems.size();
            for (int i = 0; i < count; i++) {
                PlaylistItem m = (PlaylistItem) this.adapter.originalItems.get(i);
                // Example: typing "Ba" is lowered to "ba" and keeps any item whose lowercased
                // toString contains "ba".
                if (m.toString().toLowerCase().contains(constraint)) {
                    results.add(m);
                }
            }
            oReturn.count = results.size();
            oReturn.values = results;
        }
        return oReturn;
    }

    protected void publishResults(CharSequence constraint, FilterResults results) {
        this.adapter.filteredItems = (ArrayList) results.values;
        this.adapter.notifyDataSetChanged();
        // The displayed list is cleared and refilled item by item from the result, so items ends
        // up holding only the matching entries.
        this.adapter.clear();
        int count = this.adapter.filteredItems.size();
        for (int i = 0; i < count; i++) {
            this.adapter.add((PlaylistItem) this.adapter.filteredItems.get(i));
        }
        this.adapter.notifyDataSetInvalidated();
    }
}
