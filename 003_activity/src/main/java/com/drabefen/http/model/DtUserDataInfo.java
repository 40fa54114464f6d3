package com.drabefen.http.model;

/**
 * The Lighthouse user's data; its hash is the account name on the meeting server.
 */
public class DtUserDataInfo {

    private String hash;

    public String getHash() {
        return hash;
    }
}
