/*
 * Pages the images of one creator by sending the creator endpoint the base paging request plus a
 * states filter and that creator's id.
 */
package com.garmefen.draft.classes.waterfallFlow.PagingData;

import android.app.Activity;

import com.garmefen.draft.netApi.DraftAPI;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ListCreatorImagePagingData extends GeneralImagePagingData {

    public ListCreatorImagePagingData(Activity activity, int creatorId) {
        super(activity);
        // creatorId is set only after super has run reset, which doesn't read it.
        this.creatorId = creatorId;
    }

    private final int creatorId;

    @Override
    abstract public void onLoadOne();

    @Override
    abstract public void onComplete();

    @Override
    protected void callApi(UUID curUuid) {
        DraftAPI.getCreatorCreationListPerPage(getReqPerPageJSON(),
                requireCallback(curUuid).start()
        );
    }

    /**
     * Adds states [4] and a createIds array holding the one creator to the base request; for
     * example, creatorId 12 gives createIds [12]. A JSONException is only printed, and the request
     * goes out as built so far.
     */
    public JSONObject getReqPerPageJSON() {
        JSONObject json = super.getReqPerPageJSON();
        try {
            JSONArray stateJSONArray = new JSONArray();
            JSONArray creatorIdJSONArray = new JSONArray();
            stateJSONArray.put(4);
            creatorIdJSONArray.put(creatorId);
            json.put("states", stateJSONArray);
            json.put("createIds", creatorIdJSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
