package com.fenleto.rajasthaniturban.editor;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

import tech.flower.sticker.view.StickerImageView;
import tech.flower.sticker.view.StickerTextView;

/**
 * State that the screens hand to each other through static fields, and a guard against double
 * taps.
 */
public class Utils {
    // Display size, published by the editor.
    public static int width, height;
    // Picks of the sticker pickers: turbanName, stylishName and weddingName hold a file name of
    // the Turban, Stylish and weddings folders, SelectedTattooName an "assets://crown/..." path
    // or a URL, str a text sticker's asset path. group is the active group of FlowerViewAct11
    // (1 Turban, 2 Stylish, 3 weddings).
    public static String turbanName, stylishName, weddingName, str;
    public static String SelectedTattooName = "";
    public static int group, counter;
    // The album that FolderImageActivity shows, as an index into videoAlbumsSorted.
    public static int imagePo;
    // editorWaitsForPhoto is set while the editor asks the gallery for another photo.
    public static boolean editorWaitsForPhoto, gallery, camera;
    // Sticker bookkeeping of the editor.
    public static int positions, view_id;
    public static ArrayList<Integer> seekbar_progress = new ArrayList<>();
    public static ArrayList<StickerImageView> Stricker_list = new ArrayList<>();
    public static ArrayList<StickerTextView> Stricker_text_list = new ArrayList<>();
    // Text stickers: the text, its colour and its asset font ("default" keeps the typeface).
    public static String savedtxt;
    public static String fontname = "default";
    public static int fontcolorcode = Color.BLACK;
    public static boolean textadded;
    public static int colopo, fono;

    /**
     * Disables the control for half a second, so that a second quick tap does not act again.
     */
    public static void preventTwoClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }
}
