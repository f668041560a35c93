/*
 * Base for paged lists of T: it builds the request body from size and current, and reads size,
 * current and total back from a response.
 */
package com.garmefen.draft.classes.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePaging<T> {

    public int size;

    protected int current;

    public int total;

    /**
     * Sends current as stored; after setResPerPageJSON this is one more than the server's last
     * reported page, so the next request asks for the following page.
     */
    public JSONObject getReqPerPageJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("size", this.size);
            jsonObject.put("current", this.current);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    protected List<T> list = new ArrayList<>();

    public void setResPerPageJSON(JSONObject jsonObject) {
        try {
            size = jsonObject.getInt("size");
            // Example: a response with current 0 stores 1. A missing size or current throws inside
            // the try, so no later field is assigned.
            current = jsonObject.getInt("current") + 1;
            // Total is optional and falls back to 0 when the key is absent.
            total = jsonObject.has("total") ? jsonObject.getInt("total") : 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
