/*
 * Builds a vertical LinearLayout in code. setImage and addItem add views to it, the click listener
 * can be set at any time, and build hands back the layout.
 */
package com.zalsarix.topskins.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The view of a list dialog: an image on top, then one row per item.
 */
public class ItemListDialog {

    private Context context;
    private LinearLayout layout;
    private ItemClickListener listener;

    public ItemListDialog(Context context) {
        this.context = context;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
    }

    public void setImage(String url) {
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        // Index 0 keeps the image on top even when it is added after the rows; each call adds one
        // more image.
        layout.addView(image, 0);
        Glide.with(context).load(url).into(image);
    }

    public void addItem(String name, final int position) {
        TextView row = new TextView(context);
        row.setText(name);
        row.setPadding(48, 32, 48, 32);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after the rows; with no
                // listener set, a click does nothing.
                if (listener != null) listener.onItemClick(position);
            }
        });
        layout.addView(row);
    }

    public View build() {
        return layout;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
