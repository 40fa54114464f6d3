/*
 * Shows a paged, searchable list of work items to review, with filters by review state and, for
 * province users, by team; items can be approved, marked not adopted, or opened in return,
 * return-reason and detail screens. The search text, team name, state and pageNum feed
 * requestCourseResources, whose success handler either replaces or appends the adapter data and
 * then advances pageNum. The team filter is shared through the TXTHSelectedExecutorsUtil instance:
 * the selector activity's result is read back from it, and onDestroy clears it. Views exist only
 * after lazyLoad has run initView, but the EventBus subscription starts in onCreate, so the event
 * handler checks for a null list.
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
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.ReturnActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.ReturnReasonActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.adapter.WrokReceiveAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkReceiverFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tags passed to ZHttp.cancelRequest in onDestroy; requestCourseResources stores its tag in
     * slot 0.
     */
    private String[] requestTag = new String[2];

    /**
     * Zero-based page sent to the server; 0 means the response replaces the list, and the value
     * only advances after a successful page that is not the last.
     */
    private int pageNum = 0;

    private ZRecyclerView zRecyclerView;

    private EditText edtSearch;
    private ImageView ivSearch;
    private TextView tvScreen;

    /**
     * Team last taken from the selector result, kept so setSearchTeam can put it back into util.
     */
    private PELRIREXExecutorReplyBean.DataBean bean;
    /**
     * Team filter; set to null when the selector returns an empty selection.
     */
    private String teamName;
    /**
     * Search filter; null until the search icon is first tapped.
     */
    private String searchText;
    private TXTHSelectedExecutorsUtil util;
    private WrokReceiveAdapter adapter;
    private ImageView iv_work_fil;
    /**
     * State code from the filter menu; null after choosing the "all" entry.
     */
    private String state;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_work_receive;
    }

    public static WorkReceiverFragment newInstance() {
        Bundle args = new Bundle();
        WorkReceiverFragment fragment = new WorkReceiverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; events can arrive before lazyLoad has
        // built the views.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // All view fields and the adapter stay null until this runs.
        initView();
    }

    private void initView() {
        util = TXTHSelectedExecutorsUtil.getInstance(getContext());
        iv_work_fil = getView(R.id.iv_work_fil);
        iv_work_fil.setOnClickListener(this);
        // The team filter icon is made visible only for province users; otherwise its visibility
        // comes from the layout.
        if (PELRIREXModel.getInstance().isProvince()) {
            iv_work_fil.setVisibility(View.VISIBLE);
        }
        tvScreen = getView(R.id.tv_screen);
        edtSearch = getView(R.id.edt_search);
        ivSearch = getView(R.id.iv_search);
        tvScreen.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        getView(R.id.iv_work_fil).setOnClickListener(this);
        zRecyclerView = getView(R.id.recyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // Child clicks are routed by view id: the two return buttons open their screens with the
        // item id, while reject and approve first ask for confirmation.
        adapter = new WrokReceiveAdapter(new OnItemChildClickListener<EventApply.DataBean>() {
            @Override
            public void onItemChildClickListener(View v, int position, EventApply.DataBean o) {

                if (v.getId() == R.id.tv_return) {
                    Intent intent = new Intent(requireContext(), ReturnActivity.class);
                    intent.putExtra("id", o.id);
                    startActivity(intent);
                } else if (v.getId() == R.id.tv_return_yy) {
                    Intent intent = new Intent(requireContext(), ReturnReasonActivity.class);
                    intent.putExtra("id", o.id);
                    startActivity(intent);
                } else if (v.getId() == R.id.tv_bycy) {
                    ZConfirm.instance(mActivity)
                            .setMessage("确认不予采用吗?")
                            .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                                @Override
                                public boolean cancel() {
                                    return true;
                                }
                            })
                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    // The reject request is sent only after the user confirms.
                                    notAdopted(o.id);
                                    return true;
                                }
                            })
                            .show();
                } else if (v.getId() == R.id.tv_apply) {
                    ZConfirm.instance(mActivity)
                            .setMessage("确认要审核通过吗?")
                            .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                                @Override
                                public boolean cancel() {
                                    return true;
                                }
                            })
                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    apply(o.id);
                                    return true;
                                }
                            })
                            .show();
                }
            }
        });
        zRecyclerView.setAdapter(adapter);
        // Tapping the row itself, rather than one of its buttons, opens the detail screen.
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EventApply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, EventApply.DataBean data) {
                Intent intent = new Intent(requireContext(), WorkDetailActivity.class);
                intent.putExtra("id", data.id);
                startActivity(intent);
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 0 and clears the no-more flag, so load-more
                // works again after the end of a previous list.
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses pageNum, which the previous successful response already
                // advanced.
                requestCourseResources();
            }
        });
        zRecyclerView.refreshWithPull();
    }

    /**
     * Rebuilds util so it holds only the last chosen team, if any. bean is only set in the
     * selector callback, which runs after initView has created util. This method calls
     * super.onResume directly.
     */
    public void setSearchTeam() {
        super.onResume();
        if (util != null) {
            util.clear();
        }
        if (bean != null) {
            util.add(bean);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(PELRIREXCommonEvent event) {
        // Only RETURN events reload; the null check covers events that arrive before lazyLoad has
        // created the list.
        if (event.code == PELRIREXCommonEvent.RETURN && zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_screen) {
            showDialog();
        } else if (v.getId() == R.id.iv_search) {
            // The search text is read only when the icon is tapped, not while the user types.
            searchText = edtSearch.getText().toString();
            KeyBoardUtil.closeKeybord(requireContext(), v);
            zRecyclerView.refreshWithPull();
        } else if (v.getId() == R.id.iv_work_fil) {
            // Opens the selector with the user's own team as the root org, in single-select mode
            // with departments allowed.
            Intent intent = new Intent(mActivity, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            PELRIREXExecutorReplyBean.DataBean data = new PELRIREXExecutorReplyBean.DataBean();
            data.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            data.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            data.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", data);
            bundle.putBoolean("isSingleSelect", true);
            bundle.putBoolean("canSelectDepartment", true);
            intent.putExtra("bundle", bundle);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    // The result Intent is not read; the selection comes from util's list. The
                    // first entry becomes the team filter, and an empty list drops it.
                    if (resultCode == Activity.RESULT_OK) {
                        if (util.getDataList().size() > 0) {
                            bean = util.getDataList().get(0);
                            teamName = bean.name;
                        } else {
                            teamName = null;
                        }
                        zRecyclerView.refreshWithPull();
                    }
                }
            });
            // Passing 0, 0 turns off the transition animation for the opened screen.
            mActivity.overridePendingTransition(0, 0);
        }
    }


    public void requestCourseResources() {
        // Sends all current filters with the page; the returned tag lets onDestroy cancel the
        // call.
        requestTag[0] = PELRIREXApiMgr.eventReceiver(searchText, teamName, pageNum, state, new ZResponse<EventApply>(EventApply.class) {
            @Override
            public void onSuccess(okhttp3.Response response, EventApply resObj) {
                // Page 0 replaces the items, so a refresh never keeps stale rows; later pages
                // append.
                if (pageNum == 0) {
                    adapter.setDatas(resObj.datalist);
                } else {
                    adapter.addDatas(resObj.datalist);
                }
                // With totalpages 3, pages 0 and 1 advance pageNum to 1 and then 2; at page 2, 2
                // >= 2 sets no-more and pageNum stays 2. With totalpages 0, 0 >= -1 also sets
                // no-more.
                if (pageNum >= resObj.totalpages - 1) {
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    zRecyclerView.setNoMore(false);
                }
                // With no items at all, the no-more flag is cleared again, even if the step above
                // had just set it.
                if (adapter.getItemCount() <= 0) {
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull-refresh or load-more indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void showDialog() {
        // Menu index t selects types[t]; for t >= 1 the matching code is states[t - 1].
        String[] types = {"全部", "未审核", "已审核", "已发布", "已退回", "未被采用"};
        // Maps menu entries 1..5 to their state codes; entry 0 ("全部") clears the filter
        String[] states = {"2", "6", "3", "4", "5"};
        ZDialogMenu dlg = new ZDialogMenu(mActivity);
        dlg.setDatas(types)
                .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(final Integer t) {
                        // Entry 0 resets the label. The other entries show their name on it.
                        if (t == 0) {
                            tvScreen.setText("筛选");
                            state = null;
                        } else {
                            // For example, t = 2 shows "已审核" and sets state to states[1], which is
                            // "6".
                            tvScreen.setText(types[t]);
                            state = states[t - 1];
                        }
                        zRecyclerView.refreshWithPull();
                        return true;
                    }
                })
                .show();
    }

    private void apply(String id) {
        // Approves the item while showing a progress dialog; on success it posts TO_EXAMINE and
        // reloads. This fragment's own subscriber reacts only to RETURN, so the explicit reload is
        // what updates this list.
        PELRIREXApiMgr.toExamine(id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, requireActivity(), "提交中...") {
            @Override
            public void onSuccess(okhttp3.Response response, BaseReplyBeanAppoint resObj) {
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.TO_EXAMINE));
                zRecyclerView.refreshWithPull();
            }
        });
    }


    private void notAdopted(String id) {
        // Marks the item as not adopted, with the same progress dialog, TO_EXAMINE event and
        // reload as apply.
        PELRIREXApiMgr.notAdopted(id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, requireActivity(), "提交中...") {
            @Override
            public void onSuccess(okhttp3.Response response, BaseReplyBeanAppoint resObj) {
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.TO_EXAMINE));
                zRecyclerView.refreshWithPull();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selection so the team filter does not carry over, then stops receiving
        // events and cancels any tagged request still running.
        if (util != null) {
            util.clear();
        }
        EventBus.getDefault().unregister(this);
        ZHttp.cancelRequest(requestTag);
    }

}
