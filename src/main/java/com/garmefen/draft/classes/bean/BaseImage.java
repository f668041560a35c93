/*
 * Plain holder for one image: its id, URL, model and style ids with labels, a keyword, width and
 * height fields and a Bitmap.
 */
package com.garmefen.draft.classes.bean;

import android.graphics.Bitmap;

public class BaseImage {

    public int id;

    public String url;

    public int modelId;

    public String modelCn;

    public int styleId;

    public String styleCn;

    public String keywordCn;

    public int wWidth;

    public int wHeight;

    public Bitmap wBitmap;


}
