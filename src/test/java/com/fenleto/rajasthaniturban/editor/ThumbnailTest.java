/*
 * Robolectric tests of three helpers: the two grid adapters, which must give one square thumbnail
 * per entry of mThumbIds; JumpingSpan, which draws text offset by its translation without changing
 * its width; and InvalidateViewOnUpdate, which redraws its view on each animation frame.
 */
package com.fenleto.rajasthaniturban.editor;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailTest {

    @Test
    public void adaptersGiveSquareThumbnailsAThirdOfTheScreenWide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Integer division, so any remainder of the screen width is dropped.
        int side = context.getResources().getDisplayMetrics().widthPixels / 3;
        for (BaseAdapter adapter : new BaseAdapter[]{new ImageAdapter11(context), new Imageadapter22(context)}) {
            // mThumbIds is read by reflection as a public field, and the count must match its
            // length.
            assertEquals(((Object[]) adapter.getClass().getField("mThumbIds").get(adapter)).length, adapter.getCount());
            // The last position with a null convertView makes the adapter build a fresh view.
            ImageView thumbnail = (ImageView) adapter.getView(adapter.getCount() - 1, null, new GridView(context));
            // Glide decodes on its own threads and shows the result through the main looper.
            for (int i = 0; i < 200 && thumbnail.getDrawable() == null; i++) {
                Thread.sleep(10);
                Device.idle();
            }
            Drawable shown = thumbnail.getDrawable();
            assertEquals(side, shown.getIntrinsicWidth());
            assertEquals(side, shown.getIntrinsicHeight());
        }
    }

    @Test
    public void jumpingSpanDrawsShiftedAndKeepsItsWidth() {
        JumpingSpan span = new JumpingSpan();
        span.setTranslationX(5);
        span.setTranslationY(-3);
        Paint paint = new Paint();
        final float[] drawnAt = new float[2];
        // This canvas only records where drawText was called.
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawnAt[0] = x;
                drawnAt[1] = y;
            }
        };
        // getSize must equal the plain measured width cast to int, so translation does not affect
        // layout.
        assertEquals((int) paint.measureText("Hop", 0, 3), span.getSize(paint, "Hop", 0, 3, null));
        span.draw(canvas, "Hop", 0, 3, 10, 0, 20, 30, paint);
        // x is 10 + 5 = 15 and the baseline y is 20 + (-3) = 17. Top (0) and bottom (30) are not
        // used.
        assertEquals(15f, drawnAt[0], 0f);
        assertEquals(17f, drawnAt[1], 0f);
    }

    @Test
    public void invalidateViewOnUpdateRedrawsItsViewWhileItLives() {
        final int[] invalidations = {0};
        // This view counts invalidate calls instead of redrawing.
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate() {
                invalidations[0]++;
            }
        };
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // One animation update gives exactly one invalidate.
        new InvalidateViewOnUpdate(view).onAnimationUpdate(animator);
        assertEquals(1, invalidations[0]);
        // A view that is gone: the weak reference holds nothing.
        new InvalidateViewOnUpdate(null).onAnimationUpdate(animator);
    }
}
