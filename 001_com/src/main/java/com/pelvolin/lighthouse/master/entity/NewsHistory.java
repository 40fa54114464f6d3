package com.pelvolin.lighthouse.master.entity;

/**
 * One opened news or video item in the local reading history (table NEWS_HISTORY, see
 * NewsHistoryDao): the item id as key, what is needed to open it again from the history list, the
 * moment it was opened (current_timemillis) and the day it was read (read_time, yyyy-MM-dd) that
 * the per-day history queries filter on.
 * link_url is kept on the object only: the table has no column for it.
 */
public class NewsHistory {
    public String id;
    public String title;
    public String channel_id;
    public String channel_name;
    public String time;
    public long current_timemillis;
    public String media_type;
    public String read_time;
    public String share_url;
    public String image_url;
    public String city;
    public String link_url;

    public NewsHistory() {
    }

    public NewsHistory(String id, String title, String channel_id, String channel_name, String time,
                       long current_timemillis, String media_type, String read_time, String share_url,
                       String image_url, String city) {
        this.id = id;
        this.title = title;
        this.channel_id = channel_id;
        this.channel_name = channel_name;
        this.time = time;
        this.current_timemillis = current_timemillis;
        this.media_type = media_type;
        this.read_time = read_time;
        this.share_url = share_url;
        this.image_url = image_url;
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** Never null: the TITLE column is NOT NULL. */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Never null: the CHANNEL_ID column is NOT NULL (video entries have no channel). */
    public String getChannel_id() {
        return channel_id == null ? "" : channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getCurrent_timemillis() {
        return current_timemillis;
    }

    public void setCurrent_timemillis(long current_timemillis) {
        this.current_timemillis = current_timemillis;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getRead_time() {
        return read_time;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
