/*
 * Paging of UserInfo records at 10 per page from page 1. Each response's records are appended to
 * this class's own private list, which can then be searched by id or trimmed by remove.
 */
package com.garmefen.draft.classes;

import com.garmefen.draft.classes.bean.BasePaging;
import com.garmefen.draft.classes.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoList extends BasePaging<UserInfo> {

    /**
     * Hides the inherited list. getList and every method here use this one.
     */
    private final List<UserInfo> list = new ArrayList<>();

    public UserInfoList() {
        size = 10;
        current = 1;
    }

    @Override
    public void setResPerPageJSON(JSONObject resJSON) {
        // Runs the base handling first, then appends. A JSONException stops at that record and
        // keeps the earlier ones.
        super.setResPerPageJSON(resJSON);
        try {
            JSONArray records = resJSON.getJSONArray("records");
            for (int i = 0; i < records.length(); ++i) {
                JSONObject obj = records.getJSONObject(i);

                UserInfo userInfo = new UserInfo();
                userInfo.setInfo(obj);
                list.add(userInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a search key to the standard page request.
     */
    public JSONObject getReqSearchJSON(String searchStr) {
        JSONObject retJSON = getReqPerPageJSON();
        try {
            retJSON.put("search", searchStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retJSON;
    }

    /**
     * Matches with UserInfo.equals. Returns the removed position, or -1 when the user is null or
     * not in the list.
     */
    public int remove(UserInfo userInfo) {
        if (userInfo == null) return -1;

        int idx = list.indexOf(userInfo);
        if (idx != -1) {
            list.remove(idx);
        }
        return idx;
    }

    /**
     * Returns the first user with that id, or null.
     */
    public UserInfo getUserInfoById(int id) {
        for (int i = 0; i < list.size(); ++i) {
            UserInfo info = list.get(i);
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    public List<UserInfo> getList(){
        return list;
    }
}
