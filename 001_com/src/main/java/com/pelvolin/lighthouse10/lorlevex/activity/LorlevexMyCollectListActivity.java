/*
 * Shows the collected courses as a paged list, where a long press marks an entry for deletion and
 * an entry is dropped after its delete request succeeds. initView wires item clicks, long presses
 * and the refresh and load-more callbacks. A refresh restarts at page 0, and load-more advances
 * pageIndex before fetching. Each reply goes through showCollectList, which creates the adapter
 * once, merges the page and sets the no-more flag. fetchCollectList may then override that flag
 * from the reply's page counts. The toDelete flag on each item is shared by both click handlers.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyCollectCourseBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import lorlevex.adapter.MyCollectCourseAdapter;
import app.analytics.AnalyticsReporter;
import api3.LorlevexApiRequests;
import api3.LorlevexNavigator;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */
public class LorlevexMyCollectListActivity extends BaseActivity implements View.OnClickListener {

    private ZRecyclerView pullRecycler;
    /**
     * Zero-based page sent with getMyCollectCourses. Load-more raises it before fetching, onError
     * lowers it again, and a refresh sets it to 0.
     */
    private int pageIndex = 0; // 当前第几页
    /**
     * Used only by showCollectList to judge whether a page is short, while the requests ask for 15
     * items per page.
     */
    private int pageSize = 10; // 每页显示多少条数据
    /**
     * Slot 0 keeps the latest list request tag and slot 1 the latest delete request tag. onDestroy
     * cancels both.
     */
    private String[] requests = new String[2];

    private String type;

    private String state = "";
    private MyCollectCourseAdapter adapter;

