/*
 * Adapts an OkHttp Callback to a JSON reply with an integer "code" field. start() builds a
 * callback that logs the request URL and body of each successful HTTP response. It then passes the
 * whole parsed object to onSuccess when the code is the success code, and to onResultError
 * otherwise. Note that the object comes first in onResultError's argument order. A non-2xx status
 * goes to onServerError with the HTTP status. Transport and parse errors go to overridable
 * defaults that print to standard output.
 */
package com.garmefen.draft.ex.Callback;

import android.util.Log;

import com.garmefen.draft.netApi.Errors;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetAPIGeneralCallback {
    public static String TAG = "NetAPIGeneralCallback";

    public Callback start() {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NetAPIGeneralCallback.this.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // requireNonNull throws NullPointerException for a missing body. The body is
                    // read fully before parsing.
                    String result = Objects.requireNonNull(response.body()).string();
                    Log.i(TAG, response.request().url().toString());
                    Log.i(TAG, result);
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int code = resultJson.getInt("code");
                        // Unlike the data-only variant, the full reply, including "code", reaches
                        // onSuccess.
                        if (code == Errors.CODE_SUCCESS.code) NetAPIGeneralCallback.this.onSuccess(resultJson);
                        else NetAPIGeneralCallback.this.onResultError(resultJson, code);
                    } catch (JSONException e) {
                        NetAPIGeneralCallback.this.onJSONException(e);
                        e.printStackTrace();
                    }
                } else NetAPIGeneralCallback.this.onServerError(response.code());
            }
        };
    }

    /**
     * Default only prints; subclasses override it to handle network failures.
     */
    public void onFailure(Call call, IOException e) {
        System.out.println("请求出错误了啊！！" + e.toString());
    }

    public void onJSONException(JSONException exception) {
        System.out.println("json解析错误： " + exception.toString());
    }

    public abstract void onSuccess(JSONObject json);

    public abstract void onServerError(int code);

    public abstract void onResultError(JSONObject json, int resultCode);
}
