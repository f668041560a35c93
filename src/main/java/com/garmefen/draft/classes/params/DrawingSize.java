/*
 * Output size options, each with a code, a cost and a display label.
 */
package com.garmefen.draft.classes.params;

public enum DrawingSize {

    DEFAULT_PIC(0, 0, "默认图"),
    HD_PIC(0, 2, "高清图"),

    ;

    public final int code;

    public final int cost;

    public final String name;

    DrawingSize(int code, int cost, String name) {
        this.code = code;
        this.cost = cost;
        this.name = name;
    }
}
