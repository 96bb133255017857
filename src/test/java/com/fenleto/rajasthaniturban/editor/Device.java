package com.fenleto.rajasthaniturban.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import devicestub.PhotoStoreProvider;

/**
 * The host's part, for the start and the tests: the photo store and the way between screens.
 */
public class Device {

    /**
     * Registers the photo store; with samples, copies the sample photos to the external storage
     * first, each folder's files older than the next folder's (Holidays, then Camera).
     */
    public static void installPhotoStore(boolean samples) throws IOException {
        if (samples) {
            long time = 1_700_000_000_000L;
            for (String folder : new String[]{"Holidays", "Camera"}) {
                File from = new File("stubs/devicestub/photos", folder);
                File to = new File(Environment.getExternalStorageDirectory(), folder);
                to.mkdirs();
                for (String name : from.list()) {
                    File copy = new File(to, name);
                    Files.copy(new File(from, name).toPath(), copy.toPath());
                    copy.setLastModified(time += 60_000);
                }
            }
        }
        Robolectric.setupContentProvider(PhotoStoreProvider.class, MediaStore.AUTHORITY);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets a second go by, after which a control that Utils.preventTwoClick disabled works again.
     */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Opens the activity that from started last, as the system would: resumed, with the window's
     * focus. Checks its class.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().windowFocusChanged(true).get();
        idle();
        return activity;
    }

    /**
     * Hands the result of a picker that from opened back to from.
     */
    public static void returnResult(Activity from, Intent request, Activity picker) {
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    public static <V> List<V> children(ViewGroup parent, Class<V> type) {
        List<V> views = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                views.add(type.cast(parent.getChildAt(i)));
            }
        }
        return views;
    }

    public static void clickItem(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static void clickItem(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /**
     * The launcher's way to the editor: home, album list, the first album, its first photo.
     */
    public static MainFlowerEdt openEditor() throws IOException {
        installPhotoStore(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.start);
        PhotoDisplayViewImage albumList = next(home, PhotoDisplayViewImage.class);
        clickItem(albumsOf(albumList), 0);
        FolderImageActivity album = next(albumList, FolderImageActivity.class);
        clickItem((RecyclerView) album.findViewById(R.id.recycler_album), 0);
        return next(album, MainFlowerEdt.class);
    }

    public static ListView albumsOf(PhotoDisplayViewImage albumList) {
        return (ListView) ((ViewGroup) albumList.findViewById(android.R.id.content)).getChildAt(0);
    }
}
