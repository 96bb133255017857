// Stand-in for the app's ad layer, which is not part of this project: shows no interstitial and
// goes straight on with the caller's callback.
package com.Ads;

import android.app.Activity;

public class AdInterGD {
    private static final AdInterGD INSTANCE = new AdInterGD();

    public interface MyCallback {
        void callbackCall();
    }

    public static AdInterGD getInstance() {
        return INSTANCE;
    }

    public void showInter(Activity activity, MyCallback callback) {
        callback.callbackCall();
    }
}
