/*
 * Mutable holder for one timeline post: author name, avatar string, text, creation time as a
 * string, and a retweet flag. The retweet flag has a setter but no getter, so here it is read only
 * by toString. toString prints all five fields and puts quotes around the string ones.
 */
package app.timeline;

public class Status
{
    private boolean isRetweet;
    private String text;
    private String userName;
    private String userAvatar;
    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getText() {
        return text;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }


    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setRetweet(boolean retweet) {
        isRetweet = retweet;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "Status{" +
                "isRetweet=" + isRetweet +
                ", text='" + text + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", createdAt='" + createdAt + '\'' +
                '}';
    }
}
