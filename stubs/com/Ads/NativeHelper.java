// Stand-in for the app's ad layer, which is not part of this project: shows no native ad.
package com.Ads;

import android.app.Activity;
import android.view.ViewGroup;

public class NativeHelper {

    public void showNativeSmall(Activity activity, ViewGroup placeholder) {
    }

    public void shownativeads(Activity activity, ViewGroup placeholder) {
    }
}
