/*
 * Adapts the owning activity's wallpaper list for an adapter view: the count and the items are
 * read live from owner.wallpaperList, and each cell shows the item's thumbnail.
 */
package com.leon.newphonelock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.moonfreeapp.moonphonelock.R;

/**
 * The built-in wallpapers of ThemeActivity; the one in use (mode 0 at wallpaperIndex) carries a
 * tick.
 */
class WallpaperAdapter extends BaseAdapter {
    final ThemeActivity owner;

    WallpaperAdapter(ThemeActivity owner) {
        this.owner = owner;
    }

    public int getCount() {
        return owner.wallpaperList.size();
    }

    public Object getItem(int position) {
        return owner.wallpaperList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; the thumbnail and the tick are both set again below,
        // so nothing from its earlier position lingers.
        if (convertView == null)
            convertView = LayoutInflater.from(owner).inflate(R.layout.item_wallpaper, parent, false);
        WallpaperItem item = (WallpaperItem) owner.wallpaperList.get(position);
        ((ImageView) convertView.findViewById(R.id.wallpaper_thumbnail)).setImageResource(item.thumbnailResId);
        // Both conditions must hold, so while another mode is selected no cell shows the tick.
        boolean selected = owner.selectedMode == 0 && owner.wallpaperIndex == position;
        convertView.findViewById(R.id.wallpaper_selected_tick).setVisibility(selected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
