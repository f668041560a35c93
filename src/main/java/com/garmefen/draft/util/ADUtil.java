/*
 * Builds ad-load parameters whose developer extras map holds the given tracking value under
 * custom_key plus two fixed literal entries.
 */
package com.garmefen.draft.util;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

public class ADUtil {
    public static LoadAdParams getGDTLoadADParams(String InputCustomKeyField) { //InputCustomKeyField 值传入跟踪参数
        // A new map on every call, so no two parameter objects share their extras.
        Map<String, String> map = new HashMap<>();
        String linkTrace = InputCustomKeyField;
        map.put("custom_key", linkTrace);
        //只是一个示例，客户需要根据产品实际接入情况不断完善补充
        map.put("staIn", "com.qq.e.demo");
        map.put("thrmei", "29232329"); //should be replaced by client
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(map);
        return loadAdParams;
    }
}
