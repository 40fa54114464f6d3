/*
 * Paged list of courses for one category, loaded 20 at a time through a pull-to-refresh list. The
 * category id, the compulsory flag and the register state come in as newInstance arguments. The
 * register state is also handed to the adapter, which is created on the first response. A refresh
 * resets the page to 0 and replaces the list, while a load-more appends. The page counter advances
 * only while fewer items are shown than the server's total. The fragment listens on EventBus from
 * onCreate to onDestroy, so a course refresh event reloads from the first page.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexCourseListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexComonCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LorlevexClassCourseListFragment extends BaseFragment{
    private int                    compulsory, registerState;
    private ZRecyclerView          zRecyclerView;
    private LorlevexCourseListAdapter   adapter;
    /**
     * Holds the tag of the latest request only. Each requestCourse call overwrites it, and
     * onDestroy cancels by this tag.
     */
    private String[]   requestTag = new String[1];
    /**
     * Zero-based page index for the next request. It advances after each page that leaves items
     * still to load.
     */
    private int        mPage      = 0;
    private String     id_2;

    @Override
    protected int getRootViewLayId(){
        return R.layout.fragment_lorlevex_course_list;
    }

    public static LorlevexClassCourseListFragment newInstance(String id, int compulsory,
                                                              int registerState){
        LorlevexClassCourseListFragment fragment = new LorlevexClassCourseListFragment();
        Bundle args = new Bundle();
        args.putInt("compulsory", compulsory);
        args.putString("id", id);
        args.putInt("registerState", registerState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        compulsory = getArguments().getInt("compulsory");
        id_2 = getArguments().getString("id");
        registerState = getArguments().getInt("registerState");
    }

    @Override
    protected void createView(Bundle savedInstanceState){
        super.createView(savedInstanceState);
        zRecyclerView = getView(R.id.listView);
        init();
    }

    private void init(){
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener(){

            @Override
            public void onRefresh(){
                // Resetting the page and the no-more flag before requesting lets paging start over
                // after an earlier end of list.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourse(0);
            }

            @Override
            public void onLoadMore(){
                requestCourse(1);
            }
        });

        // Starts the first load through the pull-refresh path, the same one refreshAll uses.
        zRecyclerView.refreshWithPull();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(LorlevexCourseRefreshEvent refreshEvent){//刷新所有数据
        zRecyclerView.refreshWithPull();
    }

    public void setRegisterState(int registerState){
        // Stored so that an adapter created later also gets it, and pushed straight into one that
        // already exists.
        this.registerState = registerState;
        if(null != adapter){
            adapter.setRegiserState(registerState);
        }
    }

    /**
     * type 0 replaces the list; any other value appends. Both use the current mPage with a page
     * size of 20. After a refresh at page 0 with 45 total items, mPage becomes 1, so the next
     * load-more fetches page 1.
     */
    public void requestCourse(int type){//0刷新1加载更多
        requestTag[0] = LorlevexApiMgr.courseByCategory(id_2, compulsory, mPage, 20, new ZResponse<LorlevexComonCourseListReply>(LorlevexComonCourseListReply.class){
            @Override
            public void onSuccess(Response response, LorlevexComonCourseListReply resObj){
                try{
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // With 45 total items, two pages give 40 < 45, so page 2 is next. At 45, no
                    // more loads are allowed. An empty list with no total elements ends paging.
                    if(adapter.getItemCount() < resObj.totalelements){
                        mPage++;
                    }
                    else{
                        zRecyclerView.setNoMore(true);
                    }
                }
                catch(Exception e){
                    // Any failure while applying the reply is only logged; mPage and the no-more
                    // flag keep their values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error){
                super.onError(code, error);
                // A failed request still goes through the same path with a null list, which also
                // creates the adapter if no reply had arrived yet.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished(){
                super.onFinished();
                // Ends the refresh or load-more indicator once the request is done.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 加载列表数据
     */
    public void setDataToRecyclerView(List<LorlevexCourseBean> list, boolean isClear){
        // The adapter is built on the first reply, with the category id and the current register
        // state. Its item click listener does nothing.
        if(adapter == null){
            adapter = new LorlevexCourseListAdapter(id_2);
            adapter.setRegiserState(registerState);
            zRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexCourseBean>(){
                @Override
                public void onItemClick(View covertView, int position, LorlevexCourseBean data){
                }
            });
        }

        if(isClear){
            adapter.setDatas(list);
        }
        else{
            adapter.addDatas(list);
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        // Ends any pull or load-more indicator when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy(){
        // Cancels the last request by its tag and leaves EventBus, matching the registration in
        // onCreate.
        ZHttp.cancelRequest(requestTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
