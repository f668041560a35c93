/*
 * Loads one page of model templates from DraftAPI and turns each record into a BaseTemplate with
 * its sizes and types. Each cover also starts a background Glide load for a rounded bitmap. After
 * parsing, divide groups the templates into tabs by type and sets isReady. A failed request is
 * retried once a second until it has failed eleven times, and then isError is set. The remaining
 * methods look up templates and sizes by index, id or requested dimensions.
 */
package com.garmefen.draft.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmefen.draft.classes.bean.BasePaging;
import com.garmefen.draft.classes.bean.BaseTemplate;
import com.garmefen.draft.classes.bean.BaseTemplate.Size;
import com.garmefen.draft.classes.bean.BaseTemplate.Type;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.DraftNetAPICallback;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.DensityUtil;
import com.garmefen.draft.util.OssPicUtil;
import com.garmefen.draft.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 模版数据集
public class ModelTemplateDataset extends BasePaging<BaseTemplate> {
    /**
     * Set to true only at the end of divide, so it stays false when a parse error skips divide.
     */
    public boolean isReady;

    /**
     * One TemplateGroup per distinct type id, kept in the order each type is first met, not sorted
     * by orderNumber.
     */
    public List<TemplateGroup> tabList;

    /**
     * Counts failed responses. The 11th failure stops retrying, so at most eleven requests are
     * made in all.
     */
    public int retryTime;
    /**
     * Holds the pending retry. It is cancelled before being replaced, so at most one retry is
     * scheduled at a time.
     */
    public Timer timer;

    public List<BaseTemplate> getList(){
        return list;
    }

    /**
     * Throws if index is outside list. Returns null when that template has no size with the given
     * id.
     */
    public Size getSizeByIndexId(int index, int id){
        List<Size> list = this.list.get(index).sizeList;
        for (int i=0; i<list.size(); i++){
            Size item = list.get(i);
            if (item.id == id) return item;
        }
        return null;
    }

    /**
     * Requests page 1 with up to 100 templates.
     */
    public ModelTemplateDataset(){
        tabList = new ArrayList<>();

        current = 1;
        size = 100;

        retryTime = 0;
        timer = null;

        isReady = false;

        isError = false;
    }

    public boolean isError;

