/*
 * Paging state for GeneralImage items, starting at page 1 with 25 per page, whose requests also
 * carry a fixed states filter.
 */
package com.garmefen.draft.classes;

import com.garmefen.draft.classes.bean.BasePaging;
import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleasedCreation extends BasePaging<GeneralImage> {

    public List<GeneralImage> list;

    public ReleasedCreation(){
        current = 1;
        size = 25;
        list = new ArrayList<>();
    }

    @Override
    public JSONObject getReqPerPageJSON(){
        JSONObject json = super.getReqPerPageJSON();

        try {
            // Adds a states array holding 1 and 4 to the base request. If put fails, the JSON is
            // returned without it.
            JSONArray states = new JSONArray();
            states.put(1);
            states.put(4);
            json.put("states", states);
        }catch (JSONException e){
            e.printStackTrace();
        }

        return json;
    }
}
