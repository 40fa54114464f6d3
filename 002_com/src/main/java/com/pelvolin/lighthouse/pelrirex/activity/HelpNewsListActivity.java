/*
 * Shows a paged, searchable list of first-secretary assistance updates, filtered by area level,
 * keyword and a state picked from a bottom menu. Each filter change stores its value in a field
 * and calls refreshWithPull, whose onRefresh resets mPage to 0 and fetches page 0. onLoadMore
 * fetches the next page, and each response fills the adapter and advances mPage. A separate
 * request loads the state names for the filter menu. Both request tags are kept in requestTag so
 * onDestroy can cancel them.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.HelpNewsListAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpDynamicReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpDynamicTypeReply;
import com.pelvolin.lighthouse10.pelrirex.activity.HelpNewsDetailActivity;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class HelpNewsListActivity extends BaseActivity {
    private ZRecyclerView    zRecyclerView;
    private HelpNewsListAdapter mRecyclerViewAdapter;
    private RadioGroup  radHelp;
    private RadioButton tabLefHelp;
    private RadioButton tabCenterHelp;
    private RadioButton tabRightHelp;
    private EditText    edt_search;
    private TextView    tv_screen;
    private ImageView   fl_search;
    /**
     * Slot 0 holds the tag of the current list request, slot 1 the tag of the state-type request.
     */
    private String[] requestTag = new String[2];
    /**
     * Zero-based page index sent with each list request; it also decides whether results replace
     * or extend the adapter's data.
     */
    private int      mPage      = 0;
    /**
     * Starts at province level until the radio group reports another choice.
     */
    private String areaType = "province";
    private String searchText;
    private String state;
    /**
     * Menu entries for the state filter: index 0 is always 全部, followed by the names from
     * requestHelpType in server order, so menu index n maps to datalist entry n-1.
     */
    private ArrayList<String> dataTypes = new ArrayList<>();
    private PELRIREXHelpDynamicTypeReply helpDynamicTypeReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_news_list);
        setToolbarTitle("第一书记帮扶动态");
        initRes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requestTag);
    }

    private void initRes() {
        dataTypes.add("全部");


        radHelp = (RadioGroup) getView(R.id.tab_help);
        tabLefHelp = (RadioButton) getView(R.id.btn_help_province);
        tabCenterHelp = (RadioButton) getView(R.id.btn_help_city);
        tabRightHelp = (RadioButton) getView(R.id.btn_help_county);
        radHelp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.btn_help_province) {//省级
                    areaType = "province";
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.btn_help_city) {//市级
                    areaType = "city";
                } else {
                    areaType = "county";
                }//县级
                // Any change of area level restarts the list from the first page through
                // onRefresh.
                zRecyclerView.refreshWithPull();
            }
        });
        edt_search = (EditText) getView(R.id.edt_search);
        tv_screen = (TextView) getView(R.id.tv_screen);
        fl_search = (ImageView) getView(R.id.iv_search);

        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text becomes the keyword, so after the first press an empty box
                // sends an empty string rather than null.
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

        zRecyclerView = (ZRecyclerView) getView(R.id.statisticsRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);//解决滑动冲突
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXHelpDynamicReply.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXHelpDynamicReply.DatalistBean data) {
                Intent intent = new Intent(HelpNewsListActivity.this, HelpNewsDetailActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Paging is reset and load-more re-enabled before refetching, because an earlier
                // run may have called setNoMore(true).
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);//注意类型的变化
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1); //注意类型的变化
            }
        });
        // The type request and the first list load run independently, so the filter menu offers
        // only 全部 until the type reply arrives.
        requestHelpType();
        updateHelpDynamic();
    }

    private void updateHelpDynamic() {
        zRecyclerView.refreshWithPull();

    }
    private void requestHelpType(){
        requestTag[1] = PELRIREXApiMgr.getHelpDynamicType(new ZResponse<PELRIREXHelpDynamicTypeReply>(PELRIREXHelpDynamicTypeReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHelpDynamicTypeReply resObj) {
                helpDynamicTypeReply = resObj;
                // Names are appended after 全部 in the order of resObj.datalist; showDialog relies
                // on this order to map a menu index back to a code.
                for (PELRIREXHelpDynamicTypeReply.DatalistBean data:resObj.datalist) {
                    dataTypes.add(data.name);
                }
            }

            @Override
            public void onError(int statusCode, String msg) {
                super.onError(statusCode, msg);

            }
        });
    }

    /**
     * 请求资源
     *  type  0代表刷新  1代表加载
     */
    public void requestCourseResources(int type) {
        // Cancelling the previous list request first means a refresh replaces a pending load-more,
        // so a stale page is not merged in.
        ZHttp.cancelRequest(requestTag[0]);
        requestTag[0] = PELRIREXApiMgr.getHelpDynamic(searchText, state, areaType, mPage, 20, new ZResponse<PELRIREXHelpDynamicReply>(PELRIREXHelpDynamicReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHelpDynamicReply datas) {
                try {
                    setDataToRecyclerView(datas.datalist, type == 0);
                    // Paging stops once the adapter holds at least totalelements items. Example
                    // with 20 per page and 45 in total: after page 0 the adapter has 20 and mPage
                    // becomes 1, after page 1 it has 40 and mPage becomes 2, and after page 2 it
                    // has 45, so setNoMore(true). With zero items, mPage still advances instead of
                    // stopping.
                    if (mRecyclerViewAdapter.getItemCount() >= datas.totalelements) {
                        if (mRecyclerViewAdapter.getItemCount() == 0) {
                            mPage++;
                        } else
                            zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int statusCode, String msg) {
                super.onError(statusCode, msg);
                // On error, null is passed as the page, so whether it replaces or appends still
                // follows mPage.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator after every request.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 设置数据到RecyckerView
     * <p>
     * isClear 是否清除原数据
     */
    public void setDataToRecyclerView(List<PELRIREXHelpDynamicReply.DatalistBean> newsEntities, boolean isClear) {
        // The adapter is created on the first response and reused after that.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new HelpNewsListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        // Replacing or appending follows mPage: page 0 replaces the data and later pages append to
        // it.
        if (mPage == 0) {
            mRecyclerViewAdapter.setDatas(newsEntities);
        } else {
            mRecyclerViewAdapter.addDatas(newsEntities);
        }
    }

    /**
     * 选择全部状态
     */
    private void showDialog() {
        ZDialogMenu dlg = new ZDialogMenu(mActivity);
        dlg.setDatas(dataTypes).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
            @Override
            public boolean submit(Integer value) {
                // value is the chosen menu index: 0 clears the state filter, and any other index n
                // takes the code of datalist entry n-1. Entries after 0 exist only once
                // requestHelpType has succeeded, so helpDynamicTypeReply is set whenever the else
                // branch runs.
                if (value == 0) {//全部
                    state =null;
                }else{
                    state = helpDynamicTypeReply.datalist.get(value-1).code;
                }
                zRecyclerView.refreshWithPull();
                return true;
            }
        }).showFromBottom();
    }
}
