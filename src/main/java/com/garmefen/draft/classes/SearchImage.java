/*
 * Paging state for GeneralImage results, starting at page 1 with 25 per page. Each page request
 * carries the search text fixed at construction.
 */
package com.garmefen.draft.classes;

import com.garmefen.draft.classes.bean.BasePaging;
import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchImage extends BasePaging<GeneralImage> {
    
    private final String search;

    public List<GeneralImage> getList(){
        return list;
    }
    
    public SearchImage(String search){
        current = 1;
        size = 25;
        this.search = search;
    }

    @Override
    public JSONObject getReqPerPageJSON() {
        JSONObject json = super.getReqPerPageJSON();
        try {
            // Under Android's org.json, putting a null search removes the key instead of sending
            // it.
            json.put("search", search);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return json;
    }

    public String getKeyword(){
        return search;
    }
}
