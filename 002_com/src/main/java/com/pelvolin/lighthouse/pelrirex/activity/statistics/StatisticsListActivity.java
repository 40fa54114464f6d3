/*
 * Lists statistical analysis records with keyword search, an A to E category filter and a team
 * picker, and sends all three with each page request to PELRIREXApiMgr.statiscsList. Village and
 * first-secretary roles get an add button and can open a record for editing in
 * TongjiFenxiActivity; other roles can only view the list. Refresh resets mPage to 0, load-more
 * requests the next page, and setDataToRecyclerView replaces or appends rows depending on mPage.
 * The screen subscribes to EventBus so that delete and save events refresh the list, and it
 * unregisters on destroy.
 */
package com.pelvolin.lighthouse.pelrirex.activity.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.StatisticsBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsListActivity extends BaseActivity{

    private ZRecyclerView zRecyclerView;
    private StatisticsListAdapter mRecyclerViewAdapter;//RecyclerView数据适配器
    private int mPage = 0;//当前页数

    private EditText edt_search;
    private TextView tv_screen;
    private ImageView fl_search;
    private AppCompatImageView team;//选择队伍

    private String searchText;//输入的搜索关键字
    /**
     * An empty string means no category filter; showDialog sets it to a single letter from A to E.
     */
    private String state = "";//状态筛选条件
    /**
     * Starts as the role's own team code and is replaced by the team chosen in the picker. It is
     * sent with every list request.
     */
    private String teamCode;//队伍code

    /**
     * Selection holder that is read after the team picker returns; its first entry is taken as the
     * chosen team.
     */
    TXTHSelectedExecutorsUtil util;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_list);
        setToolbarTitle("统计分析");
        // Only these two roles get the add button, which matches the rule in the item click
        // listener that decides who may open a record for editing.
        if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            setToolbarRightBtnText("新增");
        }
        teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        util = TXTHSelectedExecutorsUtil.getInstance(this);
        initRes();
        // The check avoids a second register call, which EventBus rejects for an already
        // registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread so the refresh can touch views. Only the statistics delete and save
     * codes trigger a reload; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        if (msg.code == PELRIREXCommonEvent.Statistics_DEL || msg.code == PELRIREXCommonEvent.SStatistics_SAVE) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        Intent intent = new Intent(this, TongjiFenxiActivity.class);
        // Marks the launch as a new record. Item clicks open the same screen with "edit" and the
        // tapped record.
        intent.putExtra("type", "add");
        startActivity(intent);
    }

    private void initRes() {

        edt_search = getView(R.id.edt_search);
        tv_screen = getView(R.id.tv_screen);
        fl_search = getView(R.id.iv_search);
        team = getView(R.id.team);


        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchText = edt_search.getText().toString().trim();
                zRecyclerView.refreshWithPull();
            }
        });
        tv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StatisticsListActivity.this, PELRIREXSelectExecutorListActivity.class);
                Bundle bundle = new Bundle();
                // Seeds the picker with the user's own team as the root organisation, with single
                // selection and department selection enabled.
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
                        // Any result other than RESULT_OK leaves teamCode and the list unchanged.
                        if (resultCode == RESULT_OK) {
                            // An OK result with no selected entry falls back to the user's own
                            // team code instead of keeping a previously picked team.
                            if (util.getDataList().size() > 0) {
                                PELRIREXExecutorReplyBean.DataBean bean = (PELRIREXExecutorReplyBean.DataBean) util.getDataList().get(0);
                                teamCode = bean.code;
                            } else {
                                teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                            }
                            zRecyclerView.refreshWithPull();
                        }

                    }
                });
            }
        });
        zRecyclerView = getView(R.id.statisticsRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<StatisticsBean.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, StatisticsBean.DatalistBean data) {
                // For other roles a tap opens nothing.
                if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
                    Intent intent = new Intent(StatisticsListActivity.this, TongjiFenxiActivity.class);

                    intent.putExtra("statisticsbean", data);
                    intent.putExtra("type", "edit");
                    startActivity(intent);
                }
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                // Load-more is re-enabled before the first page arrives; onSuccess turns it off
                // again if that page already holds every record.
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    /**
     * 获取列表
     */
    public void requestCourseResources(final int type) {

        // The page size is fixed at 20. teamCode, searchText and state are read at call time, so a
        // filter change followed by a refresh applies to every page from then on.
        PELRIREXApiMgr.statiscsList(teamCode, searchText, state, mPage, 20, new ZResponse<StatisticsBean>(StatisticsBean.class) {
            @Override
            public void onSuccess(Response response, StatisticsBean resObj) {
                try {
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // Example: with totalelements 45, the first 20 rows move mPage to 1 and the
                    // next 20 move it to 2. After the third page adds 5 more rows, 45 meets the
                    // total and load-more stops. An empty list fails the second test, so no-more
                    // stays unset and mPage still advances.
                    if ((mRecyclerViewAdapter.getItemCount() >= resObj.totalelements) && mRecyclerViewAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure a null list goes through the same replace-or-append path, which also
                // creates the adapter if no response has arrived yet.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 设置集合数据，通知刷新界面
     *
     * @param list     集合列表
     * @param isRefuse 是否刷新
     */
    public void setDataToRecyclerView(List<StatisticsBean.DatalistBean> list, boolean isRefuse) {
        // The adapter is created lazily, so zRecyclerView has no adapter until the first request
        // succeeds or fails.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new StatisticsListAdapter(true);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        // mPage decides between replace and append. It is 0 right after a refresh, so the first
        // page replaces the rows. After a successful page that leaves more to load, mPage has been
        // incremented, so the next page appends.
        if (mPage == 0) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    /**
     * 展开筛选框
     */
    private void showDialog() {
        // Menu index t maps to datas[t]. "全部" clears the filter, and each other label sets state
        // to its letter; for example, index 3, "C类", gives "C".
        final String[] datas = {"全部", "A类", "B类", "C类", "D类", "E类"};
        //状态筛选弹出框
        ZDialogMenu dlg = new ZDialogMenu(mActivity);
        dlg.setDatas(datas)
                .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(Integer t) {

                        if ("全部" .equals(datas[t])) {
                            state = "";
                        } else {
                            if (datas[t].contains("A")) {
                                state = "A";
                            }
                            if (datas[t].contains("B")) {
                                state = "B";
                            }
                            if (datas[t].contains("C")) {
                                state = "C";
                            }
                            if (datas[t].contains("D")) {
                                state = "D";
                            }
                            if (datas[t].contains("E")) {
                                state = "E";
                            }
                        }
                        // The refresh starts again from page 0 using the new state.
                        zRecyclerView.refreshWithPull();
                        return true;
                    }
                })
                .showFromBottom();

    }

}
