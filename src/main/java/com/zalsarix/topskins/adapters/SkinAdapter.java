/*
 * Binds a list of Skin models into item_skin rows: the name in a shared asset font, the image
 * loaded by Glide, and click and long-click forwarded to a SkinClickListener. The list is held by
 * reference, so removeSkin changes the caller's list too and then tells the RecyclerView which row
 * to animate out.
 */
package com.zalsarix.topskins.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.holder.SkinViewHolder;
import com.zalsarix.topskins.listeners.SkinClickListener;
import com.zalsarix.topskins.model.Skin;

import java.util.ArrayList;

public class SkinAdapter extends RecyclerView.Adapter {

    private ArrayList<Skin> skins;
    private Context context;
    private SkinClickListener listener;
    private Typeface typeface;

    public SkinAdapter(ArrayList<Skin> skins, Context context, SkinClickListener listener) {
        this.skins = skins;
        this.context = context;
        this.listener = listener;
        // Loaded once here and reused for every row instead of per bind.
        typeface = Typeface.createFromAsset(context.getAssets(), "font/disposable.ttf");
    }

    @Override
    public int getItemCount() {
        return skins.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSkinViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSkin((SkinViewHolder) holder, position);
    }

    public void bindSkin(final SkinViewHolder holder, int position) {
        Skin skin = skins.get(position);
        Glide.with(context)
                .load(skin.getUrl())
                .into(holder.skinImage);
        holder.skinName.setText(skin.getName());
        holder.skinName.setTypeface(typeface);
        holder.skinFrame.setTag(position);
        holder.skinFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time rather than the bound position, so
                // after removals shift rows the current skin is reported; the tag set above still
                // holds the bind-time value.
                listener.onItemClick(skins.get(holder.getAdapterPosition()));
            }
        });
        holder.skinFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press so no ordinary click follows; the
                // position passed is an adapter position, the same kind removeSkin expects.
                listener.onItemLongClick(holder.getAdapterPosition(), skins.get(holder.getAdapterPosition()).getId());
                return true;
            }
        });
    }

    public SkinViewHolder createSkinViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skin, parent, false);
        return new SkinViewHolder(root);
    }

    /**
     * Removing position 2 of five skins leaves four and shifts the former indices 3 and 4 down to
     * 2 and 3.
     */
    public void removeSkin(int position) {
        skins.remove(position);
        notifyItemRemoved(position);
    }

}
