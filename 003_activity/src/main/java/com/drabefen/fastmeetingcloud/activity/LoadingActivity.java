/*
 * Runs the loading screen that turns an incoming Intent into either an account login or a direct
 * room entry, then moves on to the room list or the meeting screen. Most paths first ask
 * EntranceConfigModel for the config-center address, and the reply comes back as a UIHandler
 * message. For newer servers that message fetches service addresses and starts the login. When no
 * config center answers on a non-default server, the server is marked old private and an update
 * check runs instead. After login or room lookup, most paths run update check, then network config
 * fetch, then judgeType, which posts either login-success or enter-room to the handler. Shared
 * state includes updateCallback.type, which picks the branch in several callbacks, the Bundle held
 * by getServerAddressCallback, and startupRoomConfState, which tracks native room startup under a
 * 30-second timeout.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.InputPasswordDialog;
import com.drabefen.fastmeetingcloud.dialog.PrivateUpdateDialog;
import com.drabefen.fastmeetingcloud.dialog.PublicUpdateDialog;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.domain.MyRoomListManager;
import com.drabefen.fastmeetingcloud.domain.PreRoomInfo;
import com.drabefen.fastmeetingcloud.domain.PreRoomInfoResultDto;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.fastmeetingcloud.model.HstLinkParser;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigCenterCallBack;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigModel;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetResultDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressResultDto;
import com.drabefen.fastmeetingcloud.model.login.AccountLoginManager;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateHelper;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateManager;
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateCenterModel;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateResultDto;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.http.model.DtLoginInfo;
import com.drabefen.http.model.DtPatroLoginInfo;
import com.drabefen.http.model.DtUserDataInfo;
import com.drabefen.http.retfit.DJHttpResultSubscriber;
import com.drabefen.http.retfit.DjMainHttpClient;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.interfaceclass.UiStartupRoomConfStateNotify;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.model.EntranceConfigModel;
import com.drabefen.manager.model.MeetingConst;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.AuthInfo;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.StartupRoomConfState;
import com.drabefen.nativeapi.interfaces.StartupRoomConfStateNotify;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class LoadingActivity extends AppCompatActivity {

    private static final String TAG = "Loading2Activity";
    /**
     * Message codes handled by UIHandler; network callbacks post these rather than touching views,
     * so the follow-up work runs on the handler's thread.
     */
    private static final int HANDLER_MSG_LOGIN_SUCCESS = 1;
    private static final int HANDLER_MSG_LOGIN_FAIL = 2;
    private static final int HANDLER_MSG_CHECK_UPDATE = 3;
    private static final int HANDLER_MSG_ENTER_ROOM = 4;
    private static final int HANDLER_MSG_SHOW_UPDATE_DIALOG = 5;
    private static final int HANDLER_MSG_GET_ROOM_NOT_EXIT = 6;
    private static final int HANDLER_MSG_CONFIG_CENTER_ADDRESS = 7;

    /**
     * Values for loginType; onLoginSuccess reads them to pick the next screen, dealSessionFail
     * uses LOGIN_TYPE_LINK_PRIVATE_ROOM_NUM to decide on a server retry, and
     * handleEnterRoomActionFail uses the list, search and tryout values to remap one error code.
     */
    private static final int LOGIN_TYPE_ACCOUNT = 0;
    private static final int LOGIN_TYPE_LINK_ACCOUNT = 1;
    private static final int LOGIN_TYPE_APP_ACCOUNT = 2;
    private static final int LOGIN_TYPE_LINK_PRIVATE_ACCOUNT = 3;
    private static final int LOGIN_TYPE_LINK_PRIVATE_ROOM_NUM = 4;
    private static final int LOGIN_TYPE_ROOM_LIST = 5;
    private static final int LOGIN_TYPE_ROOM_SEARCH = 6;
    private static final int LOGIN_TYPE_TRYOUT = 7;
    private int loginType = LOGIN_TYPE_ACCOUNT;
    /**
     * 30,000 ms delay for timeoutRunnable, armed after every startupMeetingRoom call and removed
     * when onState reports state 3.
     */
    private static final int TO_TIME = 30 * 1000;

    /**
     * Counts inputRoomPassword callbacks for this screen; only the first may use the link's room
     * password, and from the second on the dialog shows an error line.
     */
    private int passwordErrorCount = 0;

    /**
     * Lower-case substrings matched against Build.BRAND by isNormalDevice; a matching device gets
     * a 400 ms delayed meeting start and no custom transition.
     */
    private static final String[] SPECIAL_DEVICES = new String[] {"oppo"};
    /**
     * Servers from a private guest link, tried in order; privateRoomLoginServerIndex is the next
     * one to use and only ever grows, so each server is tried at most once.
     */
    private List<ServerParam> privateServers;
    private int privateRoomLoginServerIndex = 0;

    private RotateAnimation rotateAnimation;
    private ImageView loadingImageView;
    private TextView processText;
    /**
     * Credentials captured from the intent, app bundle or link; patrolLogin and clickLogin read
     * these later for the private-server login, so they must be set before getAuthInfo replies.
     */
    private String thirdUserName;
    private String thirdPwd;
    private int thirdLoginType;
    private boolean thirdIsorg;
    private DjMainHttpClient djMainHttpClient;


    /**
     * Last state passed to onState; once it reaches 5 the back key is swallowed instead of
     * cancelling the startup.
     */
    private int enterRoomState = 0;
    /**
     * False only while an AccountLoginManager login is in flight; onKeyDown then cancels that
     * login rather than finishing directly.
     */
    private boolean isPrivateAccountLoginFinished = true;
    /**
     * Set once a cancel has begun, so repeated back presses are ignored while cancelStartup or
     * cancelLogin completes.
     */
    private boolean isLoginCanceling = false;

    private StartupRoomConfState startupRoomConfState;
    private StartupRoomConfStateNotify startupRoomCallback;
    private HstLinkParser linkParser;

    /**
     * Static, so it survives across instances; the room-list and search actions do not assign it
     * and inherit whatever the last entry set, and startMeetingActivity turns it into
     * roomLoginType 2 or 0.
     */
    private static boolean isThirdLogin = false;

    /**
     * UIHandler keeps only a weak reference to the activity and drops messages once the activity
     * is no longer active.
     */
    private UIHandler handler = new UIHandler(this);
    /**
     * Handles the HTTP password grant from fmAccountLogin; a parsed reply is stored in GlobalData
     * and the chain continues with the current-user request.
     */
    private HttpCallback httpCallback = new HttpCallback() {

        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                Gson gson = new Gson();
                HttpLoginInfo httpLoginInfo = gson.fromJson(result, HttpLoginInfo.class);
                GlobalData.setHttpLoginInfo(httpLoginInfo);
                HttpRequest httpRequest = new HttpRequest(LoadingActivity.this);
                // Next step is getCurrentUserCallback, which reaches HANDLER_MSG_CHECK_UPDATE on
                // every outcome.
                httpRequest.getCurrentUserInfoRequest(getCurrentUserCallback);
            } catch (Exception e) {
                Logger.error(TAG, e);
                // sendEmptyMessage leaves arg1 at 0, so finishForLoginFailResult receives 0 as the
                // code here.
                handler.sendEmptyMessage(HANDLER_MSG_LOGIN_FAIL);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            sendAccountLoginFailMsg(errorCode);
        }
    };

    /**
     * Callbacks from AccountLoginManager for non-default servers; getAuthInfo answers through
     * OnAuthInfoRep, and login answers through the success or failure methods.
     */
    private class PrivateLoginCallback implements AccountLoginManager.OnLoginCallback {

        @Override
        public void onLoginSuccess() {
            Logger.info(TAG, "private loading is success");
            isPrivateAccountLoginFinished = true;
            GlobalData.setPrivateAccountLogin(true);

            // An old private server has no update center, so success goes straight to
            // onLoginSuccess; a newer one first runs update check, then config fetch, then
            // judgeType.
            if (GlobalData.isOldPrivateServer()) {
                handler.sendEmptyMessage(HANDLER_MSG_LOGIN_SUCCESS);
            } else {
                handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
            }
        }

        @Override
        public void onLoginFailed(int errorCode) {
            Logger.info(TAG, "private loading is fail, code = " + errorCode);
            isPrivateAccountLoginFinished = true;
            // The finished flag is cleared before reporting, so a later back press takes the
            // normal finish path.
            sendAccountLoginFailMsg(errorCode);
        }

        @Override
        public void OnAuthInfoRep(AuthInfo authInfo) {
            // Continues the private login after getAuthInfo: patrolLogin picks either a direct
            // login or the token exchange in clickLogin.
            patrolLogin(authInfo);
        }
    }
    /**
     * Final network step before judgeType; a failed request, or a parse error before clear(),
     * keeps the previous channel config, and the flow continues either way.
     */
    private HttpCallback configCenterCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                Gson gson = new Gson();
                ConfigNetResultDto configNetResult = gson.fromJson(result, ConfigNetResultDto.class);
                Logger.info("Config", "Set " + gson.toJson(configNetResult.resultToMap()));
                ConfigChannelModel configChannelModel = ConfigChannelModel.getInstance();
                // Clearing first means keys missing from the new result do not linger from an
                // earlier fetch.
                configChannelModel.clear();
                configChannelModel.setConfigByMap(configNetResult.resultToMap());
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            updateCallback.judgeType();
        }

        @Override
        public void fail(Call call, int errorCode) {
            updateCallback.judgeType();
        }
    };

    /**
     * Handles the third-party token login sent by the third-party login request; success follows
     * the same chain as httpCallback, while a parse error is reported as 2001.
     */
    private HttpCallback qqWeChatCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                Gson gson = new Gson();
                HttpLoginInfo httpLoginInfo = gson.fromJson(result, HttpLoginInfo.class);
                GlobalData.setHttpLoginInfo(httpLoginInfo);
                HttpRequest httpRequest = new HttpRequest(LoadingActivity.this);
                httpRequest.getCurrentUserInfoRequest(getCurrentUserCallback);

            } catch (Exception e) {
                Logger.error(TAG, e);
                sendAccountLoginFailMsg(2001);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {

            // An HTTP 400 here opens LoginSuccessActivity and closes this screen instead of
            // reporting a login failure.
            if (errorCode == 400) {
                Intent intent = new Intent(LoadingActivity.this, LoginSuccessActivity.class);
                startActivity(intent);
                finishWithAnimation();
            } else {
                sendAccountLoginFailMsg(errorCode);
            }
        }
    };

    /**
     * One shared instance; each entry path sets its type before requesting the entrance config,
     * and ServerAddressCallback and judgeType read that type to choose a branch. The initial 0
     * matches no case, so judgeType then does nothing.
     */
    protected UpdateHttpCallback updateCallback = new UpdateHttpCallback();

    /**
     * Handles the update-center reply; every outcome leads to the config-center fetch, except a
     * new version, where the public update dialog decides whether to continue.
     */
    class UpdateHttpCallback implements HttpCallback {
        public static final int ACCOUNT_LOGIN = 1;
        public static final int ROOM_NUMBER_LOGIN = 2;
        public static final int TENCENT_LOGIN = 3;
        private int type = 0;

        @Override
        public void success(Call call, Response response) {

            UpdateResultDto updateResultDto = null;
            try {
                String result = response.body().string();
                Gson gson = new Gson();
                updateResultDto = gson.fromJson(result, UpdateResultDto.class);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            // A body that fails to parse counts as no update; the early return also keeps the null
            // result away from setUpdatable below.
            if (updateResultDto == null) {
                AnalysisRequest analysisRequest = new AnalysisRequest();
                ConfigNetRequestDto configNetRequestDto = new ConfigNetRequestDto(GlobalData.getCompanyId());
                analysisRequest.getNetConfigFromConfigCenter(configCenterCallback, configNetRequestDto);
                return;
            }

            // The dialog is shown through the handler; the login resumes from
            // PublicUpdateDialogDismissCallback.
            if (updateResultDto.isHasNewVersion()) {
                Message message = new Message();
                message.what = HANDLER_MSG_SHOW_UPDATE_DIALOG;
                message.obj = updateResultDto;
                handler.sendMessage(message);
            } else {
                AnalysisRequest analysisRequest = new AnalysisRequest();
                ConfigNetRequestDto configNetRequestDto = new ConfigNetRequestDto(GlobalData.getCompanyId());
                analysisRequest.getNetConfigFromConfigCenter(configCenterCallback, configNetRequestDto);
            }

            // Records the result so update availability can be read later through
            // CheckUpdateHelper.
            CheckUpdateHelper.setUpdatable(updateResultDto.isHasNewVersion());
        }

        @Override
        public void fail(Call call, int errorCode) {
            // A failed update request does not block login; it goes straight to the config fetch.
            AnalysisRequest analysisRequest = new AnalysisRequest();
            ConfigNetRequestDto configNetRequestDto = new ConfigNetRequestDto(GlobalData.getCompanyId());
            analysisRequest.getNetConfigFromConfigCenter(configCenterCallback, configNetRequestDto);
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Last dispatch of the update chain: the account and third-party types post login-success,
         * the room-number type posts enter-room, and type 0 posts nothing.
         */
        public void judgeType() {
            switch (type) {
                case ACCOUNT_LOGIN:
                case TENCENT_LOGIN:
                    handler.sendEmptyMessage(HANDLER_MSG_LOGIN_SUCCESS);
                    break;
                case ROOM_NUMBER_LOGIN:
                    handler.sendEmptyMessage(HANDLER_MSG_ENTER_ROOM);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores the user profile and saves name, id and level through XmlUtil; every outcome,
     * including a null profile caught as an exception, continues to the update check.
     */
    private HttpCallback getCurrentUserCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                Gson gson = new Gson();
                CurrentUserInfo currentUserInfo = gson.fromJson(result, CurrentUserInfo.class);
                GlobalData.setCurrentUserInfo(currentUserInfo.getUserInfo());

                XmlUtil.saveUserName(LoadingActivity.this, currentUserInfo.getUserInfo().getUserName());
                XmlUtil.saveUserId(LoadingActivity.this, currentUserInfo.getUserInfo().getUserId());
                XmlUtil.saveUserLevel(LoadingActivity.this, currentUserInfo.getUserInfo().getUserLevel());

                handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
            } catch (Exception e) {
                Logger.error(TAG, e);
                handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
        }
    };

    /**
     * Handles the room lookup for a room-number entry on the default server; a missing room ends
     * the flow, and anything else continues to the update check.
     */
    private HttpCallback getRoomInfoCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {

            try {
                String result = response.body().string();
                Logger.info(TAG, result);
                Gson gson = new Gson();
                PreRoomInfoResultDto preRoomInfoResult = gson.fromJson(result, PreRoomInfoResultDto.class);
                // This resCode posts GET_ROOM_NOT_EXIT, which UIHandler turns into
                // finishForEnterRoomFailResult(8450).
                if (preRoomInfoResult.getResCode() == 20401L) {
                    handler.sendEmptyMessage(HANDLER_MSG_GET_ROOM_NOT_EXIT);
                    return;
                }
                PreRoomInfo preRoomInfo = preRoomInfoResult.getRoomInfo();

                // A reply without room info still stores an empty PreRoomInfo, so GlobalData never
                // receives null from this path.
                if (preRoomInfo == null) {
                    preRoomInfo = new PreRoomInfo();
                }
                GlobalData.setPreRoomInfo(preRoomInfo);

                handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
            } catch (Exception e) {
                Logger.error(TAG, e);
                handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
        }
    };

    /**
     * Shared between the entry paths and onConfigCenterCallback; it carries the pending
     * credentials or room id and the list of config-center URLs.
     */
    private ServerAddressCallback getServerAddressCallback = new ServerAddressCallback();

    /**
     * Fetches service addresses from one config-center URL, saves them through ServerConfig, then
     * starts the real login chosen by updateCallback.type; failures step through the remaining
     * URLs.
     */
    class ServerAddressCallback implements HttpCallback {
        Bundle bundle = null;
        String[] urls = null;
        /**
         * Position in urls of the request now in flight; setUrls resets it to 0, and fail
         * increments it.
         */
        int index = 0;

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }

        public void setUrls(String[] urls) {
            this.urls = urls;
            index = 0;
        }

        @Override
        public void success(Call call, Response response) {
            try {

                String result = response.body().string();
                Logger.info("ConfigCenter", result);
                Gson gson = new Gson();
                ServerAddressResultDto serverAddressResultDto = gson.fromJson(result, ServerAddressResultDto.class);

                // Builds a map from type to the first address URL; entries with no addresses are
                // skipped, and when two results share a type the later one overwrites the earlier.
                List<ServerAddressResultDto.Result> results = serverAddressResultDto.getResult();
                Map<String, String> map = new HashMap<>();
                for (ServerAddressResultDto.Result resultItem : results) {
                    if (resultItem.getAddresses() != null
                            && resultItem.getAddresses().size() >= 1) {
                        resultItem.getAddresses().get(0).getUrl();
                        map.put(resultItem.getType(), resultItem.getAddresses().get(0).getUrl());
                    }
                }
                // Any exception while parsing or saving reports 2001 and returns before the
                // branch, which also leaves bundle set.
                ServerConfig.updateAddress(LoadingActivity.this, map);

            } catch (Exception e) {
                e.printStackTrace();
                sendAccountLoginFailMsg(2001);
                return;
            }

            ConfigModel configModel = ConfigModel.getInstance();

            switch (updateCallback.type) {
                case UpdateHttpCallback.ACCOUNT_LOGIN:
                    if (bundle == null) {
                        return;
                    }

                    String userName = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME");
                    String password = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD");
                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                        return;
                    }

                    // On the default server the login is an HTTP password grant; otherwise
                    // getAuthInfo starts the private login, which continues in OnAuthInfoRep, and
                    // the flag lets the back key cancel it.
                    if (ServerManager.getInstance().isCurFMServer()) {
                        configModel.obtainLocalConfig();
                        fmAccountLogin(userName, password);
                    } else {
                        configModel.obtainLocalConfig();
                        isPrivateAccountLoginFinished = false;
                        AccountLoginManager.getInstance().getAuthInfo(new PrivateLoginCallback());
                    }
                    break;
                case UpdateHttpCallback.ROOM_NUMBER_LOGIN:

                    if (bundle == null) {
                        return;
                    }
                    long roomId = bundle.getLong("roomId");
                    // A missing or non-positive room id stops here with no message posted and no
                    // finish.
                    if (roomId <= 0) {
                        return;
                    }
                    // On the default server the room lookup runs first and then the update chain;
                    // on a private server the update request goes out directly with a null company
                    // id. Both paths end in judgeType posting enter-room.
                    if (ServerManager.getInstance().isCurFMServer()) {
                        configModel.obtainLocalConfig();
                        HttpRequest httpRequest = new HttpRequest(LoadingActivity.this);
                        httpRequest.getRoomInfo(getRoomInfoCallback, roomId + "");
                    } else {
                        configModel.obtainLocalConfig();
                        UpdateRequestDto updateRequestDto = UpdateCenterModel.getInstance().getUpdateRequestDto(null);
                        AnalysisRequest analysisRequest = new AnalysisRequest();
                        analysisRequest.getUpdateRequest(updateCallback, updateRequestDto);
                    }
                    break;
                case UpdateHttpCallback.TENCENT_LOGIN:
                    // The third-party path needs no bundle; it reads its token from
                    // GlobalData.getBindingLoginResponse in the third-party login request.
                    configModel.obtainLocalConfig();
                    requestQqWeChatLogin();
                    break;
                default:
                    break;
            }
            // Clears the pending data only when the switch ends normally; the early returns above
            // leave it in place.
            bundle = null;
        }

        /**
         * Gives up with 2001 on the default server or when no later URL exists; otherwise it asks
         * the next URL. With three URLs, failures move index from 0 to 1 to 2, and a failure at 2
         * fails because 3 <= 2 + 1.
         */
        @Override
        public void fail(Call call, int errorCode) {
            // private servers may offer several config center addresses; try the next one
            if (ServerManager.getInstance().isCurFMServer() || urls == null || urls.length <= index + 1) {
                Logger.info("ConfigCenter", "getServerAddressCallback errorCode: " + errorCode);
                sendAccountLoginFailMsg(2001);
                return;
            }
            index++;
            AnalysisRequest analysisRequest = new AnalysisRequest();
            ServerAddressRequestDto serverAddressRequestDto = new ServerAddressRequestDto();
            // The same callback instance is reused, so index carries across attempts until setUrls
            // resets it.
            analysisRequest.getServerAddress(getServerAddressCallback, serverAddressRequestDto, urls[index]);
        }

        /**
         * Continues login on an old private server once the update check or its dialog is done;
         * the account case reads bundle directly, so requestAccountLogin must have set it.
         */
        public void enterOldPrivateCloudMeeting() {
            switch (updateCallback.type) {
                case UpdateHttpCallback.ACCOUNT_LOGIN:
                    String userName = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME");
                    String password = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD");
                    // Missing extras default to login type 1 and isOrg false, matching the
                    // defaults used in loginByAccountPassword.
                    int loginType = bundle.getInt("DT_LOGIN_TYPE", 1);
                    boolean isOrg = bundle.getBoolean("THIRD_LOGIN_ISORG", false);
                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                        return;
                    }

                    isPrivateAccountLoginFinished = false;
                    // Old private servers use a direct login, not the getAuthInfo step used on
                    // newer private servers.
                    AccountLoginManager.getInstance().login(userName, password,
                            loginType, isOrg, new PrivateLoginCallback());
                    break;
                case UpdateHttpCallback.TENCENT_LOGIN:
                    break;
                case UpdateHttpCallback.ROOM_NUMBER_LOGIN:
                    requestEnterMeeting();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fires TO_TIME after a startup attempt; if the startup state was already cleared by a cancel
     * it does nothing, otherwise dealSessionFail either retries another server or ends the
     * attempt.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {

            if (startupRoomConfState == null) {
                return;
            }
            dealSessionFail();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_loding);
        ActivityManager.getInstance().addActivity(this);
        Logger.info(TAG, "onCreate()");
        initView();
        initData();
        getIntentAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        Logger.info(TAG, "onDestroy()");

        // Releases any startup still held so the native state does not outlive the screen.
        rotateAnimation.cancel();
        if (null != startupRoomConfState) {
            startupRoomConfState.release();
            startupRoomConfState = null;
        }
    }

    private void initView() {
        loadingImageView = (ImageView) findViewById(R.id.iv_loading);
        processText = (TextView) findViewById(R.id.tv_loading);
    }

    private void initData() {
        // Spins the loading image around its own center, one full turn per 500 ms, repeating
        // forever.
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        loadingImageView.startAnimation(rotateAnimation);
        djMainHttpClient = DjMainHttpClient.getDjMainHttpClient();
    }

    /**
     * Dispatches on the Intent action; a missing intent, missing action or unknown action closes
     * the screen at once.
     */
    private void getIntentAction() {
        Intent intent = getIntent();
        if (intent == null) {
            finishWithAnimation();
            return;
        }

        String action = intent.getAction();
        Logger.info(TAG, "getIntentAction() action=" + action);
        if (action == null) {
            finishWithAnimation();
            return;
        }

        switch (action) {

            case Intent.ACTION_VIEW:
                // The broadcast goes out before the link is parsed, so it is sent even when
                // parsing fails and the screen closes.
                isThirdLogin = true;
                sendEnterMeetingBroadcast();
                if (!dealLinkMode(intent)) {
                    finishWithAnimation();
                }
                break;
            case "INTENT_QQ_WX_LOGIN":
                // Only the type and the entrance-config request are set here; the actual token
                // login starts from the third-party branch of ServerAddressCallback.
                isThirdLogin = true;
                processText.setText(getString(R.string.waiting));
                updateCallback.setType(UpdateHttpCallback.TENCENT_LOGIN);
                EntranceConfigModel entranceConfigModel = EntranceConfigModel.getInstance();
                entranceConfigModel.requestEntranceConfig(new ConfigCenterCallBack(handler,
                        HANDLER_MSG_CONFIG_CENTER_ADDRESS));
                break;
            case "intent_app_action":
            case "ACTION_THIRD_LOGIN":
                // Both app actions share dealAPPMode, which reads its values from the intent
                // extras.
                isThirdLogin = true;
                sendEnterMeetingBroadcast();
                if (!dealAPPMode(intent.getExtras())) {
                    finishWithAnimation();
                }
                break;
            case "INTENT_ACCOUNT_AND_PASSWORD_LOGING":
                isThirdLogin = false;
                loginByAccountPassword(intent);
                break;
            case "INTENT_ACTION_TRYOUT_MEETING":
                isThirdLogin = false;
                loginType = LOGIN_TYPE_TRYOUT;
                tryoutEnterMeeting();
                break;
            case "INTENT_ACTION_JOIN_MEETING":
                isThirdLogin = false;
                roomNumberEnterMeeting(intent);
                break;
            // Unlike the plain join action, this one does not reset isThirdLogin.
            case "INTENT_ACTION_ROOM_LIST_JOIN_MEETING":
                roomNumberEnterMeeting(intent);
                break;
            case "INTENT_ACTION_SEARCH_ROOM":
                // 6 is the value of LOGIN_TYPE_ROOM_SEARCH.
                loginType = 6;
                accountEnterMeeting(intent);
                break;
            case "INTENT_ACTION_ROOM_LIST":
                loginType = LOGIN_TYPE_ROOM_LIST;
                accountEnterMeeting(intent);
                break;
            default:
                finishWithAnimation();
                break;
        }
    }

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    private void loginByAccountPassword(Intent intent) {
        // Resets MeetingConst before reading extras; the login type defaults to 1 and isOrg to
        // false.
        MeetingConst.reset();
        thirdUserName = intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME");
        thirdPwd = intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD");
        thirdLoginType = intent.getIntExtra("DT_LOGIN_TYPE", 1);
        thirdIsorg = intent.getBooleanExtra("THIRD_LOGIN_ISORG", false);
        // After finish is requested the method continues, but requestAccountLogin's own empty
        // check stops any request from going out.
        if (TextUtils.isEmpty(thirdUserName) || TextUtils.isEmpty(thirdPwd)) {
            finishWithAnimation();
        }

        processText.setText(getString(R.string.loging));
        loginType = LOGIN_TYPE_ACCOUNT;
        requestAccountLogin(thirdUserName, thirdPwd, thirdLoginType, thirdIsorg);
    }

    /**
     * Needs a binding response with openId, token and type; any gap closes the screen. The grant
     * type is chosen from the login type enum.
     */
    private void requestQqWeChatLogin() {
        LoginResponse loginResponse = GlobalData.getBindingLoginResponse();
        if (null == loginResponse) {
            finishWithAnimation();
            return;
        }

        String openId = loginResponse.getOpenId();
        String token = loginResponse.getToken();
        LoginResponse.LoginType loginType = loginResponse.getType();
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token) || loginType == null) {
            finishWithAnimation();
            return;
        }

        String grantType = "";
        if (loginType == LoginResponse.LoginType.QQ) {
            grantType = "third_party_qq";
        } else if (loginType == LoginResponse.LoginType.WeChat) {
            grantType = "third_party_wx";
        }

        HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.loginRequest(openId, token, grantType, qqWeChatCallback);
    }

    /**
     * Packs the credentials into a Bundle that getServerAddressCallback keeps for the login branch
     * and that ConfigCenterCallBack also receives; no login happens until the config-center reply
     * arrives.
     */
    private void requestAccountLogin(String userName, String password,
                                     int loginParamType, boolean isOrg) {

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", userName);
        bundle.putString("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", password);
        bundle.putInt("DT_LOGIN_TYPE", loginParamType);
        bundle.putBoolean("THIRD_LOGIN_ISORG", isOrg);

        getServerAddressCallback.setBundle(bundle);

        updateCallback.setType(UpdateHttpCallback.ACCOUNT_LOGIN);
        EntranceConfigModel entranceConfigModel = EntranceConfigModel.getInstance();
        entranceConfigModel.requestEntranceConfig(new ConfigCenterCallBack(handler,
                HANDLER_MSG_CONFIG_CENTER_ADDRESS, bundle));
    }

    /**
     * Caches the credentials before the password grant; the reply is handled by httpCallback.
     */
    private void fmAccountLogin(String userName, String password) {
        setLoginInfoToCache(userName, password);
        HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.loginRequest(userName, password, "password", httpCallback);
    }

    /**
     * Writes the account into the cached LoginParam with userLoginType 1, the value
     * accountEnterMeeting also uses, while room-id logins use 2. exitNormalOnMeetingRoom is copied
     * from the saved config, and the result is then persisted.
     */
    private void setLoginInfoToCache(String lastUserName, String userPassword) {
        if (TextUtils.isEmpty(lastUserName) || TextUtils.isEmpty(userPassword)) {
            return;
        }

        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.lastUserName = lastUserName;
        loginParam.userPassword = userPassword;
        loginParam.saveUserPassword = false;
        loginParam.userLoginType = 1;
        loginParam.loginWithUnRegister = false;
        loginParam.exitNormalOnMeetingRoom = ConfConfig.getInstance().readLoginParam().exitNormalOnMeetingRoom;

        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * Uses a pooled Message whose arg1 carries the code to finishForLoginFailResult; safe to call
     * from network callback threads because the handler does the work.
     */
    private void sendAccountLoginFailMsg(int errorCode) {
        Message message = handler.obtainMessage();
        message.arg1 = errorCode;
        message.what = HANDLER_MSG_LOGIN_FAIL;
        handler.sendMessage(message);
    }

    /**
     * Continuing resumes at the config-center fetch, the same step reached when no update exists;
     * declining finishes with no result code or animation.
     */
    class PublicUpdateDialogDismissCallback implements PublicUpdateDialog.DismissCallback {

        @Override
        public void canContinueAfterDismiss(boolean isContinue) {
            if (isContinue) {
                AnalysisRequest analysisRequest = new AnalysisRequest();
                ConfigNetRequestDto configNetRequestDto = new ConfigNetRequestDto(GlobalData.getCompanyId());
                analysisRequest.getNetConfigFromConfigCenter(configCenterCallback, configNetRequestDto);
            } else {
                LoadingActivity.this.finish();
            }
        }
    }

    /**
     * Dismissing the old-private update dialog resumes the login through
     * enterOldPrivateCloudMeeting.
     */
    class PrivateUpdateDialogDismissCallback implements PrivateUpdateDialog.DialogDismissCallback {

        @Override
        public void dismiss() {
            getServerAddressCallback.enterOldPrivateCloudMeeting();
        }
    }

    /**
     * A dialog cannot be attached to a finishing or destroyed activity's window, so the call
     * returns early in that case.
     */
    private void showUpdateDialog(UpdateResponse updateResponse) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        PrivateUpdateDialog dialog = new PrivateUpdateDialog(this,
                R.style.inputRoomPasswordDialog, new PrivateUpdateDialogDismissCallback());
        dialog.setUpdateResponse(updateResponse);
        dialog.show();
    }

    /**
     * Waits 400 ms and then opens the room list only if the activity is still active.
     */
    private void startRoomListActivity() {
        handler.postDelayed(() -> {
            if (UiHelper.isActivityActive(this)) {
                turnToRoomListActivity();
            }
        }, 400);
    }

    /**
     * Starts RoomListActivity with a slide transition and closes this screen.
     */
    private void turnToRoomListActivity() {
        Intent intent = new Intent(this, RoomListActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);

        finish();
    }

    /**
     * Joins the configured tryout room as an unregistered user; an empty room id leaves the screen
     * as it is, and an unparsable one stays 0, which ServerAddressCallback later rejects.
     */
    private void tryoutEnterMeeting() {
        String roomIdString = NetworkXML.getTryoutRoomId(this).trim();
        if (TextUtils.isEmpty(roomIdString)) {
            return;
        }
        long room_id = 0;
        try {
            room_id = Long.parseLong(roomIdString);
        } catch (NumberFormatException e) {
            Logger.error(TAG, "", e);
        }
        Random rand = new Random();
        // nextInt(899) gives 0..898, so randNum is 100..998; for example 0 gives 100 and 898 gives
        // 998, appended to the device model and a fixed suffix.
        int randNum = rand.nextInt(899) + 100;
        String nickName = android.os.Build.MODEL + "用户" + randNum;
        setLoginParamForRoomIdLogin(room_id, nickName);
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        // Sets a fixed room password on top of the room-id login parameters, then saves it once
        // the room info is accepted.
        loginParam.roomPassword = "111111";

        setLoginParam(loginParam);
        if (!setCurrentRoomInfo(room_id)) {
            return;
        }
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
        ConfDataContainer.getInstance().saveLoginParamFromCache();

        // From here the tryout follows the room-number flow: config center, server addresses,
        // update chain, then enter-room.
        updateCallback.setType(UpdateHttpCallback.ROOM_NUMBER_LOGIN);
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", room_id);
        getServerAddressCallback.setBundle(bundle);
        EntranceConfigModel entranceConfigModel = EntranceConfigModel.getInstance();
        entranceConfigModel.requestEntranceConfig(new ConfigCenterCallBack(handler,
                HANDLER_MSG_CONFIG_CENTER_ADDRESS));
    }

    /**
     * Registers the target room with the container; nIsPatrol is 2 in local patrol mode and 1
     * otherwise. Callers stop when it returns false.
     */
    private boolean setCurrentRoomInfo(long roomID) {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.roomID = roomID;
        roomInfo.nIsPatrol = MeetingConst.isIsLocalPatrol() ? 2 : 1;

        return ConfDataContainer.getInstance().setCurrentRoomInfo(roomInfo);
    }

    /**
     * Handles startup failure, close or timeout. For a private guest link it switches to the next
     * server, re-arms the timeout and restarts; otherwise it marks a normal exit and fails with
     * 2001.
     */
    private void dealSessionFail() {
        if (startupRoomConfState == null) {
            return;
        }

        // a private room link may list several servers; try the next one before giving up
        if (loginType == LOGIN_TYPE_LINK_PRIVATE_ROOM_NUM && setPrivateRoomLinkLoginServer()) {
            Logger.info(TAG, "private link login room, so try other address");
            // Removing the pending timeout before posting a new one keeps only one timer alive per
            // attempt.
            handler.removeCallbacks(timeoutRunnable);
            startupRoomConfState.startupMeetingRoom();
            handler.postDelayed(timeoutRunnable, TO_TIME);
            return;
        }

        Logger.info(TAG, "startup timeout  cancelLogin startup");
        WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
        finishForEnterRoomFailResult(2001);
    }

    /**
     * Marks the meeting as entered and clears the room password from the cached login data before
     * opening MeetingActivity.
     */
    private void startMeetingActivity() {
        GlobalData.setIsMeetingEnter(true);

        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.roomPassword = null;
        setLoginParam(loginParam);

        int roomLoginType = isThirdLogin ? 2 : 0;
        Intent intent = new Intent(this, MeetingActivity.class);
        intent.putExtra("roomLoginType", roomLoginType);

        // Devices matching SPECIAL_DEVICES wait 400 ms, and the start is skipped if the activity
        // is gone by then.
        if (isNormalDevice()) {
            turnToMeetingActivityAndFinish(intent);
        } else {
            handler.postDelayed(() -> {
                if (UiHelper.isActivityActive(this)) {
                    turnToMeetingActivityAndFinish(intent);
                }
            }, 400);
        }
    }

    /**
     * Releases the startup state before finishing; the custom transition is applied only on
     * devices not matched by SPECIAL_DEVICES.
     */
    private void turnToMeetingActivityAndFinish(Intent intent) {
        startActivity(intent);
        if (isNormalDevice()) {
            overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        }

        if (null != startupRoomConfState) {
            startupRoomConfState.release();
        }

        finish();
    }

    /**
     * Sets an unregistered room-id login with the given nickname and no room password; an empty
     * nickname changes nothing, and if the room info is rejected the cache is not written back or
     * saved.
     */
    private void setLoginParamForRoomIdLogin(long roomId, String nickName) {

        if (TextUtils.isEmpty(nickName)) {
            return;
        }
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.userLoginType = 2;
        loginParam.loginWithUnRegister = true;
        loginParam.loginRoomID = roomId;
        loginParam.lastNickName = nickName;
        loginParam.roomPassword = null;

        if (!setCurrentRoomInfo(roomId)) {
            return;
        }

        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * Stores the parameters in the container cache and persists them; null is ignored.
     */
    private void setLoginParam(LoginParam loginParam) {

        if (loginParam == null) {
            return;
        }

        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * Creates the startup state and its callback wrapper only once, so a retry reuses them. The
     * local config file is pushed into the frame core before each start, and errors there are only
     * logged.
     */
    private void requestEnterMeeting() {

        if (startupRoomConfState == null) {
            startupRoomConfState = new StartupRoomConfState();
            if (startupRoomCallback == null) {
                startupRoomCallback = new UiStartupRoomConfStateNotify(
                        new StartupRoomConfStateNotifyImpl(), new WeakReference<>(this));
            }
            startupRoomConfState.initAction(startupRoomCallback);
        }

        try {
            Gson gson = new Gson();
            Logger.info("Config", "Get " + gson.toJson(ConfigChannelModel.getInstance().getConfigMap()));
            ConfigModel.getInstance().setToFrameCore(ConfigModel.getInstance().getLocalConfigFromFile());
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        startupRoomConfState.startupMeetingRoom();
        // Arms the timeout; onState removes it at state 3, and dealSessionFail re-arms it on a
        // server retry.
        handler.postDelayed(timeoutRunnable, TO_TIME);
    }

    /**
     * Needs a nickname and a room id, where -1 means missing; it stores a room-id login and then
     * runs the config-center flow with the room-number type.
     */
    private void roomNumberEnterMeeting(Intent intent) {
        if (intent == null) {
            finishWithAnimation();
            return;
        }

        String nickName = intent.getStringExtra("nickname");
        long roomId = intent.getLongExtra("roomId", -1);
        if (TextUtils.isEmpty(nickName) || roomId == -1) {
            finishWithAnimation();
            return;
        }

        setLoginParamForRoomIdLogin(roomId, nickName);

        updateCallback.setType(UpdateHttpCallback.ROOM_NUMBER_LOGIN);
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        getServerAddressCallback.setBundle(bundle);

        EntranceConfigModel entranceConfigModel = EntranceConfigModel.getInstance();
        entranceConfigModel.requestEntranceConfig(new ConfigCenterCallBack(handler,
                HANDLER_MSG_CONFIG_CENTER_ADDRESS));
    }

    /**
     * Enters a room for a user who is already logged in, from the room list or search; it skips
     * the config-center and update steps and starts the room at once.
     */
    private void accountEnterMeeting(Intent intent) {
        if (intent == null) {
            finishWithAnimation();
            return;
        }

        long roomID = intent.getLongExtra("roomId", -1);
        if (roomID == -1) {
            finishWithAnimation();
            return;
        }

        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.userLoginType = 1;
        loginParam.loginWithUnRegister = false;
        loginParam.loginRoomID = roomID;

        boolean result = false;
        // With a room node id the room info is set by id, node and patrol class; without one, the
        // plain setCurrentRoomInfo is used. Either failure finishes without animation.
        String roomNodeID = intent.getStringExtra("roomNodeId");
        if (roomNodeID == null) {
            result = setCurrentRoomInfo(roomID);
            if (!result) {
                finish();
                return;
            }
        } else {
            int roomTypeClassify = MeetingConst.isIsLocalPatrol() ? 2 : 1;

            result = ConfDataContainer.getInstance().setCurrentRoomInfoByRoomID(roomID, roomNodeID, roomTypeClassify);
            if (!result) {
                finish();
                return;
            }
        }

        setLoginParam(loginParam);
        CurrentUserInfo currentUserInfo = GlobalData.getCurrentUserInfo();
        LoginResponse loginResponse = GlobalData.getBindingLoginResponse();
        // On the default server with both a current user and a binding response, the cached login
        // also receives that user's name and password and is saved again.
        if (currentUserInfo != null && loginResponse != null && ServerManager.getInstance().isCurFMServer()) {
            loginParam.lastUserName = currentUserInfo.getUserName();
            loginParam.userPassword = currentUserInfo.getPassword();

            setLoginParam(loginParam);
        }

        requestEnterMeeting();
    }

    /**
     * Builds the room-password dialog, styled explicitly below API level 23 (M); OK restarts the
     * startup with the entered password, and Cancel marks a normal exit and cancels the room
     * login.
     */
    private InputPasswordDialog getInputPasswordDialog() {

        InputPasswordDialog inputPasswordDialog;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            inputPasswordDialog =
                    new InputPasswordDialog(this, R.style.inputRoomPasswordDialog);
        } else {
            inputPasswordDialog = new InputPasswordDialog(this);
        }

        InputPasswordDialog.ButtonCallback inputRoomPwdDialogCallback = new InputPasswordDialog.ButtonCallback() {
            @Override
            public void okOnClick(String strPassword) {
                startUpRoomWithPassword(strPassword);
            }

            @Override
            public void cancelOnClick() {
                setNormalExitAndCancelRoomLogin();
            }
        };
        inputPasswordDialog.addButtonCallback(inputRoomPwdDialogCallback);

        return inputPasswordDialog;
    }

    /**
     * Ignores an empty password or a missing startup state; otherwise it caches the password and
     * resumes the paused startup.
     */
    private void startUpRoomWithPassword(String strPassword) {

        if (!TextUtils.isEmpty(strPassword) && startupRoomConfState != null) {
            LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
            loginParam.roomPassword = strPassword;
            setLoginParam(loginParam);
            startupRoomConfState.startupMeetingRoomWhenInputRoomPassWord();
        }
    }

    /**
     * Parses the ViewData URI into servers, room, user and mode. A private link selects its first
     * server, and any other link selects the default server. Returns false on bad input so the
     * caller closes the screen.
     */
    private boolean dealLinkMode(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        linkParser = new HstLinkParser();
        if ((!linkParser.parserUri(uri))) {
            return false;
        }
        ConfigModel.getInstance().freshFeatureVersion();

        List<ServerParam> servers = linkParser.getServers();
        if (linkParser.isPrivateServer()) {
            ServerManager.getInstance().setCurServer(servers.get(0).serverAddress,
                    servers.get(0).serverPort);

        } else {
            ServerManager.getInstance().setCurDefaultFmServer();
        }

        long roomId = linkParser.getRoomId();
        String nickName = linkParser.getUserName();
        // An account link hands the servers to AccountLoginManager, pre-registers the room, and
        // logs in with type 0 and isOrg false; onLoginSuccess later chooses the room list or the
        // room by the link's room id.
        if (linkParser.isAccountLogin()) {
            Logger.info(TAG, "accountLogin now");

            if (linkParser.isPrivateServer()) {
                AccountLoginManager.getInstance().setServers(servers);
            }

            loginType = LOGIN_TYPE_LINK_ACCOUNT;
            if (!setCurrentRoomInfo(roomId)) {
                return false;
            }
            thirdUserName = linkParser.getUserName();
            thirdPwd = linkParser.getUserPassword();
            requestAccountLogin(thirdUserName, thirdPwd, 0, false);
        } else if (linkParser.isGuestLogin()) {
            Logger.info(TAG, "GuestLogin now");

            updateCallback.setType(UpdateHttpCallback.ROOM_NUMBER_LOGIN);
            setLoginParamForRoomIdLogin(roomId, nickName);
            if (linkParser.isPrivateServer()) {
                loginType = LOGIN_TYPE_LINK_PRIVATE_ROOM_NUM;
                privateServers = servers;
                setPrivateRoomLinkLoginServer();
            }

            Bundle bundle = new Bundle();
            bundle.putLong("roomId", roomId);
            getServerAddressCallback.setBundle(bundle);
            EntranceConfigModel entranceConfigModel = EntranceConfigModel.getInstance();
            entranceConfigModel.requestEntranceConfig(new ConfigCenterCallBack(handler,
                    HANDLER_MSG_CONFIG_CENTER_ADDRESS));
        } else {
            Logger.info(TAG, "loginType error");
            return false;
        }
        processText.setText(getString(R.string.loging));

        return true;
    }

    /**
     * Selects the next untried private server and advances the index; it returns false when the
     * list is empty or used up.
     */
    private boolean setPrivateRoomLinkLoginServer() {
        if (privateServers.size() == 0 || privateRoomLoginServerIndex >= privateServers.size()) {
            return false;
        }

        ServerParam server = privateServers.get(privateRoomLoginServerIndex);
        ServerManager.getInstance().setCurServer(server.serverAddress, server.serverPort);
        privateRoomLoginServerIndex ++;

        return true;
    }

    /**
     * Handles an app-started login with credentials in the extras. The login type defaults to 2,
     * and server and port are applied only when both are given. loginType keeps its initial
     * LOGIN_TYPE_ACCOUNT, so onLoginSuccess enters MeetingConst's room when one was set here, or
     * else opens the room list.
     */
    private boolean dealAPPMode(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        MeetingConst.reset();

        MeetingConst.setIsThirdLogin(true);

        thirdUserName = bundle.getString("THIRD_LOGIN_USERNAME", null);
        thirdPwd = bundle.getString("THIRD_LOGIN_PASSWD", null);
        String strServer = bundle.getString("THIRD_LOGIN_SERVER", null);
        String nPort = bundle.getString("THIRD_LOGIN_PORT", null);
        thirdLoginType = bundle.getInt("THIRD_LOGIN_TYPE", 2);
        boolean isPatrolMode = bundle.getBoolean("THIRD_LOGIN_PATROL_MODE", false);
        String strRoomId = bundle.getString("THIRD_LOGIN_ROOMID");
        thirdIsorg = bundle.getBoolean("THIRD_LOGIN_ISORG", false);
        MeetingConst.setIsLocalPatrol(isPatrolMode);

        if (!TextUtils.isEmpty(strRoomId)) {
            // The room id is stored before the credentials are checked, so it is set even when the
            // method then returns false.
            MeetingConst.setRoomid(Long.parseLong(strRoomId));
        }

        if (TextUtils.isEmpty(thirdUserName) || TextUtils.isEmpty(thirdPwd)) {
            return false;
        }
        if (!TextUtils.isEmpty(strServer) && !TextUtils.isEmpty(nPort)) {
            ServerManager.getInstance().setCurServer(strServer, nPort);
        }

        // isOrg is passed as false to this request; thirdIsorg is still kept for the later patrol
        // and token login.
        requestAccountLogin(thirdUserName, thirdPwd, thirdLoginType, false);
        processText.setText(getString(R.string.loging));

        return true;
    }

    /**
     * Shows the message for the code and then cancels the room login, which finishes the screen
     * asynchronously.
     */
    private void finishForEnterRoomFailResult(int cause) {
        ToastUtils.shortToast(ProtocolError.switchResult(this, cause));
        cancelRoomLogin();
    }

    /**
     * For link or app entries the error is shown as a toast; for the other actions the code is
     * handed back through setResult before finishing.
     */
    private void finishForLoginFailResult(int respResult) {

        if (!showLinkedOrThirdLoginFailToast(respResult)) {
            setResult(respResult);
        }

        finishWithAnimation();
    }

    /**
     * Applies only to ACTION_VIEW and intent_app_action, not ACTION_THIRD_LOGIN. For example, 400
     * and 8449 both produce the 8449 message, and any other code is shown as itself.
     */
    private boolean showLinkedOrThirdLoginFailToast(int respResult) {
        String action = getIntent().getAction();
        boolean linkOrThirdLogin = Intent.ACTION_VIEW.equals(action) || "intent_app_action".equals(action);
        if (linkOrThirdLogin) {
            // HTTP 400 is reported with the same message as 8449
            int errorCode = (respResult == 400 || respResult == 8449) ? 8449 : respResult;
            String showToastError = ProtocolError.switchResult(this, errorCode);
            ToastUtils.shortToast(showToastError);
            return true;
        }
        return false;
    }

    /**
     * Sent at the start of link and app entries, before any login work.
     */
    private void sendEnterMeetingBroadcast() {
        Intent intent = new Intent("BROADCAST_INTENT_ENTER_MEETING");
        sendBroadcast(intent);
    }

    /**
     * Maps startup states 0 to 10 to their progress strings; any other state shows the literal
     * "loading".
     */
    private String getEnterMeetingProgress(int state) {

        String progress = "loading";
        switch (state) {
            case 0:
                progress = getString(R.string.enterProgess0);
                break;
            case 1:
                progress = getString(R.string.enterProgess1);
                break;
            case 2:
                progress = getString(R.string.enterProgess2);
                break;
            case 3:
                progress = getString(R.string.enterProgess3);
                break;
            case 4:
                progress = getString(R.string.enterProgess4);
                break;
            case 5:
                progress = getString(R.string.enterProgess5);
                break;
            case 6:
                progress = getString(R.string.enterProgess6);
                break;
            case 7:
                progress = getString(R.string.enterProgess7);
                break;
            case 8:
                progress = getString(R.string.enterProgess8);
                break;
            case 9:
                progress = getString(R.string.enterProgess9);
                break;
            case 10:
                progress = getString(R.string.enterProgess10);
                break;
            default:
                break;
        }

        return progress;
    }

    /**
     * Receives native startup events through the UiStartupRoomConfStateNotify wrapper and drives
     * the progress text, timeout, retry, password and final result.
     */
    private class StartupRoomConfStateNotifyImpl implements StartupRoomConfStateNotify {

        @Override
        public void onUserCancel() {
            Logger.info(TAG, "OnUserCancel()");
        }

        @Override
        public void onState(int nState) {

            Logger.info(TAG, "OnState() state=" + nState);
            enterRoomState = nState;
            // From state 3 on the timeout no longer applies, so it is removed.
            if (nState == 3) {
                handler.removeCallbacks(timeoutRunnable);
            }
            String progress = getEnterMeetingProgress(nState);
            processText.setText(progress);
        }

        @Override
        public void onSessionCreateFailed() {
            Logger.info(TAG, "OnSessionCreateFailed()");
            dealSessionFail();
        }

        @Override
        public void onSessionClosed() {
            Logger.info(TAG, "OnSessionClosed()");
            dealSessionFail();
        }

        /**
         * Whatever mustUpdate says, the startup continues as if the update were postponed.
         */
        @Override
        public void onNeedUpdate(boolean mustUpdate, String strUpgradeVersion,
                                 String[] strArray) {
            Logger.info(TAG, "OnNeedUpdate() mustUpdate=" + mustUpdate
                    + " strUpgradeVersion=" + strUpgradeVersion);

            if (startupRoomConfState != null) {
                startupRoomConfState.startupMeetingRoomWhenUpdateLater();
            }
        }

        @Override
        public void onActionResult(int nResult) {
            Logger.info(TAG, "OnActionResult() result=" + nResult);

            // 0 means entry succeeded; any other value goes through handleEnterRoomActionFail.
            if (nResult == 0) {
                startMeetingActivity();
            } else {
                handleEnterRoomActionFail(nResult);
            }
        }

        /**
         * With a link room password, call 1 uses it automatically; a wrong password triggers call
         * 2, which opens the dialog with an error. Without one, call 1 opens a plain dialog and
         * call 2 shows the error.
         */
        @Override
        public void inputRoomPassword(String strPassword) {
            Logger.info(TAG, "InputRoomPassword()");

            passwordErrorCount++;
            if (linkParser != null
                    && linkParser.getRoomPassword() != null && passwordErrorCount <= 1) {
                startUpRoomWithPassword(linkParser.getRoomPassword());
            } else {
                InputPasswordDialog inputPasswordDialog = getInputPasswordDialog();
                inputPasswordDialog.show();
                if (passwordErrorCount > 1) {
                    inputPasswordDialog.setError(getString(R.string.passwordError));
                }
            }
        }

        /**
         * Marks a normal exit; for room-list, search and tryout entries, code 8450 is shown as
         * 8469 before the screen closes.
         */
        private void handleEnterRoomActionFail(int result) {
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);

            if (loginType == LOGIN_TYPE_ROOM_LIST || loginType == LOGIN_TYPE_ROOM_SEARCH
                    || loginType == LOGIN_TYPE_TRYOUT) {
                if (result == 8450) {
                    result = 8469;
                }
            }

            finishForEnterRoomFailResult(result);
        }
    }

    /**
     * Runs every message on the activity's thread, using a weak reference and skipping work once
     * the activity is inactive; the helper methods use the outer instance directly.
     */
    private class UIHandler extends Handler {

        private WeakReference<LoadingActivity> weakReference;

        public UIHandler(LoadingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadingActivity activity = weakReference.get();
            if (!UiHelper.isActivityActive(activity)) {
                return;
            }

            switch (msg.what) {
                case HANDLER_MSG_LOGIN_FAIL:
                    activity.finishForLoginFailResult(msg.arg1);
                    break;
                case HANDLER_MSG_CHECK_UPDATE:
                    onCheckUpdate();
                    break;
                case HANDLER_MSG_LOGIN_SUCCESS:
                    onLoginSuccess(activity);
                    break;
                case HANDLER_MSG_ENTER_ROOM:
                    activity.requestEnterMeeting();
                    break;
                case HANDLER_MSG_SHOW_UPDATE_DIALOG:
                    onShowUpdateDialog(msg);
                    break;
                case HANDLER_MSG_GET_ROOM_NOT_EXIT:
                    activity.finishForEnterRoomFailResult(8450);
                    break;
                case HANDLER_MSG_CONFIG_CENTER_ADDRESS:
                    onConfigCenterCallback(msg);
                    break;
                default:
                    break;
            }
        }

        /**
         * Reads the entrance-config result. On success the server is marked not old-private, the
         * address list is stored, and the first URL is requested. On failure the default server
         * fails with 2001, while a private server is marked old private and runs its own update
         * check.
         */
        private void onConfigCenterCallback(Message msg) {
            if (msg == null) {
                return;
            }

            Bundle bundle = msg.getData();
            boolean configCenterAddressIsSuccess = bundle.getBoolean("isSuccess");
            if (configCenterAddressIsSuccess) {
                GlobalData.setIsOldPrivateServer(false);

                // A "public" answer while a non-default server is current registers the cached
                // server address as a public cloud server.
                if ("public".equals(bundle.getString("server"))
                        && !ServerManager.getInstance().isCurFMServer()) {
                    LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
                    ServerConfig.addPublicCloudServer(LoadingActivity.this, loginParam.lastServerAddr);
                }

                // For example, "a;b" becomes urls [a, b]; a is requested now, and b only if a
                // fails.
                String[] strings = bundle.getString("address").split(";");
                Log.d(TAG, "CONFIG_CENTER_ADDRESS strings = " + Arrays.toString(strings));
                getServerAddressCallback.setUrls(strings);
                String firstUrl = strings[0];
                AnalysisRequest analysisRequest = new AnalysisRequest();
                ServerAddressRequestDto serverAddressRequestDto = new ServerAddressRequestDto();
                analysisRequest.getServerAddress(getServerAddressCallback, serverAddressRequestDto,
                        firstUrl);
            } else {
                if (ServerManager.getInstance().isCurFMServer()) {
                    sendAccountLoginFailMsg(2001);
                    return;
                }

                // no config center: treat as an old private server
                GlobalData.setIsOldPrivateServer(true);

                // An available update shows the private dialog, whose dismissal resumes the login;
                // a failed or cancelled check resumes the login directly.
                CheckUpdateManager.checkUpdate(new CheckUpdateManager.CheckUpdateCallBack() {
                    @Override
                    public void checkSuccess(UpdateResponse updateResponse) {
                        showUpdateDialog(updateResponse);
                    }

                    @Override
                    public void checkFail(CheckUpdateManager.CheckUpdateState checkUpdateState) {
                        getServerAddressCallback.enterOldPrivateCloudMeeting();
                        Logger.info(TAG, "onCheckFail() errorCode=" + checkUpdateState);
                    }

                    @Override
                    public void checkCanceled() {
                        getServerAddressCallback.enterOldPrivateCloudMeeting();
                        Logger.info(TAG, "checkCanceled()");
                    }
                });
            }
        }

        /**
         * msg.obj carries the UpdateResultDto posted by UpdateHttpCallback; the dismiss callback
         * decides whether login continues.
         */
        private void onShowUpdateDialog(Message msg) {
            UpdateResultDto updateResultDto = (UpdateResultDto) msg.obj;
            PublicUpdateDialog updateDialog = new PublicUpdateDialog(
                    LoadingActivity.this, R.style.inputRoomPasswordDialog);
            updateDialog.setDismissCallback(new PublicUpdateDialogDismissCallback());
            updateDialog.setUpdateResponse(updateResultDto);
            updateDialog.show();
        }

        /**
         * Sends the update-center request with the company id; the reply goes to updateCallback.
         */
        private void onCheckUpdate() {
            AnalysisRequest analysisRequest = new AnalysisRequest();
            UpdateRequestDto updateRequestDto = UpdateCenterModel.getInstance().getUpdateRequestDto(GlobalData.getCompanyId());
            analysisRequest.getUpdateRequest(updateCallback, updateRequestDto);
        }

        /**
         * Clears cached room lists and marks an account login, then picks the next step by
         * loginType. Any other loginType value, or a link account with no parser, does nothing.
         */
        private void onLoginSuccess(LoadingActivity activity) {
            RoomListManager.clearAll();
            MyRoomListManager.clearAll();
            GlobalData.setIsAccountLogin(true);
            if (activity.loginType == LOGIN_TYPE_ACCOUNT) {
                // A room id held in MeetingConst, for example from dealAPPMode, is entered
                // directly; otherwise the room list opens.
                if (MeetingConst.getRoomid() > 0) {
                    setCurrentRoomInfo(MeetingConst.getRoomid());
                    activity.requestEnterMeeting();
                } else {
                    activity.startRoomListActivity();
                }
            } else if (activity.loginType == LOGIN_TYPE_LINK_ACCOUNT) {
                if (activity.linkParser != null) {
                    // The link parser's -1 room id means no room, so the room list opens;
                    // otherwise the room registered in dealLinkMode is entered.
                    if (activity.linkParser.getRoomId() == -1) {
                        activity.startRoomListActivity();
                    } else {
                        activity.requestEnterMeeting();
                    }
                }
            } else if (activity.loginType == LOGIN_TYPE_APP_ACCOUNT) {
                if (MeetingConst.getRoomid() > 0) {
                    setCurrentRoomInfo(MeetingConst.getRoomid());
                    activity.requestEnterMeeting();
                } else {
                    activity.startRoomListActivity();
                }
            }
        }
    }

    /**
     * Returns false when the lower-cased Build.BRAND contains any SPECIAL_DEVICES entry.
     */
    private boolean isNormalDevice() {
        String manufacturer = Build.BRAND;
        for (String item: SPECIAL_DEVICES) {
            if (manufacturer.toLowerCase().contains(item)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Handles only the first back press (repeat count 0) and always consumes it: ignored while a
     * cancel runs, cancels an in-flight private login, cancels the startup unless enterRoomState
     * is 5 or more, or else simply closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {

            if (isLoginCanceling) {
                return true;
            } else if (! isPrivateAccountLoginFinished) {
                cancelPrivateAccountLogin();
                return true;
            } else if (startupRoomConfState != null) {
                if (enterRoomState >= 5) {
                    return true;
                }

                setNormalExitAndCancelRoomLogin();
            } else {
                resetHandlerAndFinish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Records a normal exit before cancelling, the same step dealSessionFail and
     * handleEnterRoomActionFail take.
     */
    private void setNormalExitAndCancelRoomLogin() {
        WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
        cancelRoomLogin();
    }

    /**
     * On the default server nothing needs cancelling, so the screen closes at once; otherwise it
     * closes when AccountLoginManager reports the cancel done.
     */
    private void cancelPrivateAccountLogin() {
        setLoginCancelingAndCancelingText();
        if (ServerManager.getInstance().isCurFMServer()) {
            resetHandlerAndFinish();
        } else {
            AccountLoginManager.getInstance().cancelLogin(LoadingActivity.this::resetHandlerAndFinish);
        }
    }

    /**
     * Detaches the field first so the timeout, retries and back key see no startup; cancel and
     * release run on a pool thread, and finishing is posted back to the handler.
     */
    private void cancelRoomLogin() {
        setLoginCancelingAndCancelingText();
        StartupRoomConfState state = startupRoomConfState;
        startupRoomConfState = null;
        ThreadPoolManager.getInstance().execute(() -> {
            if (state != null) {
                state.cancelStartup();
                state.release();
            }
            handler.post(this::resetHandlerAndFinish);
        });
    }

    /**
     * Once set, the flag stays on for the rest of this screen's life.
     */
    private void setLoginCancelingAndCancelingText() {
        isLoginCanceling = true;
        processText.setText(R.string.cancel_login_tip);
    }

    /**
     * Removes every pending message and runnable, including the timeout and delayed starts, so
     * none runs after finish.
     */
    private void resetHandlerAndFinish() {
        handler.removeCallbacksAndMessages(null);
        finishWithAnimation();
    }

    private void releaseStartUpRoom() {

        if (startupRoomConfState != null) {
            startupRoomConfState.cancelStartup();
        }

        if (startupRoomConfState != null) {
            startupRoomConfState.release();
        }

        startupRoomConfState = null;
    }

    /**
     * In third-party mode a patrol-login check runs first: a positive answer logs in directly with
     * the stored credentials, while a negative answer or error falls back to clickLogin. Other
     * modes go straight to clickLogin.
     */
    private void patrolLogin(AuthInfo authInfo) {

        Log.d(TAG,"patrolLogin isIsThirdLogin = " + MeetingConst.isIsThirdLogin() + "url = " + authInfo.getStrPatrolLoginUrl());
        if (MeetingConst.isIsThirdLogin()) {

            djMainHttpClient.patrolLogin(authInfo.getStrPatrolLoginUrl(), thirdUserName)
            .subscribe(new DJHttpResultSubscriber<DtPatroLoginInfo>() {
                @Override
                public void onSuccess(DtPatroLoginInfo dtPatroLoginInfo) {
                    if (dtPatroLoginInfo.isSuccess()) {
                        AccountLoginManager.getInstance().login(thirdUserName, thirdPwd,
                                thirdLoginType, thirdIsorg, new PrivateLoginCallback());
                    } else {
                        clickLogin(authInfo);
                    }
                }

                @Override
                public void onErrorMsg(String errorMsg) {
                    clickLogin(authInfo);
                }
            });
        } else {
            clickLogin(authInfo);
        }
    }

    /**
     * Builds a password-grant form and exchanges it for a token, then uses the token to fetch user
     * data whose hash becomes the login name. For example, thirdLoginType 2 selects the admin URL
     * and the second source label, and type 1 selects the lighthouse URL and the first label.
     */
    private void clickLogin(AuthInfo authInfo) {
        Map map = new HashMap();
        map.put("grant_type", "password");
        map.put("username",thirdUserName);
        map.put("password",thirdPwd);
        map.put("user_source", thirdLoginType == 1 ? "DT" : "LOCAL");

        String lightHouseLoginUrl = thirdLoginType != 2 ? authInfo.getStrLightHouseLoginUrl() : authInfo.getStrAdminLoginUrl();
        djMainHttpClient.lightLogin(lightHouseLoginUrl,buildAccessToken(authInfo),map)
                .flatMap(dtLoginInfo -> {
                    if (!TextUtils.isEmpty(dtLoginInfo.getAccess_token())) {
                        return djMainHttpClient.getuserDate(authInfo.getStrUserDataUrl(), buildTokenAuthor(dtLoginInfo));
                    } else {
                        if (dtLoginInfo.isPassWdError())
                            return Observable.error(new Throwable("账号密码错误！"));
                    }
                    return Observable.error(new Throwable("登录失败"));
                })
                .subscribe(new DJHttpResultSubscriber<DtUserDataInfo>() {
                    @Override
                    public void onSuccess(DtUserDataInfo dtUserDataInfo) {
                        // Only a non-empty hash starts the AccountLoginManager login, using the
                        // hash in place of the user name.
                        if (!TextUtils.isEmpty(dtUserDataInfo.getHash())) {
                            AccountLoginManager.getInstance().login(dtUserDataInfo.getHash(), thirdPwd,
                                    thirdLoginType, thirdIsorg, new PrivateLoginCallback());
                        }
                    }
                    @Override
                    public void onErrorMsg(String errorMsg) {
                        Log.e("infelt","onErrorMsg " + errorMsg);
                        // Clears the in-flight flag before reporting, so the back key no longer
                        // tries to cancel the private login.
                        isPrivateAccountLoginFinished = true;
                        sendAccountLoginFailMsg(2001);
                    }
                });
    }

    /**
     * Builds an HTTP Basic header from the base64 of clientId:clientSecret; NO_WRAP keeps line
     * breaks out of the header. For example, id "a" and secret "b" give "a:b", which becomes
     * "Basic YTpi".
     */
    private String buildAccessToken(AuthInfo authInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append(Base64.encodeToString(
                new StringBuilder(authInfo.getStrClientId()).append(":").append(authInfo.getStrClientSecret()).toString()
                        .getBytes(),
                Base64.NO_WRAP)
        );
        return "Basic " + builder.toString();
    }

    /**
     * Joins token type and access token with one space; for example, "Bearer" and "t" give "Bearer
     * t".
     */
    private String buildTokenAuthor(DtLoginInfo loginInfo) {
        StringBuilder builder = new StringBuilder();

        return builder.append(loginInfo.getToken_type())
                .append(" ")
                .append(loginInfo.getAccess_token())
                .toString();
    }
}
