/*
 * Sends HTTP requests through one shared OkHttp client to one of two base URLs read from
 * ProcessConfig.env. The public get and post methods choose the API base or the pay base and pass
 * it to private helpers. Those helpers join base and path, run configBuilder, and enqueue the call
 * so the callback runs off the caller's thread. loginHeaderConfig is shared mutable state read
 * each time a request is built, so it must be set before any call that needs authentication.
 */
package com.garmefen.draft.netApi;

import com.garmefen.draft.config.ProcessConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ServiceBase {

    /**
     * Created eagerly, so ProcessConfig.env is read by the field initializers below when this
     * class is first initialized.
     */
    public static ServiceBase instance = new ServiceBase();
    /**
     * Null means no auth header is added. Because it is read when each request is built, changing
     * it affects only requests built afterwards.
     */
    public HeaderConfig loginHeaderConfig = null;

    private final String domain = ProcessConfig.env.API_DOMAIN;
    private final String pay_domain = ProcessConfig.env.PAY_DOMAIN;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Adds headers to the builder it receives and returns that same builder, so callers can chain
     * build().
     */
    private Request.Builder configBuilder(Request.Builder builder) {
        if (loginHeaderConfig != null) {
            builder.addHeader(loginHeaderConfig.header, loginHeaderConfig.body);
        }
        builder.addHeader("User-Agent", "Draft/1.0 (Linux; Android 10; )");
        return builder;
    }

    // Fires a plain GET on a background thread and closes the response unread
    public void getSync(final String path) {
        new Thread() {
            @Override
            public void run() {
                // Skips configBuilder, so this request carries neither the login header nor the
                // User-Agent.
                Request request = new Request.Builder().url(domain + path).build();
                Call call = okHttpClient.newCall(request);
                try {
                    // Closing frees the connection without reading the body. The status code is
                    // ignored and only IO failures are logged.
                    call.execute().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void getAsync(final String path, final Callback callback) {
        _getAsync(path, callback, this.domain);
    }

    public void getPayAsync(final String path, final Callback callback) {
        _getAsync(path, callback, this.pay_domain);
    }

    private void _getAsync(final String path, final Callback callback, final String baseDomain) {
        // Joins by plain concatenation, so the base "api.example" with the path "/user" gives
        // "api.example/user". The path must bring its own slash.
        Request request = configBuilder(new Request.Builder().url(baseDomain + path).get()).build();
        // Returns at once; the callback's onResponse or onFailure later runs on an OkHttp worker
        // thread.
        okHttpClient.newCall(request).enqueue(callback);
    }

    public void postAsync(final String path, final RequestBody postBody, final Callback callback) {
        _postAsync(path, postBody, callback, this.domain);
    }

    public void postPayAsync(final String path, final RequestBody postBody, final Callback callback) {
        _postAsync(path, postBody, callback, this.pay_domain);
    }

    private void _postAsync(final String path, final RequestBody postBody, final Callback callback, final String baseDomain) {
        Request request = configBuilder(new Request.Builder().url(baseDomain + path).post(postBody)).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * One header name and value, added to requests by configBuilder when this is set as
     * loginHeaderConfig.
     */
    static class HeaderConfig {
        public String header;
        public String body;

        public HeaderConfig(String header, String body) {
            this.header = header;
            this.body = body;
        }
    }
}
