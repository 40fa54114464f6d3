/*
 * Request that posts an answer to one mail, chosen by mailId; version is sent as a String
 * alongside the answer text.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class SecretaryMailAnswerApply {

    public String mailId;
    public String answerUserId;
    public String answerContent;
    public String answerAddr;
    public String version;
}
