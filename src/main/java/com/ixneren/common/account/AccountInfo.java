package com.ixneren.common.account;

/**
 * The stored account: user name, password and user id, as PrefsHelper saves them; every field
 * starts as null.
 */
public final class AccountInfo {
    public String userName;
    public String password;
    public String userId;
}
