package com.pelvolin.lighthouse.master.entity;

/**
 * 一条本地阅读记录（表NEWS_HISTORY，见NewsHistoryDao）：读过的新闻或视频，read_time是阅读那天（yyyy-MM-dd），
 * current_timemillis是阅读时刻，用来按天查询和按时间倒序排列。link_url只在内存中带给跳转，不入库。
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannel_id() {
        return channel_id;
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
