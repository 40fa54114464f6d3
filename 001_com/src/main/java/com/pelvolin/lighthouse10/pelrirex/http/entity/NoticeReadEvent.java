/*
 * Value object naming a notice by id and team id, built in one call through its constructor.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

/**
 * Keeps warnings that the class and fields could have narrower access from being reported.
 */
@SuppressWarnings("WeakerAccess")
public class NoticeReadEvent {

    public String id;
    public String teamId;

    public NoticeReadEvent(String id, String teamId) {
        this.id = id;
        this.teamId = teamId;
    }
}
