/*
 * Lists three drawing ratio choices that have no fields or behaviour.
 */
package com.garmefen.draft.classes.bean;

public enum DrawingRatio {
    V_2_3, S_1_1, H_3_2,
}
