/*
 * Shows the study notes for the branch given by UserInfoHolder.getOrgId() as a paged list with
 * pull-to-refresh and load-more, and opens a detail screen on tap. The pull listener and the
 * request callback share pageNo; type 0 replaces the list and type 1 appends. updateAdapter
 * creates the adapter on the first result. The first load runs from lazyLoad. An EventBus
 * subscription, registered in onCreate and removed in onDestroy, reloads the list when a
 * BJEBranchPushStudySuccess event is posted.
 */
package brisanix;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchPushStudyActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJBrisanixStudyDetailsActivity;
import com.pelvolin.lighthouse.beijing.http.BJEBranchPushStudySuccess;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.NewStudyNotesReply;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.StudyNotesAdapter;
import app.brisanix.api.UserInfoHolder;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteListFragment extends BaseFrameFrag implements View.OnClickListener {
    private ZRecyclerView recyclerView;
    private StudyNotesAdapter adapter;
    private ImageView       newPushButton;
    /**
     * Page of the next request; it is reset to 1 on refresh and raised before each load-more.
     */
    private int             pageNo = 1;


    private void initView() {
        recyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        newPushButton = (ImageView) getView(R.id.iv_new_push);
        newPushButton.setOnClickListener(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setIsProceeConflict(true);
        recyclerView.setIsLoadMoreEnabled(true);
        recyclerView.setIsShowNoMore(true);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                getDataFromServer(1);
            }

            @Override
            public void onRefresh() {
                pageNo = 1;
                // Clears a no-more state left by an earlier empty page so load-more works again.
                recyclerView.setNoMore(false);
                getDataFromServer(0);
            }
        });

        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<NewStudyNotesReply.DataBean>() {
            @Override
            public void onItemClick(View view, int position, NewStudyNotesReply.DataBean data) {
                // Passes the note's creator, id and title, plus its content converted from HTML,
                // as extras to the detail screen.
                Intent intent = new Intent(mActivity, BJBrisanixStudyDetailsActivity.class);
                intent.putExtra("createby", data.createBy);
                intent.putExtra("id", data.experienceId);
                intent.putExtra("title", data.experienceTitle);
                intent.putExtra("content", HtmlUtil.fromHtml(data.experienceContent));
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_bj_brisanix_note_list;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initView();
    }

    /**
     * Runs on the main thread. It skips the reload while a refresh is already running, so a posted
     * event never starts a second first-page request on top of it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(BJEBranchPushStudySuccess success) {
        if (!recyclerView.isRefreshing()) {
            recyclerView.refreshWithPull();
        }
    }

    /**
     * Sends only branchId and pageNo and leaves the page size to the server. type 0 means refresh;
     * any other value means load-more.
     */
    public void getDataFromServer(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("branchId", UserInfoHolder.getOrgId());
        params.put("pageNo", String.valueOf(pageNo));
        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_STUDY_NOTES_LIST, params, new ZResponse<NewStudyNotesReply>(NewStudyNotesReply.class) {
            @Override
            public void onSuccess(Response response, NewStudyNotesReply studyNotesReply) {
                final boolean isRefresh = type == 0;
                updateAdapter(isRefresh, studyNotesReply.data);
                if (studyNotesReply.data != null) {
                    // Only an empty page ends the list. A short non-empty page leaves load-more
                    // open, so the end is found with one more request that returns nothing.
                    if (studyNotesReply.data.size() <= 0) {
                        recyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // A failed load-more steps pageNo back, for example from 3 to 2, so the next pull
                // asks for page 3 again.
                if (type != 0) {
                    pageNo--;
                }
                // Still goes through updateAdapter with null data, which also creates the adapter
                // if this is the first reply.
                updateAdapter(type == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull indicator on both outcomes.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // First load: the refresh path resets pageNo to 1 and requests type 0.
        recyclerView.refreshWithPull();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_new_push) {
            ActivityUtil.startActivity(mActivity, BJEBranchPushStudyActivity.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Removes every sticky event on the default bus, not only ones for this fragment, before
        // unregistering.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Creates and attaches the adapter on first use, so the list has no adapter until the first
     * reply or error arrives. It is synchronized on the fragment. A refresh replaces the data and
     * a load-more appends it.
     */
    public synchronized void updateAdapter(boolean isRefresh, List<NewStudyNotesReply.DataBean> datas) {
        if (adapter == null) {
            adapter = new StudyNotesAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    /**
     * Plain construction with no arguments bundle.
     */
    public static NoteListFragment newInstance() {
        return new NoteListFragment();
    }
}
