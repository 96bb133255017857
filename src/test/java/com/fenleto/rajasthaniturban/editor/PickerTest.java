/*
 * Checks the pickers the editor opens and what each returns: turbans from tabbed asset folders, a
 * crown, a text sticker, and a crown fetched from a web address. pick drives the round trip: the
 * editor's button, the started picker, an optional tab, a grid item, and the picker's result
 * handed back to the editor. Further tests cover the opacity slider and the delete control for the
 * chosen turban. A local HTTP server shows that a fetched crown does not hold up the main thread.
 */
package com.fenleto.rajasthaniturban.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.stickerview.ImageSticker;
import com.stickerview.StickerViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private MainFlowerEdt editor;
    private RelativeLayout flEditor;

    @Before
    public void open() throws Exception {
        editor = Device.openEditor();
        flEditor = editor.findViewById(R.id.fl_Editor);
    }

    /**
     * Opens the picker with the editor's button, taps the tab (if any) and the item, and hands the
     * picker's result back.
     */
    private <T extends Activity> T pick(int button, Class<T> picker, int tab, int item) {
        // Lets a second pass first, so that a button disabled by Utils.preventTwoClick from an
        // earlier click works again when pick runs twice.
        Device.later();
        Device.click(editor, button);
        // peek keeps the intent queued for Device.next and keeps it to answer with returnResult.
        Intent request = shadowOf(editor).peekNextStartedActivity();
        T screen = Device.next(editor, picker);
        // A tab of 0 stays on the tab the picker opens with.
        if (tab != 0) {
            Device.click(screen, tab);
        }
        GridView grid = screen.findViewById(R.id.tattooGrid);
        // Uses the child at the same index as the position, so the item must be laid out on
        // screen.
        grid.performItemClick(grid.getChildAt(item), item, item);
        // A pick is expected to close the picker before its result is passed back.
        assertTrue(screen.isFinishing());
        Device.returnResult(editor, request, screen);
        return screen;
    }

    @Test
    public void turbanPickerTabsShowTheirFolders() throws Exception {
        Device.click(editor, R.id.btntatto);
        FlowerViewAct11 picker = Device.next(editor, FlowerViewAct11.class);
        GridView grid = picker.findViewById(R.id.tattooGrid);
        int[] tabs = {R.id.s1, R.id.s2, R.id.s3};
        int[] words = {R.id.ivs112, R.id.ivs212, R.id.ivs312};
        String[] folders = {"Turban", "Stylish", "weddings"};
        for (int i = 0; i < 3; i++) {
            Device.click(picker, tabs[i]);
            // The grid is expected to list exactly the files of the tab's asset folder; the first
            // two are compared, so each folder needs at least two.
            String[] names = picker.getAssets().list(folders[i]);
            assertEquals(names.length, grid.getAdapter().getCount());
            assertArrayEquals(names, new String[]{(String) grid.getAdapter().getItem(0), (String) grid.getAdapter().getItem(1)});
            assertNotNull(((ImageView) grid.getChildAt(1)).getDrawable());
            for (int j = 0; j < 3; j++) {
                // Only the active tab's label carries the selected colour; the other two carry the
                // unselected one.
                assertEquals(picker.getColor(j == i ? R.color.selected : R.color.unselected),
                        ((TextView) picker.findViewById(words[j])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void turbanPicksFromTwoTabsInTwoVisitsAddOneStickerEach() {
        pick(R.id.btntatto, FlowerViewAct11.class, R.id.s2, 0);
        assertEquals(1, Device.children(flEditor, ImageSticker.class).size());
        // imageSticker2 is expected to point at the newest turban sticker.
        assertSame(editor.imageSticker2, Device.children(flEditor, ImageSticker.class).get(0));

        pick(R.id.btntatto, FlowerViewAct11.class, 0, 1);
        assertEquals(2, Device.children(flEditor, ImageSticker.class).size());
        assertSame(editor.imageSticker2, Device.children(flEditor, ImageSticker.class).get(1));
        // The static tab choices are expected to be cleared after each pick.
        assertNull(Utils.turbanName);
        assertNull(Utils.stylishName);
    }

    @Test
    public void opacityActsOnTheSelectedTurban() {
        Device.click(editor, R.id.btnTrans);
        // With no turban chosen yet, the opacity button shows a toast instead of the slider.
        assertEquals("Please Select Turban!", ShadowToast.getTextOfLatestToast());

        pick(R.id.btntatto, FlowerViewAct11.class, 0, 0);
        // Clears the two-click guard left by pick's last click.
        Device.later();
        Device.click(editor, R.id.btnTrans);
        SeekBar slider = editor.findViewById(R.id.slider_view_seek_bar);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sliderview).getVisibility());
        assertEquals(255, slider.getProgress());
        // The slider runs up to 255 for opaque, so 51 gives 51 / 255 = 0.2.
        slider.setProgress(51);
        assertEquals(0.2f, editor.imageSticker2.getOpacity(), 0.001f);
    }

    @Test
    public void deleteControlRemovesTheTurban() {
        pick(R.id.btntatto, FlowerViewAct11.class, 0, 0);
        ImageSticker sticker = editor.imageSticker2;
        // Child 1 of an ImageSticker is its delete control.
        sticker.getChildAt(1).performClick();
        assertEquals(0, Device.children(flEditor, ImageSticker.class).size());
        assertNull(editor.imageSticker2);
    }

    @Test
    public void crownComesBackAsASticker() {
        pick(R.id.i11, FlowerViewAct.class, 0, 0);
        assertEquals(1, Device.children(flEditor, StickerViews.class).size());
        assertEquals(1, editor.BitArray.size());
        // The chosen crown name is expected to be emptied once used.
        assertEquals("", Utils.SelectedTattooName);
    }

    @Test
    public void crownFromAWebAddressIsFetchedOffTheMainThread() throws Exception {
        byte[] png;
        try (InputStream asset = editor.getAssets().open("crown/crown1.png")) {
            png = asset.readAllBytes();
        }
        // Holds back the server's reply until the test has checked that nothing was added; the 5
        // second wait stops the server thread from hanging if the test fails first.
        CountDownLatch answer = new CountDownLatch(1);
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/crown.png", exchange -> {
            try {
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            Device.click(editor, R.id.i11);
            Intent request = shadowOf(editor).getNextStartedActivity();
            // The crown picker's result is taken from this static field, so setting it to the
            // server's URL stands for a pick; the result intent is null.
            Utils.SelectedTattooName = "http://localhost:" + server.getAddress().getPort() + "/crown.png";
            shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
            Device.idle();
            // The editor is not held up while the server has not answered.
            assertEquals(0, editor.BitArray.size());

            answer.countDown();
            // Polls for up to about 5 seconds (100 x 50 ms), idling the main looper each time so
            // work posted from the download can run.
            for (int i = 0; i < 100 && editor.BitArray.isEmpty(); i++) {
                Thread.sleep(50);
                Device.idle();
            }
            assertEquals(1, Device.children(flEditor, StickerViews.class).size());
            assertEquals(400, editor.BitArray.get(0).getWidth());
        } finally {
            // Stops the server even when an assertion fails, so its port and thread are released.
            server.stop(0);
        }
    }

    @Test
    public void textStickerComesBackAsASticker() {
        pick(R.id.btntext, StickerviewAct.class, 0, 1);
        assertEquals(1, Device.children(flEditor, StickerViews.class).size());
        // Text stickers are expected to be tracked in the private mViews11 list, separately from
        // image stickers.
        assertEquals(1, ReflectionHelpers.<List<?>>getField(editor, "mViews11").size());
        assertEquals("", Utils.str);
    }
}
