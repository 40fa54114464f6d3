/*
 * Serializable holder for a page's module list plus a message and success flag. Each DatalistBean
 * describes one module, such as its title, cover, link, code, type, sort key, page id and
 * visibility. Fields are public and also have getter/setter pairs, so both routes read and write
 * the same storage. The String values data and params are kept as raw text and are not parsed
 * here.
 */
package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, unlike DatalistBean, so the outer class's derived id shifts when
 * its members change.
 */
public class WorkbenchPageModuleBean implements Serializable {


    /**
     * Public and also exposed through accessors; a direct write and setDatalist have the same
     * effect.
     */
    public List<DatalistBean> datalist;
    public String message;
    /**
     * Primitive boolean, so an unset value reads as false.
     */
    public boolean success;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Keeps the caller's list reference; no copy is taken.
     */
    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DatalistBean implements Serializable {
        /**
         * Fixed at 1L so module entries written earlier still deserialize after compatible edits.
         */
        private static final long serialVersionUID = 1L;

        public String moduleTitle;
        public String posCode;
        public String moduleCover;
        /**
         * Raw text; any structure inside it must be parsed by the caller.
         */
        public String params;
        public String moduleLink;
        public String moduleCode;
        public String type;
        public String data;
        /**
         * Held as text, so ordering by it compares characters: "10" sorts before "9" unless it is
         * parsed as a number first.
         */
        public String sort;
        public String pageId;
        /**
         * Defaults to false when unset, so a module counts as hidden unless visible is set to
         * true.
         */
        public boolean visible;
        public String appId;
        public String api;
        public String moduleMore;

        public String getApi() {
            return api;
        }

        public String getAppId() {
            return appId;
        }

        public String getData() {
            return data;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public String getModuleCover() {
            return moduleCover;
        }

        public String getModuleLink() {
            return moduleLink;
        }

        public String getModuleMore() {
            return moduleMore;
        }

        public String getModuleTitle() {
            return moduleTitle;
        }

        public String getPageId() {
            return pageId;
        }

        public String getParams() {
            return params;
        }

        public String getPosCode() {
            return posCode;
        }

        public String getSort() {
            return sort;
        }

        public String getType() {
            return type;
        }

        /**
         * Boolean getter named with is, the JavaBeans form for the primitive boolean visible.
         */
        public boolean isVisible() {
            return visible;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public void setModuleCover(String moduleCover) {
            this.moduleCover = moduleCover;
        }

        public void setModuleLink(String moduleLink) {
            this.moduleLink = moduleLink;
        }

        public void setModuleMore(String moduleMore) {
            this.moduleMore = moduleMore;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setPosCode(String posCode) {
            this.posCode = posCode;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Writes the same public field that direct access reads; there is no validation.
         */
        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
