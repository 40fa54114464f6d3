/*
 * Entity stored by FriendCircleDetailCommentDao: a String id used as the primary key, two String
 * references and a long commentTime, all read and written through the getters and setters below.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

public class FriendCircleDetailComment {

    public String id;
    public String createUserId;
    public String friendCircleDetailId;
    /**
     * A primitive long, so it is 0 until set and is always bound as a number, never as NULL.
     */
    public long commentTime;

    /**
     * Returns the same field as getCommentTime.
     */
    public long getCommetTime() {
        return this.commentTime;
    }

    public long getCommentTime() {
        return this.commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public String getCreateUserId() {
        return this.createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getFriendCircleDetailId() {
        return this.friendCircleDetailId;
    }

    public void setFriendCircleDetailId(String friendCircleDetailId) {
        this.friendCircleDetailId = friendCircleDetailId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
