/*
 * Stand-in for TalkingData's virtual currency reports: each call is written to the Android log
 * under the tag "TalkingData" with its arguments.
 */
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, int currencyAmount,
            String currencyType, int virtualCurrencyAmount, String paymentType) {
        TalkingDataGA.log("onChargeRequest", orderId, iapId, currencyAmount, currencyType,
                virtualCurrencyAmount, paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        TalkingDataGA.log("onChargeSuccess", orderId);
    }

    public static void onReward(int virtualCurrencyAmount, String reason) {
        TalkingDataGA.log("onReward", virtualCurrencyAmount, reason);
    }
}
