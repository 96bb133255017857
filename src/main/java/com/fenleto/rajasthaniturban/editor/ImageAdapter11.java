/*
 * Supplies an adapter over a fixed list of 12 drawable thumbnails, each loaded by Glide into a
 * square ImageView whose side is one third of the screen width.
 */
package com.fenleto.rajasthaniturban.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageAdapter11 extends BaseAdapter {
    int width;
    int height;
    public Integer[] mThumbIds = {
            R.drawable.colorsplash, R.drawable.doggyface, R.drawable.flowercronw,
            R.drawable.makemeslim, R.drawable.sunglassesstyle, R.drawable.msqrdstyle, R.drawable.mustachestyle,
            R.drawable.nameoncake, R.drawable.punjabiturban, R.drawable.caphotoeditr_quit,R.drawable.tattoophotostyle,
            R.drawable.womanhairstyle
    };
    private Context mContext;


    public ImageAdapter11(Context context) {
        this.mContext = context;
        // Integer division: on a 1080-pixel-wide screen this gives 360, so each image is requested
        // at 360 x 360.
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
        // Every position reports id 0, so ids cannot tell items apart.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new ImageView is created on every call; the view argument offered for reuse is not
        // used.
        ImageView imageView = new ImageView(this.mContext);
         Glide.with(this.mContext).load(this.mThumbIds[i]).centerCrop().fitCenter().override(width, height).into(imageView);
        return imageView;
    }
}
