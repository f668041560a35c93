/*
 * Holds the signed-in user's profile and whether one has been loaded. setInfo copies the values
 * from a server JSON object and is the only code that sets the login flag.
 */
package com.garmefen.draft.classes;

import org.json.JSONException;
import org.json.JSONObject;

public class Account {
    public static final int LOGIN_TYPE_PHONE = 0;
    public static final int LOGIN_TYPE_EMAIL = 1;

    public String avatar;
    public String createTime;
    public String description;
    public String email;
    public String phone;
    public String name;
    public int loginType;
    public int level;
    public int downloadCount; // 下载数量
    /**
     * Stays -1 until setInfo reads the server id.
     */
    public int id = -1; // id
    public int loginCount; // 登陆次数
    public int loginTime; // 登录时间
    public int newGifts;
    public int predictCount; // 工作couple总数
    public int creationCount = -1; // 创作数量
    public int fansCount;
    public int followCount;
    public int likeCount = -1;
    /**
     * Private, so only setInfo can turn it on; nothing here turns it off again.
     */
    private boolean isLogin = false;
    public boolean deleteFlag = false;

    public boolean isLogin() {
        return this.isLogin;
    }

    /**
     * Keys are read in order and getString or getInt throw on a missing key, so if a required key
     * is absent the fields before it are already overwritten, the rest keep their old values, and
     * isLogin stays false because it is set last. fansCount, followCount and level fall back to 0
     * when absent.
     */
    public void setInfo(JSONObject json) {
        try {
            this.avatar = json.getString("avatar");
            this.createTime = json.getString("createTime");
            this.deleteFlag = json.getBoolean("deleteFlag");
            this.description = json.getString("description");
            this.email = json.getString("email");
            this.phone = json.getString("phone");
            this.name = json.getString("name");
            this.downloadCount = json.getInt("downloadCount");
            this.fansCount = json.has("fansCount") ? json.getInt("fansCount") : 0;
            this.followCount = json.has("followCount") ? json.getInt("followCount") : 0;
            this.id = json.getInt("id");
            this.level = json.has("level") ? json.getInt("level") : 0;
            this.loginCount = json.getInt("loginCount");
            this.loginTime = json.getInt("loginTime");
            this.newGifts = json.getInt("newGifts");
            this.predictCount = json.getInt("predictCount");
            this.isLogin = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
