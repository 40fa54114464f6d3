/*
 * Lists party-history learning records page by page, filtered by a title search and an optional
 * category, and opens the detail screen for a tapped row. The search input and the category dialog
 * only change title or typeCode and then start a pull refresh; the refresh handler resets pageNum
 * to 0, and getData sends both filters. Categories are fetched once at start; if they have not
 * arrived when the filter button is tapped, they are fetched again and the dialog opens when they
 * come in. pageNum is shared by refresh, load-more and the response handler, which uses it both to
 * choose between replace and append and to decide whether more pages remain.
 */
package com.pelvolin.lighthouse.pelrirex.activity.partyhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointPartyHistoryListAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXDsxxClassifyReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXDsxxListReply;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 指定党组织生活-党史学习教育
 */
public class AppointPartyHistoryListActivity extends BaseActivity implements View.OnClickListener {
    private ZRecyclerView zRecyclerView;
    private AppointPartyHistoryListAdapter adapter;
    private ImageView fl_search;
    private EditText edt_search;
    private TextView tvSearch;
    /**
     * Category code sent with the list request; null means all categories.
     */
    private String typeCode;
    private String[] requestTag = new String[3];
    /**
     * Zero-based page index; in the success callback, 0 means the response replaces the list.
     */
    private int pageNum = 0;
    /**
     * Dialog labels: index 0 is the all option, and index i maps to classifyBeans at i - 1. Null
     * until getType succeeds.
     */
    private String[] types;
    private List<PELRIREXDsxxClassifyReply.ClassifyBean> classifyBeans;
    /**
     * Trimmed search text; null until the first search.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partyhistory_list);
        setToolbarTitle("党史学习教育");
        initView();
    }

    private void initView() {
        edt_search = (EditText) getView(R.id.edt_search);
        tvSearch = (TextView) findViewById(R.id.tv_screen);
        zRecyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);

        tvSearch.setOnClickListener(this);
        fl_search = (ImageView) getView(R.id.iv_search);
        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means surrounding spaces alone do not change the query.
                title = edt_search.getText().toString().trim();
                KeyBoardUtil.closeKeybord(AppointPartyHistoryListActivity.this, edt_search);
                zRecyclerView.refreshWithPull();
            }
        });
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        adapter = new AppointPartyHistoryListAdapter();
        zRecyclerView.setAdapter(adapter);

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXDsxxListReply.LearnBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXDsxxListReply.LearnBean data) {
                Intent intent = new Intent(mActivity, AppointPartyHistoryDetailActivity.class);
                // Passes the id under the extra name that AppointPartyHistoryDetailActivity reads.
                intent.putExtra("id", data.id);
                startActivity(intent);
            }
        });

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Back to the first page; the no-more flag is cleared so that load-more can fire
                // again after the refresh.
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                // Uses pageNum as the last success left it, which already points at the next page.
                getData();
            }

        });

        zRecyclerView.refreshWithPull();
        // Fetches categories without showing the dialog, so a later tap on the filter can open it
        // at once.
        getType(false);
    }

    public void getData() {
        // Drops the previous list request so a late reply cannot mix with the new one.
        ZHttp.cancelRequest(requestTag[0]);
        requestTag[0] = PELRIREXApiMgr.geDsList(title, typeCode, pageNum, new ZResponse<PELRIREXDsxxListReply>(PELRIREXDsxxListReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXDsxxListReply resObj) {
                // pageNum is still the page just requested, since it is only advanced below.
                if (pageNum == 0) {
                    adapter.setDatas(resObj.datalist);
                } else {
                    adapter.addDatas(resObj.datalist);
                }
                // totalpages counts pages while pageNum is zero-based. With 3 pages, the replies
                // for pages 0 and 1 advance pageNum, and the reply for page 2 sets no-more.
                if (pageNum >= resObj.totalpages - 1) {
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    zRecyclerView.setNoMore(false);
                }
                // An empty list clears the no-more flag again after the checks above.
                if (adapter.getItemCount() <= 0) {
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more state once the request is done.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels every stored request tag, for both the list and the categories.
        ZHttp.cancelRequest(requestTag);
    }

    public void getType(final boolean isShow) {
        // The tag is kept in slot 1 so that onDestroy also cancels a pending category request.
        requestTag[1] = PELRIREXApiMgr.getDsClassify(new ZResponse<PELRIREXDsxxClassifyReply>(PELRIREXDsxxClassifyReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXDsxxClassifyReply resObj) {
                classifyBeans = resObj.datalist;
                // One extra slot for the leading all entry: 4 categories give 5 labels.
                types = new String[classifyBeans.size() + 1];
                types[0] = "全部";
                for (int i = 0; i < classifyBeans.size(); i++) {
                    types[i + 1] = classifyBeans.get(i).name;
                }
                // isShow is true only when the filter was tapped before the categories arrived;
                // the startup call passes false.
                if (isShow) {
                    showDialog();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_screen:
                // Categories are not loaded yet, so they are fetched and the dialog opens from the
                // callback instead.
                if (types == null) {
                    getType(true);
                    return;
                } else {
                    showDialog();
                }
                break;
        }
    }

    private void showDialog() {
        ZDialogMenu dlg = new ZDialogMenu(mActivity);
        dlg.setDatas(types).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
            @Override
            public boolean submit(Integer integer) {
                // Index 0 is the all entry and clears the filter; index 2, for example, picks
                // classifyBeans.get(1).code.
                if (integer == 0) {
                    typeCode = null;
                } else {
                    typeCode = classifyBeans.get(integer - 1).code;
                }
                // Reloads the list with the new category.
                zRecyclerView.refreshWithPull();
                return true;
            }
        }).show();
    }

}
