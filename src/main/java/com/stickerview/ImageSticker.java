/*
 * Wraps a bitmap and a delete icon in a frame: the image is inset by half the handle size, so the
 * icon pinned at the top left sits over its corner. Dragging moves the whole sticker through setX
 * and setY. A gesture that never passes the touch slop ends as a click. Delete removes the sticker
 * from its parent, then tells the listener if one was set.
 */
package com.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenleto.rajasthaniturban.editor.R;

/**
 * A bitmap that the user drags about; a tap without a drag is a click. While selected it shows
 * a border and, at its top left, a delete control that takes it off its parent.
 */
public class ImageSticker extends FrameLayout {

    public interface OperationListener {
        void onDeleteClick();
    }

    private final ImageView image;
    private final ImageView delete;
    private OperationListener operationListener;
    private String path;
    private float downX, downY, startX, startY;
    private boolean dragged;

    public ImageSticker(Context context, Bitmap bitmap) {
        super(context);
        // The handle is half the platform app icon size in px; the image inset on each side is
        // half of that.
        int handle = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 2;
        image = new ImageView(context);
        image.setImageBitmap(bitmap);
        LayoutParams imageParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(image, imageParams);

        delete = new ImageView(context);
        delete.setImageResource(R.drawable.icon_delete);
        delete.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(delete, new LayoutParams(handle, handle, Gravity.TOP | Gravity.LEFT));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(ImageSticker.this);
                // The listener is optional; the removal above happens either way.
                if (operationListener != null) {
                    operationListener.onDeleteClick();
                }
            }
        });
        // A new sticker starts selected.
        visiball();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Shows the border and the delete control.
     */
    public void visiball() {
        image.setBackgroundResource(R.drawable.border_textview);
        delete.setVisibility(VISIBLE);
    }

    /**
     * Hides the border and the delete control.
     */
    public void disableAll() {
        image.setBackground(null);
        delete.setVisibility(GONE);
    }

    /**
     * opacity runs from 0 (transparent) to 1 (opaque).
     */
    public void setOpacity(float opacity) {
        image.setAlpha(opacity);
    }

    public float getOpacity() {
        return image.getAlpha();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the sticker moves under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                // getX and getY include the offsets of earlier drags, so a new drag resumes where
                // the last one left the sticker.
                startX = getX();
                startY = getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // Once past the slop, dragged stays true until the next down, so moving back
                // inside the slop does not stop the drag. With an 8 px slop, a move 6 px right and
                // 6 px down (about 8.5 px) starts it.
                if (Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                }
                if (dragged) {
                    // Offsets are measured from the down point, not from the last move, so steps
                    // do not accumulate error.
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // performClick runs any OnClickListener set on this sticker.
                    performClick();
                }
                return true;
            default:
                // Returning true for every action, cancel included, keeps the rest of the gesture
                // coming to this view.
                return true;
        }
    }
}
