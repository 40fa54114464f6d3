/*
 * Shows the user's collected news as a paged list with pull to refresh and load more. A refresh
 * resets the page token to "1" and replaces the list, while load more appends using the next_page
 * token the server returned last. Rows carry an isChecked flag that the hosting screen reads and
 * clears through hasUnCollectChecked and uncheckAll. collectSelected sends the checked ids in one
 * request, then reloads the list. Item taps are ignored while the shared preference
 * "COLLECT_IS_CHECKED" is true.
 */
package collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.api.url.ApiUrls;
import app.navigation.NewsNavigator;
import app.reader.url.ReaderApiUrls;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.http.response.ZResponse;
import collect.ui.NewsAdapter;

import java.util.List;

import okhttp3.Response;

/**
 * 描述：收藏的新闻 fragment
 */
public class CollectNewsFragment extends BaseFragment {

	private ZRecyclerView recyclerView;
	/**
	 * Built only by setDataToRecyclerView on the first response, success or error, so it stays
	 * null until a load has finished.
	 */
	private NewsAdapter   adapter;
	/**
	 * Page token sent with the next request. It is reset to "1" on refresh and replaced by
	 * next_page after each successful load, so load more needs no increment here.
	 */
	private String        page = "1";

	public static CollectNewsFragment newInstance(){
		Bundle bundle = new Bundle();
		CollectNewsFragment fragment = new CollectNewsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void createView(@Nullable Bundle savedInstanceState){
		recyclerView = (ZRecyclerView)getView(R.id.pullLoadMoreRecyclerView);
		recyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty,null));
		// Refresh also clears the no-more state so load more works again. Load more sends whatever
		// token the previous success stored.
		recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener(){
			@Override
			public void onRefresh(){
				page = "1";
				recyclerView.setNoMore(false);
				getDataFromServer(0);
			}

			@Override
			public void onLoadMore(){
				getDataFromServer(1);
			}
		});
		super.createView(savedInstanceState);
	}

	/**
	 * 是否有选中的Item
	 */
	public boolean hasUnCollectChecked(){
		// Stops at the first checked row. A null or empty list gives false. It reads adapter
		// directly, so it needs a completed load first.
		List<NewsBean> datas = adapter.getDatas();
		if(datas != null){
			for(NewsBean info : datas){
				if(info.isChecked){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 全部不选
	 *
	 * @param isClearChecked 是否去掉选中状态
	 */
	public void uncheckAll(boolean isClearChecked){
		if(adapter != null){
			// With false, the flags stay as they are and the rows are only redrawn.
			if(isClearChecked){
				for(NewsBean info : adapter.getDatas()){
					info.isChecked = false;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 提交选中item的收藏操作
	 */
	public void collectSelected(final CollectActivity.OnDeleteSuccessListener listener){
		List<NewsBean> datas = adapter.getDatas();
		if(datas != null){
			// Builds a comma-joined id list, then trims the last comma. For example, checked ids 7
			// and 9 give "7,9".
			StringBuilder ids = new StringBuilder();
			for(NewsBean info : datas){
				if(info.isChecked){
					ids.append(info.id).append(",");
				}
			}
			if(ids.length() > 0){
				ids.delete(ids.length() - 1, ids.length());
			}

			// The ids go into the query string with operate=0. On success the list reloads before
			// the listener is told.
			HttpHeaderUtil.get(ReaderApiUrls.addColBookV2Url + "?id=" + ids + "&operate=0",
					new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class, mActivity){
						@Override
						public void onSuccess(Response response, ReaderCollectStateReply info){
							recyclerView.refreshWithPull();
							listener.onSuccess();
						}

						@Override
						public void onError(int error_code, String error_msg){
							// Refreshes the list and reports the error; the listener is not
							// notified.
							super.onError(error_code, error_msg);
							recyclerView.refreshWithPull();
						}
					});
		}
	}

	/**
	 * pullType 0 replaces the list. Any other value appends.
	 */
	public void getDataFromServer(final int pullType){
		NewsListSiteDataApply apply = new NewsListSiteDataApply();
		apply.page = page;
		HttpHeaderUtil.get(ApiUrls.newsListUrl, apply, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class){
			@Override
			public void onSuccess(Response response, NewsListSiteDataReply info){
				setDataToRecyclerView(info.list_data, pullType == 0);
				// A next_page of "-1" ends paging and keeps the token as it is. Any other value
				// becomes the token for the next load more.
				if("-1".equals(info.next_page)){
					recyclerView.setNoMore(true, 5, adapter.getDatas());
				}else{
					page = info.next_page;
				}
			}

			@Override
			public void onError(int error_code, String error_msg){
				super.onError(error_code, error_msg);
				// On error it still passes through setDataToRecyclerView, with null, so the
				// adapter is created even when the first load fails.
				setDataToRecyclerView(null, pullType == 0);
			}

			@Override
			public void onFinished(){
				super.onFinished();
				// Marks the pull or load more as completed once the request finishes.
				recyclerView.setPullLoadMoreCompleted();
			}
		});
	}

	public void setDataToRecyclerView(List<NewsBean> result, boolean isRefresh){
		// The adapter and its click listener are set up once. Later calls only replace or append
		// data.
		if(adapter == null){
			adapter = new NewsAdapter(this, false);
			recyclerView.setAdapter(adapter);
			adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>(){
				@Override
				public void onItemClick(View view, int position, NewsBean info){
					// Taps do nothing while this preference is true.
					if(SPUtil.getBoolean("COLLECT_IS_CHECKED", Boolean.FALSE)){
						return;
					}

					// A RESULT_OK from the opened news screen reloads the list through a pull
					// refresh.
					NewsNavigator.openNewsWithCallback((BaseActivity)mActivity, info, new ActivityResultHelper.ResultCallback(){
						@Override
						public void onResult(int resultCode, Intent data){
							if(resultCode == Activity.RESULT_OK){
								refreshData();
							}
						}
					});
				}
			});
		}
		if(isRefresh){
			adapter.setDatas(result);
		}else{
			adapter.addDatas(result);
		}
	}

	private void refreshData(){
		// Shared by lazyLoad and the item result callback to reload through the recycler view's
		// pull refresh.
		recyclerView.refreshWithPull();
	}

	@Override
	protected int getRootViewLayId(){
		return R.layout.fragment_collect;
	}

	@Override
	protected void lazyLoad(@Nullable Bundle savedInstanceState){
		// The first load runs here, not in createView.
		refreshData();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
}
