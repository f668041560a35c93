/*
 * Paging state for GeneralImage items, starting at page 1 with 25 per page, plus its own list.
 */
package com.garmefen.draft.classes;

import com.garmefen.draft.classes.bean.BasePaging;
import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;

import java.util.ArrayList;
import java.util.List;

public class MyStar extends BasePaging<GeneralImage> {
    public List<GeneralImage> list;

    public MyStar(){
        current = 1;
        size = 25;
        list = new ArrayList<>();
    }
}
