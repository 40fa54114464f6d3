package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * The hot search words of the last days (the search screen's recommended tags): a flat list of
 * words, each shown by its title and searched for when tapped.
 */
public class GroupWordListBean1 implements Serializable {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String id;
        private String title;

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
    }
}
