/*
 * Comment record with an id, the id held in friendCircleDetailId, the creating user and a long
 * commentTime. Each value is exposed both as a public field and through getters and setters, so a
 * write through either path is seen by both.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

public class FriendCircleDetailComment {

    public String id;
    public String friendCircleDetailId;
    public String createUserId;
    public long commentTime;


    public long getCommentTime() {
        return commentTime;
    }

    /**
     * Returns the same commentTime value as getCommentTime, so both getters always agree.
     */
    public long getCommetTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getFriendCircleDetailId() {
        return friendCircleDetailId;
    }

    public void setFriendCircleDetailId(String friendCircleDetailId) {
        this.friendCircleDetailId = friendCircleDetailId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
