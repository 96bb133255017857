/*
 * Builds an edited photo. The picture left in Utility_ex.bits is shown in imageView, and the user
 * layers three kinds of object over it inside flEditor: bitmap stickers (StickerViews), asset
 * stickers (ImageSticker) and draggable text (DragTextView). Pickers are started with
 * startActivityForResult, and their choices come back mostly through static Utils fields that
 * onActivityResult reads by request code. Bitmap stickers are kept in mViews with their bitmaps at
 * the same index in BitArray. Text lives in flTextManager, which is built only once flEditor has
 * been measured. Saving draws flEditor into Utility_ex.bitmap and opens SaveActivity.
 */
package com.fenleto.rajasthaniturban.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.Ads.AdInterGD;
import com.Ads.NativeHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.stickertext.DragTextView;
import com.stickertext.IEditImageInfo;
import com.stickertext.TextManagerListener;
import com.stickerview.ImageSticker;
import com.stickerview.StickerViews;
import com.tech.crop.view.Utility_ex;

import customgallery.ImagePickerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import photoart.media.MediaGalleryController;

import tech.flower.sticker.view.StickerImageView;
import tech.flower.sticker.view.StickerTextView;

/**
 * Implements TextManagerListener so that taps, deletes and resizes on a DragTextView come back
 * here, and each of these acts on selectview.
 */
public class MainFlowerEdt extends Activity implements TextManagerListener {
    /**
     * Points to the most recently created instance, so other classes can reach it; onCreate
     * assigns it.
     */
    public static MainFlowerEdt act;
    /**
     * File name of mFileTemp, which is placed on external storage when it is mounted and in the
     * app's files directory otherwise.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    String applicationname;
    HorizontalListView color_list;
    /**
     * Alternates between 0 and 1 on each TATTOO_CODE result: 0 becomes 1, and 1 becomes 2, which
     * is reset to 0.
     */
    int counter;
    String stickerPath;
    /**
     * onCreate fills these twice. The second pass subtracts 44 pixels from the height, and
     * decodeUri uses them as its target bounds.
     */
    int displayHeight, displayWidth;
    private File mFileTemp;
    View mainview;
    Uri mImageUri;
    ImageButton BtnTattoo;
    ImageButton addtext;
    Bitmap croppedImage;
    View hairView, colorView;
    AdView adview11;
    protected static final int RESULT_LOAD_IMAGE = 0;
    public static final int RESULT_FROM_GALLERY = 98;
    public static final int RESULT_FROM_CAMERA = 99;
    LinearLayout Include_sliderview;
    /**
     * Request codes for FlowerViewAct and StickerviewAct; onActivityResult picks its branch by
     * them. The ad-gated picker uses the literal 6000 and the gallery picker uses 1905.
     */
    final int TATTOO_CODE = 5656;
    final int TATTOO_CODE_TEXT = 6565;
    public static int RESULT_FROM_ADDTEXT = 222;
    public static int Result_from_edittxt = 333;
    /**
     * Holds a decoded bitmap only between decoding and addStickerView; the preset buttons set it
     * back to null afterwards.
     */
    public Bitmap bit, bit1, clrbit;
    /**
     * The StickerViews from addStickerView that is in edit mode; setCurrentEdit switches the
     * previous one off before replacing it.
     */
    private StickerViews mCurrentView;
    /**
     * The last ImageSticker built by addMySticker.
     */
    ImageSticker mCurrentView11;
    /**
     * StickerViews created by addStickerView11, in list order; onTop moves an entry to the end.
     */
    private ArrayList<View> mViews11 = new ArrayList<View>();
    /**
     * The ImageSticker that the transparency slider changes. Its delete listener sets this to
     * null, and the transparency button then shows a toast instead of the slider.
     */
    public ImageSticker imageSticker2 = null;
    String[] StickerFolder;
    File outputFile;
    PowerManager.WakeLock mWakeLock;
    Animation Anim;
    public boolean gallery_pressed = false;
    public boolean adloaded11 = true;
    boolean isPhotosave = false;
    Bitmap image, icon;
    ImageView imageView;
    int screenWidth, drawScreenWidth;
    int screenHeight, drawScreenHeight;
    String intrestialid;
    FrameLayout native_adcontainer, native_adcontainer11;
    UnifiedNativeAdView adView_native, adView_native11;
    private UnifiedNativeAd nativeAd, nativeAd11;
    Drawable selectedDrawable = null;
    /**
     * BitArray runs parallel to mViews: every caller of addStickerView appends the same bitmap
     * right after it, and the delete and onTop handlers move both lists by the same index.
     */
    public ArrayList<Bitmap> BitArray = null, BitmapArray = null;
    MediaGalleryController mediaGalleryController;
    ArrayList<StickerViews> stickerList = new ArrayList<>();
    Point point;
    Context context;

