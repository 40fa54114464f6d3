/*
 * Shows a paged news list for one of four sites, chosen by radio buttons. A pull refresh resets
 * page to "1" and calls getDataFromServer with index 0, which clears the list on success; load
 * more passes 1 and appends. The server's next_page string becomes the page of the next request,
 * and "-1" marks the end. Both the success and error callbacks finish in setDataToRecyclerView,
 * which creates the adapter once and then hands it the same newsList each time. A no-picture
 * preference is read at creation, and a change to it is checked on resume to trigger a refresh.
 */
package dysj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import api.ApiUrls;

import app.listing.NewsListAdapter;

import app.navigation.NewsNavigator;

import com.pelvolin.frame.util.SPUtil;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class NewsListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The one list shared with the adapter on every update; a refresh clears it and load more
     * extends it.
     */
    private ArrayList<NewsBean> newsList = new ArrayList<>();
    private ZRecyclerView    recyclerView;
    private NewsListAdapter  adapter;
    private boolean          noPicMode;
    /**
     * Kept as a string because it is sent as-is and then replaced by the server's next_page value.
     */
    private String page   = "1";
    /**
     * The default equals the value the first radio button sets, so the initial load targets that
     * site before any button is tapped.
     */
    private String siteId = "8584";

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dysjlist_site;
    }


    private void initCategoryButtons() {
        RadioButton gzdt = getView(R.id.gzdt);
        RadioButton gzrz = getView(R.id.gzrz);
        RadioButton sjfc = getView(R.id.sjfc);
        RadioButton jyjl = getView(R.id.jyjl);
        gzdt.setOnClickListener(this);
        gzrz.setOnClickListener(this);
        sjfc.setOnClickListener(this);
        jyjl.setOnClickListener(this);
    }

    /**
     * The null check covers taps or lazy loads that arrive before createView has looked up the
     * recycler view.
     */
    private void refreshRecycler(){
        if(recyclerView!=null){
            recyclerView.refreshWithPull();
        }
    }

    public static NewsListFragment newInstance(String siteId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("siteId", siteId);
        bundle.putString("title", title);
        NewsListFragment newsFragment = new NewsListFragment();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // The first fetch goes through the same pull-refresh path, so the initial load and later
        // refreshes share the onRefresh logic.
        refreshRecycler();
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        initCategoryButtons();
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsShowNoMore(false);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting page and the no-more flag before fetching lets a refresh that follows
                // the last page load again from page "1".
                page = "1";
                recyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });
        super.createView(savedInstanceState);
    }

    public void getDataFromServer(final int index) {
        NewsListSiteDataApply dataApply = new NewsListSiteDataApply();
        // A null siteId leaves the field as the new request object set it, instead of assigning
        // null.
        if (siteId != null) dataApply.siteId = siteId;
        dataApply.page = page;
        HttpHeaderUtil.get(ApiUrls.NEWS_LIST_SITE_DATA, dataApply, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
            @Override
            public void onSuccess(Response response, NewsListSiteDataReply data) {
                // The response can arrive after the fragment has detached, and returning early
                // avoids touching the list and views in that state.
                if (mIsDetached) return;
                if (index == 0) {
                    newsList.clear();
                }
                if (data.list_data != null) {
                    newsList.addAll(data.list_data);
                }
                // Example: next_page "3" makes the next load-more request ask for page "3"; "-1"
                // leaves page unchanged and turns on no-more.
                if ("-1".equals(data.next_page)) {
                    recyclerView.setNoMore(true);
                } else {
                    page = data.next_page;
                }
                setDataToRecyclerView(index);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (mIsDetached) return;
                // No clear happens on error, so a failed refresh still shows the previous items.
                setDataToRecyclerView(index);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs without the detached check and ends the pull or load indicator whether the
                // call succeeded or failed.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onClick(View v) {
       // Any tapped category sets siteId and starts a pull refresh, which resets page to "1". An
       // id not listed here leaves siteId unchanged but still refreshes.
       int i = v.getId();
        if (i == R.id.gzdt) {
            siteId = "8584";
        } else if (i == R.id.gzrz) {
            siteId = "8572";
        } else if (i == R.id.sjfc) {
            siteId = "61711";
        } else if (i == R.id.jyjl) {
            siteId = "8473";
        }
        refreshRecycler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference is read once here; onResume compares against this value to detect a
        // change made while the fragment was away.
        noPicMode = SPUtil.getBoolean("setting_nopic", false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // noPicMode is not reassigned after this refresh, so the comparison stays against the
        // value read in onCreate.
        if (noPicMode != SPUtil.getBoolean("setting_nopic", false))
            recyclerView.refreshWithPull();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pending pull or load state when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Public entry to the same pull refresh as refreshRecycler; it does nothing before the
     * recycler view exists.
     */
    public void refreshPage() {
        if (recyclerView != null) {
            recyclerView.refreshWithPull();
        }
    }

    public void setDataToRecyclerView(final int index) {
        // The adapter is built lazily on the first response, so the recycler view has no adapter
        // until the first fetch returns. Both branches pass the same newsList instance.
        if (adapter == null) {
            adapter = new NewsListAdapter(this, false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View v, int position, NewsBean data) {
                    NewsNavigator.openNewsByOperationCopy(mActivity, data);
                }
            });
            adapter.setDatas(newsList);
        } else {
            adapter.setDatas(newsList);
        }
    }
}
