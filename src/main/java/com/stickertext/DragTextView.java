/*
 * Builds a draggable text: an outer frame that wraps its content holds a bordered inner frame with
 * the text, plus three handle images pinned to the corners by gravity. It never moves itself.
 * Drags become new layout params that the listener applies through onLayoutParamsTvModified, while
 * resizes change the text size directly. The listener must be the Context that creates the view.
 * The handles start at 0 by 0, so intializeview must run before they can be seen.
 */
package com.stickertext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A text that the user drags about the text layer. The text view sits in a bordered frame inside
 * this view; while selected, handles at the frame's corners delete it (top left), report a tap on
 * top (top right) and grow or shrink the text (bottom right). Everything is reported to the
 * TextManagerListener that made it.
 */
public class DragTextView extends FrameLayout {

    private final TextManagerListener listener;
    private final FrameLayout frame;
    private final TextView textView;
    private final ImageView resize, delete, top;
    /**
     * Raw screen coordinates of the last touch, shared by the text drag and the resize handle.
     */
    private float downX, downY;
    /**
     * The view's margins when the current drag began.
     */
    private int startLeft, startTop;

    public DragTextView(Context context, String text) {
        super(context);
        // Throws ClassCastException unless the creating Context implements TextManagerListener.
        listener = (TextManagerListener) context;
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        frame = new FrameLayout(context);
        textView = new TextView(context);
        textView.setText(text);
        // Starts at 30 sp; the resize handle later sets sizes in px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        textView.setPadding(8, 8, 8, 8);
        frame.addView(textView);
        addView(frame);
        resize = addHandle(Gravity.BOTTOM | Gravity.RIGHT);
        delete = addHandle(Gravity.TOP | Gravity.LEFT);
        // Handles are added after the frame, so they draw above it.
        top = addHandle(Gravity.TOP | Gravity.RIGHT);

        final GestureDetector taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                listener.onSingleTapOnTextView();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleTapOnTextView();
                return true;
            }
        });
        textView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event reaches the gesture detector first, so single and double taps are
                // reported as well as drags.
                taps.onTouchEvent(event);
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    listener.onTapListener(v);
                    // Raw coordinates are used because the view moves under the finger, which
                    // would shift view-relative ones.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    LayoutParams params = (LayoutParams) getLayoutParams();
                    startLeft = params.leftMargin;
                    startTop = params.topMargin;
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // Only a copy is sent, so nothing moves until the listener applies it. A down
                    // at leftMargin 100 followed by a move 40 px right gives leftMargin 140.
                    LayoutParams params = new LayoutParams((LayoutParams) getLayoutParams());
                    params.leftMargin = startLeft + Math.round(event.getRawX() - downX);
                    params.topMargin = startTop + Math.round(event.getRawY() - downY);
                    listener.onLayoutParamsTvModified(params);
                }
                return true;
            }
        });
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTextDeleteTapListener();
            }
        });
        top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTextTopTapListener();
            }
        });
        resize.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // A drag towards the bottom right grows the text, towards the top left shrinks it.
                    float change = (event.getRawX() - downX + event.getRawY() - downY) / 2;
                    // Growth is always allowed, and shrinking only while the listener does not
                    // report the minimum size. A step of +10 x and +6 y gives change 8, so a 60 px
                    // text becomes 68 px.
                    if (change > 0 || !listener.onSizeLessExceed(true)) {
                        // Math.max keeps the size at 1 px or more, even when a shrinking step is
                        // larger than the size.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1, textView.getTextSize() + change));
                    }
                }
                // The start point is reset on every event, down included. Each move therefore adds
                // only the step since the last event, not the total since the press.
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            }
        });
    }

    private ImageView addHandle(int gravity) {
        ImageView handle = new ImageView(getContext());
        handle.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Sized 0 by 0 until intializeview sets the handle size.
        addView(handle, new LayoutParams(0, 0, gravity));
        return handle;
    }

    /**
     * Sets the handles' images and size in px, and shows the border.
     */
    public void intializeview(int resizeIcon, int deleteIcon, int topIcon, int border, int handleSize) {
        resize.setImageResource(resizeIcon);
        delete.setImageResource(deleteIcon);
        top.setImageResource(topIcon);
        for (View handle : new View[]{resize, delete, top}) {
            // Changing the existing params in place takes effect at the next layout, which the
            // margin change below also needs.
            handle.getLayoutParams().width = handleSize;
            handle.getLayoutParams().height = handleSize;
        }
        // The frame leaves half a handle free on each side, so the handles sit on its corners.
        ((LayoutParams) frame.getLayoutParams()).setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        ShowBorderView(border);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, including a re-add after removal, and reports this view to the
        // listener.
        listener.onAddViewListener(this);
    }

    public void SetTextString(String text) {
        textView.setText(text);
    }

    public String getTextString() {
        return textView.getText().toString();
    }

    public void SetTextColor(int color) {
        textView.setTextColor(color);
    }

    public void SetTextFontStyle(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * The text size in px.
     */
    public float getTextSize() {
        return textView.getTextSize();
    }

    public void ShowBorderView(int border) {
        frame.setBackgroundResource(border);
        setHandlesVisibility(VISIBLE);
    }

    public void HideBorderView() {
        frame.setBackground(null);
        // INVISIBLE hides the handles but keeps them in layout; hidden children do not receive
        // touches.
        setHandlesVisibility(INVISIBLE);
    }

    private void setHandlesVisibility(int visibility) {
        resize.setVisibility(visibility);
        delete.setVisibility(visibility);
        top.setVisibility(visibility);
    }

    public void setLayoutParmasExistView(LayoutParams params) {
        setLayoutParams(params);
    }

    /**
     * Takes both a position and an angle, matching the params and paramsRotation that a TextInfo
     * holds.
     */
    public void setLayoutParmasExistView(LayoutParams params, float rotation) {
        setLayoutParams(params);
        setRotation(rotation);
    }
}
