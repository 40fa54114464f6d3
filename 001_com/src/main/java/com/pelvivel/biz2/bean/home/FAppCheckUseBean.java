package com.pelvivel.biz2.bean.home;

import java.io.Serializable;

/**
 * Whether an app of the workbench may be used by the user, and the reason when it may not.
 */
public class FAppCheckUseBean implements Serializable {

    private boolean canUse;
    private String message;

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
