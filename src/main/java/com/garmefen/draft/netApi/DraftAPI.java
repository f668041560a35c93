/*
 * Builds the HTTP requests for an image-generation, account and wallet service, and hands each
 * one, along with the caller's okhttp3 Callback, to the shared ServiceBase.instance. Each public
 * static method takes a relative path from the nested URL table and encodes its arguments in one
 * of three ways: query-string parameters for GET calls, a JSON object for most POST calls, or a
 * multipart form for image uploads and some form posts. Wallet, recharge and membership calls use
 * the getPayAsync and postPayAsync variants, and the others use getAsync and postAsync. The only
 * state these methods change is the login header on ServiceBase.instance, which configAccountToken
 * sets and clearAccountToken removes.
 */
package com.garmefen.draft.netApi;

import android.graphics.Bitmap;

import com.garmefen.draft.classes.DrawingParamsConfig;
import com.garmefen.draft.classes.pay.RechargeOption;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static request builders and keeps no state of its own. Every method returns void, so
 * each response reaches the caller only through the Callback it passes in.
 */
public class DraftAPI {
    /**
     * 配置登录Token
     */
    public static void configAccountToken(String headerName, String accountToken) {
        System.out.println("configAccountToken: header:" + headerName + " body:" + accountToken);
        // Replaces any previous header config on the shared instance, so the most recent call wins
        // until clearAccountToken sets it back to null.
        ServiceBase.instance.loginHeaderConfig = new ServiceBase.HeaderConfig(
                headerName,
                accountToken);
    }

    /**
     * 清除登录Token
     */
    public static void clearAccountToken() {
        ServiceBase.instance.loginHeaderConfig = null;
    }