    /**
     * Colour strings in the "#rrggbb" form that Color.parseColor accepts; "#00bbd3" appears twice
     * among the 25 entries.
     */
    String[] colorcode = new String[]{"#f44336", "#e91e63", "#363f45", "#9b23af", "#6639b6", "#2095f2", "#00bbd3",
            "#009587", "#00bbd3","#4bae4f","#8ac249","#ccdb38","#fec006","#fe9700","#aa5747",
            "#5f7c8a", "#03a9f4", "#673ab7","#28324e", "#571c56","#2a7980","#382514","#fd7400",
            "#be1103","#fcae88"};

    public boolean adloaded = true;
    int alpha;
    ImageView color_ok;
    /**
     * The text view that the TextManagerListener callbacks and the edit-text result act on; null
     * when no text is selected.
     */
    DragTextView selectview = null;
    ArrayList<DragTextView> dList = new ArrayList<>();
    /**
     * setTextPreviewInfo rebuilds text views from this object's textarr.
     */
    IEditImageInfo iEditInfo = new IEditImageInfo();
    private ArrayList<View> mViews = new ArrayList<View>();
    /**
     * 0x312 is 786; a crop result under this code carries the file path in CroperView.IMAGE_PATH.
     */
    private int REQ_CROP_IMAGE = 0x312;
    /**
     * Created in the first onPreDraw and null until then; add_text and the text callbacks add to
     * it and remove from it.
     */
    FrameLayout flTextManager;
    float opacity;
    RelativeLayout flEditor;
    View slider_my_view;
    SeekBar slider_view_seek_bar;


