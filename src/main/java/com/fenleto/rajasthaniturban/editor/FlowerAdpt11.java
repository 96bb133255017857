package com.fenleto.rajasthaniturban.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid adapter that shows each file name it is given as an image from one asset folder: by
 * default the folder of the active group Utils.group, read when the images are shown, since the
 * picker sets the group after it makes the adapter.
 */
public class FlowerAdpt11 extends BaseAdapter {
    private static final String[] GROUP_FOLDERS = {"", "Turban", "Stylish", "weddings"};

    private final Context context;
    private final ArrayList<String> names;
    private final String folder;

    public FlowerAdpt11(Context context, ArrayList<String> names) {
        this(context, names, null);
    }

    public FlowerAdpt11(Context context, ArrayList<String> names, String folder) {
        this.context = context;
        this.names = names;
        this.folder = folder;
    }

    public int getCount() {
        return names.size();
    }

    public Object getItem(int position) {
        return names.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        int side = context.getResources().getDisplayMetrics().widthPixels / 3;
        imageView.setLayoutParams(new AbsListView.LayoutParams(side, side));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String dir = folder != null ? folder : GROUP_FOLDERS[Utils.group];
        imageView.setImageBitmap(MainFlowerEdt.getbitmapfromsticker(context, dir + "/" + names.get(position)));
        return imageView;
    }
}
