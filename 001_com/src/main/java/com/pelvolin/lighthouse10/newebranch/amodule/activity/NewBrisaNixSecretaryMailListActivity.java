/*
 * Lists secretary-mailbox messages page by page, with a replied/unreplied/all filter chosen from a
 * popup menu under the custom toolbar. Refreshing resets pageIndex to 1 and replaces the adapter
 * data, while loading more appends. A confirm request hides the leave-message entry when the user
 * is the secretary. Tapping an item opens NewBrisaNixReplyMessageActivity with the bean under
 * "data"; a RESULT_OK from it, or from the leave-message screen, triggers recyclerView.A(). The
 * built-in toolbar is turned off through ActivityParam, and the layout's own toolbar is padded by
 * the status bar height.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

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

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.SecretaryMailListReply;
import com.zcolin.gui.i_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import java.util.List;

import app.adapter3.SecretaryMailAdapter;

import okhttp3.Response;

import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;

/**
 * 支部信箱 - 书记信箱
 */
@ActivityParam(isShowToolBar = false)
public class NewBrisaNixSecretaryMailListActivity extends BaseActivity implements View.OnClickListener {
    private TextView                leftButton;            //标题栏-左边按钮
    private TextView                rightButton;             //标题栏-右边按钮
    private ImageView               arrowIcon;
    private ZRecyclerView           recyclerView;             //数据列表
    private LinearLayout            leaveMessageLayout;

