/*
 * Shows a grid of photo thumbnails and turns a tap into a bitmap for the editor. addAll appends
 * entries, and each cell is a square ImageView whose thumbnail the image loader fetches from disk.
 * A tap decodes the photo near screen size with decodeToScreen and puts it in two static fields
 * that other screens read. Depending on Utils.editorWaitsForPhoto, it then starts MainFlowerEdt or
 * not. Either way it finishes the hosting activity.
 */
package photoart.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenleto.rajasthaniturban.editor.MainActivity;
import com.fenleto.rajasthaniturban.editor.MainFlowerEdt;
import com.fenleto.rajasthaniturban.editor.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tech.crop.view.Utility_ex;

import java.util.ArrayList;

/**
 * Square photo thumbnails, three to a row. A tap hands that photo to the editor.
 */
public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.Holder> {

    /**
     * Used for display metrics, decoding and starting the editor; activity is only finished after
     * a tap.
     */
    private final Context context;
    private final Activity activity;
    private final ImageLoader imageLoader;
    /**
     * Owned by the adapter and only ever appended to, so passing the same list twice shows each
     * photo twice.
     */
    private final ArrayList<MediaGalleryController.PhotoEntry> photos = new ArrayList<>();

    public PhotoListAdapter(Context context, Activity activity, ImageLoader imageLoader) {
        this.context = context;
        this.activity = activity;
        this.imageLoader = imageLoader;
    }

    /**
     * Appends rather than replaces, then redraws every row, since no range of changed positions is
     * reported.
     */
    public void addAll(ArrayList<MediaGalleryController.PhotoEntry> list) {
        photos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Integer division: a 1080 px wide screen gives 360 px cells, and 1081 px also gives 360,
        // leaving a pixel spare.
        int side = context.getResources().getDisplayMetrics().widthPixels / 3;
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String path = photos.get(position).path;
        imageLoader.displayImage("file://" + path, (ImageView) holder.itemView);
        // Set on every bind because holders are recycled; path is captured per binding so a reused
        // cell opens its current photo.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = decodeToScreen(context, path);
                // Both static fields get the same bitmap object, so readers of either see one
                // instance.
                Utility_ex.bits = bitmap;
                MainActivity.selectedImage = bitmap;
                // With editorWaitsForPhoto set the editor is waiting for this photo; otherwise a new
                // editor opens.
                if (!Utils.editorWaitsForPhoto) {
                    context.startActivity(new Intent(context, MainFlowerEdt.class));
                }
                // Runs in both branches, so the grid screen always closes after a pick.
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Decodes the photo, halved as often as it stays at least as large as the screen.
     */
    public static Bitmap decodeToScreen(Context context, String path) {
        // First pass sets inJustDecodeBounds, so only outWidth and outHeight are filled and no
        // pixels are loaded. The loop doubles scale while one more halving still leaves both sides
        // at least screen size. For a 4000x4000 photo on a 1000x1000 screen, 2000 and 1000 pass,
        // 500 fails, so scale is 4 and the result is 1000x1000. An unreadable file fails the test
        // at once, leaving scale 1.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int scale = 1;
        while (bounds.outWidth / (scale * 2) >= metrics.widthPixels
                && bounds.outHeight / (scale * 2) >= metrics.heightPixels) {
            scale *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The loop only yields powers of two, which inSampleSize takes exactly.
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Holds nothing but its item view, which onBindViewHolder casts back to the ImageView made in
     * onCreateViewHolder.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
