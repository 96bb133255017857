package com.stickertext;

import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The texts of an edit, from which the editor's text layer is rebuilt.
 */
public class IEditImageInfo {
    public ArrayList<TextInfo> textarr = new ArrayList<>();

    public static class TextInfo {
        public String usertext;
        public int usercolor;
        public String userfont;
        public FrameLayout.LayoutParams params;
        public float paramsRotation;
    }
}
