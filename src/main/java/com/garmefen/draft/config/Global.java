/*
 * Process-wide mutable state kept in public static fields, each given its default when the class
 * loads. windowWidth and v2imgWidth start at 0 until something assigns them, and
 * drawingTypeHabitType starts as the T_2_I option.
 */
package com.garmefen.draft.config;

import com.garmefen.draft.classes.Account;
import com.garmefen.draft.classes.ModelTemplateDataset;
import com.garmefen.draft.classes.bean.ApkVersion;
import com.garmefen.draft.module.DrawingTaskProcessModule;

public class Global {
    public static ApkVersion apkVersion = new ApkVersion();

    public static int windowWidth;
    public static String drawingTypeHabitType = MConstant.DrawingTypeHabitOption.T_2_I;
    public static int v2imgWidth;
    public static Account account = new Account();
    public static ModelTemplateDataset templateDataset = new ModelTemplateDataset();
    public static DrawingTaskProcessModule drawingTaskProcessModule = new DrawingTaskProcessModule();
}
