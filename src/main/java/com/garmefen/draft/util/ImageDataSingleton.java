/*
 * Process-wide holder for one ListMinePagingData reference; getters return whatever was set last,
 * or null before any set.
 */
package com.garmefen.draft.util;

import com.garmefen.draft.classes.waterfallFlow.PagingData.ListMinePagingData;

public class ImageDataSingleton {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static ImageDataSingleton instance;
    private ListMinePagingData listMinePagingData;

    private ImageDataSingleton() {
        // 私有构造函数，确保无法从类的外部创建实例
    }

    public static ImageDataSingleton getInstance() {
        if (instance == null) {
            instance = new ImageDataSingleton();
        }
        return instance;
    }

    public ListMinePagingData getListMinePagingData() {
        return listMinePagingData;
    }

    public void setListMinePagingData(ListMinePagingData listMinePagingData) {
        this.listMinePagingData = listMinePagingData;
    }
}
