/*
 * Backs the library list, where each row shows a PlaylistItem's sura and imam names, a check mark
 * and a per-row delete panel. It keeps three lists: items is the list ArrayAdapter displays and
 * getView reads, originalItems is the unfiltered copy that LibraryFilter searches, and
 * filteredItems holds the last filter result. One selected position is highlighted, and
 * setSelectedPosition and toggleItem change it and redraw. The row listeners in this package use
 * these package-private fields to delete files and update the lists.
 */
package com.telravio.quranvoice.library;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.data.PlaylistItem;
import com.telravio.quranvoice.tools.MyButton;
import com.telravio.quranvoice.tools.MyTextView;

import java.io.File;
import java.util.ArrayList;

public class LibraryAdapter extends ArrayAdapter implements Filterable {
    /**
     * Root of external storage, read once when the class loads; library files sit under "Quran
     * Voice/My Library/" inside it.
     */
    static final String sdCardPath;

    static {
        sdCardPath = Environment.getExternalStorageDirectory().toString();
    }

    ArrayList filteredItems;
    FragmentManager fragmentManager;
    ArrayList items;
    ArrayList originalItems;
    private Context context;
    private LibraryFilter filter;
    /**
     * -1 means no row is highlighted, because it never matches a real position in getView.
     */
    private int selectedPosition = -1;

    /**
     * items stays the same list object that ArrayAdapter displays, while the other two lists start
     * as separate copies of its contents, so removing from one list leaves the others unchanged.
     */
    public LibraryAdapter(Context c, int tvResId, ArrayList items, FragmentManager fragmentManager) {
        super(c, tvResId, items);
        this.items = items;
        this.originalItems = new ArrayList();
        this.originalItems.addAll(items);
        this.filteredItems = new ArrayList();
        this.filteredItems.addAll(items);
        this.context = c;
        this.fragmentManager = fragmentManager;
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * Highlights the tapped row, or clears the highlight when it is tapped again.
     */
    public void toggleItem(int pos) {
        // Example: with row 3 highlighted, toggleItem(3) sets -1 and toggleItem(5) sets 5.
        setSelectedPosition(this.selectedPosition == pos ? -1 : pos);
    }

    /**
     * filePath is resolved relative to the library folder under external storage.
     */
    public boolean fileExists(String filePath) {
        return new File(sdCardPath + "/" + "Quran Voice/My Library/" + "/" + filePath).exists();
    }

    public Filter getFilter() {
        // The filter is created on first use and then reused for the adapter's lifetime.
        if (this.filter == null) {
            this.filter = new LibraryFilter(this);
        }
        return this.filter;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are cached in a ViewHolder tag, which lets later reuse skip findViewById.
        if (convertView == null) {
            convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.library_list_item, null);
            holder = new ViewHolder();
            holder.title = (MyTextView) convertView.findViewById(R.id.tvLibSura);
            holder.subtitle = (MyTextView) convertView.findViewById(R.id.tvLibImam);
            holder.check = (ImageView) convertView.findViewById(R.id.imgCheck);
            holder.showDeleteButton = (MyButton) convertView.findViewById(R.id.btnShowDelete);
            holder.deleteButton = (MyButton) convertView.findViewById(R.id.btnDelete);
            holder.deleteContainer = (LinearLayout) convertView.findViewById(R.id.lnl_btn_delete);
            holder.layoutParams = holder.deleteContainer.getLayoutParams();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are rebound on every call because a recycled view may now show a different
        // position.
        holder.showDeleteButton.setOnClickListener(new DeleteToggleClickListener(this, holder));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, holder, position));
        // The listeners above read holder.item when tapped, so replacing it here makes them act on
        // this row's item.
        holder.item = (PlaylistItem) this.items.get(position);
        if (holder.item != null) {
            holder.title.setText(holder.item.getSuraName());
            holder.subtitle.setText(holder.item.getImamName());
        }
        if (this.selectedPosition == position) {
            // Colors are ARGB ints.
            convertView.setBackgroundColor(-2013265920);
            holder.title.setTextColor(-1999870464);
            holder.subtitle.setTextColor(-1996488705);
        } else {
            holder.title.setTextColor(Color.WHITE);
            holder.subtitle.setTextColor(Color.GRAY);
            convertView.setBackgroundResource(0);
        }
        // The check mark, the toggle button and the delete panel all follow flags on the item, so
        // a reused view shows the state of the item it now holds.
        if (holder.item.isActive()) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }
        if (holder.item.isSelected()) {
            holder.showDeleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.showDeleteButton.setVisibility(View.GONE);
        }
        // Width WRAP_CONTENT shows the delete container and width 0 collapses it.
        if (holder.item.isVisible()) {
            holder.showDeleteButton.setBackgroundResource(R.drawable.btn_unshow_delete);
            ViewGroup.LayoutParams params = holder.deleteContainer.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.deleteContainer.setLayoutParams(params);
        } else {
            holder.showDeleteButton.setBackgroundResource(R.drawable.btn_show_delete);
            ViewGroup.LayoutParams params = holder.deleteContainer.getLayoutParams();
            params.width = 0;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.deleteContainer.setLayoutParams(params);
        }
        return convertView;
    }
}
