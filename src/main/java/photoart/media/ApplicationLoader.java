package photoart.media;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context where code without one can reach it.
 */
public class ApplicationLoader extends Application {
    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
