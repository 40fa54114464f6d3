/*
 * Shows a paged list of the user's courses for one id and compulsory value, 20 per studyCourse
 * request. A row can be opened, long-pressed into a delete state, deleted on the server, or sent
 * to the exam screen. setDataToRecyclerView builds the adapter lazily on the first response,
 * success or error, and wires the exam and delete callbacks there, so adapter is null before that.
 * mPage advances after each successful page that leaves items to load. requestTag keeps the list
 * request in slot 0 and the delete request in slot 1, and onDestroy cancels both before
 * unregistering from the EventBus.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMyCourseListAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexNewCourseListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LorlevexNewClassListFragment extends BaseFragment {

    private ZRecyclerView                 zRecyclerView;
    /**
     * Slot 0 holds the list request tag and slot 1 the delete request tag.
     */
    private String[]                      requestTag = new String[2];
    /**
     * Stays null until the first response reaches setDataToRecyclerView.
     */
    private LorlevexNewCourseListAdapter adapter;
    /**
     * Page index sent to studyCourse; onRefresh resets it to 0 and a successful page that leaves
     * items to load increments it.
     */
    private int                           mPage      = 0;
    private int                           compulsory;
    private String                        id;
    private int registerState;

    @Override
    protected int getRootViewLayId() { return R.layout.fragment_lorlevex_course_list; }

    public static LorlevexNewClassListFragment newInstance(String id, int compulsory) {

        LorlevexNewClassListFragment fragment = new LorlevexNewClassListFragment();
        Bundle                      bundle   = new Bundle();
        bundle.putInt("compulsory", compulsory);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        compulsory = getArguments().getInt("compulsory");
        id = getArguments().getString("id");
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        zRecyclerView = getView(R.id.listView);
        init();
    }

    private void init() {
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        //设置长按监听
        zRecyclerView.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<LorlevexCreditRecord.DtdktClassHourBean>() {

            @Override
            public boolean onItemLongClick(View covertView, int position, LorlevexCreditRecord.DtdktClassHourBean data) {
                // The adapter may still be null when a long press comes before the first response.
                if (adapter != null) {//设置长按点击后显示删除，并重新加载显示
                    // The delete flag lives on the data item itself, so it survives the redraw and
                    // the click listener can read it back.
                    data.toDelete = true;
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        //设置条目事件，跳转课程详情
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexCreditRecord.DtdktClassHourBean>() {
            @Override
            public void onItemClick(View covertView, int posotion, LorlevexCreditRecord.DtdktClassHourBean data) {
                // A tap on a row in delete state only cancels that state and does not open the
                // course.
                if(data.toDelete){
                    data.toDelete = false;
                    adapter.notifyDataSetChanged();
                }else {
                    // Status "8" shows a toast instead of opening the course; status must be
                    // non-null, or equals throws.
                    if (data.status.equals("8")) {
                        Toast.makeText(mActivity,"课程已下线",Toast.LENGTH_SHORT).show();
                    } else {
                        LorlevexSkip.skipLorlevexCourseDetial(mActivity, data.resourceType, data.courseId, data.name);
                    }
                }

            }
        });

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page is reset before calling with type 0, which makes setDataToRecyclerView
                // replace the list rather than append.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourse(0);
            }

            @Override
            public void onLoadMore() {
                // Type 1 appends the page currently in mPage.
                requestCourse(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(LorlevexCourseRefreshEvent refreshEvent) {
        // Reloads through the same pull-refresh path that init uses for the first load.
        zRecyclerView.refreshWithPull();
    }

    public void requestCourse(final int type) {
        // compulsory is sent as a string and the page size is fixed at 20.
        requestTag[0] = LorlevexApiMgr.studyCourse(id, compulsory + "", mPage, 20, new ZResponse<LorlevexCreditRecord>(
                LorlevexCreditRecord.class) {

            @Override
            public void onSuccess(Response response, LorlevexCreditRecord resObj) {
                try {
                    // Type 0 replaces the list; any other type appends.
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // Example with totalelements "45": after page 0 there are 20 items, fewer than
                    // 45, so mPage becomes 1; after page 1, 40 gives 2; after page 2, 45 >= 45
                    // sets no-more. With zero items the test is false and mPage still grows. A
                    // non-numeric total throws after the rows are shown, and the exception is
                    // caught.
                    if (adapter.getItemCount() >= Integer.parseInt(resObj.totalelements) && adapter.getItemCount() != 0) {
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
                // Still passes through setDataToRecyclerView, so the adapter and its callbacks are
                // created even when the first load fails; on a refresh it replaces the list with
                // null.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator after both outcomes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<LorlevexCreditRecord.DtdktClassHourBean> list, boolean isClear) {
        // Built once, so the exam and delete callbacks below are attached only one time.
        if (adapter == null) {
            adapter = new LorlevexNewCourseListAdapter(id);
            adapter.setRegiserState(registerState);
            zRecyclerView.setAdapter(adapter);

            //进入考试及删除课程的回调
            adapter.setOnPlayClickListener(new LorlevexMyCourseListAdapter.OnPlayClickListener() {


                @Override
                public void onPlay(LorlevexCreditRecord.DtdktClassHourBean data) {
                    // Opens the exam screen only for a course with a non-empty examId; otherwise
                    // the tap does nothing.
                    if(data!=null && !TextUtils.isEmpty(data.examId)){
                        Intent intent= new Intent(mActivity,LorlevexAnswerActivity.class);
                        Bundle bundle= new Bundle();
                        bundle.putString("type","exam");
                        bundle.putString("ExamId",data.examId);
                        bundle.putString("courseId",data.courseId);
                        bundle.putString("examStatus", data.examStatus);
                        // studyStatus arrives as a string and is parsed here; a non-numeric value
                        // throws.
                        bundle.putInt("studyStatus", Integer.parseInt(data.studyStatus));
                        bundle.putInt("recordStatus", data.recordStatus);
                        // All values travel as one Bundle under the "data" extra instead of as
                        // separate extras.
                        intent.putExtra("data",bundle);
                        startActivity(intent);

                    }

                }

                @Override
                public void onDelete(int positon) {
                    // The position indexes the adapter's current data list.
                    deleteCollect(positon);
                }
            });
        }
        if (isClear) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();

    }

    @Override
    public void onDestroy() {
        // Cancels both the list and the delete request by their tags, then unregisters from the
        // bus.
        ZHttp.cancelRequest(requestTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 请求删除一门课程
     */
    private void deleteCollect(final int positon) {
        // The item is captured before the request, so success removes this object and not whatever
        // sits at that position when the response arrives.
        final LorlevexCreditRecord.DtdktClassHourBean data = adapter.getDatas().get(positon);
        requestTag[1] = LorlevexApiMgr.deleteMyCourse(data.courseId,  new ZResponse<BaseReplyBeanLorlevex>(
                BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                // The item is removed by object from the adapter's own list, and then the whole
                // list is redrawn.
                adapter.getDatas().remove(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure the row leaves the delete state and shows normally again.
                data.toDelete = false;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
