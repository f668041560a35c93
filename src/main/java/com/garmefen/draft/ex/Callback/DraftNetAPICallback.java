/*
 * Adapts an OkHttp Callback to a JSON reply. start() builds a callback that reads the body of a
 * successful HTTP response and parses it as an object with an integer "code". When that code
 * equals the success code, only the nested "data" object goes to onSuccess. Any other code goes to
 * onResultError with the whole object, and a non-2xx status goes to onServerError. Transport
 * failures and parse errors go to defaults that print to standard output.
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

public abstract class DraftNetAPICallback {
    public static String TAG = "NetAPIGeneralCallback";

    /**
     * Each call builds a new Callback bound to this instance, to be handed to an OkHttp call.
     */
    public Callback start() {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DraftNetAPICallback.this.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // requireNonNull throws NullPointerException if the response has no body.
                    // string() reads the whole body in one go.
                    String result = Objects.requireNonNull(response.body()).string();
                    Log.i(TAG, result);
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int code = resultJson.getInt("code");
                        // A missing or non-object "data" field throws JSONException here, so it
                        // lands in onJSONException instead of onSuccess.
                        if (code == Errors.CODE_SUCCESS.code) DraftNetAPICallback.this.onSuccess(resultJson.getJSONObject("data"));
                        else DraftNetAPICallback.this.onResultError(code, resultJson);
                    } catch (JSONException e) {
                        DraftNetAPICallback.this.onJSONException(e);
                        e.printStackTrace();
                    }
                } else DraftNetAPICallback.this.onServerError(response.code());
            }
        };
    }

    /**
     * The default only prints. Override it to react to network failures.
     */
    public void onFailure(Call call, IOException e) {
        System.out.println("请求出错误了啊！！" + e.toString());
    }

    public void onJSONException(JSONException exception) {
        System.out.println("json解析错误： " + exception.toString());
    }

    public abstract void onSuccess(JSONObject json);

    public abstract void onServerError(int code);

    public abstract void onResultError(int resultCode, JSONObject json);
}
