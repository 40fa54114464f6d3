/*
 * Shows a paged list of the user's work entries from PELRIREXApiMgr.eventAddList, filtered by
 * search text, a team and a state code. Each row can be opened, edited, deleted, submitted or have
 * its return reason shown. The filter fields searchText, teamName and state, and the page counter
 * pageNum, are shared between the click handlers and requestCourseResources. A handler changes a
 * filter and calls refreshWithPull, and the refresh listener resets pageNum to 0 before
 * requesting, so the first page replaces the list while load-more calls append. Edits, deletions,
 * submissions and team selection all end in that same reload.
 */
package com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.interfaces.OnItemChildClickListener;
import com.pelvolin.lighthouse.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.AddWorkActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.ReturnReasonActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.adapter.WrokAddAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

public class WorkAddFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the tag of the current list request in slot 0 so onDestroy can cancel it; each new
     * request overwrites the previous tag.
     */
    private String[] requestTag = new String[2];

    private WrokAddAdapter adapter;
    /**
     * Zero-based index of the next page to request; it advances only after a page arrives with
     * more pages left, and a refresh sets it back to 0.
     */
    private int pageNum = 0;
    private EditText edtSearch;
    private ImageView ivSearch;
    private TextView tvScreen;
    private ZRecyclerView zRecyclerView;

    /**
     * The team chosen in the selection screen is read from this helper, not from the returned
     * Intent.
     */
    private TXTHSelectedExecutorsUtil util;
    private String searchText;
    private String teamName;
    private String state;//筛选状态，null 表示全部

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_work_add;
    }

    public static WorkAddFragment newInstance() {
        Bundle args = new Bundle();
        WorkAddFragment fragment = new WorkAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * View fields such as zRecyclerView are assigned only here, so they stay null until this runs;
     * the refreshWithPull at the end of initView requests the first page.
     */
    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        initView();
    }

    private void initView() {
        this.util = TXTHSelectedExecutorsUtil.getInstance(getContext());
        edtSearch = getView(R.id.edt_search);
        ivSearch = getView(R.id.iv_search);
        tvScreen = getView(R.id.tv_screen);

        getView(R.id.iv_work_fil).setOnClickListener(this);
        tvScreen.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        zRecyclerView = getView(R.id.recyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // Row buttons are dispatched by view id: return reason and edit open other screens with
        // the row's id or whole bean, while delete and submit first ask for confirmation and call
        // del or sumbit only from the submit listener.
        adapter = new WrokAddAdapter(new OnItemChildClickListener<EventApply.DataBean>() {
            @Override
            public void onItemChildClickListener(View v, int position, EventApply.DataBean s) {
                if (v.getId() == R.id.tv_return) {//查看原因
                    Intent intent = new Intent(requireContext(), ReturnReasonActivity.class);
                    intent.putExtra("id", s.id);
                    startActivity(intent);
                } else if (v.getId() == R.id.tv_edit) {
                    Intent intent = new Intent(requireContext(), AddWorkActivity.class);
                    intent.putExtra("bean", s);
                    // Started for a result so that onActivityResult reloads the list after a
                    // successful edit; request code 1000 is not checked there.
                    startActivityForResult(intent, 1000);
                } else if (v.getId() == R.id.tv_del) {
                    ZConfirm.instance(mActivity)
                            .setMessage("是否删除数据?")
                            .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                                @Override
                                public boolean cancel() {
                                    return true;
                                }
                            }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            del(s.id);
                            return true;
                        }
                    }).show();
                } else if (v.getId() == R.id.tv_sumbit) {
                    ZConfirm.instance(mActivity)
                            .setMessage("确认提交该条数据吗?")
                            .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                                @Override
                                public boolean cancel() {
                                    return true;
                                }
                            }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            sumbit(s);
                            return true;
                        }
                    }).show();
                }
            }
        });

        zRecyclerView.setAdapter(adapter);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EventApply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, EventApply.DataBean data) {
                Intent intent = new Intent(requireContext(), WorkDetailActivity.class);
                intent.putExtra("id", data.id);
                startActivity(intent);
            }
        });
        // Refresh resets paging and the no-more flag before requesting, so the response is treated
        // as page 0 and replaces the adapter data; load-more reuses the current pageNum, which
        // onSuccess already advanced.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
                requestCourseResources();
            }
        });
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads, whatever the requestCode; the null check covers a result arriving
        // before lazyLoad has built the list.
        if (resultCode == Activity.RESULT_OK) {
            if (zRecyclerView != null) {
                zRecyclerView.refreshWithPull();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_screen) {
            showDialog();
        } else if (v.getId() == R.id.iv_search) {
            // The search text is captured only on this click, so typing without tapping the icon
            // leaves the previous filter in force for refreshes and further pages.
            searchText = edtSearch.getText().toString();
            KeyBoardUtil.closeKeybord(requireContext(), v);
            zRecyclerView.refreshWithPull();
        } else if (v.getId() == R.id.iv_work_fil) {
            // The selection screen opens for single selection, rooted at the user's own team from
            // PELRIREXModel's role bean, with departments selectable.
            Intent intent = new Intent(mActivity, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            PELRIREXExecutorReplyBean.DataBean dataBean = new PELRIREXExecutorReplyBean.DataBean();
            dataBean.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            dataBean.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            dataBean.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", dataBean);
            bundle.putBoolean("isSingleSelect", true);// 是否是单选
            bundle.putBoolean("canSelectDepartment", true); // 是否能选择部门
            intent.putExtra("bundle", bundle);

            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // After RESULT_OK the first entry in the helper's list becomes the team
                        // filter through its teamName field; an empty list clears the filter to
                        // null.
                        if (util.getDataList().size() > 0) {
                            PELRIREXExecutorReplyBean.DataBean bean = util.getDataList().get(0);
                            teamName = bean.teamName;
                        } else {
                            teamName = null;
                        }
                        zRecyclerView.refreshWithPull();
                    }
                }
            });
            // Passing 0 for both animations starts the selection screen without a transition.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    public void requestCourseResources() {
        requestTag[0] = PELRIREXApiMgr.eventAddList(
                searchText,
                teamName, pageNum,
                state, new ZResponse<EventApply>(EventApply.class) {
                    @Override
                    public void onSuccess(Response response, EventApply resObj) {
                        if (pageNum == 0) {
                            adapter.setDatas(resObj.datalist);
                        } else {
                            adapter.addDatas(resObj.datalist);
                        }
                        // Pages are zero-based, so the last one is totalpages - 1. With totalpages
                        // 3, pages 0 and 1 advance pageNum to 1 and 2, and page 2 sets no-more;
                        // with totalpages 0, no-more is set at once because 0 >= -1.
                        if (pageNum >= resObj.totalpages - 1) {
                            zRecyclerView.setNoMore(true);
                        } else {
                            pageNum++;
                            zRecyclerView.setNoMore(false);
                        }

                        // When nothing is loaded at all, the no-more flag is cleared again, so an
                        // empty result is not marked as fully loaded.
                        if (adapter.getItemCount() <= 0) {
                            zRecyclerView.setNoMore(false);
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Menu index 0 means no state filter; any other index p selects states[p - 1], so picking
     * index 2 sends state "2". The chosen label replaces the filter button text.
     */
    private void showDialog() {
        String[] types = new String[]{"全部", "草稿", "审核中", "已发布", "已退回", "未被采用"};
        String[] states = new String[]{"1", "2", "3", "4", "5"};
        ZDialogMenu dlg = new ZDialogMenu(mActivity);
        dlg.setDatas(types)
                .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(Integer position) {
                        if (position == 0) {
                            tvScreen.setText("筛选");
                            state = null;
                        } else {
                            tvScreen.setText(types[position]);
                            state = states[position - 1];
                        }
                        zRecyclerView.refreshWithPull();
                        return true;
                    }
                }).show();

    }

    /**
     * Deletes the entry by id while the activity shows a "提交中..." progress dialog, then reloads
     * from page 0; only onSuccess is handled, so there is no reload on failure.
     */
    private void del(String id) {
        PELRIREXApiMgr.delEvent(
                id,
                new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, requireActivity(), "提交中...") {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                        zRecyclerView.refreshWithPull();
                    }
                });
    }

    /**
     * Submits the entry by sending only its id to eventAdd, with the same progress dialog and
     * reload on success as del.
     */
    private void sumbit(EventApply.DataBean bean) {
        PELRIREXApiMgr.eventAdd(
                bean.id,
                new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, requireActivity(), "提交中...") {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                        zRecyclerView.refreshWithPull();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the helper's selection so a team chosen here is not left in it, then cancels any
        // pending list request by its tag.
        if (util != null) {
            util.clear();
        }
        ZHttp.cancelRequest(requestTag);

    }
}
