/*
 * Shows the user's collected videos as a numbered, paged list, posting the page number, a page
 * size of 20 and the user id. The page number rises before each load more and is reset to 1 on
 * refresh. Paging ends when a page returns fewer than 20 items. Checked rows are posted as a
 * semicolon-joined courseIds value, and the list then reloads. A tap opens the video player with
 * the whole loaded list, and that screen's RESULT_OK comes back through onActivityResult to
 * reload.
 */
package collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.OnLineVideoActivity;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.api.url.ApiUrls;
import app.launch.UserSession;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.http.response.ZResponse;
import collect.ui.SmallVideoAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 描述：收藏的视频 fragment
 */
public class CollectVideoFragment extends BaseFragment {

	private ZRecyclerView      recyclerView;
	/**
	 * Null until the first response reaches setDataToRecyclerView. hasUnCollectChecked and
	 * collectSelected read it without a check.
	 */
	private SmallVideoAdapter  adapter;
	/**
	 * One-based page number, unlike the string tokens used for news and reading. It is also handed
	 * to the player screen as "Page".
	 */
	private int                page = 1;

	public static CollectVideoFragment newInstance(){
		Bundle bundle = new Bundle();
		CollectVideoFragment fragment = new CollectVideoFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void createView(@Nullable Bundle savedInstanceState){
		recyclerView = (ZRecyclerView)getView(R.id.pullLoadMoreRecyclerView);
		recyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty,null));
		recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener(){
			@Override
			public void onRefresh(){
				// Refresh goes back to page 1 and clears the no-more state.
				page = 1;
				recyclerView.setNoMore(false);
				getDataFromServer(0);
			}

			@Override
			public void onLoadMore(){
				// The page is incremented before the request. For example, after pages 1 and 2 the
				// next load more asks for pagenum 3.
				page++;
				getDataFromServer(1);
			}
		});
		super.createView(savedInstanceState);
	}

	/** 是否有选中的Item */
	public boolean hasUnCollectChecked(){
		// Returns true on the first checked video. A null or empty list gives false.
		List<SmallVideoListReply.DatalistBean> datas = adapter.getDatas();
		if(datas != null){
			for(SmallVideoListReply.DatalistBean info : datas){
				if(info.isChecked){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Request code 100 matches the startActivityForResult call in the item click. Only
		// RESULT_OK reloads the list.
		if(requestCode == 100 && resultCode == Activity.RESULT_OK){
			recyclerView.refreshWithPull();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 全部不选
	 *
	 * @param isClearChecked 是否去掉选中状态*/
	public void uncheckAll(boolean isClearChecked){
		if(adapter != null){
			// With false, the rows are only redrawn and the flags are kept.
			if(isClearChecked){
				for(SmallVideoListReply.DatalistBean info : adapter.getDatas()){
					info.isChecked = false;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/** 提交选中item的收藏操作 */
	public void collectSelected(final CollectActivity.OnDeleteSuccessListener listener){
		List<SmallVideoListReply.DatalistBean> datas = adapter.getDatas();
		if(datas != null){
			// Ids are joined with ";" rather than a comma, and the last one is trimmed. For
			// example, ids 4 and 6 give "4;6".
			StringBuilder courseIds = new StringBuilder();
			for(SmallVideoListReply.DatalistBean info : datas){
				if(info.isChecked){
					courseIds.append(info.id).append(";");
				}
			}
			if(courseIds.length() > 0){
				courseIds.delete(courseIds.length() - 1, courseIds.length());
			}
			Map<String, String> params = new HashMap<>();
			params.put("courseIds", courseIds + "");
			params.put("userId", UserSession.getUserId());
			// Posts the ids together with the current user id. A success reloads the list before
			// the listener is called.
			HttpHeaderUtil.post(ApiUrls.collectCourseUrl, params, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class, mActivity){
				@Override
				public void onSuccess(Response response, ReaderCollectStateReply info){
					recyclerView.refreshWithPull();
					listener.onSuccess();
				}

				@Override
				public void onError(int error_code, String error_msg){
					// Refreshes the list and reports the error; the listener is not notified.
					super.onError(error_code, error_msg);
					recyclerView.refreshWithPull();
				}
			});
		}
	}

	public void getDataFromServer(final int pullType){
		Map<String, String> params = new HashMap<>();
		// pagesize must stay at 20 to match the end-of-list check in onSuccess.
		params.put("pagenum", page + "");
		params.put("pagesize", "20");
		params.put("search_userId", UserSession.getUserId());
		HttpHeaderUtil.post(ApiUrls.smallVideoListUrl, params, new ZResponse<SmallVideoListReply>(SmallVideoListReply.class){
			@Override
			public void onSuccess(Response response, SmallVideoListReply info){
				setDataToRecyclerView(info.datalist, pullType == 0);
				// A short page ends paging. For example, 45 videos load as 20, 20 and then 5, and
				// the 5 sets no more. A null datalist leaves the no-more state unchanged.
				if(info.datalist != null && info.datalist.size() < 20){
					recyclerView.setNoMore(true);
				}
			}

			@Override
			public void onError(int error_code, String error_msg){
				super.onError(error_code, error_msg);
				// On error, null still goes through setDataToRecyclerView, so the adapter exists
				// after a first load fails.
				setDataToRecyclerView(null, pullType == 0);
			}

			@Override
			public void onFinished(){
				super.onFinished();
				// Completes the pull or load more state when the request ends.
				recyclerView.setPullLoadMoreCompleted();
			}
		});
	}

	public void setDataToRecyclerView(List<SmallVideoListReply.DatalistBean> result, boolean isRefresh){
		// Built once, with the click listener that opens the player.
		if(adapter == null){
			adapter = new SmallVideoAdapter(this, false);
			recyclerView.setAdapter(adapter);
			adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SmallVideoListReply.DatalistBean>(){
				@Override
				public void onItemClick(View view, int position, SmallVideoListReply.DatalistBean info){
					// Taps are ignored while this preference is true.
					if(SPUtil.getBoolean("COLLECT_IS_CHECKED", Boolean.FALSE)){
						return;
					}
					Intent intent = new Intent(getActivity(), OnLineVideoActivity.class);
					Bundle bundle = new Bundle();
					// Passes the full loaded list, the tapped position, the current page and
					// whether more pages remain, so the player can go on paging from here.
					bundle.putParcelableArrayList("Data", adapter.getDatas());
					bundle.putInt("Position", position);
					bundle.putInt("Page", page);
					bundle.putString("From", "Collection");
					bundle.putBoolean("IS_HAVE_NEXT", !recyclerView.isNoMore());
					intent.putExtras(bundle);
					// Request code 100 is checked in onActivityResult to reload on RESULT_OK.
					startActivityForResult(intent, 100);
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
		// Called from lazyLoad to make the first load a pull refresh.
		recyclerView.refreshWithPull();
	}

	@Override
	protected int getRootViewLayId(){
		return R.layout.fragment_video_collect_list;
	}

	@Override
	protected void lazyLoad(@Nullable Bundle savedInstanceState){
		// The first load happens here rather than in createView.
		refreshData();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
}
