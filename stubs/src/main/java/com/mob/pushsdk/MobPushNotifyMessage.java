// Stand-in for the MobTech SDK (com.mob), which no registry serves; written from the app's calls.
package com.mob.pushsdk;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A notification message: its title and text as shown, plus the extras the server attached.
 */
public class MobPushNotifyMessage implements Serializable {

    private String messageId;
    private String title;
    private String content;
    private long timestamp;
    private HashMap<String, String> extrasMap = new HashMap<>();

    public MobPushNotifyMessage() {
    }

    public MobPushNotifyMessage(String messageId, String title, String content, HashMap<String, String> extras) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.timestamp = System.currentTimeMillis();
        if (extras != null) {
            this.extrasMap = extras;
        }
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{messageId='" + messageId + "', title='" + title + "', content='" + content
                + "', extras=" + extrasMap + '}';
    }
}
