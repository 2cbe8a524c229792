/*
 * Holds a GIF background theme as four public strings: a preview image, a name and two GIF
 * backgrounds, one big and one small, each with a getter and a setter.
 */
package com.seltetra.new_theme_keyboard.Model;

public class GifBackgroundThemeModel{
    public String ImgPreview;
    public String GIF_Big_Bg;
    public String GIF_Small_Bg;
    public String Name;

    /**
     * The argument order is preview, name, small GIF, big GIF, which differs from the field order;
     * all four are Strings, so swapping the two GIF arguments compiles without error.
     */
    public GifBackgroundThemeModel(String imgPreview, String name,String gif_small_bg, String gif_big_bg) {
        this.ImgPreview = imgPreview;
        this.GIF_Small_Bg = gif_small_bg;
        this.GIF_Big_Bg = gif_big_bg;
        this.Name = name;
    }

    public String getGIF_Big_Bg() {
        return this.GIF_Big_Bg;
    }

    public String getGIF_Small_Bg() {
        return this.GIF_Small_Bg;
    }

    public String getImgPreview() {
        return this.ImgPreview;
    }

    public String getName() {
        return this.Name;
    }

    public void setGIF_Big_Bg(String GIF_Big_Bg) {
        this.GIF_Big_Bg = GIF_Big_Bg;
    }

    public void setGIF_Small_Bg(String GIF_Small_Bg) {
        this.GIF_Small_Bg = GIF_Small_Bg;
    }

    public void setImgPreview(String ImgPreview) {
        this.ImgPreview = ImgPreview;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

}
