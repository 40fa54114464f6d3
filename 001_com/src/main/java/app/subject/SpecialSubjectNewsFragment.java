/*
 * Shows a topic's news as a pull-to-refresh, load-more list. lazyLoad starts a pull refresh. A
 * refresh resets page to "1" and replaces the data, while load-more sends the stored page and
 * appends. After each successful reply, page is set to the server's next_page, unless next_page is
 * "-1", which marks the end and shows the no-more footer. The adapter and its click handling are
 * created on the first reply, whether it succeeds or fails.
 */
package app.subject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListApply;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import api.ApiUrls;
import app.navigation.NewsNavigator;
import news.NewsListAdapter;
import okhttp3.Response;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 专题 新闻列表
 */
public class SpecialSubjectNewsFragment extends BaseFragment {
  private ZRecyclerView recyclerView;
  private NewsListAdapter adapter;

  private String channelId;                                 //  频道ID
  private String topicId;                                   //  专题ID
  /**
   * Holds the next page to request, as the string the server sent back; it starts at "1".
   */
  private String  page = "1";                                          //  第几页

  /**
   * 构建fragment
   */
  public static SpecialSubjectNewsFragment newInstance(String channelId, String topicId) {
    SpecialSubjectNewsFragment fragment = new SpecialSubjectNewsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("channelId", channelId);
    bundle.putString("topicId", topicId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getRootViewLayId() {
    return R.layout.fragment_specialsubject_newslist;
  }

  @Override
  protected void createView(@Nullable Bundle savedInstanceState) {
    recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
    recyclerView.setEmptyView(emptyView);

    //  下拉刷新
    recyclerView.setRefreshListener(new ZRecyclerView.RefreshListener() {
      @Override
      public void onRefresh() {
        // A refresh always restarts paging from the first page.
        page = "1";
        // Clears an earlier end-of-list state so that load-more works again after a refresh.
        recyclerView.setNoMore(false);
        // Type 0 makes the reply replace the list rather than append to it.
        getDataFromServer(0);
      }

      @Override
      public void onLoadMore() {
        getDataFromServer(1);
      }
    });

    super.createView(savedInstanceState);
  }

  /**
   * 获取列表
   *
   * @param type 0初始化  1加载更多
   */
  public void getDataFromServer(final int type) {
    SpecialSubjectNewsListApply apply = new SpecialSubjectNewsListApply();
    apply.channelId = channelId;
    apply.topicId = topicId;
    // On load-more this is whatever next_page the previous reply returned.
    apply.page = page;
    HttpHeaderUtil.get(ApiUrls.specialSubjectNewsListUrl, apply, new ZResponse<SpecialSubjectNewsListReply>(SpecialSubjectNewsListReply.class) {
      @Override
      public void onSuccess(Response headers, SpecialSubjectNewsListReply bean) {
        // The list is shown before page is updated, so a "-1" reply still displays its items.
        setDataToRecyclerView(bean.list_data, type == 0);

        //  返回-1 表示没有下一页
        if ("-1".equals(bean.next_page)) {
          // On "-1", page is left unchanged and the footer signals that no more pages exist.
          recyclerView.showNoMore(true, 5, adapter.getDatas());
        }else {
          page = bean.next_page;
        }
      }

      @Override
      public void onError(int code, String msg) {
        super.onError(code, msg);
        // Passes null so that the adapter is still created on a failed first load, keeping the
        // same replace-or-append rule as success.
        setDataToRecyclerView(null, type == 0);
      }

      @Override
      public void onFinished() {
        super.onFinished();
        // Ends the refresh or load-more indicator once the request has finished, on both success
        // and error.
        recyclerView.setPullLoadMoreCompleted();
      }
    });

  }

  @Override
  protected void lazyLoad(@Nullable Bundle savedInstanceState) {
    recyclerView.refreshWithPull();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    channelId = getArguments().getString("channelId");
    topicId = getArguments().getString("topicId");
  }

  /**
   * 设置数据到recycleview
   */
  public void setDataToRecyclerView(List<NewsBean> datas, boolean type) {
    // The adapter and its click listener are created once, on the first delivery of data.
    if (adapter == null) {
      //  频道列表展示
      adapter = new NewsListAdapter(this, false);
      recyclerView.setAdapter(adapter);

      //  点击事件
      adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
        @Override
        public void onItemClick(View view, int viewType, NewsBean item) {
          NewsNavigator.openNewsByOperationCopy(mActivity, item);
        }
      });
    }

    // True replaces the whole list (refresh); false appends a page (load-more).
    if (type) {
      adapter.setDatas(datas);
    } else {
      adapter.addDatas(datas);
    }
  }
}
