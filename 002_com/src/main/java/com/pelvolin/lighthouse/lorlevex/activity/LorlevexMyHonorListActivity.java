/*
 * Pages the user's certificates for a class, read from the "classId" extra, into a pull-to-refresh
 * list. A refresh resets mPage to 0 and replaces the rows, and load-more increments mPage and
 * appends. Both run getHonor, which requests 20 rows per page and keeps the request tag for
 * cancellation in onDestroy. setDataToRecyclerView creates the adapter on first use and decides
 * from the page size whether more pages can load. Tapping a row opens the certificate detail with
 * a title built from its type.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMyHonorAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMyHonorBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 我的荣誉列表
 */

public class LorlevexMyHonorListActivity extends BaseActivity {
    private LorlevexMyHonorAdapter dtdktMyHonorAdapter;
    private ZRecyclerView zRecyclerView;
    private String title;
    private String classId;
    /**
     * Zero-based page index shared by the listeners and the callbacks. Load-more advances it
     * before the request, and a failed load-more steps it back.
     */
    private int mPage = 0;
    private int mPageSize = 10;
    private String mMonth;
    /**
     * Holds only the tag of the latest request, because each getHonor overwrites slot 0, and
     * onDestroy passes this array to ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_schedule);
        initView();
        initListener();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("lorlevex");


        // Starts the first load through the pull-refresh path unless a load is already running.
        if (zRecyclerView != null && !zRecyclerView.isLoadingData()) {
            zRecyclerView.refreshWithPull();
        }
    }
    private void initListener() {


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initView() {
        title = getIntent().getStringExtra("Title");
        classId = getIntent().getStringExtra("classId");
        // A missing or empty "Title" extra falls back to the default toolbar title.
        setToolbarTitle(TextUtils.isEmpty(title) ? "我的证书" : title);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexMyHonorBean.LorlevexHonorBean>() {
            @Override
            public void onItemClick(View covertView, int position, LorlevexMyHonorBean.LorlevexHonorBean data) {
                // The certificate type picks the title suffix. For example, name "A" with type
                // NC_CERT gives "A结业证书", and any other type leaves the title empty.
                String title = "";
                if ("NC_PERFECT".equals(data.certificateType)){
                    title = data.name+"优秀学员证书";
                }else if ("NC_CERT".equals(data.certificateType)){
                    title = data.name+"结业证书";
                }

                Intent intetnt = new Intent(mActivity, LorlevexHonorInfoActivity.class);
                intetnt.putExtra("pic",data.certUrl);
                intetnt.putExtra("title",title);
                // completionId travels under the "tbtpId" key, the same key LorlevexMyExamActivity
                // reads as its class id.
                intetnt.putExtra("tbtpId",data.completionId);
                intetnt.putExtra("id",data.id);
                startActivity(intetnt);
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                getHonor(true);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                getHonor(false);
            }
        });
    }

    private void getHonor(final boolean isClear){
        // The page size 20 here must match the 20 that setDataToRecyclerView compares against.
        // Otherwise a full page could be read as the last one, or a short page as not the last.
        requestTag[0] = LorlevexApiMgr.ClassqueryByUser(classId, mPage, 20, new ZResponse<LorlevexMyHonorBean>(LorlevexMyHonorBean.class) {
            @Override
            public void onSuccess(Response response, LorlevexMyHonorBean resObj) {
                // Any exception while handling the reply falls back to the null path, which clears
                // the list on a refresh.
                try {
                    // A missing or empty first page goes through the null branch of
                    // setDataToRecyclerView. An empty later page keeps the rows and ends loading.
                    if (resObj.datalist == null||resObj.datalist == null|| resObj.datalist.isEmpty()) {
                        if (isClear) {
                            zRecyclerView.setNoMore(false);
                            zRecyclerView.setIsShowNoMore(true);
                            setDataToRecyclerView(null, isClear);
                        } else {
                            zRecyclerView.setNoMore(true);
                            zRecyclerView.setIsShowNoMore(false);
                        }
                        return;
                    }
                    if (mPage == 0) {
                        setDataToRecyclerView(resObj.datalist, isClear);
                    } else {
                        setDataToRecyclerView(resObj.datalist, isClear);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setDataToRecyclerView(null, isClear);
                }
            }
            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String message) {
                // A failed refresh clears the list. A failed load-more steps mPage back, so if
                // page 2 fails, mPage returns to 1 and the next load-more asks for page 2 again.
                if (isClear) {
                    setDataToRecyclerView(null, isClear);
                } else {
                    mPage--;
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends any running indicator when the screen is no longer visible.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔干部网上学习-我的荣誉", "lorlevex");
        // Cancels the pending request so its callbacks do not reach this destroyed activity's
        // views.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Fills the list and sets the no-more state. The adapter is created on the first call, even
     * one with a null list, so the empty view can appear. With rows, a refresh replaces and a
     * load-more appends. Fewer than 20 rows (for example 7) ends paging, while exactly 20 keeps
     * load-more enabled.
     */
    public void setDataToRecyclerView(List<LorlevexMyHonorBean.LorlevexHonorBean>  list, boolean isClear) {
        if (dtdktMyHonorAdapter == null) {
            dtdktMyHonorAdapter = new LorlevexMyHonorAdapter();
            zRecyclerView.setAdapter(dtdktMyHonorAdapter);
        }
        if (list != null) {
            if (isClear) {
                dtdktMyHonorAdapter.setDatas(list);
            } else {
                dtdktMyHonorAdapter.addDatas(list);
            }
            if (list.size() < 20) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            } else {
                zRecyclerView.setNoMore(false);
                zRecyclerView.setIsShowNoMore(true);
            }
            dtdktMyHonorAdapter.notifyDataSetChanged();
        } else {
            // With no rows, only a refresh touches the adapter's data, so existing rows stay after
            // an empty or failed load-more.
            if (isClear) {
                dtdktMyHonorAdapter.setDatas(list);
            }
            zRecyclerView.setNoMore(false);
            zRecyclerView.setIsShowNoMore(true);
            dtdktMyHonorAdapter.notifyDataSetChanged();
        }
    }

}
