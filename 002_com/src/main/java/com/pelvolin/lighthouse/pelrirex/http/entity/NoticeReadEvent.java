/*
 * Pairs a notice id with a team id; the constructor sets both and nothing else.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

public class NoticeReadEvent {

    public String id;
    public String teamId;

    public NoticeReadEvent(String id, String teamId) {
        this.id = id;
        this.teamId = teamId;
    }
}
