/*
 * Pages through a list of image URLs, inflating one item_pager view per position and loading its
 * image with Glide; the inflated view itself is the page key, which is why isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.zalsarix.topskins.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalsarix.herobrineskins.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<String> urls;
    private Context context;
    private LayoutInflater inflater;

    public ImagePagerAdapter(ArrayList<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
        // The context must be an Activity, since it is cast here to get its inflater; any other
        // Context throws ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_pager, container, false);
        ImageView imageView = view.findViewById(R.id.imageViewPager);
        Glide.with(context).load(urls.get(position)).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
