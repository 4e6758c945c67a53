package com.ralvidor.lookm.mvvm.model.bean;

/**
 * The account a login answers with, for the mobile it was issued for.
 */
public class UserInfo {
    private final String mobile;

    public UserInfo(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