    /**
     * Callbacks arrive asynchronously, so the parsed list and tabList fill in later. Callers poll
     * isReady or isError to see the outcome.
     */
    public void init(Context context){

        DraftNetAPICallback callback = new DraftNetAPICallback(){

            @Override
            public void onSuccess(JSONObject data) {
                // A retry that succeeds ends the retry timer's thread.
                if (timer != null) timer.cancel();
                try{
                    JSONArray records = data.getJSONArray("records");
                    for (int i=0; i<records.length(); i++) {
                        final BaseTemplate templateItem = new BaseTemplate();
                        JSONObject obj = records.getJSONObject(i);
                        templateItem.amount = obj.getInt("amount");
                        templateItem.cover = obj.getString("cover");

                        // Asks OssPicUtil for a WebP at half of Global.v2imgWidth. For example,
                        // 1080 gives a 540-pixel-wide image.
                        String urlWebp = OssPicUtil.input(templateItem.cover)
                                .formatToWebp()
                                .resize_w(Global.v2imgWidth / 2)
                                .toString();

                        // submit() loads off the calling thread, so squareBitmap may still be
                        // unset when isReady turns true. On failure it is never set. Returning
                        // false in both callbacks leaves Glide's default handling in place.
                        Glide.with(context).asBitmap().load(urlWebp).listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Rounds the corners with an 8dp radius converted to pixels for
                                // this device.
                                templateItem.squareBitmap = ViewUtil.getRoundedCornerBitmap(resource, DensityUtil.dip2px(context, 8));

                                return false;
                            }
                        }).submit();

                        templateItem.defaultPrompt = obj.getString("defaultPrompt");
                        templateItem.id = obj.getInt("id");
                        templateItem.initImage = obj.getString("initImage");
                        templateItem.initImageStrength = obj.getInt("initImageStrength");
                        templateItem.modelId = obj.getInt("modelId");
                        templateItem.name = obj.getString("name");
                        // nameEn and currency are optional, with defaults "" and 1. Every other
                        // key is required, and a missing one throws JSONException.
                        templateItem.nameEn = obj.has("nameEn") ? obj.getString("nameEn") : "";
                        templateItem.currency = obj.has("currency") ? obj.getInt("currency") : 1;

                        templateItem.sizeList = new ArrayList<>();
                        JSONArray sizes = obj.getJSONArray("sizes");
                        for (int a=0; a<sizes.length(); a++) {
                            JSONObject s = sizes.getJSONObject(a);
                            BaseTemplate.Size size = new BaseTemplate.Size();
                            size.id = s.getInt("id");
                            size.height = s.getInt("height");
                            size.width = s.getInt("width");
                            size.name = s.getString("name");
                            size.proportion = s.getString("proportion");
                            templateItem.sizeList.add(size);
                        }

                        templateItem.typeList = new ArrayList<>();
                        JSONArray types = obj.getJSONArray("types");
                        for (int b=0; b<types.length(); b++) {
                            JSONObject t = types.getJSONObject(b);
                            BaseTemplate.Type type = new BaseTemplate.Type();
                            type.id = t.getInt("id");
                            type.name = t.getString("name");
                            type.nameEn = t.getString("nameEn");
                            type.orderNumber = t.getInt("orderNumber");
                            templateItem.typeList.add(type);
                        }

                        // A record is appended only after all its fields parse. An exception stops
                        // the loop, keeps the earlier records and skips divide.
                        list.add(templateItem);
                    }

                    // Runs only once every record has been added, so each tab sees the full list.
                    divide();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onResultError(int code, JSONObject data) {
                // Result errors and HTTP errors both go through the same retry count.
                retry(context);
            }

            @Override
            public void onServerError(int httpStatusCode) {
                retry(context);
            }
        };

