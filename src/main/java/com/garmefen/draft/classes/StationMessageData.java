/*
 * Keeps two independent message pagers, official and infoNotice, each loaded from its own DraftAPI
 * endpoint. Each load sends that pager's page size and cursor. The callback from requireCallback
 * parses the returned data array into Items, appends them, and moves the cursor to the last item's
 * createAt. It then tells the shared Listener which pager it was. Call setListener before loading
 * to receive these events.
 */
package com.garmefen.draft.classes;

import com.garmefen.draft.classes.bean.BasePaging;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.netApi.DraftAPI;

import okhttp3.Callback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationMessageData {

    public enum EContent {OFFICIAL, INFO}

    /**
     * onLoadOne fires once per parsed page. onComplete fires after it when that page was the last
     * one.
     */
    public interface Listener {
        void onLoadOne(EContent key);
        void onComplete(EContent key);
    }


    public Notice official;
    public Notice infoNotice;


    /**
     * Gives both pagers the same listener, which tells them apart by EContent key. Returns this
     * for chaining.
     */
    public StationMessageData setListener(Listener listener) {
        official.setListener(listener);
        infoNotice.setListener(listener);
        return this;
    }

    public void loadOfficial(){
        // Sends the size and the createAt cursor. The first call sends 0.
        DraftAPI.msgOfficialNoticeList(official.size, official.current, official.requireCallback());
    }

    public void loadInfoNotice(){
        DraftAPI.msgNoticeList(infoNotice.size, infoNotice.current, infoNotice.requireCallback());
    }

    public StationMessageData() {
        official = new Notice(EContent.OFFICIAL);
        infoNotice = new Notice(EContent.INFO);
    }


    public static class Notice extends BasePaging<Notice.Item> {

        public static class Item {

            public static class Target {
                public String avatar;
                public boolean deleteFlag;
                public long id;
                public String name;
            }

            public String content;
            public long createAt;
            public Target from;
            public Target to;
            public int id;
            public boolean status;
            public String title;
            public int type;
        }


        public final EContent eContent;
        /**
         * A long cursor that hides the inherited current field. It starts at 0 and afterwards
         * holds the createAt of the newest appended item.
         */
        public long current;
        public Notice(EContent eContent) {
            current = 0;
            size = 20;
            this.eContent = eContent;
            listener = null;
        }

        public Listener listener;

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public List<Item> getList() {
            return list;
        }


        /**
         * Each call builds a new callback bound to this pager's list, cursor and listener.
         */
        public Callback requireCallback() {
            return new NetAPIGeneralCallback() {
                @Override
                public void onSuccess(JSONObject jobj) {
                    try {
                        JSONArray recordsArray = jobj.getJSONArray("data");
                        for (int i = 0; i < recordsArray.length(); ++i) {
                            JSONObject recordJSON = recordsArray.getJSONObject(i);
                            Item item = new Item();
                            item.content = recordJSON.getString("content");
                            item.createAt = recordJSON.getLong("createAt");
                            // from and to are required objects. A missing key throws, which keeps
                            // the items added so far but skips the cursor update and the listener.
                            JSONObject fromJSON = recordJSON.getJSONObject("from");
                            Item.Target fromTarget = new Item.Target();
                            fromTarget.avatar = fromJSON.getString("avatar");
                            fromTarget.deleteFlag = fromJSON.getBoolean("deleteFlag");
                            fromTarget.id = fromJSON.getInt("id");
                            fromTarget.name = fromJSON.getString("name");
                            item.from = fromTarget;
                            item.id = recordJSON.getInt("id");
                            item.status = recordJSON.getBoolean("status");
                            item.title = recordJSON.getString("title");
                            JSONObject toJSON = recordJSON.getJSONObject("to");
                            Item.Target toTarget = new Item.Target();
                            toTarget.avatar = toJSON.getString("avatar");
                            toTarget.deleteFlag = toJSON.getBoolean("deleteFlag");
                            toTarget.id = toJSON.getInt("id");
                            toTarget.name = toJSON.getString("name");
                            item.to = toTarget;
                            item.type = recordJSON.getInt("type");
                            list.add(item);
                        }
                        if (list.size() > 0) {
                            // Taken from the accumulated list, so an empty page leaves the cursor
                            // where it was.
                            current = list.get(list.size()-1).createAt;
                        }
                        // Reported on OkHttp's thread; a page shorter than size is the last one.
                        if (listener != null) {
                            listener.onLoadOne(eContent);
                            // For example, with size 20, a page of 7 triggers onComplete. A page
                            // of exactly 20 does not, so the next load may return 0 records and
                            // complete then.
                            if (recordsArray.length() < size) listener.onComplete(eContent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResultError(JSONObject jobj, int code) {
                }

                @Override
                public void onServerError(int httpStatusCode) {
                }
            }.start();
        }
    }
}
