/*
 * Shows the paged materials of one class, identified by the id extra, in a pull-to-refresh list
 * that fetches 20 items per request. A refresh resets page to 0 and replaces the list, while
 * loading more appends. After each successful response, the page count from the server decides
 * whether page advances or the list is marked as finished. The latest request handle is cancelled
 * in onDestroy.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetudyClassDataReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.DownloadClassAdapter;
import api3.LorlevexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;

import java.util.List;

/*
 * 描述：班级资料
 */
public class LorlevexClassDataActivity extends BaseActivity {

    private ZRecyclerView           recyclerView;
    /**
     * Zero-based index of the next page to request.
     */
    private int                     page    = 0;

    private DownloadClassAdapter    adapter;

    /**
     * Taken as-is from the intent, with no null check, and sent with every request.
     */
    private String                  classId;

    private String[]                requestHandles = new String[1];

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        final TextView helpButton = (TextView) getView(R.id.btn_lorlevex_help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the view by the same id as helpButton.
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn(helpButton);

        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Unlike in the announcement list, a refresh here resets the no-more state only
                // through the success callback below.
                page = 0;
                loadClassData(0);
            }

            @Override
            public void onLoadMore() {
                loadClassData(1);// 表示下一页
            }
        });

        recyclerView.A();
    }

    public void showClassData(List<NetudyClassDataReply.DatalistBean> datas, boolean isClear) {
        if (adapter == null) {
            adapter = new DownloadClassAdapter(this);
            recyclerView.setAdapter(adapter);
        }
        if (isClear) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_data);
        setToolbarTitle("班级资料");

        classId = getIntent().getStringExtra("id");
        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    public void loadClassData(int loadtype) {
        requestHandles[0] = LorlevexApiRequests.getClassInfoList(classId, page, 20, new ZResponse<NetudyClassDataReply>(NetudyClassDataReply.class) {
            @Override
            public void onSuccess(Response response, NetudyClassDataReply reponse) {
                try {
                    showClassData(reponse.datalist, loadtype == 0);
                    // Example with totalpages 3: replies for pages 0 and 1 advance page to 1 and
                    // 2, and the reply for page 2 satisfies 2 >= 2, which ends paging. With
                    // totalpages 0 or 1, the first reply ends paging.
                    if (page >= (reponse.totalpages - 1)) {
                        recyclerView.setNoMore(true);
                        recyclerView.L(false);
                    } else {
                        page++;
                        // Re-enabled here so that a refresh after reaching the end can page again.
                        recyclerView.setNoMore(false);
                        recyclerView.L(true);
                    }
                } catch (Exception e) {
                    // Any exception, for example from a null reply, is printed and not passed on.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String errMsg) {
                super.onError(code, errMsg);
                // Passing null still creates the adapter on a first failure, and a refresh takes
                // the clearing path.
                showClassData(null, loadtype == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
