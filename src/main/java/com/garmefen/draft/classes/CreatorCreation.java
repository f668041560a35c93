/*
 * Pages through one creator's images: the constructor starts at page 1 with 25 per page, and
 * getCreatorReqPerPageJSON adds filters to the base paging request.
 */
package com.garmefen.draft.classes;

import com.garmefen.draft.classes.bean.BasePaging;
import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatorCreation extends BasePaging<GeneralImage> {

    private List<GeneralImage> list = new ArrayList<>();

    public CreatorCreation() {
        super.current = 1;
        super.size = 25;
    }

    /**
     * Both filters go out as one-element arrays: states holds 4 and createIds holds the given
     * creator id.
     */
    public JSONObject getCreatorReqPerPageJSON(int creatorId) {
        JSONObject json = getReqPerPageJSON();
        JSONArray states = new JSONArray();
        JSONArray ids = new JSONArray();
        try {
            states.put(4);
            ids.put(creatorId);
            json.put("states", states);
            json.put("createIds", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void setResPerPageJSON(JSONObject json) {
        super.setResPerPageJSON(json);
    }

    public List<GeneralImage> getList() {
        return this.list;
    }
}
