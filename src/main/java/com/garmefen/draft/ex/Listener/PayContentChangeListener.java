/*
 * Abstract hooks fired when a payment choice changes: purpose, package option, payment way or
 * price. PayWay lists the selectable ways.
 */
package com.garmefen.draft.ex.Listener;

import com.garmefen.draft.classes.pay.RechargeOption;
import com.garmefen.draft.fragment.dialog.Pay.RechargeDialog;

public abstract class PayContentChangeListener {
    public abstract void onPurposeChange(RechargeDialog.PaymentPurpose purpose);
    public abstract void onPackageChange(RechargeOption.PackageOption option);
    public abstract void onWayChange(PayWay way);
    public abstract void onPriceChange(float price);

    public enum PayWay {
        ALI_PAY,
        V_PAY,
        AD
    }
}
