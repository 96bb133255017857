package com.fenleto.rajasthaniturban.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The home screen: its start control opens the album list.
 */
public class MainActivity extends Activity {
    // The photo picked in the gallery, beside Utility_ex.bits.
    public static Bitmap selectedImage;
    public static boolean isFirstActivity = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A photo picked from here opens the editor, not an earlier editor.
                Utils.editorWaitsForPhoto = false;
                startActivity(new Intent(MainActivity.this, PhotoDisplayViewImage.class));
                Utils.preventTwoClick(v);
            }
        });
    }
}
