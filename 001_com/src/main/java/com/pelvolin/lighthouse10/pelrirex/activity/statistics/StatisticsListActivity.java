/*
 * Shows a paged list of statistics records for one team, narrowed by a search keyword and a
 * category letter. The search button, the category picker, the team picker and bus events each
 * update the query fields held on the activity: searchKeyword, screenType and teamCode. A
 * pull-to-refresh resets paging and calls loadData(0), and a load-more calls loadData(1). loadData
 * asks for 20 rows at pageIndex and passes them to setListData, which replaces the rows on page 0
 * and appends them on later pages.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.executor.ExecutorSelection;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import statistics.adapter.StatisticsListAdapter;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.StatisticsBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.f_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import com.pelvolin.frame.http.response.ZResponse;

import bus.EventDispatcher;

import pelrirex.api.PelrirexApiRequests;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsListActivity extends BaseActivity {
    /**
     * Zero-based page that the next request asks for. Refresh resets it to 0, and it only grows
     * after a page that still leaves rows to fetch.
     */
    private int pageIndex = 0;
    ExecutorSelection executorSelection;
    private EditText searchEdit;
    private TextView screenText;
    private ImageView searchImage;
    private String searchKeyword;
    private ZRecyclerView recyclerView;
    private StatisticsListAdapter adapter;
    /**
     * An empty string means every category. Otherwise it holds one letter from A to E, set by the
     * picker.
     */
    private String screenType = "";
    private AppCompatImageView teamImage;
    /**
     * Starts as the role's own team and is replaced by the team chosen in the picker.
     */
    private String teamCode;


    private void initRes() {
        searchEdit = getView(R.id.edt_search);
        screenText = getView(R.id.tv_screen);
        searchImage = getView(R.id.iv_search);
        teamImage = getView(R.id.team);

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is trimmed. It stays null until the first tap, so queries before
                // that send null rather than an empty string.
                searchKeyword = searchEdit.getText().toString().trim();
                recyclerView.A();
            }
        });


        screenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreenPicker();
            }
        });

        teamImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the executor picker with the role's own team as its root. Only one item
                // can be picked, and departments can be picked too.
                Intent intent = new Intent(StatisticsListActivity.this, PELRIREXSelectExecutorListActivity.class);
                Bundle bundle = new Bundle();
                PELRIREXExecutorReplyBean.DataBean org = new PELRIREXExecutorReplyBean.DataBean();
                org.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
                org.id = PELRIREXModel.getInstance().getRoleBean().teamId;
                org.name = PELRIREXModel.getInstance().getRoleBean().teamName;
                bundle.putParcelable("org", org);
                bundle.putBoolean("isSingleSelect", true);//单选
                bundle.putBoolean("canSelectDepartment", true);//可以选部门
                intent.putExtra("bundle", bundle);
                startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            // The picked team is read from the shared ExecutorSelection rather
                            // than from the result Intent. The cast assumes it holds
                            // PELRIREXExecutorReplyBean.DataBean items. With no pick, the query falls
                            // back to the role's own team.
                            if (executorSelection.getSelectedExecutors().size() > 0) {
                                PELRIREXExecutorReplyBean.DataBean executor =
                                        (PELRIREXExecutorReplyBean.DataBean) executorSelection.getSelectedExecutors().get(0);
                                teamCode = executor.code;
                            } else {
                                teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                            }

                            recyclerView.A();
                        }
                    }
                });
            }
        });


        recyclerView = getView(R.id.statisticsRecyclerView);
        // The empty-state view is inflated with no parent and handed to the list.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(view);
        recyclerView.setIsProceeConflict(true);
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<StatisticsBean.DatalistBean>() {
            @Override
            public void onItemClick(View view, int position, StatisticsBean.DatalistBean data) {
                // Only village and first-secretary roles can open a record for editing. For any
                // other role, a tap does nothing.
                if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
                    Intent intent = new Intent(StatisticsListActivity.this, TongjiFenxiActivity.class);
                    intent.putExtra("statisticsbean", data);
                    intent.putExtra("type", "edit");
                    startActivity(intent);
                }

            }
        });

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh starts again from the first page and allows loading more before the
                // fetch.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // Uses the current pageIndex, which the previous successful page has already moved
                // forward.
                loadData(1);
            }
        });

        recyclerView.A();
    }


    private void showScreenPicker() {

        // Index 0 clears the filter. Every other label holds exactly one of the letters A to E.
        final String[] items = {"全部", "A类", "B类", "C类", "D类", "E类"};

        new f_2(mActivity)
                .g(items)
                .d(new com.zcolin.gui.c_2.b_2<Integer>() {
                    @Override
                    public boolean submit(Integer i) {

                        // Example: picking index 2, "B类", fails the "全部" check and matches only
                        // the B test, so screenType becomes "B". Picking index 0 sets it back to
                        // "".
                        if ("全部".equals(items[i])) {
                            screenType = "";
                        } else {

                            if (items[i].contains("A")) {
                                screenType = "A";
                            }
                            if (items[i].contains("B")) {
                                screenType = "B";
                            }
                            if (items[i].contains("C")) {
                                screenType = "C";
                            }
                            if (items[i].contains("D")) {
                                screenType = "D";
                            }
                            if (items[i].contains("E")) {
                                screenType = "E";
                            }
                        }

                        recyclerView.A();

                        return true;
                    }
                })
                .k();
    }

    /**
     * Creates the adapter lazily on the first result. Whether the rows replace or extend the list
     * depends on pageIndex at call time, so a page fetched while pageIndex is 0 always replaces
     * the rows.
     */
    public void setListData(List<StatisticsBean.DatalistBean> list, boolean isRefresh) {
        if (adapter == null) {
            adapter = new StatisticsListAdapter(true);
            recyclerView.setAdapter(adapter);
        }
        if (pageIndex == 0) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_statistics_list);
        setToolbarTitle("统计分析");

        // The same role check as the item click decides whether the toolbar gets the add button.
        if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            setToolbarRightBtnText("新增");
        }
        // The default team is read before initRes, and executorSelection is fetched here because
        // the team-picker callback reads the selection from it.
        teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        executorSelection = ExecutorSelection.getInstance(this);


        initRes();

        // Registration is guarded, so a second onCreate on the same instance does not subscribe
        // twice.
        if (!EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().register(this);
        }

    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Add mode passes no record, unlike the edit path, which sends the tapped bean.
        Intent intent = new Intent(StatisticsListActivity.this, TongjiFenxiActivity.class);
        intent.putExtra("type", "add");
        startActivity(intent);

    }

    /**
     * 处理界面刷新的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent event) {
        // Reacts only to delete and save codes from the statistics screens. Any other event code
        // is ignored.
        if (event.code == PELRIREXCommonEvent.Statistics_DEL ||
            event.code == PELRIREXCommonEvent.SStatistics_SAVE) {
            recyclerView.A();
        }
    }

    /**
     * 分页请求列表数据
     */
    public void loadData(final int loadMode) {
        // The page size is fixed at 20, and the same teamCode, keyword and category are sent for
        // every page.
        PelrirexApiRequests.queryTransitionRoom(teamCode, searchKeyword, screenType, pageIndex, 20,
                                             new ZResponse<StatisticsBean>(StatisticsBean.class) {
                                                 @Override
                                                 public void onSuccess(Response call,
                                                                          StatisticsBean response) {
                                                     try {

                                                         setListData(response.datalist, loadMode == 0);

                                                         // Example: with totalelements 45, the first page
                                                         // brings the count to 20 and pageIndex to 1, and the
                                                         // second brings it to 40 and pageIndex to 2. The
                                                         // third brings it to 45, so no-more is set. If the
                                                         // count stays 0, the second test keeps no-more off
                                                         // and pageIndex still advances.
                                                         if (adapter.getItemCount() >=
                                                             response.totalelements && adapter.getItemCount() != 0) {
                                                             recyclerView.setNoMore(true);
                                                         } else {
                                                             pageIndex++;
                                                         }
                                                     } catch (Exception e) {
                                                         e.printStackTrace();
                                                     }

                                                 }

                                                 @Override
                                                 public void onError(int code, String message) {
                                                     super.onError(code, message);
                                                     // On a failed request, a null list is handed to
                                                     // setListData, which replaces or appends depending
                                                     // on pageIndex.
                                                     setListData(null, loadMode == 0);
                                                 }

                                                 @Override
                                                 public void onFinished() {
                                                     super.onFinished();
                                                     recyclerView.W();
                                                 }
                                             });
    }
}
