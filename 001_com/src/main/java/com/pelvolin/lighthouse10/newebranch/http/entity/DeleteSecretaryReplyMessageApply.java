/*
 * Request body naming one mail by mailId, along with a userId, a hash and a version string.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class DeleteSecretaryReplyMessageApply {
    public String mailId;
    public String userId;
    public String hash;
    public String version;
}
