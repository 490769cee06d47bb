/*
 * Caches one library row's child views and the PlaylistItem it currently shows. It is stored as
 * the row view's tag, so recycled rows skip view lookups and the row's listeners can reach the
 * bound item.
 */
package com.telravio.quranvoice.library;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telravio.quranvoice.data.PlaylistItem;
import com.telravio.quranvoice.tools.MyButton;
import com.telravio.quranvoice.tools.MyTextView;

class ViewHolder {
    ImageView check;
    MyButton deleteButton;
    LinearLayout deleteContainer;
    PlaylistItem item;
    ViewGroup.LayoutParams layoutParams;
    MyButton showDeleteButton;
    MyTextView subtitle;
    MyTextView title;

    ViewHolder() {
    }
}
