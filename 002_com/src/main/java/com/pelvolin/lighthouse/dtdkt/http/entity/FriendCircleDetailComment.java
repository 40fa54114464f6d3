/*
 * Plain comment record with public fields and accessors: its own id, the id of the detail it
 * belongs to, the creating user's id and a long comment time.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

public class FriendCircleDetailComment {

    public String id;
    public String friendCircleDetailId;
    public String createUserId;
    public long commentTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFriendCircleDetailId() {
        return friendCircleDetailId;
    }

    public void setFriendCircleDetailId(String friendCircleDetailId) {
        this.friendCircleDetailId = friendCircleDetailId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * Returns the same commentTime field as getCommentTime below, so callers may use either
     * getter.
     */
    public long getCommetTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public long getCommentTime() {
        return commentTime;
    }
}
