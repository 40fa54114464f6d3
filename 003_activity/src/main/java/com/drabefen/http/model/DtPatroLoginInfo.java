package com.drabefen.http.model;

/**
 * The patrol sign-in's reply.
 */
public class DtPatroLoginInfo {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
