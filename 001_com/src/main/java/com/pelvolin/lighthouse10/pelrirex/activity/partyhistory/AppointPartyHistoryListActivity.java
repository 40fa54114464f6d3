/*
 * Lists party-history articles page by page, filtered by a trimmed search keyword and an optional
 * classification code chosen from a dialog, and opens AppointPartyHistoryDetailActivity for a
 * tapped item. keyword, classifyCode and pageIndex are shared state read each time loadList builds
 * a request. A pageIndex of 0 makes the reply replace the adapter contents, and any other value
 * appends. Classifications are fetched at start-up; if the filter is tapped before they arrive,
 * they are fetched again and the dialog opens when the reply comes. Slot 0 of the request array
 * tracks the list request and slot 1 the classification request, and onDestroy cancels both.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.partyhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXDsxxClassifyReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXDsxxListReply;
import com.zcolin.gui.c_2;
import com.zcolin.gui.f_2;
import com.zcolin.gui.zrecyclerview.a_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import app.appoint.ui.PartyHistoryAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.http.response.ZResponse;
import eventbus.EventBus;
import pelrirex.api.PelrirexApiRequests;

public class AppointPartyHistoryListActivity extends BaseActivity implements View.OnClickListener
{
    private ZRecyclerView recyclerView;
    private PartyHistoryAdapter adapter;
    private EditText searchEdit;
    private ImageView searchButton;
    private TextView screenView;


    /**
     * Slot 0 holds the list request and slot 1 the classification request.
     */
    private String[] requests = new String[3];
    /**
     * Zero-based page for the next request; reset on refresh and advanced only after a reply that
     * reports further pages.
     */
    private int pageIndex = 0;
    private String keyword;

    /**
     * Null means no classification filter; otherwise it holds the code picked in the dialog.
     */
    private String classifyCode;

    /**
     * classifyNames is one longer than classifyList: index 0 is the "all" entry, so the name at i
     * + 1 belongs to classifyList.get(i).
     */
    private List<PELRIREXDsxxClassifyReply.ClassifyBean> classifyList;
    private String[] classifyNames;


    private void initView()
    {
        searchEdit = (EditText) getView(R.id.edt_search);
        screenView = (TextView) findViewById(R.id.tv_screen);
        recyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        screenView.setOnClickListener(this);
        searchButton = (ImageView) getView(R.id.iv_search);
        searchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Trimming keeps leading and trailing spaces out of the filter sent to
                // queryDsxxList.
                keyword = searchEdit.getText().toString().trim();
                KeyBoardUtil.closeKeybord(AppointPartyHistoryListActivity.this, searchEdit);
                recyclerView.A();
            }
        });

        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new PartyHistoryAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.T(new a_2.d_2<PELRIREXDsxxListReply.LearnBean>()
        {
            @Override
            public void onItemClick(View view, int position, PELRIREXDsxxListReply.LearnBean bean)
            {
                Intent intent = new Intent(mActivity, AppointPartyHistoryDetailActivity.class);
                // The detail screen reads this "id" extra in onCreate.
                intent.putExtra("id", bean.id);
                startActivity(intent);
            }
        });
        recyclerView.V(new ZRecyclerView.d_2()
        {
            @Override
            public void onRefresh()
            {
                // Resetting to page 0 makes onSuccess replace the list instead of appending, and
                // the no-more flag is cleared before the reload.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadList();
            }


            @Override
            public void onLoadMore()
            {
                // No reset is needed here, because the last successful reply already advanced
                // pageIndex to the next page.
                loadList();
            }
        });

        recyclerView.A();
        // With false, the classifications are fetched at start-up without opening the dialog, so
        // the names are usually ready by the time the filter is tapped.
        loadClassifies(false);
    }


    // 显示分类筛选弹窗
    private void showClassifyDialog()
    {
        new f_2(mActivity).g(classifyNames).d(new c_2.b_2<Integer>()
        {
            @Override
            public boolean submit(Integer integer)
            {
                // Index 0 is the "all" entry and clears the filter; any other index n maps to
                // classifyList.get(n - 1), so picking the third row (index 2) uses the code of
                // classifyList.get(1).
                if (integer.intValue() == 0)
                {
                    classifyCode = null;
                }
                else
                {
                    classifyCode = classifyList.get(integer - 1).code;
                }
                recyclerView.A();
                return true;
            }
        }).show();
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_screen:
                // classifyNames stays null until a classification reply arrives, so the fetch is
                // repeated with showDialog true and the dialog opens from that callback.
                if (classifyNames == null)
                {
                    loadClassifies(true);
                    return;
                }
                showClassifyDialog();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partyhistory_list);
        setToolbarTitle("党史学习教育");
        initView();
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RequestHelper.cancelRequests(requests);
    }


    public void loadList()
    {
        // Only slot 0 is cancelled, so a pending classification request in slot 1 survives a list
        // reload.
        RequestHelper.cancelRequests(new String[]{requests[0]});
        requests[0] = PelrirexApiRequests.queryDsxxList(keyword, classifyCode, pageIndex,
            new ZResponse<PELRIREXDsxxListReply>(PELRIREXDsxxListReply.class)
            {
                @Override
                public void onSuccess(Response call, PELRIREXDsxxListReply reply)
                {
                    // A pageIndex of 0 means the first page, whose rows replace the adapter
                    // contents; later pages are appended.
                    if (pageIndex == 0)
                    {
                        adapter.setDatas(reply.datalist);
                    }
                    else
                    {
                        adapter.addDatas(reply.datalist);
                    }
                    // With totalpages 3, the replies for pages 0 and 1 advance pageIndex, and the
                    // reply for page 2 meets 2 >= 2 and ends the list. With totalpages 0, the
                    // first reply meets 0 >= -1 and ends it at once.
                    if (pageIndex >= reply.totalpages - 1)
                    { // 刚好是第totalpages-1页时就没有更多了
                        recyclerView.setNoMore(true);
                    }
                    else
                    {
                        pageIndex++;
                        recyclerView.setNoMore(false);
                    }

                    // When the adapter holds no items, the no-more flag is cleared again even if
                    // the page check above set it.
                    if (adapter.getItemCount() <= 0)
                    {
                        recyclerView.setNoMore(false);
                    }
                }


                @Override
                public void onFinished()
                {
                    super.onFinished();
                    recyclerView.W();
                }
            });
    }


    public void loadClassifies(boolean showDialog)
    {
        requests[1] = PelrirexApiRequests.queryDsxxClassify(
            new ZResponse<PELRIREXDsxxClassifyReply>(PELRIREXDsxxClassifyReply.class, this, "加载中...")
            {
                @Override
                public void onSuccess(Response call, PELRIREXDsxxClassifyReply reply)
                {
                    // Each successful reply replaces classifyList and rebuilds the names from
                    // scratch: three classifications give a four-entry array with "全部" at index 0.
                    classifyList = reply.datalist;
                    classifyNames = new String[classifyList.size() + 1];
                    classifyNames[0] = "全部";
                    for (int i = 0; i < classifyList.size(); i++)
                    {
                        classifyNames[i + 1] = classifyList.get(i).name;
                    }
                    // showDialog is true only when the fetch was started by tapping the filter
                    // before any classifications had loaded.
                    if (showDialog)
                    {
                        showClassifyDialog();
                    }
                }
            });
    }
}
