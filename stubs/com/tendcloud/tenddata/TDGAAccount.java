/*
 * Stand-in for TalkingData's player account. Each call on an account writes one line to the
 * Android log under the tag "TalkingData", naming the account's id and the call's argument.
 */
package com.tendcloud.tenddata;

public class TDGAAccount {
    public enum AccountType { ANONYMOUS }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.log("setAccount", accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType type) {
        TalkingDataGA.log("setAccountType", accountId, type);
    }

    public void setAccountName(String accountName) {
        TalkingDataGA.log("setAccountName", accountId, accountName);
    }

    public void setLevel(int level) {
        TalkingDataGA.log("setLevel", accountId, level);
    }
}
