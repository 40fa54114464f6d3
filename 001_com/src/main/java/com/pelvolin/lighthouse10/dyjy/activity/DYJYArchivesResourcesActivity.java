/*
 * Lists the current user's archived courses, filtered by the studyStatus from the intent and by a
 * year picked from a popup. Pages of 20 come from StudyApi.getPersonalArchives and go into a
 * PersonalArchivesAdapter. The refresh callback resets page to 1 and loads with type 0, which
 * replaces the adapter's data; load-more requests the current page with type 1, which appends.
 * Picking a year stores it, updates the toolbar label and closes the popup. The request handle is
 * cancelled in onDestroy.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import app.zallevio.adapter.OptionListAdapter;
import app.zallevio.adapter.PersonalArchivesAdapter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.PersonalArchivesListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import api.StudyApi;
import app.http.RequestHelper;
import app.launch.UserSession;
import app.model.Counter;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

/**
 * 个人档案的资源
 */
public class DYJYArchivesResourcesActivity extends BaseActivity implements OptionListAdapter.OnItemClickListener {
    /**
     * One slot for the latest request handle; each loadData overwrites it, so onDestroy cancels
     * only the most recent request.
     */
    private String[] requestHandles = new String[1];
    private PopupWindow yearPopup;
    private FrameLayout bgLayout;
    private ZRecyclerView recyclerView;
    private RecyclerView yearRecyclerView;
    private OptionListAdapter yearAdapter;
    private PersonalArchivesAdapter adapter;
    /**
     * Next page to request, starting at 1; advanced only after a success that leaves items still
     * to fetch.
     */
    private int page = 1;
    private int year;
    /**
     * From the intent: "0" titles the screen as courses in progress, any other non-null value as
     * finished ones, and null sets no title. The same value goes to every request and to the
     * adapter.
     */
    private String studyStatus;

    /**
     * 初始化控件
     */
    private void initRes() {
        bgLayout = getView(R.id.fl_bg);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // The no-more flag is cleared so load-more works again after a list was exhausted.
                page = 1;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<PersonalArchivesListReply.DataBean>() {
            @Override
            public void onItemClick(View itemView, int position, PersonalArchivesListReply.DataBean data) {
                Intent intent = new Intent(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                intent.putExtra("specialId", "");
                intent.putExtra("courseId", TextUtils.isEmpty(data.courseId + "") ? "" : data.courseId + "");
                mActivity.startActivity(intent);
            }
        });
        recyclerView.A();
    }

    public void showYearPopup() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        int widthborder = DisplayUtil.dip2px(mActivity, 100);
        yearPopup = new PopupWindow(view, widthborder, ViewGroup.LayoutParams.WRAP_CONTENT);
        yearPopup.setFocusable(true);
        yearPopup.setBackgroundDrawable(new BitmapDrawable());
        yearPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        yearRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        yearRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Entries count down from the current year to 2017 inclusive, newest first: a current year
        // three past it gives four entries, and one at or below it gives none.
        ArrayList<Counter> datas = new ArrayList<>();
        int nowYear = DateUtil.getCurrentYear();
        if (nowYear > 2017) {
            int len = nowYear - 2017;
            for (int i = 0; i <= len; i++) {
                Counter counter = new Counter();
                counter.count = nowYear - i;
                datas.add(counter);
            }
        }
        yearAdapter = new OptionListAdapter(datas, this);
        yearRecyclerView.setAdapter(yearAdapter);
        // The backdrop is shown while the popup is open; the dismiss listener hides it again.
        bgLayout.setVisibility(View.VISIBLE);
        View parent = getToolBarRightBtn();

        yearPopup.showAsDropDown(parent, 0, 0);
        yearPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Creates the adapter on first use with studyStatus and attaches it; later calls reuse it,
     * replacing data on refresh and appending otherwise.
     */
    public void updateList(List<PersonalArchivesListReply.DataBean> datas, boolean isRefresh) {
        if (adapter == null) {
            adapter = new PersonalArchivesAdapter(true, studyStatus);
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_archives_resources);
        Intent intent = getIntent();
        studyStatus = intent.getStringExtra("studyStatus");
        if (studyStatus != null) {
            if ("0".equals(studyStatus)) setToolbarTitle("学习中的课程");
            else setToolbarTitle("已完成的课程");
        }
        year = DateUtil.getCurrentYear();
        setToolbarRightBtnText(year + "年");
        initRes();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int indext) {
        // The argument is stored unchanged as the year and shown in the toolbar before
        // recyclerView.A() runs.
        year = indext;
        setToolbarRightBtnText(year + "年");
        recyclerView.A();
        yearPopup.dismiss();
    }

    @Override
    public void onStop() {
        recyclerView.W();
        super.onStop();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        showYearPopup();
    }

    public void loadData(final int type) {
        // Sends the page, a page size of 20, the user id, studyStatus and year; type 0 tells
        // updateList this is a refresh.
        requestHandles[0] = StudyApi.getPersonalArchives(page, 20, UserSession.getUserId(), studyStatus, year, new ZResponse<PersonalArchivesListReply>(PersonalArchivesListReply.class) {
            @Override
            public void onSuccess(Response response, PersonalArchivesListReply reply) {
                try {
                    updateList(reply.data, type == 0);
                    // Paging ends once the adapter holds at least reply.count rows and is not
                    // empty. With count 45, loads give 20, 40 and 45 rows while page goes 1 to 2
                    // to 3, and the third load sets no-more. A count of 0 with no rows keeps
                    // paging on and still advances page.
                    if (adapter.getItemCount() >= reply.count
                            && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        page++;
                    }
                } catch (Exception e) {
                    // An exception here is printed and dropped; if updateList threw, page is not
                    // advanced.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Code 204 skips the superclass error handling; every error still passes null data
                // to updateList with the same refresh flag.
                if (code != 204) {
                    super.onError(code, msg);
                }
                updateList(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
