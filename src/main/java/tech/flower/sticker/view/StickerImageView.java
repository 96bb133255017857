package tech.flower.sticker.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image sticker whose border (its background) can be hidden and whose opacity can be set.
 */
public class StickerImageView extends ImageView {

    public StickerImageView(Context context) {
        super(context);
    }

    public void hideButtonAndBorder() {
        setBackground(null);
    }

    /**
     * alpha runs from 0 (transparent) to 255 (opaque).
     */
    public void setTransparency(int alpha) {
        setImageAlpha(alpha);
    }
}
