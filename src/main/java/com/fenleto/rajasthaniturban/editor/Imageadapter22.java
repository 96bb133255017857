/*
 * Backs a grid of 9 fixed drawable thumbnails, loading each through Glide into a square ImageView
 * sized to a third of the display width.
 */
package com.fenleto.rajasthaniturban.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class Imageadapter22 extends BaseAdapter {
    int width;
    int height;
    public Integer[] mThumbIds = {
                    R.drawable.beaardphoto11, R.drawable.colorsplash11, R.drawable.dslrcamera11,
            R.drawable.mustachestyle11,  R.drawable.punjabiturban11,R.drawable.capphotoeditor,
            R.drawable.sunglasses11, R.drawable.tattoophoto11,
            R.drawable.womanhairstyle11
    };
    private Context mContext;


    public Imageadapter22(Context context) {
        this.mContext = context;
        // For example, a 720-pixel-wide display gives 240, so each cell is requested at 240 x 240;
        // any remainder of the division is dropped.
        width = context.getResources().getDisplayMetrics().widthPixels / 3;
        height = width;
    }


    public int getCount() {
        return this.mThumbIds.length;
    }

    public Object getItem(int i) {
        return this.mThumbIds[i];
    }

    public long getItemId(int i) {
        // All items share id 0.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Builds a fresh ImageView on each call and ignores the recycled view passed in.
        ImageView imageView = new ImageView(this.mContext);
        Glide.with(this.mContext).load(this.mThumbIds[i]).centerCrop().fitCenter().override(width, height).into(imageView);
        return imageView;
    }
}
