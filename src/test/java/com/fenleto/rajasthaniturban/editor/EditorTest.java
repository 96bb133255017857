/*
 * Checks the photo editor after reaching it the launcher's way with sample photos. Each test gets
 * a fresh editor from @Before. Stickers are found as StickerViews children of fl_Editor, and their
 * selection is read from the private isInEdit field. The tests cover preset stickers, deleting by
 * the corner handle, picking a sticker by touch, deselecting on a background tap, saving and the
 * exit dialog.
 */
package com.fenleto.rajasthaniturban.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.stickertext.DragTextView;
import com.stickerview.StickerViews;
import com.tech.crop.view.Utility_ex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The five preset buttons, clicked in this order so that sticker i comes from PRESETS[i].
     */
    private static final int[] PRESETS = {R.id.i22, R.id.i33, R.id.i44, R.id.i55, R.id.i66};
    private MainFlowerEdt editor;
    private RelativeLayout flEditor;

    @Before
    public void open() throws Exception {
        // openEditor copies the sample photos and walks home, album list and album to reach the
        // editor.
        editor = Device.openEditor();
        flEditor = editor.findViewById(R.id.fl_Editor);
    }

    private List<StickerViews> stickers() {
        return Device.children(flEditor, StickerViews.class);
    }

    private static boolean inEdit(StickerViews sticker) {
        // Read by name through reflection, so renaming the field breaks these tests only when they
        // run.
        return ReflectionHelpers.getField(sticker, "isInEdit");
    }

    @Test
    public void opensShowingThePickedPhoto() {
        ImageView photo = editor.findViewById(R.id.imageView1);
        assertNotNull(Utility_ex.bits);
        assertSame(Utility_ex.bits, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        // The newest album, Camera, holds the landscape photos.
        assertEquals(160, Utility_ex.bits.getWidth());
    }

    @Test
    public void eachPresetAddsItsSticker() {
        for (int i = 0; i < PRESETS.length; i++) {
            Device.click(editor, PRESETS[i]);
            // Each preset click is expected to grow four collections by one in step: BitArray,
            // Utils.seekbar_progress, the private mViews and the sticker views.
            assertEquals(i + 1, editor.BitArray.size());
            assertEquals(i + 1, Utils.seekbar_progress.size());
            assertEquals(i + 1, ReflectionHelpers.<List<?>>getField(editor, "mViews").size());
            assertEquals(i + 1, stickers().size());
        }
        // Only the newest sticker stays in edit; the first lost that state when later ones were
        // added.
        assertTrue(inEdit(stickers().get(4)));
        assertFalse(inEdit(stickers().get(0)));
    }

    @Test
    public void deleteHandleRemovesTheStickerAndItsBitmap() {
        Device.click(editor, R.id.i22);
        Device.click(editor, R.id.i33);
        // Kept before the delete so the test proves the surviving bitmap is the first sticker's,
        // not merely that one is left.
        Bitmap kept = editor.BitArray.get(0);
        StickerViews last = stickers().get(1);
        Bitmap bitmap = editor.BitArray.get(1);
        // The delete handle sits on the top left corner of the centred bitmap.
        float x = (last.getWidth() - bitmap.getWidth()) / 2f, y = (last.getHeight() - bitmap.getHeight()) / 2f;
        // A lone ACTION_DOWN on the handle is expected to delete; no up event follows.
        Device.touch(last, MotionEvent.ACTION_DOWN, x, y);

        assertEquals(1, stickers().size());
        assertEquals(1, editor.BitArray.size());
        assertSame(kept, editor.BitArray.get(0));
    }

    @Test
    public void aDraggedStickerUncoversTheOneBeneathWhichATapPutsInEdit() {
        Device.click(editor, R.id.i22);
        Device.click(editor, R.id.i33);
        StickerViews beneath = stickers().get(0), top = stickers().get(1);
        // The centre of fl_Editor, where both centred stickers overlap and the top one takes the
        // touch.
        float x = flEditor.getWidth() / 2f, y = flEditor.getHeight() / 2f;
        Device.touch(flEditor, MotionEvent.ACTION_DOWN, x, y);
        Device.touch(flEditor, MotionEvent.ACTION_MOVE, x + 70, y);
        Device.touch(flEditor, MotionEvent.ACTION_UP, x + 70, y);
        assertTrue(inEdit(top));

        // 20 px left of the start, a point the top sticker, now shifted 70 px right, is expected
        // not to cover while the one beneath still does.
        Device.touch(flEditor, MotionEvent.ACTION_DOWN, x - 20, y);
        assertTrue(inEdit(beneath));
        assertFalse(inEdit(top));
    }

    @Test
    public void tappingThePhotoBackgroundHidesEveryBorder() {
        Device.click(editor, R.id.i22);
        // Adds a text sticker, which the editor exposes as selectview; its child 1 is the part
        // expected to hide on deselect.
        editor.add_text("Hello");
        StickerViews sticker = stickers().get(0);
        DragTextView text = editor.selectview;
        assertTrue(inEdit(sticker));
        assertEquals(ImageView.VISIBLE, text.getChildAt(1).getVisibility());

        // A corner of the photo, outside the centred sticker.
        Device.touch(flEditor, MotionEvent.ACTION_DOWN, 2, 2);
        Device.touch(flEditor, MotionEvent.ACTION_UP, 2, 2);
        // Runs work posted by the touch handling before the borders are checked.
        Device.idle();
        assertFalse(inEdit(sticker));
        assertEquals(ImageView.INVISIBLE, text.getChildAt(1).getVisibility());
    }

    @Test
    public void saveCapturesTheEditorAndWritesTheImage() {
        Device.click(editor, R.id.i22);
        Device.click(editor, R.id.btnSave);
        // Saving is expected to take the sticker out of edit and capture an image of exactly
        // fl_Editor's size into Utility_ex.bitmap.
        assertFalse(inEdit(stickers().get(0)));
        assertEquals(flEditor.getWidth(), Utility_ex.bitmap.getWidth());
        assertEquals(flEditor.getHeight(), Utility_ex.bitmap.getHeight());

        // The image is expected in a folder named after the app under the public Pictures
        // directory, as its only file.
        Device.next(editor, SaveActivity.class);
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                editor.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals("Saved to " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheExitDialog() {
        Device.click(editor, R.id.btnBack);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // n11 closes the dialog and keeps the editor open.
        dialog.findViewById(R.id.n11).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        // noo is expected to open a store web page with a VIEW intent, leaving the editor running.
        ShadowDialog.getLatestDialog().findViewById(R.id.noo).performClick();
        Intent store = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());

        editor.onBackPressed();
        // yess goes back to the home screen and finishes the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.yess).performClick();
        Device.next(editor, MainActivity.class);
        assertTrue(editor.isFinishing());
    }
}
