/*
 * Paging state for GeneralImage items, starting at page 1 with 25 per page, plus its own list.
 */
package com.garmefen.draft.classes;

import com.garmefen.draft.classes.bean.BasePaging;
import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;

import java.util.ArrayList;
import java.util.List;

public class MyCreation extends BasePaging<GeneralImage> {

    /**
     * Declares its own list, which hides the list field inherited from BasePaging.
     */
    public List<GeneralImage> list;

    public MyCreation(){
        current = 1;
        size = 25;
        list = new ArrayList<>();
    }
}
