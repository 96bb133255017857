package com.stickertext;

import android.view.View;
import android.widget.FrameLayout;

/**
 * What a DragTextView tells the screen that holds it.
 */
public interface TextManagerListener {
    void onAddViewListener(DragTextView newAddedTextView);

    /**
     * view is the touched text view, two levels below its DragTextView.
     */
    void onTapListener(View view);

    void onSingleTapOnTextView();

    void onDoubleTapOnTextView();

    void onTextTopTapListener();

    void onTextDeleteTapListener();

    void onLayoutParamsTvModified(FrameLayout.LayoutParams params);

    /**
     * Asked before the text shrinks; true stops the shrinking.
     */
    boolean onSizeLessExceed(boolean isCheckMinimumTextSize);
}
