/*
 * Paging state for UserInfo results, starting at page 1 with 25 per page. The search text given at
 * construction is added to every page request.
 */
package com.garmefen.draft.classes;

import com.garmefen.draft.classes.bean.BasePaging;
import com.garmefen.draft.classes.bean.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchUsers extends BasePaging<UserInfo> {

    private final String search;

    public List<UserInfo> getList(){
        return list;
    }

    public SearchUsers(String search){
        current = 1;
        size = 25;
        this.search = search;
    }

    @Override
    public JSONObject getReqPerPageJSON() {
        JSONObject json = super.getReqPerPageJSON();
        try {
            // Under Android's org.json, a null search leaves the key out of the request.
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
