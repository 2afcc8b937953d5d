/*
 * Stand-in for TalkingData's item reports: each call is written to the Android log under the
 * tag "TalkingData" with its arguments.
 */
package com.tendcloud.tenddata;

public class TDGAItem {
    public static void onPurchase(String item, int itemNumber, int priceInVirtualCurrency) {
        TalkingDataGA.log("onPurchase", item, itemNumber, priceInVirtualCurrency);
    }

    public static void onUse(String item, int itemNumber) {
        TalkingDataGA.log("onUse", item, itemNumber);
    }
}
