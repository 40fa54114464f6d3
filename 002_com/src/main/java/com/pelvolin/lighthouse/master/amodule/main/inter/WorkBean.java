package com.pelvolin.lighthouse.master.amodule.main.inter;

import java.io.Serializable;

/**
 * One workspace entry (a service grid cell, a mini program link, a news item's app). The
 * ToWorkSpaceFactory picks the workspace from type (see CunWorkTypeConfig); url holds what that
 * workspace opens: a web address, a phone number, an app package or a mini program id.
 */
public class WorkBean implements Serializable {

    private String id;
    private String name;
    private String url;
    private String type;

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
}