    /**
     * mstickerView is the StickerViews from addStickerView11 that is in edit mode.
     */
    StickerViews stickerView, mstickerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tattoo_ediitor);

        // Keeps the screen on through the window flag, in addition to the wake lock acquired
        // below.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Full display size, stored in Utils.width and Utils.height for use outside this class.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        displayHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
        Utils.width = displayWidth;
        Utils.height = displayHeight;
        act = this;

        // NativeHelper fills the small ad slot fl_adplaceholder.
        new NativeHelper().showNativeSmall(this, findViewById(R.id.fl_adplaceholder));
        // Starts loading the gallery albums through MediaGalleryController.
        loadMedia();
        TextView txt = findViewById(R.id.main_editor_txt);

        Typeface typeface = Typeface.createFromAsset(getAssets(),"AvenirLTStd-Medium.otf");
        txt.setTypeface(typeface);

        // Both lists must exist before any click handler or result appends to them.
        BitmapArray = new ArrayList<>();
        BitArray = new ArrayList<>();


        act = this;

        hairView = findViewById(R.id.hairview);

        applicationname = getResources().getString(R.string.app_name);
        mainview = findViewById(R.id.main);
        slider_my_view = findViewById(R.id.sliderview);

        flEditor = findViewById(R.id.fl_Editor);

        colorView = findViewById(R.id.colorView);
        context = this;
        color_list = findViewById(R.id.color_list);
        colorView.setVisibility(View.GONE);

        // Six image buttons: the first opens the FlowerViewAct picker, and the other five add the
        // preset drawables p1 to p5 as stickers.
        one = findViewById(R.id.i11);
        two = findViewById(R.id.i22);
        three = findViewById(R.id.i33);
        four = findViewById(R.id.i44);
        five = findViewById(R.id.i55);
        six = findViewById(R.id.i66);


        // Has to run before imagesetPreview, because imageView is assigned inside it.
        FindViewByID();

        // A tap on the bare editor area deselects everything: borders hidden, view_id reset,
        // slider row hidden, and the current text and sticker views taken out of edit mode.
        flEditor.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                closeAll();
                if (selectview != null) {
                    selectview.HideBorderView();
                }
                if (mstickerView != null) {
                    mstickerView.setInEdit(false);
                }
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }

            }

        });

        // These Utils lists are static and outlive this activity, so each creation empties them;
        // Utils.positions is reset to 0 further down.
        Utils.Stricker_list.clear();
        Utils.seekbar_progress.clear();

        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Measured again, with 44 pixels taken off the height. Utils.width and Utils.height keep
        // the full size stored above.
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels - 44;

        // The wake lock is acquired here; onPause releases it and onResume acquires it again.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();
        // The temp photo goes to external storage when it is mounted, otherwise to internal files.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        Utils.positions = 0;
        // Must follow the mFileTemp assignment, because imagesetPreview builds mImageUri from that
        // file.
        imagesetPreview();

        // Before opening the picker, flEditor is resized to imageView's current size so stickers
        // cover exactly the photo area. The choice comes back under TATTOO_CODE.
        one.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
                flEditor.setLayoutParams(layoutParams);

                Intent intent = new Intent(getApplicationContext(), FlowerViewAct.class);
                startActivityForResult(intent, TATTOO_CODE);
                Utils.preventTwoClick(view);

            }
        });
        // Adds preset p1 as a bitmap sticker at the photo's size. The bitmap goes into BitArray at
        // the same index as its view in mViews, positions is incremented, and 255 (fully opaque)
        // is pushed for its slider. The slider row and borders are then hidden.
        two.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
                flEditor.setLayoutParams(layoutParams);
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p1);
                addStickerView(bit);
                BitArray.add(bit);
                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();
                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";
                Utils.preventTwoClick(view);
            }
        });

        // Same steps as the previous button, using preset p2.
        three.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
                flEditor.setLayoutParams(layoutParams);
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p2);
                addStickerView(bit);
                BitArray.add(bit);
                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();
                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";
                Utils.preventTwoClick(view);
            }
        });

        // Same steps, using preset p3.
        four.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
                flEditor.setLayoutParams(layoutParams);
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p3);
                addStickerView(bit);
                BitArray.add(bit);
                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();
                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";
                Utils.preventTwoClick(view);
            }
        });

        // Same steps, using preset p4.
        five.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
                flEditor.setLayoutParams(layoutParams);
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p4);
                addStickerView(bit);
                BitArray.add(bit);
                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();
                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";
                Utils.preventTwoClick(view);
            }
        });

        // Same steps, using preset p5.
        six.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
                flEditor.setLayoutParams(layoutParams);
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p5);
                addStickerView(bit);
                BitArray.add(bit);
                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();
                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";
                Utils.preventTwoClick(view);
            }
        });

        // flEditor's size is known only once it is laid out. The listener removes itself so the
        // text layer is built once, at that size, and returning true lets the frame draw.
        flEditor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                flEditor.getViewTreeObserver().removeOnPreDrawListener(this);
                drawScreenWidth = flEditor.getWidth();
                drawScreenHeight = flEditor.getHeight();

                addTextManagerView(drawScreenWidth, drawScreenHeight);
                setTextPreviewInfo();
                return true;
            }
        });

        // Lists the "crown" asset folder; on IOException StickerFolder stays null.
        try {
            StickerFolder = getAssets().list("crown");
        } catch (IOException e) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, whether focus is gained or lost, and each run replaces the
        // button's listener with a new one.
        BtnTattoo = findViewById(R.id.btntatto);
        BtnTattoo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // The picker opens only from the ad callback. Its result arrives under request
                // code 6000 and is read from Utils.turbanName, stylishName and weddingName.
                AdInterGD.getInstance().showInter(MainFlowerEdt.this, new AdInterGD.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(getApplicationContext(), FlowerViewAct11.class);
                        startActivityForResult(intent, 6000);
                        slider_my_view.setVisibility(View.GONE);
                        Utils.preventTwoClick(view);
                    }
                });

            }
        });
    }

    /**
     * Back does not finish the activity directly; the dialog's buttons decide.
     */
    @Override
    public void onBackPressed() {

        showdialog();
    }

    /**
     * Binds the toolbar views and wires their listeners; imageView must be set here before
     * imagesetPreview uses it.
     */
    private void FindViewByID() {
        imageView = findViewById(R.id.imageView1);
        TextView btnBack = findViewById(R.id.btnBack);
        TextView btnSaveImage = findViewById(R.id.btnSave);
        BtnTattoo = findViewById(R.id.btntatto);
        ImageButton btnTransperent = findViewById(R.id.btnTrans);
        ImageButton BtnPickImage = findViewById(R.id.BtnPickImage);

        slider_view_seek_bar = findViewById(R.id.slider_view_seek_bar);
        addtext = findViewById(R.id.btntext);

        // Maps slider progress 0–255 to a 0–1 opacity on imageSticker2; for example, 128 gives
        // 0.502. When no sticker is selected, the resulting exception is caught and printed.
        slider_view_seek_bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                try {
                    imageSticker2.setOpacity(progress / 255f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens StickerviewAct under TATTOO_CODE_TEXT; addStickerView11 later reads the chosen
        // asset path from Utils.str.
        addtext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
                flEditor.setLayoutParams(layoutParams);

                Intent intent1 = new Intent(getApplicationContext(), StickerviewAct.class);
                startActivityForResult(intent1, TATTOO_CODE_TEXT);
                Utils.preventTwoClick(view);
            }
        });

        Include_sliderview = findViewById(R.id.sliderview);

        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
                Utils.preventTwoClick(view);
            }
        });

        // Edit mode and borders are switched off on every sticker and text view first, so their
        // handles don't end up in the saved picture. Then flEditor's drawing cache is captured,
        // and createBitmap is called on the cache before the cache is disabled.
        btnSaveImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                disableall();
                if (mstickerView != null) {
                    mstickerView.setInEdit(false);
                }
                if (selectview != null) {
                    selectview.HideBorderView();
                }
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }

                disableall11();

                flEditor.invalidate();

                flEditor.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(flEditor.getDrawingCache());
                flEditor.setDrawingCacheEnabled(false);
                Utility_ex.bitmap = bitmap;
                // Preset values for SaveActivity, set before it starts.
                Utils.colopo = 100;
                Utils.fono = 100;
                Intent intent = new Intent(MainFlowerEdt.this, SaveActivity.class);
                startActivity(intent);

                Utils.preventTwoClick(view);
            }
        });

        // With a sticker selected, the slider is set to its current opacity; for example, 0.5 ×
        // 255 = 127.5, which the int cast truncates to 127. The slider row is shown and hairView
        // hidden. With no sticker, a toast is shown.
        btnTransperent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (imageSticker2 != null) {

                    opacity = imageSticker2.getOpacity();
                    slider_view_seek_bar.setMax(255);
                    slider_view_seek_bar.setProgress((int) (opacity * 255));

                    mainview.setVisibility(View.VISIBLE);
                    slider_my_view.setVisibility(View.VISIBLE);
                    hairView.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select Turban!", Toast.LENGTH_LONG).show();
                }

                Utils.preventTwoClick(view);

            }
        });

        // Opens the in-app gallery under 1905. The static Utils flags tell that picker the editor
        // is waiting for a photo and not using the camera.
        BtnPickImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                gallery_pressed = true;
                Intent in = new Intent(getApplicationContext(), ImagePickerActivity.class);
                startActivityForResult(in, 1905);
                Utils.gallery = false;
                Utils.editorWaitsForPhoto = true;
                Utils.camera = false;
                Utils.preventTwoClick(view);
            }
        });
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap of its intrinsic size; a drawable with no intrinsic size reports -1, which
     * createBitmap rejects.
     */
    private Bitmap convertDrawableToBitmap(Drawable image) {

        if (image instanceof BitmapDrawable)
            return ((BitmapDrawable) image).getBitmap();

        Bitmap bitmap = Bitmap.createBitmap(image.getIntrinsicWidth(), image.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        image.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        image.draw(canvas);
        return bitmap;
    }

    /**
     * Shows the bitmap left in Utility_ex.bits, takes MainActivity.selectedImage as croppedImage,
     * clears MainActivity.isFirstActivity, and points mImageUri at the temp file.
     */
    public void imagesetPreview() {
        croppedImage = MainActivity.selectedImage;
        imageView.setImageBitmap(Utility_ex.bits);
        MainActivity.isFirstActivity = false;
        mImageUri = Uri.parse("file://" + mFileTemp.getAbsolutePath());
    }

    /**
     * Hides the included slider row.
     */
    public void Strip_2_close() {
        Include_sliderview.setVisibility(View.GONE);
    }

    /**
     * Resets the selection state shared by all sticker kinds: borders hidden, view_id back to 0,
     * slider hidden.
     */
    private void closeAll() {
        HideAllBorder();
        Utils.view_id = 0;
        Strip_2_close();
    }

    private void SelectTattoo() {
        openOptionsMenu();
    }

    /**
     * Dispatches results by request code. The 1905 check stands alone; everything else is one
     * else-if chain, and only the first matching branch runs.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        // Reloads the background from Utility_ex.bits after the gallery picker, whatever the
        // result code.
        if (requestCode == 1905) {
            imageView.setImageBitmap(Utility_ex.bits);
        }

        // Looks up the file path through the DATA column, stores the path and URI in Utility_ex,
        // hands over to CroperView and finishes this editor.
        if (requestCode == RESULT_FROM_GALLERY && resultCode == RESULT_OK
                && null != imageReturnedIntent) {

            Uri selectedImage = imageReturnedIntent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            Utility_ex.pth = cursor.getString(columnIndex);
            Utility_ex.image = selectedImage;
            cursor.close();
            Intent cropIntent = new Intent(this, CroperView.class);
            cropIntent.putExtra("isFromMain", true);
            cropIntent.putExtra("camera", "gallery");
            startActivity(cropIntent);
            this.finish();
        } else if (resultCode == RESULT_OK
                && requestCode == REQ_CROP_IMAGE) {
            String path = imageReturnedIntent.getStringExtra(CroperView.IMAGE_PATH);
            if (path == null) {

                return;
            }
            image = BitmapFactory.decodeFile(path).copy(Bitmap.Config.RGB_565, false);
            imageView.setImageBitmap(image);
        } else if (resultCode == RESULT_OK && requestCode == TATTOO_CODE) {

            counter = counter + 1;
            if (counter == 2) {
                counter = 0;
            }

            if (Utils.SelectedTattooName != null && Utils.SelectedTattooName.length() > 0) {
                if (!Utils.SelectedTattooName.startsWith("assets://")) {
                    // The name is copied before Utils.SelectedTattooName is cleared below. The
                    // sticker is added on the UI thread only after the download ends, which is
                    // after the counters below have already been updated.
                    final String src = Utils.SelectedTattooName;
                    new Thread(() -> {
                        Bitmap downloaded = getBitmapFromURL(src);
                        runOnUiThread(() -> {
                            if (downloaded != null) {
                                bit = downloaded;
                                addStickerView(bit);
                                BitArray.add(bit);
                            }
                        });
                    }).start();
                } else {
                    try {
                        String fname = "crown/"
                                + Utils.SelectedTattooName.replace("assets://"
                                + "crown/", "");
                        InputStream ims = getAssets().open(fname);
                        selectedDrawable = Drawable.createFromStream(ims, null);
                        ims.close();
                        Bitmap b = convertDrawableToBitmap(selectedDrawable);
                        addStickerView(b);
                        BitArray.add(b);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

                // These counters move even when the download fails or the asset can't be opened.
                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();
                HideAllBorder();
                Utils.SelectedTattooName = "";
            }

        } else if (resultCode == RESULT_OK && requestCode == 6000) {

            if (Utils.turbanName != null && Utils.turbanName.length() > 0) {
                stickerPath = "Turban/" + Utils.turbanName;
                addMySticker(stickerPath);
                stickerPath = null;
                Utils.turbanName = null;
            }
            if (Utils.stylishName != null && Utils.stylishName.length() > 0) {

                stickerPath = "Stylish/" + Utils.stylishName;
                addMySticker(stickerPath);
                stickerPath = null;
                Utils.stylishName = null;
            }

            if (Utils.weddingName != null && Utils.weddingName.length() > 0) {

                stickerPath = "weddings/" + Utils.weddingName;
                addMySticker(stickerPath);
                stickerPath = null;
                Utils.weddingName = null;

            }

        } else if (resultCode == RESULT_OK && requestCode == TATTOO_CODE_TEXT) {

            addStickerView11();
        } else if (resultCode == RESULT_OK && requestCode == RESULT_FROM_ADDTEXT) {
            add_text(Utils.savedtxt);
            Utils.textadded = true;
        } else if (resultCode == RESULT_OK && requestCode == Result_from_edittxt) {
            Utils.textadded = true;
            if (selectview != null) {
                selectview.SetTextString(Utils.savedtxt);
                selectview.SetTextColor(Utils.fontcolorcode);
                if (!Utils.fontname.equals("default")) {
                    Typeface tyfaceadd = Typeface.createFromAsset(getApplicationContext().getAssets(), Utils.fontname);
                    selectview.SetTextFontStyle(tyfaceadd);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Decodes an asset file into a bitmap and returns null when the asset can't be opened.
     * decodeStream can also give null for data it can't decode.
     */
    public static Bitmap getbitmapfromsticker(Context ctx, String path) {
        AssetManager assets = ctx.getAssets();
        try {
            InputStream buffer = assets.open(
                    path);
            Bitmap bitmap = BitmapFactory.decodeStream(buffer);
            buffer.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hides the controls of every ImageSticker among flEditor's children; disableall runs the same
     * loop, and the save button calls both.
     */
    public void disableall11() {
        for (int i = 0; i < flEditor.getChildCount(); i++) {
            if (flEditor.getChildAt(i) instanceof ImageSticker) {
                ((ImageSticker) flEditor.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * Builds an ImageSticker from an asset path and adds it to flEditor. It becomes both
     * mCurrentView11 and the slider target imageSticker2. The log call indexes split("/")[1],
     * which needs a slash in the path; every caller shown prepends a folder.
     */
    public void addMySticker(String path) {

        final ImageSticker newSticker = new ImageSticker(getApplicationContext(), getbitmapfromsticker(getApplicationContext(), path));

        Log.d("qqqqqqqqq", "nn" + path.split("/")[1]);
        newSticker.setPath(path);

        setCurrentEdit11(newSticker);

        imageSticker2 = newSticker;
        stickerOperations(newSticker);

        flEditor.addView(newSticker);
        // Tapping a sticker hides the controls of all ImageStickers, shows this one's, and makes
        // it the slider target.
        newSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableall11();
                newSticker.visiball();
                imageSticker2 = newSticker;
            }
        });
    }

    public void disableall() {
        for (int i = 0; i < flEditor.getChildCount(); i++) {
            if (flEditor.getChildAt(i) instanceof ImageSticker) {
                ((ImageSticker) flEditor.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * Only records the sticker; unlike the StickerViews overload, it switches no edit mode.
     */
    public void setCurrentEdit11(ImageSticker imageSticker) {
        mCurrentView11 = imageSticker;
    }

    /**
     * Builds a full-size StickerViews from the asset path in Utils.str. When Utils.str is null,
     * the view is added with no bitmap. The field is set to "" after a successful read.
     */
    private void addStickerView11() {
        final StickerViews stickerView = new StickerViews(this);

        try {
            if(Utils.str != null) {
                InputStream ims = getAssets().open(Utils.str);
                Drawable drawable = Drawable.createFromStream(ims, null);
                ims.close();
                Bitmap b = convertDrawableToBitmap(drawable);
                stickerView.setBitmap(b);
                Utils.str = "";
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        stickerView.setOperationListener(new StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews11.remove(stickerView);
                flEditor.removeView(stickerView);
            }

            // mstickerView is non-null here, because setCurrentEdit11 assigned it when this
            // sticker was created.
            @Override
            public void onEdit(StickerViews stickerView) {
                mstickerView.setInEdit(false);
                mstickerView = stickerView;
                mstickerView.setInEdit(true);
            }

            // Moves the sticker to the end of mViews11 only; flEditor's child order is unchanged.
            @Override
            public void onTop(StickerViews stickerView) {
                int position = mViews11.indexOf(stickerView);
                if (position == mViews11.size() - 1) {
                    return;
                }
                StickerViews stickerTextView = (StickerViews) mViews11.remove(position);
                mViews11.add(mViews11.size(), stickerTextView);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flEditor.addView(stickerView, lp);
        mViews11.add(stickerView);
        setCurrentEdit11(stickerView);
    }

    /**
     * This overload is chosen by the static type StickerViews. It switches the previous sticker
     * out of edit mode before the new one is switched in.
     */
    private void setCurrentEdit11(StickerViews stickerView) {
        if (mstickerView != null) {
            mstickerView.setInEdit(false);
        }
        mstickerView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * The subset drops the last column and row; for example, 100×80 becomes 99×79.
     * LightingColorFilter multiplies each channel by the colour's matching channel divided by 255,
     * then adds 1.
     */
    private Bitmap changeImageColor(Bitmap sourceBitmap, int color) {

        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);

        Paint p = new Paint();
        ColorFilter filter = new LightingColorFilter(color, 1);
        p.setColorFilter(filter);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, p);
        return resultBitmap;
    }

    /**
     * A blocking network read, so it must not run on the main thread; the TATTOO_CODE branch calls
     * it from a new Thread. The result is stretched to 400×400 whatever its aspect ratio. Only
     * IOException is turned into a null return.
     */
    private Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return Bitmap.createScaledBitmap(myBitmap, 400, 400, false);
        } catch (IOException e) {

            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hides handles and borders of the views held in the static Utils lists, not the StickerViews
     * in mViews.
     */
    private void HideAllBorder() {
        for (StickerImageView Str_img : Utils.Stricker_list) {
            Str_img.hideButtonAndBorder();
        }
        for (StickerTextView Str_tx : Utils.Stricker_text_list) {
            Str_tx.hideButtonAndBorder();
        }

    }

    /**
     * Returns the DATA column of the first row, or null when the query returns no rows.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        String path = null;

        if (cursor.moveToFirst()) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }

    /**
     * Turns the EXIF orientation tag into degrees: ROTATE_90 gives 90, ROTATE_180 gives 180,
     * ROTATE_270 gives 270. A missing tag defaults to 1, which gives 0, as does a read failure.
     */
    public static int getImageOrientation(final String file) {
        ExifInterface exif;
        int orientation = 0;
        try {
            File file1 = new File(file);
            exif = new ExifInterface(file1.getAbsolutePath());
            orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                default:
                    orientation = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Copies the whole file through FileChannel.transferTo, starting at 0 for the source's size.
     */
    public void copy(File src, File dst) throws IOException {
        @SuppressWarnings("resource")
        FileInputStream inStream = new FileInputStream(src);
        @SuppressWarnings("resource")
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    /**
     * The first decode reads only the image size. width_tmp holds the height and height_tmp the
     * width. For a 3000×4000 image on a screen of 1080 by 1876: 2000 > 1876 and 1500 > 1080, so
     * scale becomes 2; 1000 fails the test, so the file is decoded at 1500×2000.
     */
    private Bitmap decodeUri(String selectedImagePath) throws FileNotFoundException {
        BitmapFactory.Options outBitmap = new BitmapFactory.Options();
        outBitmap.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath, outBitmap);
        int REQUIRED_SIZE1 = displayWidth;
        int REQUIRED_SIZE2 = displayHeight;
        int width_tmp = outBitmap.outHeight;
        int height_tmp = outBitmap.outWidth;
        // Sets the static portrait flag: true when the height is at least the width.
        if (width_tmp < height_tmp) {
            portrait = false;
        } else {
            portrait = true;
        }

        int scale = 1;
        if (width_tmp > REQUIRED_SIZE2 || height_tmp > REQUIRED_SIZE1) {

            int halfWidth = width_tmp / 2;
            int halfHeight = height_tmp / 2;

            while ((halfWidth / scale) > REQUIRED_SIZE2
                    && (halfHeight / scale) > REQUIRED_SIZE1) {
                scale *= 2;
            }
        }

        BitmapFactory.Options outBitmap2 = new BitmapFactory.Options();
        outBitmap2.inSampleSize = scale;
        bitmap = BitmapFactory.decodeFile(selectedImagePath, outBitmap2);
        return bitmap;
    }

    /**
     * Written by decodeUri.
     */
    static boolean portrait;

    /**
     * Loading starts in onCreate, before any view is bound.
     */
    void loadMedia() {
        mediaGalleryController = new MediaGalleryController();
        mediaGalleryController.loadGalleryPhotosAlbums(getApplicationContext());
    }

    static int rotate;

    /**
     * Releases the wake lock and then asks for a garbage collection, which is only a hint to the
     * VM.
     */
    @Override
    public void onDestroy() {
        mWakeLock.release();
        super.onDestroy();
        System.gc();
    }

    /**
     * Paired with onResume: the lock is released while the activity is in the background.
     */
    @Override
    public void onPause() {
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        super.onResume();
    }

    /**
     * A newly added text view becomes the selection.
     */
    @Override
    public void onAddViewListener(DragTextView newAddedTextView) {
        selectview = newAddedTextView;
    }

    /**
     * The tapped view's grandparent is the DragTextView. Selecting a different one shows its
     * border and then hides the border on every other child of flTextManager. The Runnable runs
     * synchronously on the calling thread.
     */
    @Override
    public void onTapListener(View view) {
        DragTextView newSelectTextView = (DragTextView) view.getParent()
                .getParent();

        if (newSelectTextView != selectview) {
            selectview = newSelectTextView;
            newSelectTextView.ShowBorderView(R.drawable.border_textview);

            new Runnable() {

                @Override
                public void run() {
                    int count = flTextManager.getChildCount();
                    for (int i = 0; i < count; i++) {
                        DragTextView dragTextView = (DragTextView) flTextManager.getChildAt(i);
                        if (dragTextView != selectview) {
                            dragTextView.HideBorderView();
                        }
                    }
                }
            }.run();

        }
    }

    /**
     * Shows the border again on the current selection.
     */
    @Override
    public void onSingleTapOnTextView() {
        if (selectview != null) {
            selectview.ShowBorderView(R.drawable.border_textview);
        }

    }

    @Override
    public void onTextTopTapListener() {

    }

    /**
     * Removes the selected text, clears the selection, and resets the shared text flag and colour
     * to black for the next text.
     */
    @Override
    public void onTextDeleteTapListener() {
        if (selectview != null) {
            flTextManager.removeView(selectview);
            selectview = null;
            Utils.textadded = false;
            Utils.fontcolorcode = Color.BLACK;

        }

    }

    @Override
    public void onDoubleTapOnTextView() {

    }

    /**
     * Applies new layout params to the selected text view.
     */
    @Override
    public void onLayoutParamsTvModified(FrameLayout.LayoutParams params) {
        if (selectview != null) {
            selectview.setLayoutParmasExistView(params);
        }

    }

    // True while the selected text is still below 24.
    @Override
    public boolean onSizeLessExceed(boolean isCheckMinimumTextSize) {
        // The parameter isn't read, and selectview must be non-null here.
        return selectview.getTextSize() < 24.0F;
    }

    /**
     * Exit dialog with an ad slot. n11 only dismisses. yess opens MainActivity and finishes the
     * editor. noo opens the store developer page, and when no activity accepts the flagged intent
     * it retries with a plain view intent for the same URI.
     */
    public void showdialog() {

        final Dialog exitDialog = new Dialog(MainFlowerEdt.this);
        exitDialog.setContentView(R.layout.addialog);

        ImageView btnMoreApps = exitDialog.findViewById(R.id.noo);
        ImageView btnCancel = exitDialog.findViewById(R.id.n11);
        ImageView btnExit = exitDialog.findViewById(R.id.yess);
        new NativeHelper().shownativeads(MainFlowerEdt.this, exitDialog.findViewById(R.id.fl_adplaceholder));

        exitDialog.show();

        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        btnExit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                Intent intent = new Intent(MainFlowerEdt.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btnMoreApps.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                }
            }
        });
    }

    //***********************Native Ads implementation*******************
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                             UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Maps the ad layout's views onto the ad's assets. Each optional asset that is null hides
        // its view. Price, store and rating stay hidden even when present, while body, call to
        // action, icon and advertiser are shown.
        adView.setMediaView(mediaView);

        // Set other ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The body text is shown only when the ad has one.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Price, store and rating views end up GONE in both branches.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.GONE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.GONE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.GONE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Must come after the asset views are registered, so the ad is bound to them.
        adView.setNativeAd(nativeAd);
    }

    private void populateUnifiedNativeAdView11(UnifiedNativeAd nativeAd,
                                               UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Same mapping for a smaller layout with headline, call to action, icon and advertiser;
        // here the call-to-action view is cast to TextView.
        adView.setMediaView(mediaView);

        // Set other ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Creates a DragTextView with resize, delete and top icons and a 24 dp handle size, then
     * applies the colour and font left in Utils. It needs flTextManager, which exists only after
     * the first onPreDraw.
     */
    public void add_text(String ss) {

        final DragTextView dragTextView = new DragTextView(this, ss);
        dragTextView.intializeview(R.drawable.icon_resize, R.drawable.icon_delete,
                R.drawable.icon_top_enable, R.drawable.border_textview,
                dpToPx(24));
        dragTextView.SetTextColor(Utils.fontcolorcode);

        if (!Utils.fontname.equals("default")) {

            Typeface tyfaceadd = Typeface.createFromAsset(getApplicationContext().getAssets(), Utils.fontname);
            dragTextView.SetTextFontStyle(tyfaceadd);
        }
        flTextManager.addView(dragTextView);
        dList.add(dragTextView);
        Utils.textadded = true;
    }

    /**
     * Rounds dp × density; for example, 24 dp at density 2.75 gives 66 pixels.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * A FrameLayout of the measured editor size, added to flEditor as the layer that holds every
     * text view.
     */
    private void addTextManagerView(int layoutWidth, int layoutHeight) {
        flTextManager = new FrameLayout(this);
        FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
        flTextManager.setLayoutParams(ll);
        flEditor.addView(flTextManager);
    }

    /**
     * Clears the text layer and rebuilds one DragTextView for each entry in iEditInfo.textarr,
     * using the stored text, colour, params and rotation. Each is shown without a border and with
     * no selection.
     */
    private void setTextPreviewInfo() {
        if (flTextManager != null) {
            flTextManager.removeAllViews();
            if (iEditInfo.textarr != null) {
                int size = iEditInfo.textarr.size();
                DragTextView dragTextView = null;
                for (int i = 0; i < size; i++) {
                    selectview = null;
                    dragTextView = new DragTextView(this, "Some \nText Here...");
                    dragTextView.intializeview(R.drawable.icon_resize,  R.drawable.icon_delete,
                            R.drawable.border_textview, R.drawable.icon_top_enable,
                            dpToPx(24));
                    dragTextView.SetTextString(iEditInfo.textarr.get(i).usertext);
                    dragTextView.SetTextColor(iEditInfo.textarr.get(i).usercolor);

                    if (iEditInfo.textarr.get(i).userfont.equals("")) {
                    }

                    dragTextView.setLayoutParmasExistView(iEditInfo.textarr.get(i).params, iEditInfo.textarr.get(i).paramsRotation);
                    flTextManager.addView(dragTextView);
                    selectview = null;
                    dragTextView.HideBorderView();

                }
            }
        }
    }

    /**
     * view_id is a 1-based index into Utils.Stricker_list; for example, view_id 3 updates entry 2.
     * view_id 0 gives index -1, and that exception is caught.
     */
    SeekBar.OnSeekBarChangeListener Seekbar_changeListner = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {

            try {
                if (Utils.Stricker_list.size() > 0) {
                    Utils.Stricker_list.get((Utils.view_id - 1)).setTransparency(progress);
                    Utils.seekbar_progress.set(Utils.view_id - 1, progress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("main", "progress:" + progress);

        }
    };

    /**
     * Assigned in onCreate before FindViewByID; the first opens the picker and the rest add
     * presets.
     */
    ImageView one, two, three, four, five, six;

    /**
     * Deleting the sticker sets imageSticker2 to null, whichever sticker the slider was targeting
     * at the time.
     */
    public void stickerOperations(final ImageSticker imageSticker) {

        imageSticker.setOperationListener(new ImageSticker.OperationListener() {
            @Override
            public void onDeleteClick() {
                imageSticker2 = null;
            }
        });
    }

    /**
     * Adds a full-size StickerViews. The caller must then append the same bitmap to BitArray so
     * the indexes keep lining up.
     */
    private void addStickerView(Bitmap bitmap) {
        final StickerViews stickerView = new StickerViews(this);
        stickerView.setBitmap(bitmap);

        stickerView.setOperationListener(new StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The index is read before mViews.remove, so the BitArray entry removed matches
                // this sticker.
                BitArray.remove(mViews.indexOf(stickerView));
                mViews.remove(stickerView);
                flEditor.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerViews stickerView) {
                // mCurrentView is non-null here, because setCurrentEdit assigned it when this
                // sticker was added.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerViews stickerView) {
                // Only the list order changes, in mViews and in BitArray alike. The drawing order
                // of flEditor's children is left as it was.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerViews stickerTextView = (StickerViews) mViews.remove(position);
                mViews.add(mViews.size(), stickerTextView);
                BitArray.add(BitArray.remove(position));
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flEditor.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
        // Runs after setCurrentEdit, so the sticker just created is what gets stored.
        stickerList.add(mCurrentView);


    }

    /**
     * At most one bitmap sticker is in edit mode: the previous one is switched off before the new
     * one is switched on.
     */
    private void setCurrentEdit(StickerViews stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

}
