/*
 * Shows or hides a row's delete container when the row's toggle button is tapped, flipping the
 * item's visible flag and swapping the button between its show and unshow drawables. The flag is
 * kept on the PlaylistItem rather than the view, so LibraryAdapter.getView can restore the same
 * state when the row view is recycled.
 */
package com.telravio.quranvoice.library;

import android.view.View;
import android.view.ViewGroup;

import com.telravio.quranvoice.R;

class DeleteToggleClickListener implements View.OnClickListener {
    final LibraryAdapter adapter;
    private final ViewHolder holder;

    DeleteToggleClickListener(LibraryAdapter a, ViewHolder h) {
        this.adapter = a;
        this.holder = h;
    }

    public void onClick(View v) {
        // Width 0 hides the container while keeping it in the layout; WRAP_CONTENT shows its
        // buttons.
        if (holder.item.isVisible()) {
            holder.item.setVisible(false);
            holder.showDeleteButton.setBackgroundResource(R.drawable.btn_show_delete);
            ViewGroup.LayoutParams params = holder.deleteContainer.getLayoutParams();
            params.width = 0;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.deleteContainer.setLayoutParams(params);
            // Returning here keeps the show branch below from running right after the container is
            // hidden.
            return;
        }
        holder.item.setVisible(true);
        holder.showDeleteButton.setBackgroundResource(R.drawable.btn_unshow_delete);
        ViewGroup.LayoutParams params = holder.deleteContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        holder.deleteContainer.setLayoutParams(params);
    }
}
