/*
 * Keeps the login header name and token in the private Login preferences and passes them to the
 * network API. login stores a pair and hands it to the API, and logout clears both and also resets
 * the global account. checkLoginInfo restores a saved pair at startup and then always asks the
 * server for the profile.
 */
package com.garmefen.draft.module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.garmefen.draft.classes.Account;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.netApi.DraftAPI;

import okhttp3.Callback;

public class LoginModule extends BaseModule {

    public LoginModule(AppCompatActivity _activity) {
        super(_activity);
    }

    public static void logout(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // Putting null removes the key, so checkLoginInfo later reads null and skips the saved
        // token.
        edit.putString("headerName", null);
        edit.putString("token", null);
        // apply() updates memory at once and writes to disk in the background.
        edit.apply();
        // Unlike login, logout resets the global account, so the UI falls back to an empty account
        // at once.
        Global.account = new Account();
        DraftAPI.clearAccountToken();
    }

    public static void login(Activity activity, String headerName, String token) {
        SharedPreferences pref = activity.getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("headerName", headerName);
        edit.putString("token", token);
        edit.apply();

        DraftAPI.configAccountToken(headerName, token); // 在获取到后通知给API
    }

    public static void checkLoginInfo(Activity activity, Callback callback) {
        SharedPreferences pref = activity.getSharedPreferences("Login", Context.MODE_PRIVATE);
        String HeaderName = pref.getString("headerName", null);
        String Token = pref.getString("token", null);
        // Both values must be non-null and non-empty, or the API keeps whatever token it already
        // holds.
        if (HeaderName != null && Token != null && !HeaderName.equals("") && !Token.equals("")) {
            // 使用本地保存的令牌
            DraftAPI.configAccountToken(HeaderName, Token);  // 在获取到后通知给API
        }
        // Runs even without a saved token, so the callback hears the server's answer either way.
        DraftAPI.loginInfo(callback);  // 重新获取Profile
    }

}
