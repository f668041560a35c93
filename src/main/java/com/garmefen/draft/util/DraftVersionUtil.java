/*
 * Returns the text after the last '/' of a URL, e.g. 'a/b/app.apk' gives 'app.apk'.
 */
package com.garmefen.draft.util;

public class DraftVersionUtil {
    /**
     * 获取URL路径的最后一个
     */
    public static String getNameFromURL( String URL_Address){
        String[] partList = URL_Address.split("/");
        // split drops trailing empty parts, so 'a/b/' gives 'b' and a lone '/' yields an empty
        // array.
        if(partList.length>0){
            return partList[partList.length-1];
        }else{
            return "";
        }
    }
}
