package tech.flower.sticker.view;

import android.content.Context;
import android.widget.TextView;

/**
 * A text sticker whose border (its background) can be hidden.
 */
public class StickerTextView extends TextView {

    public StickerTextView(Context context) {
        super(context);
    }

    public void hideButtonAndBorder() {
        setBackground(null);
    }
}
