/*
 * Paging state for SimilarItem results, starting at page 1 with 25 per page. A search string is
 * added to each page request. SimilarItem builds an image entry from one response record.
 */
package com.garmefen.draft.classes;

import com.garmefen.draft.classes.bean.BaseImage;
import com.garmefen.draft.classes.bean.BasePaging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SimilarRecommendations extends BasePaging<SimilarRecommendations.SimilarItem> {
    public List<SimilarItem> list;
    /**
     * Public and mutable, so a change takes effect on the next getReqPerPageJSON call.
     */
    public String search;

    public SimilarRecommendations(String search){

        current = 1;
        size = 25;
        list = new ArrayList<>();
        this.search = search;
    }

    @Override
    public JSONObject getReqPerPageJSON() {
        JSONObject json = super.getReqPerPageJSON();
        try {
            json.put("search", search);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void setResPerPageJSON(JSONObject jobj) {
        // Only delegates. Nothing here adds records to this class's own list.
        super.setResPerPageJSON(jobj);
    }

    public static class SimilarItem extends BaseImage {

        public SimilarItem(JSONObject json){
            // A null record leaves every field at its default.
            if (json == null) return;

            try {
                // Each getX throws on a missing key. Fields read before the missing one keep their
                // values, and later ones stay at their defaults.
                id = json.getInt("id");
                modelId = json.getInt("modelId");
                styleId = json.getInt("styleId");
                keywordCn = json.getString("keywordCn");
                modelCn = json.getString("modelCn");
                styleCn = json.getString("styleCn");
                url = json.getString("url");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }


    }
}
