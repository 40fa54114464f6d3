/*
 * Lists branch-mailbox messages page by page and can filter them as all, replied ("1") or
 * unreplied ("0") from a popup menu in a custom toolbar. The refresh callback resets pageIndex to
 * 1 and reloads, replacing the list, while load-more appends the next page. Both read the shared
 * pageIndex and filterStatus. Tapping a message opens the reply screen and the leave-message row
 * opens the compose screen. A RESULT_OK from either triggers the same recycler call used at
 * start-up. A separate secretary check hides the leave-message row from secretaries.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse10.beijing.http.entity.SecretaryMailListReply;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.zcolin.gui.i_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import java.util.List;

import okhttp3.Response;

import adapter.SecretaryMailAdapter;
import app.http.RequestHelper;
import app.brisanix.api.BrisaNixApi;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

@ActivityParam(isShowToolBar = false)
public class BJEBranchSecretaryMailListActivity extends BaseActivity implements View.OnClickListener {

    private TextView             leftButton;
    private TextView             rightButton;
    private ImageView            arrow;
    private ZRecyclerView         recyclerView;
    private LinearLayout         leaveMessageLayout;
    private SecretaryMailAdapter adapter;
    /**
     * The 1-based page that the next request asks for. It advances only when a response leaves the
     * list still shorter than the server's total count.
     */
    private int                  pageIndex    = 1;
    /**
     * Slot 0 holds the list request and slot 1 the secretary check. Both are cancelled in
     * onDestroy.
     */
    private String[]             requests     = new String[2];
    private String               filterStatus = "";//"0"(未回复)"1":已回复 ""全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_secretary_mail);

        // The secretary check is started first and in parallel with setting up the list. Its
        // callback only toggles the leave-message row.
        loadConfirmState();
        initRes();

    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void initRes() {
        applyToolbarPadding();
        leftButton = (TextView) getView(R.id.toolbar_btn_left);
        rightButton = (TextView) getView(R.id.toolbar_btn_right);
        arrow = (ImageView) getView(R.id.iv_arrow);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        leaveMessageLayout = (LinearLayout) getView(R.id.ll_leave_message);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        arrow.setOnClickListener(this);
        leaveMessageLayout.setOnClickListener(this);

        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.L(false);
        // On refresh, the page and the no-more flag are reset before requesting with type 0, which
        // replaces the list. Load-more requests type 1, which appends, at the current pageIndex.
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadMails(0);

            }

            @Override
            public void onLoadMore() {
                loadMails(1);
            }
        });
        recyclerView.A();//自动加载
    }

    /**
     * 设置自定义toolbar的状态栏padding，避免被状态栏遮挡
     */
    private void applyToolbarPadding() {
        // Pushes the toolbar content below the status bar and grows its height by the same amount.
        // For example, a 48px toolbar under a 24px status bar becomes 72px tall with 24px top
        // padding.
        RelativeLayout rl_toolbar = (RelativeLayout) getView(R.id.rl_toolbar);
        int statuBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rl_toolbar.setPadding(0, statuBarHeight, 0, 0);
        rl_toolbar.getLayoutParams().height += statuBarHeight;
    }

    /**
     * The arrow's selected state doubles as the open flag: selected means the menu is shown and
     * the icon points up.
     */
    private void updateArrow(boolean isSelected, ImageView arrow) {
        arrow.setSelected(isSelected);
        if (isSelected) {
            arrow.setImageResource(R.drawable.icon_pop_up_arrow);
        } else {
            arrow.setImageResource(R.drawable.icon_pop_down_arrow);
        }
    }

    private void showFilterMenu(View v) {
        i_2 listPopupMenu = new i_2(mActivity);
        i_2.c_2 l1 = new i_2.c_2();
        // The tabs are part of the label. The item listener below compares against this exact
        // string, so the two must change together.
        l1.a("\t全部\t");
        i_2.c_2 l2 = new i_2.c_2();
        l2.a("已回复");
        i_2.c_2 l3 = new i_2.c_2();
        l3.a("未回复");
        listPopupMenu.g(l1).g(l2).g(l3)
                     .k(Color.parseColor("#FAFAFA"))
                     .m(new i_2.e_2() {
                         @Override
                         public boolean a(i_2.c_2 item, int pos) {

                             // The toolbar button mirrors the chosen label, and each label maps to
                             // the filterStatus value sent by loadMails.
                             rightButton.setText(item.a.toString());
                             if ("\t全部\t".equals(item.a.toString())) {
                                 filterStatus = "";
                             } else if ("已回复".equals(item.a.toString())) {
                                 filterStatus = "1";
                             } else if ("未回复".equals(item.a.toString())) {
                                 filterStatus = "0";
                             }
                             recyclerView.A();
                             return true;
                         }
                     })
                     .l(new PopupWindow.OnDismissListener() {
                         @Override
                         public void onDismiss() {
                             arrow.setImageResource(R.drawable.icon_pop_down_arrow);
                             arrow.setSelected(false);
                         }
                     })
                     .o(v, 0, 0, Gravity.CENTER);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        } else if (id == R.id.iv_arrow || id == R.id.toolbar_btn_right) {
            updateArrow(!arrow.isSelected(), arrow);
            showFilterMenu(arrow);
        } else if (id == R.id.ll_leave_message) {//立即留言
            Intent intent = new Intent(mActivity, BJEBranchLeaveMessageActivity.class);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        recyclerView.A();
                    }
                }
            });
        }
    }

    /**
     * 更新支部信箱列表
     *
     * @param datas   支部信箱列表
     * @param clearAll 是否清除原有列表
     */
    public void updateMailList(List<SecretaryMailListReply.DataBean> datas, boolean clearAll) {
        // The adapter and its click listener are created once, on the first list response, whether
        // it succeeded or failed. Later responses reuse them.
        if (adapter == null) {
            adapter = new SecretaryMailAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<SecretaryMailListReply.DataBean>() {
                @Override
                public void onItemClick(View v, int pos, SecretaryMailListReply.DataBean item) {
                    Intent intent = new Intent(mActivity, BJEBranchReplyMessageActivity.class);
                    // The reply screen reads this item back from the "data" extra and finishes
                    // with RESULT_OK after an answer or a delete.
                    intent.putExtra("data", item);
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                recyclerView.A();
                            }
                        }
                    });
                }
            });
        }

        // clearAll replaces the adapter's data, as on refresh, and otherwise appends, as on
        // load-more. The error path also comes here, passing null.
        if (clearAll) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    public void loadConfirmState() {
        requests[1] = BrisaNixApi.confirmSecretary(new ZResponse<ConfirmSecretaryReply>(ConfirmSecretaryReply.class) {
            @Override
            public void onSuccess(Response response, ConfirmSecretaryReply reply) {
                // Secretaries answer messages rather than leave them, so the leave-message row is
                // hidden for them.
                if (reply.result) {   //支部书记
                    leaveMessageLayout.setVisibility(View.GONE);
                } else { //非支部书记
                    leaveMessageLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    //获取信箱列表
    public void loadMails(final int type) {
        // The type decides whether the page replaces the list (0) or is appended to it (1).
        // pageIndex and filterStatus are read at the moment of the call.
        requests[0] = BrisaNixApi.getSecretaryMailList(pageIndex, filterStatus, new ZResponse<SecretaryMailListReply>(SecretaryMailListReply.class) {
            @Override
            public void onSuccess(Response response, SecretaryMailListReply reply) {
                updateMailList(reply.data, type == 0);

                // Example: count 25 with 10 items per page. After page 1, 10 < 25, so pageIndex
                // becomes 2. After page 3 the adapter holds 25, which reaches 25, so no more
                // loading is offered.
                if (adapter.getItemCount() >= reply.count) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Code 204 bypasses the default error handling. The adapter is still created or
                // updated, so the list view is always set up after the first load.
                if (code != 204) super.onError(code, msg);
                updateMailList(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });

    }

}
