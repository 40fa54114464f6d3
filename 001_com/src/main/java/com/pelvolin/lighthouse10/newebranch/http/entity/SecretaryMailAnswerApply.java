/*
 * Request carrying an answer to one mail, with its author, content, address and version as
 * Strings.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class SecretaryMailAnswerApply {

    public String mailId;
    public String answerAddr;
    public String answerContent;
    public String answerUserId;
    public String version;
}
