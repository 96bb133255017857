/*
 * Keeps the bitmap's position, size and angle in one Matrix that onDraw applies. The handle
 * positions are the bitmap's corners mapped through that matrix, so they follow every turn and
 * scale. A touch down picks a handle, then the bitmap, then nothing, in that order, and sets mode.
 * The following moves use mode to translate the matrix, or to scale and rotate it about the mapped
 * centre. The listener must be set before touches arrive, because the handles and the first tap
 * call it without a null check.
 */
package com.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.fenleto.rajasthaniturban.editor.R;

/**
 * A full-size layer that draws one bitmap, which the user drags about. In edit mode it draws a
 * border and three handles at the bitmap's corners: delete (top left), top (top right) and resize
 * (bottom right), which scales and rotates the bitmap about its centre. Touches outside the bitmap
 * fall through to the views beneath.
 */
public class StickerViews extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerViews stickerView);

        void onTop(StickerViews stickerView);
    }

    private static final int NONE = 0, DRAG = 1, RESIZE = 2;

    private final Bitmap deleteIcon, topIcon, resizeIcon;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private boolean isInEdit;
    /**
     * Whether the bitmap has been centred. setBitmap clears it, so the next size change centres
     * the new bitmap.
     */
    private boolean placed;
    private OperationListener operationListener;
    /**
     * Set on touch down, and cleared by any action other than down and move, such as up or cancel.
     */
    private int mode = NONE;
    private float lastX, lastY;

    public StickerViews(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        topIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_enable);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        matrix.reset();
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap starts in the middle of the layer.
        if (!placed && bitmap != null) {
            // Runs only on a size change. A 200 by 100 bitmap in a 1080 by 1920 layer is moved to
            // (440, 910).
            matrix.postTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
            placed = true;
        }
    }

    /**
     * The bitmap's corners on screen: top left, top right, bottom right, bottom left, as x, y
     * pairs.
     */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        // Mapping includes any rotation, so the four points need not form an axis-aligned box.
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (isInEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // (i + 2) % 8 wraps back to the first corner and closes the outline: at i = 6 the
                // line joins bottom left to top left.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            drawHandle(canvas, deleteIcon, c[0], c[1]);
            drawHandle(canvas, topIcon, c[2], c[3]);
            drawHandle(canvas, resizeIcon, c[4], c[5]);
        }
    }

    private void drawHandle(Canvas canvas, Bitmap icon, float x, float y) {
        // Each icon is centred on its corner, so half of it lies outside the bitmap.
        canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
    }

    private boolean onHandle(Bitmap icon, float hx, float hy, float x, float y) {
        // A hit is any point within the icon's unrotated bounds around the corner.
        return Math.abs(x - hx) <= icon.getWidth() / 2f && Math.abs(y - hy) <= icon.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // The touch is mapped back into bitmap coordinates, so a scaled or rotated bitmap is
        // tested by its true shape. If invert fails, inverse stays the identity.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Handles are tested before the bitmap body, so a touch where a handle overlaps
                // the bitmap acts on the handle.
                if (isInEdit && onHandle(deleteIcon, c[0], c[1], x, y)) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (isInEdit && onHandle(topIcon, c[2], c[3], x, y)) {
                    operationListener.onTop(this);
                    return true;
                }
                if (isInEdit && onHandle(resizeIcon, c[4], c[5], x, y)) {
                    mode = RESIZE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    if (!isInEdit) {
                        // A first touch on an unselected bitmap asks the listener to select it,
                        // and also starts a drag in the same gesture.
                        operationListener.onEdit(this);
                    }
                } else {
                    // Declining the gesture lets the parent pass it to the views beneath.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    // Scale and turn about the centre so that the handle follows the finger.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    // With the centre at (500, 500), a finger moving from (600, 500) to (500, 700)
                    // gives distances 100 and 200, so scale 2. Its angles go from 0° to 90°, so
                    // the bitmap turns 90°, keeping the handle under the finger.
                    float before = (float) Math.hypot(lastX - centre[0], lastY - centre[1]);
                    float after = (float) Math.hypot(x - centre[0], y - centre[1]);
                    // A point at the centre has no direction and would divide by zero, so that
                    // step is skipped.
                    if (before > 0 && after > 0) {
                        matrix.postScale(after / before, after / before, centre[0], centre[1]);
                        matrix.postRotate((float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                                - Math.atan2(lastY - centre[1], lastX - centre[0])), centre[0], centre[1]);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                mode = NONE;
                return true;
        }
    }
}
