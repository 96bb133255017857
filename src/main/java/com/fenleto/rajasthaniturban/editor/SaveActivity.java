/*
 * Shows Utility_ex.bitmap full screen and, in the same onCreate, writes it as a JPEG into an
 * app-named folder under the public Pictures directory. It then reports the path, or a failure, in
 * a toast.
 */
package com.fenleto.rajasthaniturban.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the editor's capture and writes it as a JPEG into Pictures/{app name}, then tells the
 * user where.
 */
public class SaveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(Utility_ex.bitmap);
        setContentView(preview);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.app_name));
        // The current time in milliseconds gives each save its own name: Image_, then that number,
        // then .jpg.
        File savedFile = new File(folder, "Image_" + System.currentTimeMillis() + ".jpg");
        try {
            // The result of mkdirs is not checked. A folder that cannot be made surfaces as an
            // IOException when the stream below opens, which shows the failure toast.
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(savedFile);
            // 100 is the highest JPEG quality. The success toast runs only after the stream has
            // closed without error.
            Utility_ex.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            Toast.makeText(this, "Saved to " + savedFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_LONG).show();
        }
    }
}
