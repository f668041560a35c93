/*
 * Builds one waterfall image from a JSON record, reading the style fields only when the record is
 * visible.
 */
package com.garmefen.draft.classes.waterfallFlow.Item;

import com.garmefen.draft.classes.bean.BaseImage;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralImage extends BaseImage {
    public boolean visible = true;
    public int width;
    public int height;

    /**
     * Null data leaves every field at its default. A missing or mistyped key throws and stops
     * parsing at that key, so the fields after it keep their defaults.
     */
    public GeneralImage(JSONObject data) {
        if (data == null) return;
        try {
            this.id = data.getInt("id");
            this.url = data.getString("url");
            this.modelId = data.getInt("modelId");
            this.modelCn = data.getString("modelCn");
            // A record without a visible key counts as visible.
            this.visible = !data.has("visible") || data.getBoolean("visible");
            if (visible) {
                this.keywordCn = data.getString("keywordCn");
                this.styleId = data.getInt("styleId");
                this.styleCn = data.getString("styleCn");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUrl() {
        return url;
    }

}
