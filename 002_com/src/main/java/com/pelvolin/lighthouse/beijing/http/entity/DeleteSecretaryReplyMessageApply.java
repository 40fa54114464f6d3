/*
 * Holds a user id, hash, mail id and version, all as Strings.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class DeleteSecretaryReplyMessageApply {


    public String userId;
    public String hash;
    public String mailId;
    public String version;






}
