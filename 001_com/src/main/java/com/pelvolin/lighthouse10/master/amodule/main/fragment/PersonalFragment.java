/*
 * Drives the personal tab: a header with the signed-in user's avatar, name, branch, message count
 * and a model badge, plus feature tiles and settings entries. lazyLoad binds the views and
 * listeners, calls initData to fill them from UserSession, and only then sets viewCreated, which
 * onResume and setUserVisibleHint check before refreshing. onClick routes each view id to a
 * screen, gating some behind LoginHelper and others behind a session check with a toast. Screens
 * that can change the profile call initData again when they return RESULT_OK, while checkHonor and
 * loadMessageCount update the header from the server.
 */
package com.pelvolin.lighthouse10.master.amodule.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper.ResultCallback;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.ComingSoonActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse10.competition.http.entity.HonorReply;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse10.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse10.master.amodule.personal.history.activity.HistoryActivity;
import com.pelvolin.lighthouse10.master.amodule.personal.message.activity.MessageMainActivity;
import com.pelvolin.lighthouse10.master.amodule.personal.note.MyNotesActivity;
import com.pelvolin.lighthouse10.master.amodule.personal.personalinfo.PersonalInfoActivity;
import com.pelvolin.lighthouse10.master.amodule.personal.setting.AboutUsActivity;
import com.pelvolin.lighthouse10.master.amodule.personal.setting.SettingActivity;
import com.pelvolin.lighthouse10.master.entity.UserInfo;
import com.pelvolin.lighthouse10.master.http.entity.MessageCountReply;
import com.pelvolin.lighthouse10.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse10.wsbj.activity.WSBJMainActivity;
import com.zcolin.gui.ZKeyValueView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import app.api.ApiRequests;
import app.branch.http.BranchRequests;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import launch.Callbacks.LoginCallback;
import app.launch.LoginHelper;
import app.launch.ShareHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import config.ApiUrls;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The four feature tiles, filled in lazyLoad from tv_item_1 to tv_item_4.
     */
    private TextView[] itemViews = new TextView[4];

    private ImageView ivHeaderIcon;//头像
    private TextView tvUserName;//姓名
    private TextView tvBranchName;//所在支部
    private TextView tvWeather;
    private ImageView ivWeather;
    private TextView tvArea;//地区
    private ZKeyValueView zkvMessage;//消息
    private ZKeyValueView zkvData;//资料
    private ZKeyValueView zkvHistory;//浏览记录
    private ZKeyValueView zkvCollect;//收藏
    private ZKeyValueView zkvShare;//分享
    private ZKeyValueView zkvAbout;//关于我们
    private ZKeyValueView zkvSetting;//设置
    private ImageView ivModel;//模范
    private ImageView ivPioneer;//先锋

    private boolean viewCreated;//是否进入到页面，在setUserVisibleHint中获取不到UI置，所以设置这个值，在initData中判读一下
    /**
     * The last value passed to setUserVisibleHint; onResume checks honors only while it is true.
     */
    private boolean userVisible; //是否对用户可见
    /**
     * Cached unread count: when it is empty loadMessageCount fetches from the server, and when it
     * is not the value is shown first and then refetched.
     */
    private String messageCount; //消息数量

    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the two badge images; createView calls it after super.createView.
     */
    private void initView() {
        ivModel = (ImageView) getView(R.id.iv_model);
        ivPioneer = (ImageView) getView(R.id.iv_pioneer);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_personal3;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        resizeHeaderLayout();
        super.createView(savedInstanceState);
        initView();
    }

    /**
     * Extends the header under the status bar: the bar height becomes top padding and is added to
     * the layout height, so the content keeps its space. With a 200 px header and a 60 px bar, the
     * header ends up 260 px tall with 60 px of top padding.
     */
    private void resizeHeaderLayout() {
        LinearLayout rl_header = (LinearLayout) getView(R.id.rl_header);
        int padding = ScreenUtil.getStatusBarHeight(mActivity);
        rl_header.setPadding(0, padding, 0, 0);
        rl_header.getLayoutParams().height += padding;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // Binds the header, entry and tile views and registers this fragment as their click
        // listener, so every tap lands in onClick, then fills them from the session.
        ivHeaderIcon = (ImageView) getView(R.id.iv_headerIcon);
        tvWeather = (TextView) getView(R.id.tv_weather);
        ivWeather = (ImageView) getView(R.id.iv_weather);
        tvArea = (TextView) getView(R.id.tv_area);
        zkvAbout = (ZKeyValueView) getView(R.id.zkeyvalue_about);
        zkvSetting = (ZKeyValueView) getView(R.id.zkeyvalue_setting);

        tvUserName = (TextView) getView(R.id.tv_username);
        tvBranchName = (TextView) getView(R.id.tv_branchname);

        zkvMessage = (ZKeyValueView) getView(R.id.zkeyvalue_message);
        zkvData = (ZKeyValueView) getView(R.id.zkeyvalue_data);
        zkvHistory = (ZKeyValueView) getView(R.id.zkeyvalue_history);
        zkvCollect = (ZKeyValueView) getView(R.id.zkeyvalue_collect);
        zkvShare = (ZKeyValueView) getView(R.id.zkeyvalue_share);
        ivPioneer = (ImageView) getView(R.id.iv_model);
        ivPioneer = (ImageView) getView(R.id.iv_model);
        zkvHistory.setOnClickListener(this);
        ivHeaderIcon.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        zkvData.setOnClickListener(this);
        zkvCollect.setOnClickListener(this);
        zkvShare.setOnClickListener(this);
        zkvAbout.setOnClickListener(this);
        zkvSetting.setOnClickListener(this);

        zkvMessage.setOnClickListener(this);
        // 重写一下Tvalue的属性
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) zkvMessage.getTvValue().getLayoutParams();
        // An anchor of 0 drops the RIGHT_OF rule, so the message count is no longer placed right
        // of its label and can be centered.
        lp.addRule(RelativeLayout.RIGHT_OF, 0);
        zkvMessage.getTvValue().setGravity(Gravity.CENTER);

        itemViews[0] = (TextView) getView(R.id.tv_item_1);
        itemViews[1] = (TextView) getView(R.id.tv_item_2);
        itemViews[2] = (TextView) getView(R.id.tv_item_3);
        itemViews[3] = (TextView) getView(R.id.tv_item_4);
        // All four tiles are enabled here, so the loop below registers a listener on each of them.
        itemViews[0].setEnabled(true);
        itemViews[1].setEnabled(true);
        itemViews[2].setEnabled(true);
        itemViews[3].setEnabled(true);
        for (TextView tv : itemViews) {
            if (tv.isEnabled()) {
                tv.setOnClickListener(this);
            }
        }

        initData();
        // Set only after initData has run, so onResume and setUserVisibleHint never refresh before
        // the views are bound.
        viewCreated = true;
    }

    /**
     * When logged out, shows the default avatar, blanks name and branch, and clears the message
     * badge background. When logged in, loads the avatar with the default as placeholder, sets
     * name and branch, and refreshes the message count.
     */
    public void initData() {
        if (!UserSession.isLoggedIn()) {
            zkvMessage.getTvValue().setBackgroundColor(getResources().getColor(R.color.transparent));
            ivHeaderIcon.setImageResource(R.drawable.ic_my_default_head);
            tvUserName.setText("");
            tvBranchName.setText(null);
        } else {
            UserInfo userInfo = UserSession.getUserInfo();
            ImageLoaderUtils.displayImage(this, userInfo.user_img, ivHeaderIcon, R.drawable.ic_my_default_head);
            tvUserName.setText(userInfo.name);
            tvBranchName.setText(userInfo.branch);
            loadMessageCount();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Avatar or name opens login for a logged-out user and profile details for a logged-in
        // one; either way RESULT_OK calls initData so the header shows the new state.
        if (id == R.id.iv_headerIcon || id == R.id.tv_username) {
            if (!UserSession.isLoggedIn()) {
                startActivityWithCallback(new Intent(mActivity, LoginActivity.class), new ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            initData();
                        }
                    }
                });
            } else {
                startActivityWithCallback(new Intent(mActivity, PersonalInfoActivity.class), new ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            initData();
                        }
                    }
                });
            }

        } else if (id == R.id.tv_item_1) {
            // 灯塔 e 支部
            Intent intent = new Intent(mActivity, NewBrisaNixMainActivity.class);
            // The intent is built outside the callbacks so both anonymous classes can capture it;
            // the screen opens only after login, with a branch id and a successful status request.
            LoginHelper.requireLoginAndRun(mActivity, new LoginCallback() {
                @Override
                public void onLogin() {
                    // Without a branch id only a toast appears; the branch-opened flag just
                    // selects which message is shown.
                    if (TextUtils.isEmpty(UserSession.getBranchId())) {
                        if (!UserSession.isBranchOpened()) {
                            ToastUtil.toastShort("");
                        } else {
                            ToastUtil.toastShort("当前党支部未开通，请联系支部管理员！");
                        }
                    } else {
                        // Only onSuccess opens the branch screen, so a failed status request
                        // leaves the user on this tab.
                        BranchRequests.getDredgeStatus(new ZResponse<CommonReplyState85>(CommonReplyState85.class, mActivity, "正在加载……") {
                            @Override
                            public void onSuccess(Response call, CommonReplyState85 responses) {
                                mActivity.startActivity(intent);
                            }
                        });
                    }
                }
            });
        } else if (id == R.id.tv_item_2) {
            LoginHelper.requireLoginAndRun(mActivity, new LoginCallback() {
                @Override
                public void onLogin() {
                    try {
                        ActivityUtil.startActivity(mActivity, WSBJMainActivity.class);
                    } catch (Exception e) {

                    }
                }
            });
        } else if (id == R.id.tv_item_3) {
            // Unlike the other tiles, this one opens without any login step.
            mActivity.startActivity(new Intent(mActivity, ComingSoonActivity.class));
            // 即将上线
        } else if (id == R.id.tv_item_4) {
            // 我的笔记
            Intent intent = new Intent(mActivity, MyNotesActivity.class);
            // My notes goes through LoginHelper, like the first two tiles.
            LoginHelper.requireLoginAndRun(mActivity, new LoginCallback() {
                @Override
                public void onLogin() {
                    mActivity.startActivity(intent);
                }
            });

        } else if (id == R.id.zkeyvalue_message) {
            // 消息中心
            if (UserSession.isLoggedIn()) {
                // Message, data and collect check the session directly and only show a toast when
                // logged out, rather than opening login.
                ActivityUtil.startActivity(mActivity, MessageMainActivity.class);
            } else {
                ToastUtil.toastShort("登录后使用此功能");
            }
        } else if (id == R.id.zkeyvalue_data) {
            // 个人资料
            if (UserSession.isLoggedIn()) {
                startActivityWithCallback(new Intent(mActivity, PersonalInfoActivity.class), new ResultCallback() {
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
        } else if (id == R.id.zkeyvalue_collect) {
            // 收藏
            if (UserSession.isLoggedIn()) {
                ActivityUtil.startActivity(mActivity, CollectActivity.class);
            } else {
                ToastUtil.toastShort("登录后使用此功能");
            }
        } else if (id == R.id.zkeyvalue_share) {
            // 分享
            ShareHelper.shareToAnyPlatform(mActivity, "灯塔党建在线", "“灯塔-党建在线”是示例单位门户网站，落实全面从严治党要求，按照“党建宣传新阵地、工作交流新平台...", "", "");
        } else if (id == R.id.zkeyvalue_about) {
            //关于我们
            ActivityUtil.startActivity(mActivity, AboutUsActivity.class);
        } else if (id == R.id.tv_weather) {
            // The tag is true while a weather request runs and false after a failure, so taps
            // during a request are ignored and a failed request can be retried.
            if (!(Boolean) v.getTag()) {
                requestWeather();
            }
        } else if (id == R.id.zkeyvalue_setting) {
            // 设置
            startActivityWithCallback(new Intent(mActivity, SettingActivity.class), new ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // A RESULT_OK from settings makes the header re-read the session.
                        initData();
                    }
                }
            });
        } else if (id == R.id.zkeyvalue_history) {
            // 浏览记录
            ActivityUtil.startActivity(mActivity, HistoryActivity.class);
        } else if (id == R.id.iv_model) {
            // 模范
            onModelClick(v);
        } else if (id == R.id.iv_pioneer) {
            // 先锋
            onPioneerClick(v);
        }
    }

    public void onModelClick(View v) {
        ToastUtil.toastShort("灯塔学习标兵，灯塔大课堂荣誉榜获得");
    }

    public void onPioneerClick(View v) {
        ToastUtil.toastShort("灯塔学习先锋，灯塔大课堂获得");
    }

    /**
     * Once the views exist, refreshes the header on every resume, which also covers screens opened
     * without a result callback; honors are checked only while the tab is visible and the user is
     * logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userVisible && UserSession.isLoggedIn()) {
            checkHonor();
        }

        if (viewCreated) {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Saved for onResume; the refresh below waits until lazyLoad has set viewCreated.
        userVisible = isVisibleToUser;
        if (viewCreated) {
            initData();
            if (UserSession.isLoggedIn())
                checkHonor();
        }
    }


    /**
     * Shows a loading state and marks tv_weather busy before asking for permission; a denial
     * resets both through showWeatherFailed.
     */
    private void requestWeather() {
        tvArea.setVisibility(View.GONE);
        ivWeather.setVisibility(View.GONE);
        tvWeather.setText("正在获取天气信息……");
        tvWeather.setTag(true);
        PermissionHelper.request(this, new PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String deniedPermission) {
                ToastUtil.toastShort("");
                showWeatherFailed();
            }
        });
    }

    /**
     * Shows a retry prompt and clears the busy tag so the next tap can start another request.
     */
    private void showWeatherFailed() {
        ivWeather.setVisibility(View.GONE);
        tvWeather.setText("重新获取天气信息");
        tvWeather.setTag(false);
    }

    /**
     * With no cached count it fetches one. With a cached count it shows it at once, clears the
     * cache and calls itself, which then takes the fetch branch; for example, a cached "3" appears
     * immediately and is later replaced by the server value.
     */
    private void loadMessageCount() {
        if (TextUtils.isEmpty(messageCount)) {
            HttpHeaderUtil.get(ApiUrls.MESSAGE_COUNT, new ZResponse<MessageCountReply>(MessageCountReply.class) {
                @Override
                public void onSuccess(Response call, MessageCountReply responses) {
                    messageCount = responses.data;
                    zkvMessage.getTvValue().setBackgroundResource(R.drawable.icon_personal_message);
                    zkvMessage.setValueText(messageCount);
                }

                @Override
                public void onError(int code, String message) {
                    // A failed request shows and caches "0", so the next call displays 0 before
                    // refetching.
                    messageCount = "0";
                    zkvMessage.getTvValue().setBackgroundResource(R.drawable.icon_personal_message);
                    zkvMessage.setValueText(messageCount);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        } else {
            zkvMessage.getTvValue().setBackgroundResource(R.drawable.icon_personal_message);
            zkvMessage.setValueText(messageCount);
            // Clearing the cache first makes the recursive call fetch instead of taking this
            // branch again.
            messageCount = "";
            loadMessageCount();
        }
    }

    /**
     * Posts the session hash, then shows the model badge when the reply's data is true and hides
     * it when false; errors leave the badge as it was.
     */
    private void checkHonor() {
        //模范查询
        Map<String, String> map = new HashMap<>();
        map.put("hash", UserSession.getHash());
        ApiRequests.postJson(HttpUrlDtdkt.CHECK_PEOPLE_HONOR, map, new ZResponse<HonorReply>(HonorReply.class) {
            @Override
            public void onSuccess(Response call, HonorReply responses) {
                if (responses.data) {
                    ivModel.setVisibility(View.VISIBLE);
                } else {
                    ivModel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
