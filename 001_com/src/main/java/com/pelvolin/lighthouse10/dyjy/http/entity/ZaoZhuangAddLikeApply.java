/*
 * Holds a request that adds a like by a user to a comment.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class ZaoZhuangAddLikeApply {
    public String userId;
    public String commentId;
}
