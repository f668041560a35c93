/*
 * Pages the user's own creations from the my-creation endpoint, with the base request unchanged.
 */
package com.garmefen.draft.classes.waterfallFlow.PagingData;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;
import com.garmefen.draft.netApi.DraftAPI;

import java.util.List;
import java.util.UUID;

public abstract class ListMinePagingData extends GeneralImagePagingData {

    public ListMinePagingData(FragmentActivity activity) {
        super(activity);
    }

    public ListMinePagingData(Activity activity, List<GeneralImage> list){
        super(activity);
        // The given list replaces the one that reset just cleared, so its existing items stay, and
        // it is this list that later resets clear.
        this.list = list;
    }

    @Override
    abstract public void onLoadOne();

    @Override
    abstract public void onComplete();

    @Override
    protected void callApi(UUID curUuid) {
        DraftAPI.getMyCreationListPerPage(getReqPerPageJSON(),
                requireCallback(curUuid).start()
        );
    }
}
