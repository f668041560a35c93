/*
 * Masks personal strings for display; only phone numbers and emails are actually changed, and the
 * other methods return their input unchanged.
 */
package com.garmefen.draft.util;

public class InfoUtil {
    public static String phoneEncrypt(String info_input){
        // Only 11-character input is masked, keeping the first 3 and last 4 word characters, e.g.
        // 12345678901 becomes 123****8901; empty input and other lengths pass through.
        return StringUtil.isEmpty(info_input)||info_input.length()!=11?info_input:info_input.replaceAll("(\\w{3})\\w*(\\w{4})","$1****$2");//顺序不能改变
    }
    public static String idNumberEncrypt(String info_input){
        return info_input;
    }
    public static String nameEncrypt(String info_input){
        return info_input;
    }
    public static String addressEncrypt(String info_input){
        return info_input;
    }
    public static String emailEncrypt(String info_input){
        int atFlag = info_input.indexOf("@");
        if(StringUtil.isEmpty(info_input)||atFlag==-1) return info_input;
        String[] strings = info_input.split("@");
        boolean adv = strings[0].length()>=4;
        StringBuilder info = new StringBuilder(adv? strings[0].substring(0,4):strings[0]+"**");
        if(adv) for (int i=0;i<strings[0].length()-4;i++){
            info.append("*");
        }
        info.append("@").append(strings[1]);
        return info.toString();
    }
}
