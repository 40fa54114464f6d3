package com.drabefen.manager.model;

import com.drabefen.fastmeetingcloud.model.configCenter.ConfigCenterCallBack;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.okhttp.MeetingHttp;

/**
 * Asks the meeting server's entrance where the config center is.
 */
public final class EntranceConfigModel {

    private static final EntranceConfigModel INSTANCE = new EntranceConfigModel();

    private EntranceConfigModel() {
    }

    public static EntranceConfigModel getInstance() {
        return INSTANCE;
    }

    /** Asks the current server's entrance; the callback gets the config center addresses. */
    public void requestEntranceConfig(ConfigCenterCallBack callBack) {
        MeetingHttp.get(ServerManager.getInstance().getCurEntranceAddress() + "/entrance/config", null, callBack);
    }
}
