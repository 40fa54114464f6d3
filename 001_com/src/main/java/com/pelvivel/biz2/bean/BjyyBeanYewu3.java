/*
 * Holds one navigation entry in either of two forms. A tab built in the app comes from the
 * seven-argument constructor and carries drawable ids; an entry from the server carries image
 * URLs. A category entry nests its apps as DataBean items. Every field is a plain value with an
 * unchecked getter and setter, so whichever of img, the drawable ids or localImage is set decides
 * what a view can draw.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One navigation entry: a bottom tab, a top tab or an app of a category. Tabs built in the app carry
 * drawable ids (normal and pressed icon, or a local image); entries from the server carry image
 * URLs.
 */
public class BjyyBeanYewu3 implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized instances still be read after compatible changes to
     * the class, such as an added field.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String img;
    /** Drawable ids of the tab icon when not selected and when selected. */
    private int img_normal;
    private int img_press;
    private String name;
    private String url;
    /**
     * A string, unlike the int row style of BjyyActFragment251Bean; only the seven- and
     * nine-argument constructors set it.
     */
    private String type;
    private String downLoadUrl;
    /** For a tab: whether it is the selected one. */
    private boolean enable;
    private String appCode;
    private boolean showHeader;
    /** A drawable id used instead of img; 0 when none. */
    private int localImage;
    /** The entry's index in the list it was loaded with. */
    private int position;
    /** For a category: the apps it holds. */
    private List<DataBean> data;

    /**
     * Leaves every field at its default (null, 0 or false), to be filled through the setters.
     */
    public BjyyBeanYewu3() {
    }

    /**
     * Sets no type, drawable ids, appCode or showHeader, so those stay null, 0 or false.
     */
    public BjyyBeanYewu3(String id, String img, String name, String url, String downLoadUrl, boolean enable) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.url = url;
        this.downLoadUrl = downLoadUrl;
        this.enable = enable;
    }

    /**
     * For tabs: url, downLoadUrl and appCode stay null, and enable marks the tab that is selected.
     */
    public BjyyBeanYewu3(String id, String img, int img_normal, int img_press, String name, String type, boolean enable) {
        this.id = id;
        this.img = img;
        this.img_normal = img_normal;
        this.img_press = img_press;
        this.name = name;
        this.type = type;
        this.enable = enable;
    }

    /**
     * Sets every String field and both flags but no drawable id, so img_normal, img_press and
     * localImage stay 0.
     */
    public BjyyBeanYewu3(String id, String img, String name, String url, String type, String downLoadUrl, boolean enable, String appCode, boolean showHeader) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.url = url;
        this.type = type;
        this.downLoadUrl = downLoadUrl;
        this.enable = enable;
        this.appCode = appCode;
        this.showHeader = showHeader;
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

    public int getImg_normal() {
        return img_normal;
    }

    public void setImg_normal(int img_normal) {
        this.img_normal = img_normal;
    }

    public int getImg_press() {
        return img_press;
    }

    public void setImg_press(int img_press) {
        this.img_press = img_press;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public int getLocalImage() {
        return localImage;
    }

    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Nothing here keeps position in step with the list, so after the list is reordered or
     * filtered each entry's position must be set again.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Null unless set, so check it before iterating the apps.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One app of a category, as the server lists it. */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Unlike the outer class, no drawable id, enable flag or showHeader follows, so an app
         * listed here can be drawn only from its img URL.
         */
        private String id;
        private String name;
        private String img;
        private String url;
        private String type;
        private String downLoadUrl;
        /**
         * Nothing here turns a DataBean into an outer entry, so appCode and the other fields must
         * be copied by hand when doing so.
         */
        private String appCode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDownLoadUrl() {
            return downLoadUrl;
        }

        public void setDownLoadUrl(String downLoadUrl) {
            this.downLoadUrl = downLoadUrl;
        }

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }
    }
}
