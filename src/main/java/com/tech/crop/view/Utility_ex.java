package com.tech.crop.view;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Images handed between the screens: bits is the photo being edited, bitmap the editor's saved
 * capture, pth and image the file path and uri of a photo picked from the gallery.
 */
public class Utility_ex {
    public static Bitmap bitmap;
    public static Bitmap bits;
    public static String pth;
    public static Uri image;
}
