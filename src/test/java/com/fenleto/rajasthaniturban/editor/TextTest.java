/*
 * Robolectric tests of the editor's text layer. Each test starts from an editor holding two texts,
 * then drives one DragTextView through simulated touches or a handle click and checks selection,
 * margins, removal, the shared font colour or text size.
 */
package com.fenleto.rajasthaniturban.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.stickertext.DragTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    private MainFlowerEdt editor;
    private DragTextView first, second;

    @Before
    public void addTwoTexts() throws Exception {
        editor = Device.openEditor();
        editor.add_text("First");
        editor.add_text("Second");
        // The texts are read back by position, so the first one added is child 0 and the second is
        // child 1.
        first = (DragTextView) editor.flTextManager.getChildAt(0);
        second = (DragTextView) editor.flTextManager.getChildAt(1);
    }

    // The text view sits in a frame, the first child; the handles follow: resize, delete, top.
    private static View textOf(DragTextView text) {
        return ((FrameLayout) text.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void addTextPutsTheTextsOnTheLayerTheLastSelected() {
        assertEquals(2, editor.flTextManager.getChildCount());
        assertEquals("First", first.getTextString());
        // Adding a text leaves the newest one selected, so second is the selection before any
        // touch.
        assertSame(second, editor.selectview);
    }

    @Test
    public void tappingATextSelectsItAndHidesTheOtherBorder() {
        Device.touch(textOf(first), MotionEvent.ACTION_DOWN, 5, 5);
        Device.touch(textOf(first), MotionEvent.ACTION_UP, 5, 5);
        assertSame(first, editor.selectview);
        // Child 2 is the delete handle, and its visibility stands for the selection border. It is
        // shown on the tapped text and hidden on the one that lost the selection.
        assertEquals(View.VISIBLE, first.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, second.getChildAt(2).getVisibility());
    }

    @Test
    public void draggingMovesTheText() {
        Device.touch(textOf(first), MotionEvent.ACTION_DOWN, 10, 10);
        Device.touch(textOf(first), MotionEvent.ACTION_MOVE, 40, 30);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) first.getLayoutParams();
        // Down at (10,10) and a move to (40,30) give a delta of (30,20). The assertions expect the
        // margins to equal that delta, so the text starts at zero margins.
        assertEquals(30, params.leftMargin);
        assertEquals(20, params.topMargin);
    }

    @Test
    public void deleteHandleRemovesTheTextAndResetsTheColour() {
        // A non-default colour is set first so that the reset to black can be seen.
        Utils.fontcolorcode = Color.RED;
        second.getChildAt(2).performClick();
        assertEquals(1, editor.flTextManager.getChildCount());
        assertSame(first, editor.flTextManager.getChildAt(0));
        // Deleting the selected text also clears the selection.
        assertNull(editor.selectview);
        assertEquals(Color.BLACK, Utils.fontcolorcode);
    }

    @Test
    public void shrinkingStopsOnceTheTextIsBelow24Px() {
        // Child 1 is the resize handle.
        View resize = second.getChildAt(1);
        Device.touch(resize, MotionEvent.ACTION_DOWN, 100, 100);
        // Each step shrinks by 4 px: 30, 26, 22, and no further.
        for (int step = 1; step <= 10; step++) {
            Device.touch(resize, MotionEvent.ACTION_MOVE, 100 - 4 * step, 100 - 4 * step);
        }
        // The size starts at 34 and each diagonal step of 4 px shrinks it by 4: 34, 30, 26, 22.
        // Below 24, the remaining steps have no effect.
        assertEquals(22f, second.getTextSize(), 0.01f);
        Device.touch(resize, MotionEvent.ACTION_MOVE, 64, 64);
        // The move is measured from the last point, (60,60), so going to (64,64) is +4 and grows
        // the text back to 26. The limit blocks only shrinking.
        assertEquals(26f, second.getTextSize(), 0.01f);
    }
}
