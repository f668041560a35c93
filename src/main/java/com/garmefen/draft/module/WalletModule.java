/*
 * Checks the user's coin balance against a required amount. Building a NeedCheckDCoinAmount
 * subclass sends the balance request at once from its constructor. The reply is turned into
 * exactly one call to onSuccess or onFail, so the subclass reacts by overriding those two methods.
 */
package com.garmefen.draft.module;

import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.netApi.DraftAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletModule {
    public static abstract class NeedCheckDCoinAmount {

        private final int needAmount;

        abstract public void onSuccess(int amount);

        abstract public void onFail(int errorCode);

        /**
         * With no required amount the threshold is 0, so any balance of 0 or more succeeds.
         */
        public NeedCheckDCoinAmount() {
            this(0);
        }

        public NeedCheckDCoinAmount(int needAmount) {
            this.needAmount = needAmount;
            // The request starts during construction, so callbacks may run before the subclass
            // constructor body finishes.
            DraftAPI.getDCoin(new NetAPIGeneralCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // -1 only marks the value before parsing, because a parse failure returns
                    // early.
                    int amount = -1;
                    try {
                        JSONObject data = response.getJSONObject("data");
                        amount = data.getInt("amount");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The code passed on a parse error is the exception's hash, not a server
                        // code, so callers cannot match it to a fixed value.
                        NeedCheckDCoinAmount.this.onFail(e.hashCode());
                        return;
                    }
                    // For example, with 50 needed, a balance of 50 calls onSuccess(50), while a
                    // balance of 30 calls onFail(-10000).
                    if (amount >= NeedCheckDCoinAmount.this.needAmount) {
                        NeedCheckDCoinAmount.this.onSuccess(amount);
                    } else {
                        // -10000 marks a balance that is too low, as distinct from server and
                        // result error codes.
                        NeedCheckDCoinAmount.this.onFail(-10000);
                    }
                }
                @Override
                public void onResultError(JSONObject response, int responseCode) {
                    // The server answered but with an error result, and only its code is passed
                    // on.
                    NeedCheckDCoinAmount.this.onFail(responseCode);
                }
                @Override
                public void onServerError(int errorCode) {
                    NeedCheckDCoinAmount.this.onFail(errorCode);
                }
            }.start());
        }

    }
}
