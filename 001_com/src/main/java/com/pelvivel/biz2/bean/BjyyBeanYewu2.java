package com.pelvivel.biz2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One app group (or one entry of a personal-page grid): its id, icon, name and link, whether it
 * is switched on, the apps it holds and the unread count shown on its badge.
 */
public class BjyyBeanYewu2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String img;
    private String name;
    private String url;
    private String downLoadUrl;
    private boolean enable;
    /** The apps of this group; null until set. */
    private List<BjyyBeanYewu3> data;
    /** Unread messages of the entry; 0 or less shows no badge. */
    public int msg_count;
    /** Drawable of an entry the app adds itself (no server icon); 0 for none. */
    private int localImage;

    public int getLocalImage() {
        return localImage;
    }

    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<BjyyBeanYewu3> getData() {
        return data;
    }

    public void setData(List<BjyyBeanYewu3> data) {
        this.data = data;
    }
}
