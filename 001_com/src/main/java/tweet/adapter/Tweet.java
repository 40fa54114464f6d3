/*
 * Plain data holder for one post: retweet flag, text, author name, avatar and creation time, each
 * stored exactly as set and printed by toString.
 */
package tweet.adapter;

public class Tweet {

    /**
     * 是否是转发的微博
     */
    private boolean retweet;

    /**
     * 微博文本
     */
    private String text;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 用户头像
     */
    private String userAvatar;

    /**
     * 创建日期
     */
    private String createdAt;


    /**
     * The creation time is kept as a String with no parsing or formatting.
     */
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

    /**
     * The retweet flag has a setter but no getter; only toString reads it.
     */
    public void setRetweet(boolean retweet) {
        this.retweet = retweet;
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
        // Output is labelled Status, with the flag shown as isRetweet; any field never set prints
        // as null.
        return "Status{" +
                "isRetweet=" + retweet +
                ", text='" + text + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", createdAt='" + createdAt + '\'' +
                '}';
    }
}
