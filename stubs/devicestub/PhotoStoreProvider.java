// Stand-in for the device's photo store (the MediaStore), which Robolectric does not provide:
// answers a query of MediaStore.Images.Media.EXTERNAL_CONTENT_URI with one row for each image
// file under the emulated external storage. The start and the tests register it with
// Robolectric.setupContentProvider(PhotoStoreProvider.class, MediaStore.AUTHORITY); the sample
// photos in photos/ beside it are theirs to copy there.
package devicestub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

public class PhotoStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Rows ordered by date taken (the file's last change), newest first when sortOrder ends in
     * DESC.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            return null;
        }
        ArrayList<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        Comparator<File> byDate = Comparator.comparingLong(File::lastModified);
        boolean newestFirst = sortOrder != null && sortOrder.trim().toUpperCase().endsWith("DESC");
        files.sort(newestFirst ? byDate.reversed() : byDate);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(MediaStore.Images.Media._ID, i + 1);
            row.add(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            row.add(MediaStore.Images.Media.BUCKET_ID, file.getParent().toLowerCase().hashCode());
            row.add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
            row.add(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
        }
        return cursor;
    }

    private static void collect(File folder, ArrayList<File> files) {
        File[] entries = folder.listFiles();
        if (entries == null) {
            return;
        }
        for (File entry : entries) {
            String name = entry.getName().toLowerCase();
            if (entry.isDirectory()) {
                collect(entry, files);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                files.add(entry);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The photo store stand-in is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The photo store stand-in is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The photo store stand-in is read-only");
    }
}
