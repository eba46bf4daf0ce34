package com.zalsarix.topskins.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsarix.herobrineskins.R;

/**
 * Holds one list row's views so binding a recycled row skips repeating the view lookups.
 */
public class SkinViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout skinFrame;
    public ImageView skinImage;
    public TextView skinName;
    public ImageView lockIcon;

    public SkinViewHolder(View itemView) {
        super(itemView);

        // Each lookup returns null if the inflated layout lacks that id, and the cast fails if the
        // view has another type.
        skinFrame = (FrameLayout) itemView.findViewById(R.id.frameLayoutSkin);
        skinImage = (ImageView) itemView.findViewById(R.id.imageViewSkin);
        skinName = (TextView) itemView.findViewById(R.id.textViewSkin);
        lockIcon = (ImageView) itemView.findViewById(R.id.imageViewLock);
    }
}
