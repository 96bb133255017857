/*
 * Covers the way through the photo gallery: the launcher, the album list built from
 * MediaGalleryController, an album's photo grid, the picker that hands a new photo to an open
 * editor, CroperView, and an empty or missing photo store. Most tests first install the sample
 * photos: two in Camera, newer, and one in Holidays. Screens are reached by clicking and then
 * following each started activity with Device.next.
 */
package com.fenleto.rajasthaniturban.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.crop.view.Utility_ex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import customgallery.ImagePickerActivity;
import photoart.media.MediaGalleryController;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Installs no photo store, so each test decides whether photos exist.
     */
    private static PhotoDisplayViewImage openAlbumList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.click(home, R.id.start);
        return Device.next(home, PhotoDisplayViewImage.class);
    }

    /**
     * Collects the adapter's items so their text, such as Camera (2), can be compared in one
     * string.
     */
    private static ArrayList<Object> items(ListView list) {
        ArrayList<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i));
        }
        return items;
    }

    @Test
    public void theLauncherIsTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void albumListShowsEachFolderNewestFirstWithItsCount() throws Exception {
        Device.installPhotoStore(true);
        ListView albums = Device.albumsOf(openAlbumList());
        // Camera comes first because installPhotoStore gives its files later modification times
        // than those in Holidays.
        assertEquals("[Camera (2), Holidays (1)]", items(albums).toString());
        ArrayList<MediaGalleryController.PhotoEntry> camera = MediaGalleryController.videoAlbumsSorted.get(0).photos;
        // Within an album the query's descending date order holds, so the first photo is the
        // newer.
        assertTrue(camera.get(0).dateTaken > camera.get(1).dateTaken);
    }

    @Test
    public void anAlbumShowsItsPhotosInThreeColumnsAndBackReturnsToTheList() throws Exception {
        Device.installPhotoStore(true);
        PhotoDisplayViewImage albumList = openAlbumList();
        Device.clickItem(Device.albumsOf(albumList), 0);
        // Tapping an album closes the list instead of leaving it beneath the album screen.
        assertTrue(albumList.isFinishing());
        FolderImageActivity album = Device.next(albumList, FolderImageActivity.class);
        RecyclerView photos = album.findViewById(R.id.recycler_album);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) photos.getLayoutManager()).getSpanCount());

        // The album's back button starts the list again and finishes the album, as the following
        // Device.next requires.
        Device.click(album, R.id.backImageF);
        assertTrue(album.isFinishing());
        Device.next(album, PhotoDisplayViewImage.class);
    }

    @Test
    public void pickImageReturnsAnotherPhotoToTheEditor() throws Exception {
        MainFlowerEdt editor = Device.openEditor();
        Device.click(editor, R.id.BtnPickImage);
        // peek leaves the intent queued for Device.next and keeps it as the request the picker's
        // result answers.
        Intent request = shadowOf(editor).peekNextStartedActivity();
        ImagePickerActivity picker = Device.next(editor, ImagePickerActivity.class);
        RecyclerView photos = picker.findViewById(R.id.recycler_album);
        // The picker lists the photos of both folders together, three in all.
        assertEquals(3, photos.getAdapter().getItemCount());

        // The last photo is the one in Holidays, the only portrait one.
        Device.clickItem(photos, 2);
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and intent to the editor's result handler.
        Device.returnResult(editor, request, picker);
        ImageView photo = editor.findViewById(R.id.imageView1);
        assertSame(Utility_ex.bits, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        // A height of 160 marks the portrait photo, as a width of 160 marks the landscape ones.
        assertEquals(160, Utility_ex.bits.getHeight());
    }

    @Test
    public void croperViewTakesTheGalleryPhotoIntoTheEditor() throws Exception {
        Device.installPhotoStore(true);
        // Set before the activity is built, because CroperView is expected to load this file at
        // once, finish and open the editor.
        Utility_ex.pth = Environment.getExternalStorageDirectory() + "/Holidays/sunset.png";
        CroperView croper = Robolectric.buildActivity(CroperView.class).setup().get();
        assertTrue(croper.isFinishing());
        Device.next(croper, MainFlowerEdt.class);
        assertEquals(160, Utility_ex.bits.getHeight());
    }

    @Test
    public void withNoPhotosTheAlbumListIsEmpty() throws Exception {
        // No photo store at all: the query gives no cursor.
        assertEquals(0, Device.albumsOf(openAlbumList()).getAdapter().getCount());
        // Registers the store without copying any files, so the query gives a cursor with no rows.
        Device.installPhotoStore(false);
        assertEquals(0, Device.albumsOf(openAlbumList()).getAdapter().getCount());
    }
}
