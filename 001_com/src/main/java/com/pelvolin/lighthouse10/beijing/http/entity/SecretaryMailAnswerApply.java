/*
 * Request body for one answer, keyed by mailId. version is a String.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

/**
 * 私信书记回复 apply
 */
public class SecretaryMailAnswerApply {

    public String answerAddr;
    public String answerContent;
    public String answerUserId;
    public String mailId;
    public String version;
}
