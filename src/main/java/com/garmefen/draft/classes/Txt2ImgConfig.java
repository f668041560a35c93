/*
 * A mutable text-to-image request: model, keyword, pixel size and batch size, with a fixed
 * incantationId and language.
 */
package com.garmefen.draft.classes;

import com.garmefen.draft.classes.bean.DrawingRatio;

public class Txt2ImgConfig {
    public int modelId;
    public int height;
    public int width;
    public String keyword;
    public int batchSize = 1;

    public final int incantationId = 1;
    public final String language = "zh";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setModelId(int id){
        modelId = id;
    }

    /**
     * For example, V_2_3 gives 512 wide by 768 high. A value the switch does not list leaves width
     * and height unchanged.
     */
    public void setRatio(DrawingRatio ratio){
        switch (ratio){
            case H_3_2:
                height = 512;
                width = 768;
                break;
            case V_2_3:
                height = 768;
                width = 512;
                break;
            case S_1_1:
                height = 512;
                width = 512;
                break;
        }
    }

    public void setBatchSize(int size){
        batchSize = size;
    }
}
