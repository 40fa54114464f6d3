package com.melvinor.libscreen.entity;

/**
 * A video to cast to a TV: the DIDL item the renderer is told to play (title, id, creator,
 * size, duration "HH:MM:SS", resolution "WxH") and its address, with the address of its
 * thumbnail and its subtitle/alternative stream.
 */
public class RemoteItem1 {
    private final String title;
    private final String id;
    private final String creator;
    private final long size;
    private final String duration;
    private final String resolution;
    private final String url;
    private final String thumbUrl;
    private final String backupUrl;

    public RemoteItem1(String title, String id, String creator, long size, String duration,
                       String resolution, String url, String thumbUrl, String backupUrl) {
        this.title = title;
        this.id = id;
        this.creator = creator;
        this.size = size;
        this.duration = duration;
        this.resolution = resolution;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.backupUrl = backupUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getCreator() {
        return creator;
    }

    public long getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public String getResolution() {
        return resolution;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getBackupUrl() {
        return backupUrl;
    }
}
