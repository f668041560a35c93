/*
 * Pages images similar to a search keyword, which is fixed at construction and sent with every
 * page request to the similar-list endpoint.
 */
package com.garmefen.draft.classes.waterfallFlow.PagingData;

import android.app.Activity;

import com.garmefen.draft.netApi.DraftAPI;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SimilarPagingData extends GeneralImagePagingData {
    public SimilarPagingData(Activity activity, String search) {
        super(activity);
        this.search = search;
    }

    private String search;

    public String getSearchKeyword() {
        return search;
    }

    @Override
    abstract public void onLoadOne();

    @Override
    abstract public void onComplete();

    /**
     * Adds the search keyword under the search key to the base paging request built for the
     * current page.
     */
    public JSONObject getReqPerPageJSON() {
        JSONObject json = super.getReqPerPageJSON();
        try {
            json.put("search", this.search);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void callApi(UUID curUuid) {
        // Logs the request body before it is sent, with the base callback handling the response.
        System.out.println("SimilarPagingData: " + getReqPerPageJSON().toString());
        DraftAPI.getSimilarListPerPage(getReqPerPageJSON(),
                requireCallback(curUuid).start()
        );
    }


}
