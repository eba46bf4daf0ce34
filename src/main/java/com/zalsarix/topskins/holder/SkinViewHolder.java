/*
 * Holds the views of one RecyclerView row. They are looked up once by id when the holder is built,
 * so binding code can reuse them without repeated findViewById calls.
 */
package com.zalsarix.topskins.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsarix.herobrineskins.R;

public class SkinViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout skinFrame;
    public ImageView skinImage;
    public TextView skinName;
    public ImageView lockIcon;

    public SkinViewHolder(View itemView) {
        super(itemView);

        // Each lookup returns null if the row layout has no view with that id.
        skinFrame = itemView.findViewById(R.id.frameLayoutSkin);
        skinImage = itemView.findViewById(R.id.imageViewSkin);
        skinName = itemView.findViewById(R.id.textViewSkin);
        lockIcon = itemView.findViewById(R.id.imageViewLock);
    }
}
