// Stand-in for the MobTech SDK (com.mob), which no registry serves; written from the app's calls.
package com.mob.pushsdk;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A pass-through (custom) message: content handed to the app without a notification.
 */
public class MobPushCustomMessage implements Serializable {

    private String messageId;
    private String content;
    private long timestamp;
    private HashMap<String, String> extrasMap = new HashMap<>();

    public MobPushCustomMessage() {
    }

    public MobPushCustomMessage(String messageId, String content, HashMap<String, String> extras) {
        this.messageId = messageId;
        this.content = content;
        this.timestamp = System.currentTimeMillis();
        if (extras != null) {
            this.extrasMap = extras;
        }
    }

    public String getMessageId() {
        return messageId;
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
        return "MobPushCustomMessage{messageId='" + messageId + "', content='" + content + "', extras=" + extrasMap + '}';
    }
}
