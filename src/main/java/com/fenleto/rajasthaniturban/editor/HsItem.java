/*
 * Pairs an image path with a flag saying whether it is available.
 */
package com.fenleto.rajasthaniturban.editor;

public class HsItem {
    public boolean isAvailable;
    public String path;

    public HsItem(String path, boolean isAvailable) {
        this.path = path;
        this.isAvailable = isAvailable;
    }
}
