/*
 * Pages released creations by sending the released endpoint the base paging request with a states
 * filter of 1 and 4.
 */
package com.garmefen.draft.classes.waterfallFlow.PagingData;

import android.app.Activity;

import com.garmefen.draft.netApi.DraftAPI;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ListReleasedPagingData extends GeneralImagePagingData {
    public ListReleasedPagingData(Activity activity) {
        super(activity);
    }

    @Override
    public JSONObject getReqPerPageJSON() {
        JSONObject json = super.getReqPerPageJSON();
        try {
            JSONArray stateJSONArray = new JSONArray();
            stateJSONArray.put(1);
            stateJSONArray.put(4);
            json.put("states", stateJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    abstract public void onLoadOne();

    @Override
    abstract public void onComplete();

    @Override
    protected void callApi(UUID curUuid) {
        DraftAPI.getReleasedCreationListPerPage(getReqPerPageJSON(),
                requireCallback(curUuid).start()
        );
    }

}