    private void initView() {
        setToolbarTitle("我的收藏");

        pullRecycler = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        pullRecycler.T(new a_2.d_2<LorlevexMyCollectCourseBean.DtdktClassHourBean>() {
            @Override
            public void onItemClick(View v, int position, LorlevexMyCollectCourseBean.DtdktClassHourBean data) {
                // A click on an item in delete state only clears that state. Otherwise the course
                // opens with its resourceType, id and name.
                if(data.toDelete){
                    data.toDelete=false;
                    adapter.notifyDataSetChanged();
                }else{
                    LorlevexNavigator.startVideoCourseByName(mActivity, data.resourceType, data.id, data.name);
                }
            }
        });
        // 长按进入删除状态
        pullRecycler.U(new a_2.e_2<LorlevexMyCollectCourseBean.DtdktClassHourBean>() {
            @Override
            public boolean a(View v, int position, LorlevexMyCollectCourseBean.DtdktClassHourBean data) {
                // Marks the pressed item for deletion and redraws only once an adapter exists. It
                // returns true in every case.
                if(adapter!=null){
                    data.toDelete=true;
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        });

        pullRecycler.setIsProceeConflict(true);
        pullRecycler.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        pullRecycler.V(new ZRecyclerView.d_2() {
            @Override
            public void onLoadMore() {
                // pageIndex advances before the request and steps back if that request fails.
                pageIndex = pageIndex + 1;
                if ("学习中的课程".equals(type)) {
                    fetchCollectList( false);
                } else {
                    fetchCollectList(false);
                }

            }

            @Override
            public void onRefresh() {
                // Both branches make the same call. The refresh restarts from page 0 and sets
                // state, which reaches the adapter only if the adapter is created by this reply.
                pageIndex = 0;
                if ("学习中的课程".equals(type)) {
                    state = "1";
                    fetchCollectList( true);
                } else {
                    state = "1";
                    fetchCollectList(true);
                }

            }
        });

        pullRecycler.A();
    }


    /**
     * position is the index at the moment the delete is requested. On success, that entry is
     * removed wherever it then sits. On error the list stays as is.
     */
    private void removeCourse(final int position){
        // The entry object, not the index, is captured for the success handler. A second delete
        // before this one finishes overwrites requests[1], so onDestroy cancels only the latest.
        final LorlevexMyCollectCourseBean.DtdktClassHourBean data=adapter.getDatas().get(position);
        requests[1] = LorlevexApiRequests.deleteCollectCourse(data.id, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex obj) {
                adapter.getDatas().remove(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    @Override
    public void onClick(View v) {
        // 帮助按钮
        final int help = R.id.btn_lorlevex_help;
        if (v.getId() == help) {
            switchHelpBtn((TextView) getView(help));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_recyclerview_gray_bg);
        initView();


        AnalyticsReporter.clearModuleVisit("lorlevex");

        final int help = R.id.btn_lorlevex_help;
        getView(help).setOnClickListener(this);
        hideHelpBtn((TextView) getView(help));
    }

    @Override
    public void onDestroy() {
        // Reports the visit under the same label and module as the class list screen, then cancels
        // the pending list and delete requests.
        AnalyticsReporter.reportModuleVisitById(this, "灯塔干部网上学习-课程表", "lorlevex");
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pullRecycler.W();
    }

    /**
     * Creates the adapter once, so setType and the play and delete listener are set from the first
     * reply only. onPlay always opens with a fixed title rather than a course name.
     */
    public void showCollectList(List<LorlevexMyCollectCourseBean.DtdktClassHourBean> datas, boolean isPullRefresh) {
        if (adapter == null) {
            adapter = new MyCollectCourseAdapter();
            adapter.setType(state);
            pullRecycler.setAdapter(adapter);
            // 点击播放课程或删除收藏
            adapter.setListener(new MyCollectCourseAdapter.CourseActionListener() {
                @Override
                public void onPlay(String type, String id) {
                    LorlevexNavigator.startVideoCourseByName(mActivity, type, id, "课程详情");
                }

                @Override
                public void onDelete(int position) {
                    removeCourse(position);
                }
            });

        }

        if (datas != null) {
            if (isPullRefresh) {
                adapter.setDatas(datas);
            } else {
                adapter.addDatas(datas);
            }
            // A load-more page of 7 items closes load-more, while a full 10-item page or an empty
            // page leaves it open. fetchCollectList may change this flag right after.
            if (!datas.isEmpty() && datas.size() < pageSize) {
                pullRecycler.setNoMore(true);
            } else {
                pullRecycler.setNoMore(false);
            }

            adapter.notifyDataSetChanged();
        } else {
            // Null data, including the null passed on an error, keeps load-more open and goes
            // through setDatas only on a pull refresh.
            pullRecycler.setNoMore(false);
            if (isPullRefresh) {
                adapter.setDatas(datas);
            }
            adapter.notifyDataSetChanged();
        }


    }

    private void fetchCollectList(final boolean isPullRefresh) {
        // Requests 15 items for pageIndex. On success, an empty or null list goes straight to
        // showCollectList, while a non-empty one also checks the reply's page counts.
        requests[0] = LorlevexApiRequests.getMyCollectCourses( pageIndex, 15, new ZResponse<LorlevexMyCollectCourseBean>(LorlevexMyCollectCourseBean.class) {
            @Override
            public void onSuccess(Response response, final LorlevexMyCollectCourseBean bean) {

                try {
                    if (bean.datalist == null || bean.datalist.isEmpty()) {
                        showCollectList(bean.datalist, isPullRefresh);
                    } else {
                        if (bean.datalist != null) {
                            showCollectList(bean.datalist, isPullRefresh);
                            // The pagenum check is overwritten at once by the pageIndex check
                            // below, so the latter decides. With totalpages 3, pageIndex 2 sets
                            // no-more, while pageIndex 1 leaves it open.
                            if (bean.totalpages - 1 == bean.pagenum) {
                                pullRecycler.setNoMore(true);

                            } else {
                                pullRecycler.setNoMore(false);
                            }
                            if (bean.totalpages - 1 == pageIndex) {
                                pullRecycler.setNoMore(true);

                            } else {
                                pullRecycler.setNoMore(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                    // Only a load-more step is undone, matching the increment in onLoadMore. Null
                    // then goes to showCollectList.
                    if (!isPullRefresh) {
                        pageIndex = pageIndex - 1;
                    }
                    showCollectList(null,isPullRefresh);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // W on the list view runs when the request finishes, as it does in onStop.
                pullRecycler.W();
            }
        });
    }



    /**
     * 收到课程刷新事件时刷新收藏列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(LorlevexCourseRefreshEvent lorleVexClassApplyEvent) {
        // Delivered on the main thread for each LorlevexCourseRefreshEvent. It makes the same A
        // call that initView makes at the end of setup.
        pullRecycler.A();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