        DraftAPI.getModelTemplate(getReqPerPageJSON(), callback.start());
    }

    /**
     * For example, failures 1 through 10 each schedule another init one second later. Failure 11
     * cancels any timer and sets isError.
     */
    private void retry(Context context){
        retryTime++;

        if (retryTime > 10){
            if (timer != null) timer.cancel();
            isError = true;

        }else {
            // 一秒后再试一次
            if (timer != null) timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread and issues a fresh request through init.
                    init(context);
                }
            },1000);
        }
    }

    /**
     * For example, template A with types {2,5} and template B with type {5} give tabs [2:[A],
     * 5:[A,B]]. Templates are matched by id, so running divide again adds no duplicates.
     */
    private void divide(){

        // loop all template
        for (int i=0; i<list.size(); i++){
            BaseTemplate template = list.get(i);

            // loop all types
            for (int t=0; t<template.typeList.size(); t++){
                Type type = template.typeList.get(t);

                boolean isTypeExist = false;
                // loop all exist tab
                for (int e=0; e<tabList.size(); e++){
                    TemplateGroup tab = tabList.get(e);

                    // The scan does not stop at a match, so every tab with this type id gets the
                    // template.
                    if (type.id == tab.id) {
                        boolean isInTab = false;

                        for(int q=0; q<tab.list.size(); q++){
                            BaseTemplate listItem = tab.list.get(q);
                            if (template.id == listItem.id){
                                isInTab = true;
                            }
                        }

                        if (!isInTab) tab.list.add(template);
                        isTypeExist = true;
                    }
                }

                // Copies the type's name, nameEn and orderNumber onto a new tab.
                if (!isTypeExist){
                    TemplateGroup tab = new TemplateGroup();
                    tab.id = type.id;
                    tab.name= type.name;
                    tab.nameEn = type.nameEn;
                    tab.orderNumber = type.orderNumber;
                    tab.list.add(template);

                    tabList.add(tab);
                }
            }
        }

        isReady = true;
    }

    /**
     * Throws if index is out of range.
     */
    public int getIdByIndex(int index){
        return list.get(index).id;
    }

    /**
     * Returns the first position whose id matches, or -1.
     */
    public int getIndexById(int id){
        for (int i=0; i<list.size(); i++){
            BaseTemplate template = list.get(i);
            if (template.id == id) return i;
        }
        return -1;
    }

    /**
     * Logs the outcome and returns null when no template has that id.
     */
    public BaseTemplate getTemplateById(int id){
        for (int i=0; i<list.size(); i++){
            BaseTemplate template = list.get(i);
            if (template.id == id) {
                Log.d("ModelTemplateDataset", "Found template with id: " + id);
                return template;
            }
        }

        Log.e("ModelTemplateDataset", "Unable to find template with id: " + id);
        return null;
    }

    /**
     * Chooses among sizes with the same orientation as the wish, by how closely the size fits when
     * scaled to the wish's fixed side. Ties keep the earlier size. A square wish takes the last
     * size with id 1. With no match it falls back to the first size. An empty sizeList throws.
     */
    public Size getNearSize(List<Size> sizeList, int wish_w, int wish_h){
        int targetI = -1;
        int compareResult;

        if (wish_h > wish_w){
            // 在竖向尺寸中寻找按比例换算后宽度最接近的项
            int theCloset = -1;
            for (int i=0; i<sizeList.size(); i++) {
                Size size = sizeList.get(i);
                if (size.height > size.width) { // 高于宽

                    // For example, a 600x900 wish and a 512x768 size give need_w = 900*512/768 =
                    // 600, a difference of 0. A 768x1024 size gives 675, a difference of 75.
                    int need_w = (int)((float) wish_h * size.width / size.height);
                    compareResult = Math.abs(wish_w - need_w);
                    if (theCloset == -1 || compareResult < theCloset) {
                        theCloset = compareResult;
                        targetI = i;
                    }
                }
            }

        }else if (wish_h < wish_w){
            // 在横向尺寸中寻找按比例换算后高度最接近的项
            int theCloset = -1;
            for (int i=0; i<sizeList.size(); i++) {
                Size size = sizeList.get(i);
                if (size.width > size.height) {    // 宽大于高
                    int need_h = (int)((float) wish_w * size.height / size.width);
                    compareResult = Math.abs(need_h - wish_h);
                    if (theCloset == -1 || compareResult < theCloset) {
                        theCloset = compareResult;
                        targetI = i;
                    }
                }
            }

        }else {
            for (int i=0; i<sizeList.size(); i++) {
                Size size = sizeList.get(i);
                if (size.id == 1) targetI = i;
            }
        }

        // Square sizes can only be returned here as the index-0 fallback, or in the square case
        // through id 1.
        return sizeList.get(targetI == -1 ? 0 : targetI);
    }

    /**
     * Matches the height/width ratio rounded to two decimals, or returns the first size. An empty
     * sizeList throws.
     */
    public Size getSizeByTemplateWH(BaseTemplate template, int width, int height){
        // For example, width 1024 and height 768 give "0.75". Both sides are formatted in the same
        // locale, so the strings stay comparable.
        String targetRatio = String.format("%.2f", height / (float)width);

        for (int i=0; i<template.sizeList.size(); i++){
            Size size = template.sizeList.get(i);
            String sizeRatio = String.format("%.2f", size.height / (float)size.width);

            if (sizeRatio.equals(targetRatio)){
                return size;
            }
        }

        return template.sizeList.get(0);
    }

    /**
     * Prefers the template with id 1, then the first template. Returns null only when the list is
     * empty.
     */
    public BaseTemplate getDefaultTemplate(){
        for (int i=0; i<list.size(); i++){
            if (list.get(i).id == 1) return list.get(i);
        }

        if (!list.isEmpty()) return list.get(0);

        return null;
    }

    /**
     * A tab built by divide, holding the templates of one type.
     */
    public static class TemplateGroup {
        public int id;
        public String name;
        public String nameEn;
        public int orderNumber;
        public List<BaseTemplate> list;

        public TemplateGroup(){
            this.list = new ArrayList<>();
        }
    }
}
