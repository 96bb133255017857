/*
 * Reuses the folder layout to show a three-column RecyclerView of photos, filled from the static
 * MediaGalleryController.videoAlbumsSorted without loading the albums again. The Universal Image
 * Loader singleton is set up with default settings only if it has not been set up yet, then handed
 * to PhotoListAdapter.
 */
package customgallery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleto.rajasthaniturban.editor.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import photoart.media.MediaGalleryController;
import photoart.media.PhotoListAdapter;

/**
 * Every photo of the albums that the editor loaded, in one grid. A tap hands it back to the editor
 * through Utility_ex.bits.
 */
public class ImagePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_image);
        findViewById(R.id.backImageF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageLoader imageLoader = ImageLoader.getInstance();
        // The check keeps whatever configuration the loader already has instead of initialising it
        // twice.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        RecyclerView grid = findViewById(R.id.recycler_album);
        // Three columns per row.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        PhotoListAdapter adapter = new PhotoListAdapter(this, this, imageLoader);
        grid.setAdapter(adapter);
        // Albums are added in list order, so each album's photos follow the previous album's; an
        // empty list leaves the grid empty.
        for (MediaGalleryController.AlbumEntry album : MediaGalleryController.videoAlbumsSorted) {
            adapter.addAll(album.photos);
        }
    }
}