    /**
     * Slot 0 holds the latest list request and slot 1 the confirm request; both are cancelled in
     * onDestroy.
     */
    private String[]                requests     = new String[2];
    /**
     * Next page number to request, starting at 1. It advances only after a page that leaves items
     * still missing.
     */
    private int                     pageIndex    = 1;
    private SecretaryMailAdapter    adapter;
    /**
     * An empty string means no filter; the value goes with every list request.
     */
    private String                  filterStatus = "";   //  过滤 1 已回复 0 未回复

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        } else if (id == R.id.iv_arrow || id == R.id.toolbar_btn_right) {
            // The arrow and the right toolbar button both flip the arrow state and open the filter
            // menu.
            updateArrow(!arrowIcon.isSelected(), arrowIcon);
            showFilterMenu(arrowIcon);
        } else if (id == R.id.ll_leave_message) {
            startActivityWithCallback(new Intent(mActivity, NewBrisaNixLeaveMessageActivity.class), new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        recyclerView.A();
                    }
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_secretary_mail);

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
        adjustToolbarPadding();
        leftButton = (TextView) getView(R.id.toolbar_btn_left);
        rightButton = (TextView) getView(R.id.toolbar_btn_right);
        arrowIcon = (ImageView) getView(R.id.iv_arrow);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        leaveMessageLayout = (LinearLayout) getView(R.id.ll_leave_message);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        arrowIcon.setOnClickListener(this);

        leaveMessageLayout.setOnClickListener(this);

        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));//设置空数据时显示的布局
        recyclerView.setIsProceeConflict(true);
        recyclerView.L(false);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 and clears the no-more flag; passing 0 makes
                // the result replace the list.
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadMailList(0);
            }

            @Override
            public void onLoadMore() {
                // Passing 1 makes the result append to the existing items.
                loadMailList(1);
            }
        });
        recyclerView.A();
    }

    private void adjustToolbarPadding() {
        RelativeLayout toolbarLayout = (RelativeLayout) getView(R.id.rl_toolbar);
        int statusbar_height = ScreenUtil.getStatusBarHeight(mActivity);
        toolbarLayout.setPadding(0, statusbar_height, 0, 0);
        // The height grows by the same amount as the top padding, so the toolbar content keeps its
        // size. For example, a 48px toolbar with a 24px status bar becomes 72px with 24px padding.
        toolbarLayout.getLayoutParams().height += statusbar_height;
    }

    public void showMailList(List<SecretaryMailListReply.DataBean> data, boolean isRefresh) {
        // The adapter and its click listener are created once, on the first result, whether that
        // result is data or an error.
        if (adapter == null) {
            adapter = new SecretaryMailAdapter();
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new a_2.d_2<SecretaryMailListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, SecretaryMailListReply.DataBean bean) {
                    Intent intent = new Intent(mActivity, NewBrisaNixReplyMessageActivity.class);
                    // The bean must be Parcelable, because the reply screen reads it with
                    // getParcelableExtra("data").
                    intent.putExtra("data", bean);
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            if (resultCode == RESULT_OK) {
                                recyclerView.A();
                            }
                        }
                    });
                }
            });
        }

        if (isRefresh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }

    public void loadConfirmState() {
        requests[1] = BranchRequests.confirmSecretary(new ZResponse<ConfirmSecretaryReply>(ConfirmSecretaryReply.class) {
            @Override
            public void onSuccess(Response response, ConfirmSecretaryReply reply) {
                // The leave-message entry is shown only to non-secretaries.
                if (reply.result) { //  是书记
                    leaveMessageLayout.setVisibility(View.GONE);
                } else {
                    leaveMessageLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void loadMailList(final int page) {
        // page only chooses replace (0) or append (1); the page actually requested is the
        // pageIndex field.
        requests[0] = BranchRequests.getSecretaryMailList(pageIndex, filterStatus, new ZResponse<SecretaryMailListReply>(SecretaryMailListReply
                .class) {
            @Override
            public void onSuccess(Response response, SecretaryMailListReply reply) {
                showMailList(reply.data, page == 0);

                // Paging stops once the adapter holds at least reply.count items. Example: with
                // count 25 and 10 items after a refresh, pageIndex becomes 2; once 25 items are
                // shown, no-more is set and pageIndex stays.
                if (adapter.getItemCount() >= reply.count) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int httpcode, String errorMessage) {
                // Every error, including a silent 204, still calls showMailList with null and the
                // same replace/append choice.
                if (httpcode != 204) {
                    super.onError(httpcode, errorMessage);
                }
                showMailList(null, page == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    /**
     * 修小箭头方向
     */
    private void updateArrow(boolean isLeft, ImageView arrow) {
        // The selected state records the arrow direction, so the next click toggles it; true shows
        // the up arrow.
        arrow.setSelected(isLeft);
        if (isLeft) {
            arrow.setImageResource(R.drawable.icon_pop_up_arrow);
        } else {
            arrow.setImageResource(R.drawable.icon_pop_down_arrow);
        }
    }

    //顶部筛选
    private void showFilterMenu(View view) {
        // A new menu is built on every open, with its three items in fixed order.
        i_2 listPopupMenu = new i_2(mActivity);

        i_2.c_2 item1 = new i_2.c_2();
        item1.a("\t全部\t");
        i_2.c_2 item2 = new i_2.c_2();
        item2.a("已回复");
        i_2.c_2 item3 = new i_2.c_2();
        item3.a("未回复");
        listPopupMenu.g(item1).g(item2).g(item3)

                .k(Color.parseColor("#FAFAFA")).m(new i_2.e_2() {
            @Override
            public boolean a(i_2.c_2 listPopupItem, int itemPosition) {
                // The toolbar button shows the chosen label, including the tabs around "全部".
                rightButton.setText(listPopupItem.a.toString());

                // Matching compares the exact label strings, tabs included, so a label changed
                // above must also change here.
                if ("\t全部\t".equals(listPopupItem.a.toString())) {
                    filterStatus = "";
                } else if ("已回复".equals(listPopupItem.a.toString())) {
                    filterStatus = "1";
                } else if ("未回复".equals(listPopupItem.a.toString())) {
                    filterStatus = "0";
                }

                // filterStatus is assigned before A() is called, so any request that follows sends
                // the new filter.
                recyclerView.A();
                return true;
            }
        }).l(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the menu, with or without a choice, always resets the arrow to down
                // and unselected.
                arrowIcon.setImageResource(R.drawable.icon_pop_down_arrow);
                arrowIcon.setSelected(false);
            }
        }).o(view, 0, 0, Gravity.CENTER);
    }
}
