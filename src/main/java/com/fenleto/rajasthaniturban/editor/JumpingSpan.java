/*
 * Draws its text shifted by translationX and translationY, while getSize reports the unshifted
 * width, so moving the text never changes the layout around it. The setters only store the offset,
 * so the view must be redrawn for a new value to show. @Keep keeps setTranslationY under its name
 * when code is shrunk, so it can still be found by that name.
 */
package com.fenleto.rajasthaniturban.editor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.Keep;

public class JumpingSpan extends ReplacementSpan {

    private float translationX = 0f;
    private float translationY = 0f;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics argument is left untouched, so line height comes from the paint as
        // usual.
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        // y is the text baseline, so a positive translationY moves the glyphs down and a negative
        // one lifts them.
        canvas.drawText(text, start, end, x + translationX, y + translationY, paint);
    }

    /**
     * Set the current translation for the horizontal axis
     *
     */

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    /**
     * Set the current translation for the vertical axis
     *
     */
    @Keep
    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }
}
