/*
 * Holds a list of selectable state entries, each with a name, a type, two icon URLs, a checked
 * flag and an edit flag. The outer bean only holds the list, which is null until setResult runs.
 */
package com.pelvivel.biz2.bean.user;

import java.io.Serializable;
import java.util.List;

public class FUserStateBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Returns the fixed id of 1 from a static context.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * The field is named isEdit, but its accessors are isEdit() and setEdit(), so JavaBeans
         * introspection sees a property named edit rather than isEdit.
         */
        private boolean isEdit;
        /**
         * Both booleans start as false, so an entry counts as unchecked and not editable until it
         * is set.
         */
        private boolean checked;
        private String iconUrl;
        /**
         * Kept apart from iconUrl so that each entry can carry its own icon for the selected
         * state.
         */
        private String iconUrlSelected;
        private String name;
        private String type;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIconUrlSelected() {
            return iconUrlSelected;
        }

        public void setIconUrlSelected(String iconUrlSelected) {
            this.iconUrlSelected = iconUrlSelected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean isEdit) {
            this.isEdit = isEdit;
        }
    }
}
