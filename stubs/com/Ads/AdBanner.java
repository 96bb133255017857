// Stand-in for the app's ad layer, which is not part of this project: shows no banner.
package com.Ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdBanner {
    private static final AdBanner INSTANCE = new AdBanner();

    public static AdBanner getInstance() {
        return INSTANCE;
    }

    public void showBanner(Activity activity, RelativeLayout bannerLayout) {
    }
}
