package com.pelvolin.lighthouse.reader.entity;

/**
 * EventBus message that a collection changed, so the lists showing it refresh: type says which
 * kind of item (7788 reader resources, 9900 videos) and code the new state (1 collected,
 * 0 not collected).
 */
public class CollectUpdateEvent {

    public int type;
    public int code;

    public CollectUpdateEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }
}
