/*
 * Collects the parameters for one drawing request, with defaults of one image per batch, 35 steps,
 * similarity 0.5 and cfgScale 7.5. DrawingTaskProcess uses batchSize to size its queue and passes
 * the whole config to the task API.
 */
package com.garmefen.draft.classes;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garmefen.draft.classes.bean.BaseTemplate;

public class DrawingParamsConfig {
    public int batchSize = 1;
    public int hdLevel = 0;
    public int initImageId = -1;
    public int incantationId = -1;
    public int modelId = -1;
    public int steps = 35;
    public Bitmap initImage = null;
    public Bitmap originInitImage = null;
    public BaseTemplate baseTemplate = null;
    public BaseTemplate.Size size = null;
    public Matrix matrix = null;
    public String keyword = null;
    public String sampler = "";
    public String negativePrompt = "";
    public String language = "zh";
    public boolean isOldAPI = false, seniorEnabled = false;
    public float similarity = 0.5F;
    public float cfgScale = 7.5F;

    public void setKeyword(String word) {
        this.keyword = word;
    }

    public void setSize(BaseTemplate.Size size) {
        this.size = size;
    }

    public void setBatchSize(int num) {
        this.batchSize = num;
    }

    public void setBaseTemplate(BaseTemplate baseTemplate) {
        this.baseTemplate = baseTemplate;
    }

    public void setSimilarity(float similarity) {
        this.similarity = similarity;
    }

    /**
     * Shallow copy: the bitmaps, matrix, template and size objects are shared with the original.
     * initImageId, incantationId, modelId, language and isOldAPI are not carried over, so the copy
     * has their defaults (-1, -1, -1, "zh", false).
     */
    public DrawingParamsConfig copy() {
        DrawingParamsConfig config = new DrawingParamsConfig();
        config.setSize(size);
        config.setKeyword(keyword);
        config.setBatchSize(batchSize);
        config.setBaseTemplate(baseTemplate);
        config.setSimilarity(similarity);
        config.initImage = initImage;
        config.matrix = matrix;
        config.originInitImage = originInitImage;
        config.hdLevel = hdLevel;
        config.steps = steps;

        config.sampler = sampler;
        config.seniorEnabled = seniorEnabled;
        config.negativePrompt = negativePrompt;
        config.cfgScale = cfgScale;

        return config;
    }
}
