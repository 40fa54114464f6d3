/*
 * Four string fields with no base class and no behavior; callers set them directly.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class DeleteSecretaryReplyMessageApply {

    public String userId;
    public String mailId;
    public String version;
    public String hash;

}
