package com.fenleto.rajasthaniturban.editor;

/**
 * Picker of the text stickers: a tap stores the pick's asset path in Utils.str.
 */
public class StickerviewAct extends FlowerViewAct {

    public StickerviewAct() {
        folder = "text";
    }

    @Override
    void picked(String assetPath) {
        Utils.str = assetPath;
    }
}
