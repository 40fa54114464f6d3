/*
 * Asks the current entrance address's /update/check whether a newer app version exists and reports
 * the result to a CheckUpdateCallBack on the main thread. The request body comes from
 * UpdateCenterModel and goes out through MeetingHttp, whose success hands over only the reply's
 * data. That data is read once as a plain object to test hasNewVersion and, if that is true, read
 * again as an UpdateResponse. The CheckUpdateHelper flag is set only when the data was read.
 */
package com.drabefen.fastmeetingcloud.model.update;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateCenterModel;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.MeetingHttp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The update check of an old private server (one without update center): asks the current
 * server and answers on the main thread.
 */
public final class CheckUpdateManager {

    /**
     * NO_NEW_VERSION covers data without a true hasNewVersion, BAD_REPLY any exception while
     * reading or parsing the data, and NETWORK_ERROR every MeetingHttp failure whatever its code.
     */
    public enum CheckUpdateState {
        NO_NEW_VERSION, NETWORK_ERROR, BAD_REPLY
    }

    public interface CheckUpdateCallBack {
        void checkSuccess(UpdateResponse updateResponse);

        void checkFail(CheckUpdateState checkUpdateState);

        void checkCanceled();
    }

    /**
     * Bound to the main looper, so each callback below runs on the UI thread even though
     * MeetingHttp usually answers on a network thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CheckUpdateManager() {
    }

    public static void checkUpdate(CheckUpdateCallBack callBack) {
        String url = ServerManager.getInstance().getCurEntranceAddress() + "/update/check";
        MeetingHttp.postJson(url, UpdateCenterModel.getInstance().getUpdateRequestDto(null), new HttpCallback() {
            @Override
            public void success(Call call, Response response) {
                try {
                    String text = response.body().string();
                    JsonObject reply = new Gson().fromJson(text, JsonObject.class);
                    // MeetingHttp turns null data into "{}", which reaches this test without
                    // hasNewVersion and so counts as no new version.
                    if (reply.has("hasNewVersion") && reply.get("hasNewVersion").getAsBoolean()) {
                        UpdateResponse update = new Gson().fromJson(text, UpdateResponse.class);
                        CheckUpdateHelper.setUpdatable(true);
                        MAIN.post(() -> callBack.checkSuccess(update));
                    } else {
                        CheckUpdateHelper.setUpdatable(false);
                        MAIN.post(() -> callBack.checkFail(CheckUpdateState.NO_NEW_VERSION));
                    }
                } catch (Exception e) {
                    MAIN.post(() -> callBack.checkFail(CheckUpdateState.BAD_REPLY));
                }
            }

            @Override
            public void fail(Call call, int errorCode) {
                MAIN.post(() -> callBack.checkFail(CheckUpdateState.NETWORK_ERROR));
            }
        });
    }
}
