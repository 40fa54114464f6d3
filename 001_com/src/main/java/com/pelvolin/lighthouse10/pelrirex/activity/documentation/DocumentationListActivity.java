/*
 * Shows a searchable, paged list of documents. Tapping an item opens DocumentationDetailActivity.
 * initRes wires the search icon, the list, the item click and the refresh and load-more callbacks.
 * Both callbacks go through loadPage, which shares the page field with them. A refresh resets page
 * to 0, and each successful response advances it while more items remain. The keyword field, set
 * by the search icon, filters every request until the next search.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.documentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.DocumentationReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

import app.http.RequestHelper;
import app.appoint.ui.DocumentationAdapter;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

public class DocumentationListActivity extends BaseActivity implements View.OnClickListener {
    private EditText          searchEdit;
    private ImageView         searchButton;
    private ZRecyclerView     recyclerView;
    private DocumentationAdapter adapter;

    /**
     * This stays null until the first search, so requests made before any search send a null
     * keyword.
     */
    private String   keyword;
    private String[] requestHandles = new String[1];
    /**
     * This is the server page number sent with each request. It differs from loadPage's pageIndex
     * argument, which only chooses between replacing and appending.
     */
    private int      page           = 0;

    private void initRes() {
        searchEdit   = (EditText) getView(R.id.edt_search);
        searchButton = (ImageView) getView(R.id.iv_search);
        searchButton.setOnClickListener(this);

        recyclerView = (ZRecyclerView) getView(R.id.recycler_view);

        //空布局
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);

        adapter = new DocumentationAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setDatas(new ArrayList<DocumentationReply.DocumentationBean>());

        //条目点击
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<DocumentationReply.DocumentationBean>() {
            @Override
            public void onItemClick(View itemView, int position, DocumentationReply.DocumentationBean item) {
                // item.id is passed as the "id" extra that DocumentationDetailActivity reads in
                // onCreate.
                ActivityUtil.startActivity(mActivity, DocumentationDetailActivity.class, "id", item.id);
            }
        });


        //下拉刷新与加载更多
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 0;
                // onRefresh marks the list as finished before loading, and the success handler in
                // loadPage then sets the flag from the result.
                recyclerView.setNoMore(true);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more passes 1 only to make the result append. The page that is actually
                // requested comes from the page field.
                loadPage(1);
            }
        });

        //刷新
        recyclerView.A();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            // The text is stored rather than sent, so later load-more requests keep using the same
            // keyword.
            keyword = searchEdit.getText().toString();
            recyclerView.A();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_file_list);
        setToolbarTitle("参考资料");

        initRes();
    }


    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }


    public void loadPage(final int pageIndex) {
        // Each page holds 20 items. For example, with 45 total elements: a refresh with page 0
        // gets 20, and since 20 < 45 page becomes 1. The next load gets 20 more, making 40, and
        // page becomes 2. The last load gets 5, making 45 >= 45, so the list is marked finished
        // and page stays 2.
        requestHandles[0] = PelrirexApiRequests.queryFileList(keyword, page, 20, new ZResponse<DocumentationReply>(DocumentationReply.class) {
            @Override
            public void onSuccess(Response response, DocumentationReply reply) {
                try {
                    if (pageIndex == 0) {
                        adapter.setDatas(reply.datalist);
                    } else {
                        adapter.addDatas(reply.datalist);
                    }
                    // An empty adapter never counts as finished, even when totalelements is 0. In
                    // that case more loading stays allowed and page still advances.
                    if (adapter.getItemCount() >= reply.totalelements && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    }
                    else {
                        recyclerView.setNoMore(false);
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                //结束刷新
                recyclerView.W();
            }
        });
    }

}
