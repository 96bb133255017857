/*
 * Loads the gallery albums through MediaGalleryController, then lists each one by name and photo
 * count in a plain ListView built in code, with no layout file. A tap stores the album's index in
 * Utils.imagePo, opens FolderImageActivity and closes this screen.
 */
package com.fenleto.rajasthaniturban.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import photoart.media.MediaGalleryController;

/**
 * The album list: each photo folder with its photo count. A tap opens that album's photos.
 */
public class PhotoDisplayViewImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the loop below reads the static videoAlbumsSorted.
        new MediaGalleryController().loadGalleryPhotosAlbums(this);
        ArrayList<String> names = new ArrayList<>();
        for (MediaGalleryController.AlbumEntry album : MediaGalleryController.videoAlbumsSorted) {
            // An album named Camera with 12 photos shows as "Camera (12)".
            names.add(album.bucketName + " (" + album.photos.size() + ")");
        }

        ListView albums = new ListView(this);
        albums.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        albums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position serves as the index into videoAlbumsSorted, since names was
                // built in that list's order.
                Utils.imagePo = position;
                startActivity(new Intent(PhotoDisplayViewImage.this, FolderImageActivity.class));
                finish();
            }
        });
        setContentView(albums);
    }
}
