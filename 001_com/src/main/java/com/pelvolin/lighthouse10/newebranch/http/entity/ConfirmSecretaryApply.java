/*
 * Holds the hash that identifies who is being confirmed as secretary.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class ConfirmSecretaryApply {
    public String hash;
}
