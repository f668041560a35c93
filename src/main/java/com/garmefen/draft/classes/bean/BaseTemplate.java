/*
 * Describes a drawing template: ids, names, a cover, an initial image with its strength, a default
 * prompt, price fields, a square Bitmap, and lists of allowed sizes and types.
 */
package com.garmefen.draft.classes.bean;

import android.graphics.Bitmap;

import java.util.List;

public class BaseTemplate {

    public int id;

    public int modelId;

    public String name;

    public String nameEn;

    public String cover;

    public String initImage;

    public String defaultPrompt;

    public int amount;

    public int currency;

    public int initImageStrength;

    public Bitmap squareBitmap;

    public List<Size> sizeList;

    public List<Type> typeList;

    /**
     * One selectable output size, with a label, a proportion string and pixel dimensions.
     */
    public static class Size {
        public int id;
        public String name;
        public String proportion;

        public int width;
        public int height;

    }

    /**
     * One template type, with a label in two languages and an ordering number.
     */
    public static class Type {
        public int id;
        public String name;
        public String nameEn;
        public int orderNumber;
    }

}
