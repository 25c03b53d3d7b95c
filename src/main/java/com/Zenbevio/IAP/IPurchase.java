/*
 * Results the activity receives; UUCBridge sends code 0 for success and 1 for failure.
 */
package com.Zenbevio.IAP;

public interface IPurchase {
    void OnInitFinish(int code);

    void onBillingFinish(int code, String payCode, String tradeId);
}
