package com.fenleto.rajasthaniturban.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tech.crop.view.Utility_ex;

import photoart.media.PhotoListAdapter;

/**
 * Takes the photo at Utility_ex.pth into the editor.
 */
public class CroperView extends Activity {
    // The extra in which a crop result carries its file path.
    public static final String IMAGE_PATH = "image-path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility_ex.bits = PhotoListAdapter.decodeToScreen(this, Utility_ex.pth);
        startActivity(new Intent(this, MainFlowerEdt.class));
        finish();
    }
}
