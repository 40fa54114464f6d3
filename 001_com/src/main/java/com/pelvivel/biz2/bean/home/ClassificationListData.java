/*
 * Serializable bean holding one classification entry: an id, two belong ids, a name, a notice and
 * a list of ClassificationBean items, reached only through getters and setters. Serializing an
 * instance also serializes the list and its elements, so the elements must be serializable at that
 * time.
 */
package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

public class ClassificationListData implements Serializable {

    private String id;
    private String belongTypeId;
    private String belongId;
    private String name;
    private String notice;
    private List<ClassificationBean> list;

    /**
     * Fixed at 1L so a serialized form stays readable after harmless edits; changing it makes
     * previously written streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static accessor for the serialization id, callable without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getBelongId() {
        return belongId;
    }

    public String getBelongTypeId() {
        return belongTypeId;
    }

    public String getId() {
        return id;
    }

    public List<ClassificationBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public void setBelongId(String belongId) {
        this.belongId = belongId;
    }

    public void setBelongTypeId(String belongTypeId) {
        this.belongTypeId = belongTypeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getList.
     */
    public void setList(List<ClassificationBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
