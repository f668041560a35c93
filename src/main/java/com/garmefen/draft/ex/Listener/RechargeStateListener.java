/*
 * No-argument notifications for the outcomes of a recharge flow.
 */
package com.garmefen.draft.ex.Listener;

public interface RechargeStateListener {
    void onPayOrderAfterCancel();

    void onPayOrderBeforeCancel();

    void onBackBalance();

    void onComplete();

    void onRedo();
}
