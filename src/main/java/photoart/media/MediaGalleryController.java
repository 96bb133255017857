package photoart.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the device's photos from the MediaStore and groups them by folder.
 */
public class MediaGalleryController {

    /**
     * One album per folder, the album with the newest photo first; each album's photos newest
     * first.
     */
    public static ArrayList<AlbumEntry> videoAlbumsSorted = new ArrayList<>();

    public static class AlbumEntry {
        public int bucketId;
        public String bucketName;
        public ArrayList<PhotoEntry> photos = new ArrayList<>();

        public AlbumEntry(int bucketId, String bucketName) {
            this.bucketId = bucketId;
            this.bucketName = bucketName;
        }
    }

    public static class PhotoEntry {
        public int imageId;
        public String path;
        public long dateTaken;

        public PhotoEntry(int imageId, String path, long dateTaken) {
            this.imageId = imageId;
            this.path = path;
            this.dateTaken = dateTaken;
        }
    }

    /**
     * Replaces videoAlbumsSorted with the albums of the photo store; with no store (a null cursor)
     * the list stays empty.
     */
    public void loadGalleryPhotosAlbums(Context context) {
        videoAlbumsSorted.clear();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            return;
        }
        // The rows come newest first, so each album is made when its newest photo is met.
        LinkedHashMap<Integer, AlbumEntry> albums = new LinkedHashMap<>();
        while (cursor.moveToNext()) {
            int bucketId = cursor.getInt(1);
            AlbumEntry album = albums.get(bucketId);
            if (album == null) {
                album = new AlbumEntry(bucketId, cursor.getString(2));
                albums.put(bucketId, album);
            }
            album.photos.add(new PhotoEntry(cursor.getInt(0), cursor.getString(3), cursor.getLong(4)));
        }
        cursor.close();
        videoAlbumsSorted.addAll(albums.values());
    }
}
