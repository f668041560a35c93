/*
 * Pages the user's starred images by sending the unchanged base paging request to the star-list
 * endpoint, with load, reset and the image download handled by the base class.
 */
package com.garmefen.draft.classes.waterfallFlow.PagingData;

import android.app.Activity;

import com.garmefen.draft.netApi.DraftAPI;

import java.util.UUID;

public abstract class ListStarPagingData extends GeneralImagePagingData {
    public ListStarPagingData(Activity activity) {
        super(activity);
    }

    @Override
    abstract public void onLoadOne();

    @Override
    abstract public void onComplete();

    @Override
    protected void callApi(UUID curUuid) {
        DraftAPI.getMyStarListPerPage(getReqPerPageJSON(),
                requireCallback(curUuid).start()
        );
    }
}
