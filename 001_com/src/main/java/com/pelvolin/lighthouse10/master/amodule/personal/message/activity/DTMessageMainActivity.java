/*
 * Serves as the message hub. It shows the unread count and the newest unread entry and offers a
 * link to the system notification settings. It routes to DTMessageListActivity,
 * MessageMainActivity and the receive-settings screen. Each onResume reloads the unread summary
 * and re-checks whether notifications are enabled, so returning from any of those screens or from
 * system settings updates the display. The toolbar title also carries the unread count.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgListReply;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.DTMessageAllMangagerActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.DTMessageListActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.MessageMainActivity;

import app.api.message.MessageApi;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.List;

import okhttp3.Response;

public class DTMessageMainActivity extends BaseActivity {


    private RelativeLayout lorlevexLayout;
    private LinearLayout   settingLayout;
    private TextView       openNoticeView;
    private RelativeLayout ggMsgLayout;

    private TextView netNumView;
    private TextView netTitleView;
    private TextView netTimeView;
    private TextView netInfoView;

    private ImageView icon;

    private void initView() {
        icon = getView(R.id.iv_common);
        settingLayout = getView(R.id.ll_setting);

        netNumView = getView(R.id.tv_net_num);
        netTitleView = getView(R.id.tv_net_title);
        netTimeView = getView(R.id.tv_net_time);
        netInfoView = getView(R.id.tv_net_info);

        openNoticeView = getView(R.id.tv_open_notice);
        openNoticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the prompt opens the system notification page for this app.
                openNotificationSettings(mActivity);
            }
        });

        lorlevexLayout = getView(R.id.rl_lorlevex);
        lorlevexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mActivity, DTMessageListActivity.class);
            }
        });

        ggMsgLayout = getView(R.id.rl_gg_msg);
        ggMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mActivity, MessageMainActivity.class);
            }
        });

    }

    /**
     * Uses the platform's app-notification settings action, with the package name under the
     * app-package extra. FLAG_ACTIVITY_NEW_TASK lets the intent start from any Context, not only
     * an Activity.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Any exception from the compat check is logged and treated as disabled, which leaves the
     * settings prompt as it was.
     */
    private boolean isNotificationEnabled(Context context) {

        boolean isOpened = false;

        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isOpened;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_t_message_main);
        setToolbarTitle("消息");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_msg_setting);

        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUnread();

        // This only hides the prompt; no code here makes it visible again, so once notifications
        // are seen as enabled it stays hidden for this activity instance.
        if (isNotificationEnabled(mActivity)) {
            settingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The toolbar's right button, given its setting icon in onCreate, opens the
        // receive-settings screen.
        ActivityUtil.startActivity(mActivity, DTMessageAllMangagerActivity.class);
    }

    private void loadUnread() {
        // Requests page 1 with a page size of 1 and "3" as the third argument. Only the first
        // entry of the reply is used, alongside totalCount.
        MessageApi.getMsgList(1, 1, "3", new ZResponse<DTMsgListReply>(DTMsgListReply.class) {
            @Override
            public void onSuccess(Response response, DTMsgListReply replyBean) {
                List<DTMsgListReply.DataBean.DataListBean> dataList = replyBean.data.dataList;
                // With entries present, totalCount fills both the badge and the title: a
                // totalCount of 5 gives the badge text 5 and the title 消息（5）. The first entry
                // supplies the time and content. A null or empty list hides the badge, clears the
                // time, shows the no-unread text and restores the plain title.
                if (dataList != null && dataList.size() > 0) {
                    DTMsgListReply.DataBean.DataListBean listBean = replyBean.data.dataList.get(0);

                    netNumView.setVisibility(View.VISIBLE);
                    netNumView.setText("" + replyBean.data.totalCount);

                    DTMessageMainActivity.this.setToolbarTitle("消息（" + replyBean.data.totalCount + "）");

                    netTimeView.setText(listBean.createTime);
                    netInfoView.setText(listBean.content);
                } else {
                    netNumView.setVisibility(View.GONE);

                    netTimeView.setText("");
                    netInfoView.setText("暂无未读消息");

                    DTMessageMainActivity.this.setToolbarTitle("消息");
                }

            }
        });
    }

}
