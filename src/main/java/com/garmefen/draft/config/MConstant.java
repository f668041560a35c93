/*
 * String values for the two drawing type habit options, T_2_I and I_2_I.
 */
package com.garmefen.draft.config;

public class MConstant {
    public static class DrawingTypeHabitOption {
        public static String T_2_I = "T_2_I";
        public static String I_2_I = "I_2_I";
    }
}
