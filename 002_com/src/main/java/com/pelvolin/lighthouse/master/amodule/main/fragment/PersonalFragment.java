/*
 * Builds the personal-center tab: a header with avatar, name, branch and weather, a message entry
 * with a count badge, a row of four feature items and several list entries. Every click goes
 * through one onClick switch keyed by view id. createView sizes the header for the status bar and
 * binds the two badge images. lazyLoad then binds the other views, registers this fragment as
 * their listener, fills them through initData and only then sets isInit. After that, visibility
 * changes and onResume refresh the header through initData, and re-query the honor badge when a
 * user is logged in. Network callbacks write straight into the bound views, and UserMgr login
 * state decides both what is shown and which entries open screens.
 */
package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.ComingSoonActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.competition.http.ComHttpHeaderUtil;
import com.pelvolin.lighthouse.competition.http.entity.HonorReply;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse.master.amodule.personal.history.activity.HistoryActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.MessageMainActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.biz.DTMsgApiMgr;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgListReply;
import com.pelvolin.lighthouse.master.amodule.personal.note.MyNotesActivity;
import com.pelvolin.lighthouse.master.amodule.personal.personalinfo.PersonalInfoActivity;
import com.pelvolin.lighthouse.master.amodule.personal.setting.AboutUsActivity;
import com.pelvolin.lighthouse.master.amodule.personal.setting.SettingActivity;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.biz.WeatherMgr;
import com.pelvolin.lighthouse10.master.entity.IpLocationInfo;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse10.master.entity.WeatherInfo;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.MessageCountReply;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.wsbj.activity.WSBJMainActivity;
import com.zcolin.gui.ZKeyValueView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One instance serves as the click listener for every clickable view, so onClick tells the views
 * apart only by their ids.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {
    /**
     * List entries bound in lazyLoad; zkvAbove holds the about entry and zkvRecommend holds the
     * share entry, going by the ids they are bound to.
     */
    private ZKeyValueView zkvMessage, zkvCollect, zkvAbove, zkvData, zkvRecommend, zkvSetting, zkvHistory;
    /**
     * Becomes true only at the end of lazyLoad; setUserVisibleHint and onResume check it so
     * initData never runs against views that are still null.
     */
    private boolean isInit;
    /**
     * Last value passed to setUserVisibleHint, false until the first call; onResume uses it so the
     * honor query runs only while this tab is shown.
     */
    private boolean isVisibleToUser;
    /**
     * Honor badge, bound in initView; getHonor shows or hides it from the server reply.
     */
    private ImageView ivModel;
    private ImageView ivPioneer;

    /**
     * 获取个人中心实例
     */
    public static PersonalFragment newInstance() {
        // An empty Bundle is set as the arguments, so getArguments on this fragment is non-null.
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_personal3;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // initView binds ivModel and ivPioneer, and it must have run before lazyLoad, which
        // registers click listeners on both.
        resizeHeaderLayout();
        super.createView(savedInstanceState);
        initView();
    }

    /**
     * 设置状态栏高度
     */
    private void resizeHeaderLayout() {
        LinearLayout rlTab = (LinearLayout) getView(R.id.rl_header);
        // Status bar height in pixels for the host activity, used both as top padding and as extra
        // height.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        //针对setPadding后view高度自动增加，向xml中设置的大小增长的bug修改
        rlTab.getLayoutParams().height += statusBarHeight;

    }

    private ImageView ivHeaderIcon;//头像
    private TextView tvWeather;//天气信息
    private ImageView ivWeather;//天气图标
    private TextView tvArea;//地域信息
    private TextView tvUserName;//用户名
    private TextView tvBranchName;//支部名字
    /**
     * Null or empty means the next requestMessageCount call sends a request; otherwise it holds
     * the last server count or the "0" stored on error, waiting to be shown.
     */
    private String messageCount;//消息数量

    /**
     * The four feature items tv_item_1 to tv_item_4, each with its own case in onClick.
     */
    private TextView[] arrItem = new TextView[4];

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        ivHeaderIcon = (ImageView) getView(R.id.iv_headerIcon);
        tvWeather = (TextView) getView(R.id.tv_weather);
        ivWeather = (ImageView) getView(R.id.iv_weather);
        tvArea = (TextView) getView(R.id.tv_area);
        zkvAbove = (ZKeyValueView) getView(R.id.zkeyvalue_about);
        zkvSetting = (ZKeyValueView) getView(R.id.zkeyvalue_setting);
        tvUserName = (TextView) getView(R.id.tv_username);
        tvBranchName = (TextView) getView(R.id.tv_branchname);
        zkvMessage = (ZKeyValueView) getView(R.id.zkeyvalue_message);
        zkvData = (ZKeyValueView) getView(R.id.zkeyvalue_data);
        zkvHistory = (ZKeyValueView) getView(R.id.zkeyvalue_history);
        zkvCollect = (ZKeyValueView) getView(R.id.zkeyvalue_collect);
        zkvRecommend = (ZKeyValueView) getView(R.id.zkeyvalue_share);

        ivModel.setOnClickListener(PersonalFragment.this);
        ivPioneer.setOnClickListener(PersonalFragment.this);
        zkvHistory.setOnClickListener(PersonalFragment.this);
        ivHeaderIcon.setOnClickListener(PersonalFragment.this);
        tvUserName.setOnClickListener(PersonalFragment.this);
        zkvData.setOnClickListener(PersonalFragment.this);
        zkvCollect.setOnClickListener(PersonalFragment.this);
        zkvRecommend.setOnClickListener(PersonalFragment.this);
        zkvAbove.setOnClickListener(PersonalFragment.this);
        zkvSetting.setOnClickListener(PersonalFragment.this);
        zkvMessage.setOnClickListener(PersonalFragment.this);
        ((RelativeLayout.LayoutParams) zkvMessage.getTvValue().getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);//这里不需要显示在名字的后面，设置为居中
        zkvMessage.getTvValue().setGravity(Gravity.CENTER);

        arrItem[0] = (TextView) getView(R.id.tv_item_1);
        arrItem[1] = (TextView) getView(R.id.tv_item_2);
        arrItem[2] = (TextView) getView(R.id.tv_item_3);
        arrItem[3] = (TextView) getView(R.id.tv_item_4);
        // All four are enabled here so the loop below registers a listener on each; an item left
        // disabled would get no listener and ignore clicks.
        arrItem[0].setEnabled(true);
        arrItem[1].setEnabled(true);
        arrItem[2].setEnabled(true);
        arrItem[3].setEnabled(true);
        for (TextView view : arrItem) {
            if (view.isEnabled()) {
                view.setOnClickListener(this);
            }
        }
        // Fills the header before isInit is set, so this first fill never overlaps with one from
        // setUserVisibleHint or onResume.
        initData();
        isInit = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before lazyLoad has bound the views this does nothing. After that, every visibility
        // change, whether showing or hiding the tab, refreshes the header and, for a logged-in
        // user, the honor badge.
        if (isInit) {
            initData();
            if (UserMgr.isLogin()) {
                getHonor();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The honor query needs both the visible flag and a login. The header refresh runs on
        // every resume once the views are bound, including after returning from screens opened
        // without a result callback.
        if (isVisibleToUser && UserMgr.isLogin()) {
            getHonor();
        }

        if (isInit) {
            initData();
        }

    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Logged out: the header is reset to the default avatar, a login prompt and an empty
        // branch line, and the message value loses its badge background.
        if (!UserMgr.isLogin()) {
            zkvMessage.getTvValue().setBackgroundColor(getResources().getColor(R.color.transparent));
            ivHeaderIcon.setImageResource(R.drawable.ic_my_default_head);
            tvUserName.setText("立即登录");
            tvBranchName.setText(null);

        } else {
            UserInfo info = UserMgr.getCurUserInfo();
            // The avatar URL is loaded as a circular image, with the default head drawable also
            // passed to the loader.
            ImageLoaderUtils.displayCircleImage(PersonalFragment.this, info.user_img, ivHeaderIcon, R.drawable.ic_my_default_head);
            tvUserName.setText(info.name);
            tvBranchName.setText(info.branch);
            // The message count is fetched only for a logged-in user, each time the header is
            // refreshed.
            requestMessageCount();

        }
    }

    private void requestMsgInfo() {
        // Asks for a message list and uses only its totalCount. If the reply's totalCount is 7,
        // the message entry shows "7" on the badge background.
        DTMsgApiMgr.getMsgInfo(1, 1, "3", new ZResponse<DTMsgListReply>(DTMsgListReply.class) {
            @Override
            public void onSuccess(Response response, DTMsgListReply resObj) {
                // A null or empty dataList hides the value view, and so does onError below, so the
                // badge appears only when at least one message came back.
                if (resObj.data.dataList != null && resObj.data.dataList.size() > 0) {
                    zkvMessage.getTvValue().setVisibility(View.VISIBLE);
                    DTMsgListReply.DataBean.DataListBean bean = resObj.data.dataList.get(0);
                    zkvMessage.getTvValue().setBackgroundResource(R.drawable.icon_personal_message);
                    zkvMessage.setValueText("" + resObj.data.totalCount);
                } else {
                    zkvMessage.getTvValue().setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String error) {
                zkvMessage.getTvValue().setVisibility(View.GONE);
            }

        });

    }

    /**
     * 获取天气所在地域
     */
    private void requestLocationInfo() {
        // Resets the weather area to a loading text and sets the tag to true, so a tap on the
        // weather text does not start another fetch while this one runs.
        tvArea.setVisibility(View.GONE);
        ivWeather.setVisibility(View.GONE);
        tvWeather.setText("正在获取天气信息……");
        tvWeather.setTag(true);

        PermissionHelper.requestLocationPermission(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
                // When location permission is denied, a toast asks for it and the weather area
                // switches to the retry state.
                ToastUtil.toastShort("请授予本程序[定位]权限");
                getWeatherFailed();

            }
        });
    }

    /**
     * 获取天气所在地域(高德)
     */
    private void requestIpLocationInfo() {
        // Fetches weather by IP location rather than by the permission route. Only the area label
        // is hidden here; the weather icon keeps its current visibility.
        tvArea.setVisibility(View.GONE);
        tvWeather.setText("正在获取天气信息……");
        tvWeather.setTag(true);
        String url = "http://restapi.amap.com/v3/ip?key=YOUR_AMAP_KEY";
        ZHttp.get(url, new ZStringResponse() {
            @Override
            public void onSuccess(Response response, String resObj) {

                try {
                    IpLocationInfo info = GsonUtil.stringToBean(resObj, IpLocationInfo.class);
                    // The reply must have status "1" and a non-null city before the city name is
                    // passed on to requestWeatherInfo; a JSON parse exception turns into the retry
                    // state.
                    if (info != null && "1".equals(info.status) && info.city != null) {
                        requestWeatherInfo(info.city);
                    }
                } catch (Exception e) {
                    getWeatherFailed();
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                getWeatherFailed();
            }
        });
    }

    /**
     * 查询是否带有荣誉标章
     */
    private void getHonor() {
        // The request body carries only the current user's hash.
        Map<String, String> map = new HashMap<>();
        map.put("hash", UserMgr.getHash());

        ComHttpHeaderUtil.postJson(HttpUrlDtdkt.CHECK_PEOPLE_HONOR, map, new ZResponse<HonorReply>(HonorReply.class) {
            @Override
            public void onSuccess(Response response, HonorReply resObj) {
                // The boolean data field decides the honor badge directly; onError below leaves
                // the badge as it was.
                if (resObj.data) {
                    ivModel.setVisibility(View.VISIBLE);
                } else {
                    ivModel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    /**
     * 获取并显示天气(高德)
     */
    private void requestWeatherInfo(final String cityName) {
        // The city name is appended to the query string as it is, without URL encoding.
        String url = "http://restapi.amap.com/v3/weather/weatherInfo?key=YOUR_AMAP_KEY&extensions=base&city=" + cityName;
        ZHttp.get(url, new ZStringResponse() {
            @Override
            public void onSuccess(Response response, String resObj) {
                try {
                    WeatherInfo info = GsonUtil.stringToBean(resObj, WeatherInfo.class);
                    // Accepted only with status "1", infocode "10000" and at least one live entry;
                    // the loop then uses the first entry whose city equals cityName and stops
                    // there.
                    if (info != null && "1".equals(info.status) && "10000".equals(info.infocode) && info.lives != null && info.lives.size() > 0) {
                        for (WeatherInfo.Lives lives : info.lives) {
                            if (cityName.equals(lives.city)) {
                                tvArea.setVisibility(View.VISIBLE);
                                tvArea.setText(cityName);
                                // Maps the weather text to an asset file name. With a mapping, a
                                // temperature of "25" shows the icon plus "25℃"; without one,
                                // weather "X" shows "X  25℃" and the icon is hidden.
                                String resourceName = WeatherMgr.getResByWeatherStr(lives.weather);
                                if (resourceName != null) {
                                    ivWeather.setVisibility(View.VISIBLE);
                                    // The icon is decoded from assets/weather/<name>; if the asset
                                    // cannot be opened, the exception reaches the catch below and
                                    // the retry state is shown.
                                    ivWeather.setImageBitmap(BitmapFactory.decodeStream(getResources().getAssets().open("weather/" + resourceName)));
                                    tvWeather.setText(lives.temperature + "℃");
                                } else {
                                    ivWeather.setVisibility(View.GONE);
                                    tvWeather.setText(lives.weather + "  " + lives.temperature + "℃");
                                }
                                // A tag of true marks the weather as shown, so tapping the weather
                                // text does nothing.
                                tvWeather.setTag(true);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    getWeatherFailed();
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                getWeatherFailed();
            }
        });
    }

    /**
     * 天气获取失败
     */
    private void getWeatherFailed() {
        // A tag of false is the only state in which the weather text's click case calls
        // requestLocationInfo again; the area label's visibility is left unchanged.
        ivWeather.setVisibility(View.GONE);
        tvWeather.setText("重新获取天气信息");
        tvWeather.setTag(false);
    }

    /**
     * 获取消息数量
     */
    private void requestMessageCount() {
        // While messageCount is empty a request is made. Any non-empty value, including a
        // previous server count or the "0" stored on error, is shown at once and then cleared so
        // a new request runs.
        if (TextUtils.isEmpty(messageCount)) {
            // On the first call messageCount is null, so this request runs; a reply with data "5"
            // stores and shows "5". On the next call that "5" is shown at once while a new request
            // is sent.
            HttpHeaderUtil.get(HttpUrlMaster.MESSAGE_COUNT, new ZResponse<MessageCountReply>(MessageCountReply.class) {
                @Override
                public void onSuccess(Response response, MessageCountReply resObj) {
                    // Stores the server string so the next call can show it before its own request
                    // returns.
                    messageCount = resObj.data;
                    zkvMessage.getTvValue().setBackgroundResource(R.drawable.icon_personal_message);
                    zkvMessage.setValueText(messageCount);
                }

                @Override
                public void onFinished() {
                    super.onFinished();

                }

                @Override
                public void onError(int code, String error) {
                    // The "0" stored here is shown by a later call until its request returns.
                    messageCount = "0";
                    zkvMessage.getTvValue().setBackgroundResource(R.drawable.icon_personal_message);
                    zkvMessage.setValueText("0");
                }
            });
        } else {
            // Shows the cached value, then clears it before recursing, so the recursive call takes
            // the request branch and the recursion stops after one level.
            zkvMessage.getTvValue().setBackgroundResource(R.drawable.icon_personal_message);
            zkvMessage.setValueText(messageCount);
            messageCount = null;
            requestMessageCount();
        }
    }

    private void initView() {
        // Binds the two badge images. ivModel is shown or hidden by getHonor; ivPioneer gets no
        // visibility change in this class.
        ivModel = (ImageView) getView(R.id.iv_model);
        ivPioneer = (ImageView) getView(R.id.iv_pioneer);
    }

    @Override
    public void onClick(View v) {
        //1、点击登陆或头像
        //2、点击消息
        //3、点击数据
        //4、点击收藏
        //5、点击推荐
        //6、点击了解我们
        //7、天气
        switch (v.getId()) {
            // The avatar and the user name share one handler. Logged out, they open login; logged
            // in, they open personal info. Either screen refreshes the header only when it returns
            // RESULT_OK.
            case R.id.iv_headerIcon:
            case R.id.tv_username:
                if (!UserMgr.isLogin()) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                initData();
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(mActivity, PersonalInfoActivity.class);
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                initData();
                            }
                        }
                    });
                }
                break;

            case R.id.tv_item_1:
                //先锋在线
                final Intent intent = new Intent(mActivity, NewBrisaNixMainActivity.class);
                // The rest of this case runs inside the onLogin callback given to
                // LoginMgr.checkLogin.
                LoginMgr.checkLogin(mActivity, new AppsItemMgr.OnLoginListener() {
                    @Override
                    public void onLogin() {

                        // With no organization id, the toast depends on party permission: "no
                        // access" without it, "branch not opened" with it.
                        if (TextUtils.isEmpty(UserMgr.getOrgId())) {
                            // 党员没有组织ID时提示无权限或支部未开通
                            if (!UserMgr.isHavePartyPermission()) {
                                ToastUtil.toastShort("无访问权限");
                            } else {
                                ToastUtil.toastShort("当前党支部未开通，请联系支部管理员！");
                            }
                        } else {
                            // 判断是否开通先锋在线,已开通，正常跳转至主界面
                            NewBrisaNixApiMgr.getDredgeStatus(new ZResponse<CommonReplyState85>(CommonReplyState85.class, mActivity, "正在加载……") {
                                @Override
                                public void onSuccess(Response response, CommonReplyState85 resObj) {
                                    mActivity.startActivity(intent);
                                }
                            });
                        }
                    }
                });

                break;

            case R.id.tv_item_2://五三倍进
                LoginMgr.checkLogin(mActivity, new AppsItemMgr.OnLoginListener() {
                    @Override
                    public void onLogin() {
                        try {
                            // Any exception thrown while starting the screen is caught, so the
                            // click leaves the user on this tab.
                            ActivityUtil.startActivity(mActivity, WSBJMainActivity.class);
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            case R.id.tv_item_3:
                // This item opens its screen without any login check.
                mActivity.startActivity(new Intent(mActivity, ComingSoonActivity.class));

                break;
            case R.id.tv_item_4:
                final Intent intent3 = new Intent(mActivity, MyNotesActivity.class);
                // The notes screen opens only through the login check's onLogin callback.
                LoginMgr.checkLogin(mActivity, new AppsItemMgr.OnLoginListener() {
                    @Override
                    public void onLogin() {
                        mActivity.startActivity(intent3);
                    }
                });

                break;
            case R.id.zkeyvalue_message:

                // Logged out, the message entry only shows a toast asking the user to log in.
                if (UserMgr.isLogin()) {
                    ActivityUtil.startActivity(mActivity, MessageMainActivity.class);
                } else {
                    ToastUtil.toastShort("登录后使用此功能");
                }
                break;

            case R.id.zkeyvalue_data:
                if (UserMgr.isLogin()) {
                    //进入数据
                    Intent intent4 = new Intent(mActivity, PersonalInfoActivity.class);
                    startActivityWithCallback(intent4, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                initData();
                            }
                        }
                    });
                } else {
                    ToastUtil.toastShort("登录后使用此功能");
                }

                break;

            case R.id.zkeyvalue_collect:
                if (UserMgr.isLogin()) {
                    ActivityUtil.startActivity(mActivity, CollectActivity.class);
                } else {
                    ToastUtil.toastShort("登录后使用此功能");
                }
                break;

            case R.id.zkeyvalue_share:

                // Opens the share dialog with a fixed title, a summary text, a target link and an
                // icon link; no login is required.
                ShareSocialMgr.showShare(
                        mActivity,
                        "青海党建",
                        "“灯塔-党建在线”是山东省委组织部门户网站，落实全面从严治党要求，按照“党建宣传新阵地、工作交流新平台...",
                        "https://www.dtdjzx.gov.cn/r/cms/qilu/qilu/jty/down/",
                        "https://app.dtdjzx.gov.cn/r/cms/qilu/qilu/common/img/wx-icon.png"
                );


                break;
            case R.id.zkeyvalue_about:  //了解我们
                ActivityUtil.startActivity(mActivity, AboutUsActivity.class);
                break;

            case R.id.tv_weather://右侧天气时间：
                // The tag holds a Boolean set by the weather methods; only the false, failed state
                // starts a new location request.
                if (!(Boolean) v.getTag()) {
                    requestLocationInfo();
                }
                break;

            case R.id.zkeyvalue_setting://设置


                // Settings opens without a login check; a RESULT_OK return refreshes the header so
                // changes made there show up.
                Intent intent1 = new Intent(mActivity, SettingActivity.class);
                startActivityWithCallback(intent1, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            //刷新页面
                            initData();
                        }
                    }
                });
                break;
            case R.id.zkeyvalue_history:
                ActivityUtil.startActivity(mActivity, HistoryActivity.class);
                break;
            // Both badge images only show a toast describing the honor; they open no screen.
            case R.id.iv_model:
                onIvModelClick(v);
                break;
            case R.id.iv_pioneer:
                onIvPioneerClick(v);
                break;
        }
    }

    /**
     * Called from onClick for the honor badge and shows a fixed toast naming it; the view argument
     * is not read.
     */
    public void onIvModelClick(View v) {
        ToastUtil.toastShort("灯塔学习标兵，灯塔大课堂荣誉榜获得");
    }

    /**
     * Called from onClick for the pioneer badge and shows a fixed toast; the view argument is not
     * read.
     */
    public void onIvPioneerClick(View v) {
        ToastUtil.toastShort("灯塔学习先锋，灯塔大课堂获得");
    }
}
