/*
 * Fetches the list of sampler options from the server once and caches it in a static array,
 * handing results to callers through SamplerCallback. requireSampler answers straight from the
 * cache when it is filled; otherwise it starts a request through DraftAPI and, on a success code,
 * turns each entry's "value" string into a Sampler, stores the array and passes it on. Result
 * errors, server errors and JSON parse failures reach onFail with a code.
 */
package com.garmefen.draft.config;

import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.netApi.Errors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudEnum {
    /**
     * Stays null until the first successful fetch; once set, every later call is answered from it
     * without a request.
     */
    private static Sampler[] samplers = null;

    public static void requireSampler(SamplerCallback cb) {
        if (samplers != null) {
            cb.onSuccess(samplers);
            return;
        }

        DraftAPI.enumSampler(new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject resp) {
                System.out.println(resp);
                try {
                    // Only a response whose "code" field equals the success code is parsed into
                    // samplers.
                    if (resp.getInt("code") == Errors.CODE_SUCCESS.code) {
                        JSONArray dataArr = resp.getJSONArray("data");
                        Sampler[] samplerArr = new Sampler[dataArr.length()];
                        for (int i = 0; i < dataArr.length(); i ++) {
                            final String value = dataArr.getJSONObject(i).getString("value");
                            samplerArr[i] = new Sampler(value);
                        }
                        // The array is stored only after every entry has parsed, so a JSON failure
                        // partway through leaves the cache null and the next call fetches again.
                        samplers = samplerArr;
                        cb.onSuccess(samplers);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed payload is reported as -1, apart from the codes passed on by the
                    // two error callbacks below.
                    cb.onFail(-1);
                }
            }

            @Override
            public void onResultError(JSONObject resp, int code) {
                cb.onFail(code);
            }

            @Override
            public void onServerError(int code) {
                cb.onFail(code);
            }
        }.start());
    }

    public interface SamplerCallback {
        void onSuccess(Sampler[] res);

        void onFail(int errCode);
    }

    public static class Sampler {
        public final String value;

        public Sampler(String value) {
            this.value = value;
        }
    }
}
