/*
 * Deletes a library row's audio file from external storage when its delete button is tapped. It
 * then drops the row from the adapter's shown and unfiltered lists and asks the player fragment in
 * content_frame to refresh its list.
 */
package com.telravio.quranvoice.library;

import android.view.View;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.ui.PlayerFragment;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
    final LibraryAdapter adapter;
    private final ViewHolder holder;
    private final int position;

    DeleteClickListener(LibraryAdapter a, ViewHolder h, int p) {
        this.adapter = a;
        this.holder = h;
        this.position = p;
    }

    public void onClick(View v) {
        if (adapter.fileExists(holder.item.getFilePath())) {
            File file = new File(LibraryAdapter.sdCardPath + "/" + "Quran Voice/My Library/" + "/" + holder.item.getFilePath());
            // Rows are removed only when the file existed and delete() returned true; otherwise
            // the list stays as it was.
            if (file.delete()) {
                adapter.items.remove(position);
                adapter.originalItems.remove(holder.item);
                adapter.notifyDataSetChanged();
                ((PlayerFragment) adapter.fragmentManager.findFragmentById(R.id.content_frame)).refreshList();
            }
        }
    }
}