    /**
     * 获取登录环境
     */
    public static void loginInfo(Callback callback){
        // The anonymous body writes zero bytes and reports no media type. With OkHttp, a null
        // contentType means no Content-Type header is sent for this POST.
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return null;
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
            }
        };

        ServiceBase.instance.postAsync(URL.LOGIN_INFO, body, callback);
    }

    /**
     * 登录
     */
    public static void login(String phone, String phoneAuthCode, String qqAuthCode, Callback callback) {
        // If any put fails, the stack trace is printed and the request is still sent with whatever
        // fields were added before the failure. The same pattern recurs in every JSON-building
        // method here.
        JSONObject info = new JSONObject();

        try{
            info.put("receiver", phone);
            info.put("code", phoneAuthCode);
            // The qqAuthCode argument is sent under the key referer, not under a key that mirrors
            // its name.
            info.put("referer", qqAuthCode);
        }catch (JSONException e){
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));

        ServiceBase.instance.postAsync(URL.LOGIN, requestBody, callback);
    }

    /**
     * Explore list per page
     */
    public static void getExploreListPerPage(JSONObject info, Callback callback) {
        // Mutates the caller's JSONObject in place and overwrites any existing mode or
        // needCollectStatus entries. The caller's object therefore carries these keys after the
        // call returns.
        try{
            info.put("mode","community");
            info.put("needCollectStatus", true);
        }catch (JSONException e){
            e.printStackTrace();

        }

        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));

        String url = URL.EXPLORE_LIST_PER_PAGE;
        ServiceBase.instance.postAsync(url, body, callback);
    }

    /**
     * Explore search list per page
     */
    public static void getSearchListPerPage(JSONObject info, Callback callback) {
        // Posts the caller's JSON unchanged to the same community list endpoint as
        // getExploreListPerPage. Any mode or filter the search needs must already be present in
        // info.
        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));

        String url = URL.EXPLORE_LIST_PER_PAGE;
        ServiceBase.instance.postAsync(url, body, callback);
    }

    /**
     * Similar list per page
     */
    public static void getSimilarListPerPage(JSONObject info, Callback callback) {
        System.out.println(info.toString());
        System.out.println(URL.EXPLORE_LIST_PER_PAGE);

        // Shares the community list endpoint with the explore and search calls. Only the contents
        // of info separate a similar-image query from the others.
        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));

        String url = URL.EXPLORE_LIST_PER_PAGE;
        ServiceBase.instance.postAsync(url, body, callback);
    }


    /**
     * 创作者创作列表
     */
    public static void getCreatorCreationListPerPage(JSONObject info, Callback callback) {
        // Also posts to the community list endpoint. The creator whose work is listed must be
        // identified inside info.
        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));

        String url = URL.EXPLORE_LIST_PER_PAGE;

        ServiceBase.instance.postAsync(url, body, callback);
    }

    /**
     * My Creation list per page
     */
    public static void getMyCreationListPerPage(JSONObject info, Callback callback) {
        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));

        String url = URL.MY_CREATION_LIST_PER_PAGE;

        ServiceBase.instance.postAsync(url, body, callback);
    }

    /**
     * Posts to the same listMine endpoint as getMyCreationListPerPage, so any released-only filter
     * has to be carried in info.
     */
    public static void getReleasedCreationListPerPage(JSONObject info, Callback callback) {
        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));

        String url = URL.MY_CREATION_LIST_PER_PAGE;

        ServiceBase.instance.postAsync(url, body, callback);
    }

    /**
     * My Star list per page
     */
    public static void getMyStarListPerPage(JSONObject info, Callback callback) {
        // The caller's JSON is sent as-is to the star list endpoint. Paging fields must be
        // included in info.
        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));

        String url = URL.MY_STAR_LIST_PER_PAGE;

        ServiceBase.instance.postAsync(url, body, callback);
    }

    /**
     * 获取验证码
     */
    public static void getAuthVerifyCode(String phone, Callback callback) {
        // Only the phone number varies between calls. The sig, sessionId and token keys are always
        // sent with the fixed values written below.
        JSONObject info = new JSONObject();
        try{
            info.put("receiver", phone);
            info.put("sig","");
            info.put("sessionId","");
            info.put("token","");
        }catch (JSONException e){
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));

        ServiceBase.instance.postAsync(URL.LOGIN_GET_CODE, body, callback);
    }

    /**
     * 创建文生图任务 - 一共两个入口，有制定模板的用制定模板的接口
     */
    public static void createT2ITask(DrawingParamsConfig config, Callback callback){
        // body stays null when there is no initial image. The later null check uses that to decide
        // whether to add the image part and its strength.
        RequestBody body = null;
        if (config.initImage != null){
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encodes the bitmap as JPEG at quality 100 into memory. The whole encoded image is
            // held as one byte array before upload.
            config.initImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            body = RequestBody.create(baos.toByteArray(), MediaType.parse("multipart/form-data"));
        }

        // These five form fields are sent on both the old and the template path.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("keyword", config.keyword)
                .addFormDataPart("height", String.valueOf(config.size.height))
                .addFormDataPart("width", String.valueOf(config.size.width))
                .addFormDataPart("language", config.language);

        // The empty string is never posted: both branches below assign a real path.
        String url = "";
        // isOldAPI selects the endpoint and the identifying fields. For example, isOldAPI true
        // sends incantationId and modelId to CREATE_T2I_TASK, while false sends templateId taken
        // from config.baseTemplate to CREATE_TEMPLATE_T2I_TASK. In the false case, baseTemplate
        // must be non-null or this line throws.
        if (config.isOldAPI){
            builder
                    .addFormDataPart("incantationId", String.valueOf(config.incantationId))
                    .addFormDataPart("modelId", String.valueOf(config.modelId));
            url = URL.CREATE_T2I_TASK;
        }else {
            builder.addFormDataPart("templateId", String.valueOf(config.baseTemplate.id));
            url = URL.CREATE_TEMPLATE_T2I_TASK;
        }

        // initImageStrength is tied to an uploaded image. A request that only references an
        // existing image through initImageId carries no strength field.
        if (body != null){
            builder.addFormDataPart("initImageStrength", String.valueOf(config.similarity));
            builder.addFormDataPart("initImage", "initImage.jpeg", body);
        }
        // -1 marks "no existing image", so ids of 0 and above are sent. The id can be sent
        // together with an uploaded image, because the two checks are independent.
        if (config.initImageId != -1){
            builder.addFormDataPart("initImageId", String.valueOf(config.initImageId));
        }
        // hdLevel and seniorEnabled are sent on every request, whatever the other options are.
        builder.addFormDataPart("hdLevel", String.valueOf(config.hdLevel));
        builder.addFormDataPart("seniorEnabled", String.valueOf(config.seniorEnabled));

        // The drawParam.* fields are added only when seniorEnabled is true. For example, with
        // seniorEnabled false, no image and initImageId -1, the form holds keyword, height, width,
        // language, the template or model ids, hdLevel and seniorEnabled.
        if(config.seniorEnabled){
            builder.addFormDataPart("drawParam.cfgScale", String.valueOf(config.cfgScale));
            builder.addFormDataPart("drawParam.steps", String.valueOf(config.steps));
            builder.addFormDataPart("drawParam.negativePrompt", config.negativePrompt);
            builder.addFormDataPart("drawParam.sampler", config.sampler);
        }

        ServiceBase.instance.postAsync(url, builder.build(), callback);
    }

    /**
     * 检测任务状态
     */
    public static void checkTaskState(int taskId, Callback callback){
        // The body is an empty string labelled as JSON. The task id travels as a path segment, so
        // taskId 42 becomes "/api/util/aiDraw/get/42".
        RequestBody body = RequestBody.create("",
                MediaType.parse("application/json; charset=utf-8"));
        ServiceBase.instance.postAsync(URL.CHECK_TASK_STATE +"/"+ taskId, body, callback);
    }

    /**
     * 获取单张图片信息
     */
    public static void getSingleImage(int imageId, Callback callback){
        // The id is appended as a query parameter. Image 7 requests "/api/util/image/get?id=7".
        ServiceBase.instance.getAsync(URL.GET_SINGLE_IMAGE + "?id=" + imageId, callback);
    }

    /**
     * 获取基础用户信息
     */
    public static void getBasePersonalInfo(int userId, Callback callback){
        ServiceBase.instance.getAsync(URL.GET_USER_INFO + "?id=" + userId, callback);
    }

    /**
     * 举报图片
     */
    public static void reportImg(int imgId, String desc, Callback callback){
        // imageId is stored as a JSON number and reason as the caller's text.
        JSONObject info  = new JSONObject();
        try{
            info.put("imageId", imgId);
            info.put("reason", desc);
        }catch (JSONException e){
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));

        ServiceBase.instance.postAsync(URL.REPORT_IMG, body, callback);
    }

    /**
     * 点赞 - 取消点赞
     */
    public static void starImg(int imgId, Callback callback){
        // Starring and unstarring are both GET requests that differ only in endpoint.
        ServiceBase.instance.getAsync(URL.STAR_IMG + "?id=" + imgId, callback);
    }
    public static void unStarImg(int imgId, Callback callback){
        ServiceBase.instance.getAsync(URL.UN_STAR_IMG + "?id=" + imgId, callback);
    }

    /**
     * 版本检测
     */
    public static void checkApkVersion(Callback callback){
        ServiceBase.instance.getAsync(URL.GET_APK_VERSION, callback);
    }

    /**
     * 模板列表
     */
    public static void getModelTemplate(JSONObject info, Callback callback){
        // The caller's JSON is the whole body. Paging or filter fields for the template list must
        // already be in info.
        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        ServiceBase.instance.postAsync(URL.TEMPLATE_LIST, body, callback);
    }

    /**
     * 图生文
     */
    public static void imageToText(Bitmap initImage, Callback callback){
        // The image is JPEG-encoded at quality 100 and sent as the only form part, using the same
        // part name and file name as createT2ITask.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        initImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();

        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("initImage", "initImage.jpeg", RequestBody.create(imageBytes, MediaType.parse("multipart/form-data")))
                .build();

        ServiceBase.instance.postAsync(URL.IMAGE_TO_TEXT, body, callback);
    }

    /**
     * 图生文 - query task state
     */
    public static void imageToTextResult(int taskId, Callback callback){
        // Pass the task id from the imageToText response. The result is fetched by a GET with that
        // id as a query parameter.
        ServiceBase.instance.getAsync(URL.IMAGE_TO_TEXT_RESULT + "?id=" + taskId, callback);
    }

    /**
     * GET 关注 粉丝 search users
     */
    public static void getFollows(JSONObject info, Callback callback){
        // getFollows, getFans and searchUser post the caller's JSON unchanged and differ only in
        // endpoint.
        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        ServiceBase.instance.postAsync(URL.GET_FOLLOWS, body, callback);
    }
    public static void getFans(JSONObject info, Callback callback){
        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        ServiceBase.instance.postAsync(URL.GET_FANS, body, callback);
    }
    public static void searchUser(JSONObject info, Callback callback){
        RequestBody body = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        ServiceBase.instance.postAsync(URL.SEARCH_USER, body, callback);
    }

    /**
     * 关注
     */
    public static void follow(int userId, Callback callback){
        // follow sends status=1 and unfollow sends status=0 to the same endpoint. For example,
        // following user 12 requests "/api/util/user/follow?id=12&status=1".
        ServiceBase.instance.getAsync(URL.SET_FOLLOW_STATE+ "?id=" + userId + "&status=" + 1, callback);
    }
    public static void unfollow(int userId, Callback callback){
        ServiceBase.instance.getAsync(URL.SET_FOLLOW_STATE+ "?id=" + userId + "&status=" + 0, callback);
    }

    /**
     * 修改用户名
     */
    public static void updateUsername(String username, Callback callback){
        // The new name is sent as a multipart form field, not as JSON.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart( "name",username);
        ServiceBase.instance.postAsync(URL.USER_UPDATE, builder.build() , callback);
    }

    /**
     * 注销用户
     */
    public static void cancelAccount(Callback callback){
        // Posts an empty JSON-typed body. The account to cancel is not named in the request, so
        // only the login header configured on ServiceBase can identify it.
        RequestBody body = RequestBody.create("",
                MediaType.parse("application/json; charset=utf-8"));
        ServiceBase.instance.postAsync(URL.CANCEL_ACCOUNT, body, callback);
    }


    /**
     * 发布创作
     */
    public static void publishCreation(long creationId, Callback callback){
        // Publishing sends status=0 to the publish endpoint. revokeCreation sends revoke=true to
        // the same path, and the two calls take a long and an int id respectively.
        ServiceBase.instance.getAsync(URL.UPDATE_PUBLISH_STATE + "?id=" + creationId + "&status=0", callback);
    }

    /**
     * 撤回创作
     */
    public static void revokeCreation(int creationId, Callback callback){
        ServiceBase.instance.getAsync(URL.UPDATE_PUBLISH_STATE + "?id=" + creationId + "&revoke=true", callback);
    }

    /**
     * 金币
     */
    public static void getDCoin(Callback callback){
        // Wallet and daily-balance queries go through getPayAsync rather than getAsync.
        ServiceBase.instance.getPayAsync(URL.WALLET_GET, callback);
    }
    public static void getDailyBalance(Callback callback){
        ServiceBase.instance.getPayAsync(URL.GET_DAILY_BALANCE, callback);
    }

    public static void getMemberState(Callback callback){
        // Uses the plain getAsync path even though the member-state result is wallet information.
        ServiceBase.instance.getAsync(URL.GET_MEMBER_STATE, callback);
    }
    public static void getRechargeRecords(int size, long currentPage, Callback callback){
        // A page of 0 or below omits current entirely and leaves the page choice to the server.
        // For example, size 10 with page 0 gives "?size=10&isInvite=false", and page 3 gives
        // "?current=3&size=10&isInvite=false".
        String current = currentPage > 0 ? "current=" + currentPage + "&" : "";
        ServiceBase.instance.getPayAsync(URL.GET_RECHARGE_RECORDS + "?" + current
                        + "size=" + size + "&isInvite=false",
                callback);
    }
    /**
     * Uses the recharge-list endpoint with a currency filter. current is always sent here, even
     * when it is 0.
     */
    public static void getCoinObtainRecords(int currentPage, int currency, Callback callback){
        // The page size is fixed at 20 here.
        ServiceBase.instance.getPayAsync(URL.GET_RECHARGE_RECORDS + "?current=" + currentPage + "&size=20&currency=" + currency, callback);
    }
    public static void getOrderRecords(int size, long currentPage, Callback callback){
        // Same optional-current rule as getRechargeRecords, but without the isInvite flag. Size 10
        // with page 2 gives "?current=2&size=10".
        String current = currentPage > 0 ? "current=" + currentPage + "&" : "";
        ServiceBase.instance.getPayAsync(URL.GET_ORDER_RECORDS + "?" + current
                        + "size=" + size,
                callback);
    }
    public static void getConsumptionRecords(int currentPage, int currency, Callback callback){
        // This uses the same list endpoint as getOrderRecords, with a page size fixed at 20.
        ServiceBase.instance.getPayAsync(URL.GET_ORDER_RECORDS + "?current=" + currentPage + "&size=20&currency=" + currency, callback);
    }
    /**
     * adMode, price and time map to the keys purpose, price and totalDuration.
     */
    public static void createGDTAD(int adMode, int price, int time, Callback callback){
        JSONObject info = new JSONObject();

        try{
            // All three values are sent as JSON strings, not numbers.
            info.put("purpose", adMode + "");
            info.put("price", price + "");
            info.put("totalDuration", time + "");
        }catch (JSONException e){
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        ServiceBase.instance.postAsync(URL.GDT_CREATE_AD, requestBody, callback);
    }

    public static void recharge(float amount, int payType, Callback callback){
        JSONObject info = new JSONObject();

        try{
            // The cast truncates toward zero before the value becomes a string. For example, an
            // amount of 9.99 is sent as "9" and -0.5 as "0".
            info.put("amount", String.valueOf((int)amount));
            info.put("source", String.valueOf(payType));
            // The same fixed platformType value is sent by every recharge and membership payment
            // call in this class.
            info.put("platformType", "2");
        }catch (JSONException e){
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        ServiceBase.instance.postPayAsync(URL.RECHARGE, requestBody, callback);
    }

    /**
     * Posts to the same RECHARGE endpoint as recharge, but identifies a coin package instead of an
     * amount. packageOption must be non-null.
     */
    public static void rechargeGoldCoin(RechargeOption.PackageOption packageOption, int payType, Callback callback){
        JSONObject info = new JSONObject();

        try{
            info.put("coinPackage", String.valueOf(packageOption.coinPackage));
            info.put("source", String.valueOf(payType));
            info.put("platformType", "2");
        }catch (JSONException e){
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        ServiceBase.instance.postPayAsync(URL.RECHARGE, requestBody, callback);
    }

    public static void checkRechargeState(String outTradeNo, Callback callback){
        // outTradeNo is appended as given to the orderNo query parameter. It is typically the
        // order number returned by a recharge or membership call.
        ServiceBase.instance.getPayAsync(URL.CHECK_RECHARGE_STATE + "?orderNo=" + outTradeNo, callback);
    }

    /**
     * 获取升级信息
     */
    public static void getUpgradeInfo(int memberCodeGet, Callback callback){
        // Sent as a multipart form through the pay POST path, unlike the JSON bodies used by
        // openMember and renewalMember.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart( "targetMemberCode", String.valueOf(memberCodeGet));
        ServiceBase.instance.postPayAsync(URL.GET_UPGRADE_INFO, builder.build()  , callback);
    }

    /**
     * 支付同步操作
     */
    // 开通会员
    public static void openMember(int memberCodeGet, int payType, Callback callback){
        // The member code is sent under the key type, as a string.
        JSONObject info = new JSONObject();

        try{
            info.put("type", memberCodeGet + "");
            info.put("source", String.valueOf(payType));
            info.put("platformType", "2");
        }catch (JSONException e){
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        ServiceBase.instance.postPayAsync(URL.OPEN_MEMBER, requestBody, callback);
    }
    // 升级会员
    public static void upgradeMember(int memberCodeGet, int payType, Callback callback){
        // Upgrading uses a multipart form, while opening and renewing use JSON. The server
        // therefore sees the same three kinds of value in different encodings.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("source", String.valueOf(payType))
                .addFormDataPart("platformType", "2")
                .addFormDataPart("targetMemberCode", String.valueOf(memberCodeGet))
                .build();
        ServiceBase.instance.postPayAsync(URL.UPGRADE_MEMBER, body, callback);
    }
    // 续费会员
    public static void renewalMember(int renewalMonth, int payType, Callback callback){
        JSONObject info = new JSONObject();

        try{
            // renewalMonth is sent as severalMonth.
            info.put("severalMonth", String.valueOf(renewalMonth));
            info.put("source", String.valueOf(payType));
            info.put("platformType", "2");
        }catch (JSONException e){
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        ServiceBase.instance.postPayAsync(URL.RENEWAL_MEMBER, requestBody, callback);
    }

    /**
     * 今日类型广告免费次数
     */
    public static void getTodayADViewTimes(Callback callback){
        // A plain GET with no parameters; the result depends only on the logged-in request header.
        ServiceBase.instance.getAsync(URL.GET_AD_TODAY_TIMES, callback);
    }

    /**
     * 删除图片
     */
    public static void deleteImage(int imgId, Callback callback){
        // Deleting is a GET carrying the image id as a query parameter.
        ServiceBase.instance.getAsync(URL.DELETE_IMG + "?id=" + imgId, callback);
    }

    /**
     * 下载4xhd
     */
    public static void download4XHD(int taskId, Callback callback){
        ServiceBase.instance.getAsync(URL.DOWNLOAD_4X_HD + "?id=" + taskId, callback);
    }

    /**
     * Sends exactly the same request as download4XHD. Only the parameter name says whether an
     * image id or a task id is meant.
     */
    public static void download4XHD_V2(int imgId, Callback callback){
        ServiceBase.instance.getAsync(URL.DOWNLOAD_4X_HD + "?id=" + imgId, callback);
    }

    /**
     * 下载2xhd
     */
    public static void download2XHD(int taskId, Callback callback){
        ServiceBase.instance.getAsync(URL.DOWNLOAD_2X_HD + "?id=" + taskId, callback);
    }

    /**
     * Sends exactly the same request as download2XHD, differing only in the parameter name.
     */
    public static void download2XHD_V2(int imgId, Callback callback){
        ServiceBase.instance.getAsync(URL.DOWNLOAD_2X_HD + "?id=" + imgId, callback);
    }

    /**
     * 消息通知 - 获取未读消息条数
     */
    public static void msgNoticeCount(Callback callback){
        ServiceBase.instance.getAsync(URL.MSG_COUNT, callback);
    }

    /**
     * 运营官方未读消息条数
     */
    public static void msgOfficialNoticeCount(Callback callback){
        // Same endpoint as msgNoticeCount, with isOfficial=true added to ask for the
        // official-notice count.
        ServiceBase.instance.getAsync(URL.MSG_COUNT + "?isOfficial=true", callback);
    }

    /**
     * 消息通知 - 消息列表
     */
    public static void msgNoticeList(int size, long current,  Callback callback){
        // The current parameter is appended only for a positive page, so a current of 0 asks for
        // the server's default page. For example, size 20 and current 2 give "?size=20&current=2".
        String currentStr = current > 0 ? "&current=" + String.valueOf(current): "";
        ServiceBase.instance.getAsync(URL.MSG_INFO + "?size=" + String.valueOf(size) + currentStr, callback);
    }

    /**
     * 运营官方通知 - 消息列表
     */
    public static void msgOfficialNoticeList(int size, long current, Callback callback){
        // Uses the same optional-current rule as msgNoticeList, but queries the official notice
        // list endpoint.
        String currentStr = current > 0 ? "&current=" + String.valueOf(current): "";
        ServiceBase.instance.getAsync(URL.MSG_NOTICE + "?size=" + String.valueOf(size) + currentStr, callback);
    }

    /**
     * 消息通知 - 读消息
     */
    public static void msgRead(int id, int type, Callback callback){
        // Both id and type are required. For example, id 5 and type 2 request
        // "/api/util/msg/read?id=5&type=2".
        String url = URL.MSG_READ + "?id=" + String.valueOf(id) + "&type=" + String.valueOf(type);
        ServiceBase.instance.getAsync(url, callback);
    }

    /**
     * enum sampler
     */
    public static void enumSampler(Callback callback){
        ServiceBase.instance.getAsync(URL.ENUM_SAMPLER, callback);
    }

    /**
     * gold to dcoin
     */
    public static void goldToDCoin(String content, Callback callback){
        // The amount travels in the query string, appended as given to goldCoin, and the
        // JSON-typed body is empty.
        RequestBody requestBody = RequestBody.create("",
                MediaType.parse("application/json; charset=utf-8"));
        ServiceBase.instance.postPayAsync(URL.GOLD_TO_DCOIN + "?goldCoin=" + content, requestBody, callback);
    }

    /**
     * 收益记录分页
     */
    public static void obtainRecord(int page, Callback callback){
        // Unlike getRechargeRecords, current is sent even for page 0, and the size is fixed at 20.
        ServiceBase.instance.getPayAsync(URL.OBTAIN_RECORD + "?current=" + String.valueOf(page) + "&size=20", callback);
    }

    /**
     * 提现记录分页
     */
    public static void withdrawalRecord(int page, Callback callback){
        // Same fixed paging as obtainRecord, but on the withdrawal endpoint.
        ServiceBase.instance.getPayAsync(URL.WITHDRAWAL_RECORD + "?current=" + String.valueOf(page) + "&size=20", callback);
    }

    /**
     * 购买4xhd
     */
    public static void payForDownload4XHD(int taskId, int imgId, Callback callback){
        JSONObject info = new JSONObject();
        // Each id is wrapped in a one-element array. For example, taskId 5 and imgId 9 produce
        // {"downloadTaskIds":[5],"imageIds":[9]}.
        JSONArray taskIds = new JSONArray();
        taskIds.put(taskId);
        JSONArray imageIds = new JSONArray();
        imageIds.put(imgId);

        try{
            info.put("downloadTaskIds", taskIds);
            info.put("imageIds", imageIds);
        }catch (JSONException e){
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(info.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        // This purchase goes through postAsync, not the pay variant used by the wallet calls.
        ServiceBase.instance.postAsync(URL.DOWNLOAD_4XHD_PAY, requestBody, callback);
    }


    /**
     * Relative endpoint paths with no host. The methods above pass them to ServiceBase and append
     * query strings or path segments as needed. The fields are static and not final, so they can
     * be reassigned at run time.
     */
    static class URL{
        public static String LOGIN = "/api/auth/login/verifyCode";
        public static String LOGIN_INFO = "/api/auth/loginInfo";
        public static String LOGIN_GET_CODE = "/api/auth/post/verifyCode";
        public static String CANCEL_ACCOUNT = "/api/auth/cancel";                     // 注销账号

        public static String EXPLORE_LIST_PER_PAGE = "/api/util/image/listCommunity";   // 探索创作
        public static String MY_CREATION_LIST_PER_PAGE = "/api/util/image/listMine";    // 我的创作
        public static String MY_STAR_LIST_PER_PAGE = "/api/util/image/listStar";        // 我的收藏

        public static String CREATE_T2I_TASK = "/api/util/aiDraw/create";               // 创建文生图任务
        public static String CREATE_TEMPLATE_T2I_TASK = "/api/util/aiDraw/createByTemplate";               // 按模板创建文生图任务
        public static String CHECK_TASK_STATE = "/api/util/aiDraw/get";                 // 查询文生图任务

        public static String GET_SINGLE_IMAGE = "/api/util/image/get";                  // 获取单张图片信息
        public static String GET_USER_INFO = "/api/util/user/getUserInfo";              // 获取基础用户信息

        public static String REPORT_IMG = "/api/util/complain/image";                   // 举报图片
        public static String STAR_IMG = "/api/util/image/star";                         // 点赞
        public static String UN_STAR_IMG = "/api/util/image/unStar";                    // 取消点赞

        public static String GET_APK_VERSION = "/api/util/user/getApk";                 // 获取apk版本信息
        public static String TEMPLATE_LIST = "/api/template/list";                      // 模板列表

        public static String IMAGE_TO_TEXT = "/api/util/image/imageToText";               // 图生文
        public static String IMAGE_TO_TEXT_RESULT= "/api/util/image/imageToTextResult";   // 图生文的结果查询

        public static String GET_FOLLOWS = "/api/util/user/getFollows";                 // 我的关注
        public static String GET_FANS = "/api/util/user/getFans";                       // 我的粉丝
        public static String SET_FOLLOW_STATE= "/api/util/user/follow";                 // 修改关注状态
        public static String SEARCH_USER = "/api/util/user/searchUsers";                // 搜索用户
        public static String USER_UPDATE = "/api/util/user/update";                     // 修改用户名

        public static String UPDATE_PUBLISH_STATE ="/api/util/image/publish";           // 发布、撤回创作
        public static String GOLD_TO_DCOIN ="/api/charge/goldCoinToDCoin";              // 金币转D币

        public static String WALLET_GET ="/api/wallet/get";                             // 钱包
        public static String GET_DAILY_BALANCE ="/api/member/getDailyBalance";               // 每日余额
        public static String GET_MEMBER_STATE ="/api/util/member/getMemberState";       // 钱包 - 获取会员状态
        public static String GET_RECHARGE_RECORDS = "/api/charge/list";                 // 钱包 - 充值记录
        public static String GET_ORDER_RECORDS = "/api/order/list";                     // 钱包 -消费记录

        public static String OBTAIN_RECORD = "/api/income/paging";                      // 钱包 - 收益记录
        public static String WITHDRAWAL_RECORD = "/api/withdrawal/paging";              // 钱包 - 提现记录

        public static String RECHARGE = "/api/charge/recharge";                         // 充值
        public static String CHECK_RECHARGE_STATE = "/api/charge/state";                // 查询充值状态
        public static String GET_UPGRADE_INFO = "/api/member/getUpgradeInfo";           // 获取升级信息

        public static String OPEN_MEMBER = "/api/member/openMember";                     // 支付 - 开通会员
        public static String UPGRADE_MEMBER = "/api/member/upgradeMember";               // 支付 - 升级会员
        public static String RENEWAL_MEMBER = "/api/member/renewalMember";               // 支付 - 续费会员

        public static String GDT_CREATE_AD = "/api/tencentAdvert/save";                 // 创建广点通广告
        public static String GET_AD_TODAY_TIMES = "/api/tencentAdvert/getViewTimes";    // 今日广告观看次数

        public static String DELETE_IMG = "/api/util/image/delete";                     // 删除图片

        public static String DOWNLOAD_4X_HD  = "/api/util/image/download/4xhd";        // 下载4xhd
        public static String DOWNLOAD_2X_HD  = "/api/util/image/download/2xhd";        // 下载2xhd

        public static String MSG_COUNT = "/api/util/msg/count";                         // 消息通知 - 获取未读消息条数
        public static String MSG_INFO  = "/api/util/msg/info/list";                    // 消息通知 - 消息列表
        public static String MSG_NOTICE  = "/api/util/msg/notice/list";                // 运营官方通知 - 消息推送列表
        public static String MSG_READ  = "/api/util/msg/read";                         // 消息通知 - 读消息

        public static String ENUM_SAMPLER  = "/api/util/aiDraw/listSamplers";          // enum - 采样器

        /**
         * Used only by payForDownload4XHD.
         */
        public static String DOWNLOAD_4XHD_PAY = "/api/util/image/downloadPay";
    }
}
