/*
 * Holds one sticker or category entry: a path that names its image file, a type code (0, 1 or 2 in
 * the list adapter), two flags and two strings, all set by the constructor.
 */
package com.seltetra.new_theme_keyboard.adapter;

public class StickerModel {

    public String path="";
    public int type=0;
    public boolean isSelected=false;
    public boolean isAvailable=false;
    public String total="";
    public String totalSize="";
    public StickerModel(String path, boolean isAvailable, int type, String total, String totalSize) {
        this.path = path;
        this.isAvailable = isAvailable;
        this.type = type;
        this.total = total;
        this.totalSize = totalSize;
    }

    public void setSelected(boolean value){
        isSelected=value;
    }

}
