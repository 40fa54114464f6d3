/*
 * Shows the user's collected reading resources as a paged list with pull to refresh and load more.
 * A refresh resets the page token to "1" and replaces the list, while load more appends using the
 * server's next_page token. Checked rows are sent as comma-joined ids in one request, and the list
 * then reloads. Tapping a row opens one of three screens, chosen by resourceType, and a RESULT_OK
 * from that screen reloads the list. Taps are ignored while the preference "COLLECT_IS_CHECKED" is
 * true.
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
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderNewspaperActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;
import com.pelvolin.lighthouse10.reader.amodule.activity.TingshuActivity;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectListApply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectListReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.reader.url.ReaderApiUrls;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.http.response.ZResponse;
import collect.ui.ReaderAdapter;

import java.util.List;

import okhttp3.Response;

/**
 * 描述：收藏的阅读资源 fragment
 */
public class CollectReaderFragment extends BaseFragment {

	private ZRecyclerView recyclerView;
	/**
	 * Null until setDataToRecyclerView runs on the first response, success or error. Every method
	 * that reads it without a check needs that load first.
	 */
	private ReaderAdapter adapter;
	/**
	 * Server page token. It is reset to "1" on refresh and replaced by next_page after each
	 * successful load.
	 */
	private String        page = "1";

	public static CollectReaderFragment newInstance(){
		Bundle bundle = new Bundle();
		CollectReaderFragment fragment = new CollectReaderFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void createView(@Nullable Bundle savedInstanceState){
		recyclerView = (ZRecyclerView)getView(R.id.pullLoadMoreRecyclerView);
		recyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty,null));
		// Refresh clears the no-more state and restarts from page "1". Load more reuses the token
		// stored by the last success.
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
		// Returns true at the first checked row. A null or empty list gives false.
		List<ReaderResourceInfo> datas = adapter.getDatas();
		if(datas != null){
			for(ReaderResourceInfo info : datas){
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
			// With false, only a redraw happens and the flags are kept.
			if(isClearChecked){
				for(ReaderResourceInfo info : adapter.getDatas()){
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
		List<ReaderResourceInfo> datas = adapter.getDatas();
		if(datas != null){
			// Checked ids are joined with commas and the last comma is trimmed. For example, ids
			// 3, 8 and 12 give "3,8,12".
			StringBuilder ids = new StringBuilder();
			for(ReaderResourceInfo info : datas){
				if(info.isChecked){
					ids.append(info.id).append(",");
				}
			}
			if(ids.length() > 0){
				ids.delete(ids.length() - 1, ids.length());
			}

			// Sends the ids with operate=0. A success reloads the list and then calls the
			// listener.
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
	 * pullType 0 means refresh, so the list is replaced. Any other value appends.
	 */
	public void getDataFromServer(final int pullType){
		ReaderCollectListApply apply = new ReaderCollectListApply();
		apply.page = page;
		HttpHeaderUtil.get(ReaderApiUrls.listColBookUrl, apply, new ZResponse<ReaderCollectListReply>(ReaderCollectListReply.class){
			@Override
			public void onSuccess(Response response, ReaderCollectListReply info){
				setDataToRecyclerView(info.list_data, pullType == 0);
				// The token "-1" ends paging. Otherwise the returned token is kept for the next
				// load more.
				if("-1".equals(info.next_page)){
					recyclerView.setNoMore(true, 4, adapter.getDatas());
				}else{
					page = info.next_page;
				}
			}

			@Override
			public void onError(int error_code, String error_msg){
				super.onError(error_code, error_msg);
				// Passing null on error still creates the adapter on a first load that fails.
				setDataToRecyclerView(null, pullType == 0);
			}

			@Override
			public void onFinished(){
				super.onFinished();
				// Completes the pull or load more state after the request ends.
				recyclerView.setPullLoadMoreCompleted();
			}
		});
	}

	public void setDataToRecyclerView(List<ReaderResourceInfo> result, boolean isRefresh){
		// The adapter and its click routing are built once. Later responses only change the data.
		if(adapter == null){
			adapter = new ReaderAdapter();
			recyclerView.setAdapter(adapter);
			adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>(){
				@Override
				public void onItemClick(View view, int position, ReaderResourceInfo info){
					// Taps are ignored while this preference is true.
					if(SPUtil.getBoolean("COLLECT_IS_CHECKED", Boolean.FALSE)){
						return;
					}

					// This branch and the type 5 branch both add FLAG_ACTIVITY_CLEAR_TOP. This one
					// passes the whole info as "resourceInfo".
					if(info.resourceType == 2){//是报纸
						Intent intent = new Intent(mActivity, ReaderNewspaperActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("resourceInfo", info);
						startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback(){
							@Override
							public void onResult(int resultCode, Intent data){
								if(resultCode == Activity.RESULT_OK){
									refreshData();
								}
							}
						});
					}else if(info.resourceType == 5){//是听书
						// Only the resourceId is passed here, not the whole info object.
						Intent intent = new Intent(mActivity, TingshuActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("resourceId", info.resourceId);
						startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback(){
							@Override
							public void onResult(int resultCode, Intent data){
								if(resultCode == Activity.RESULT_OK){
									refreshData();
								}
							}
						});
					}else{
						// Every other resourceType opens this page without the clear-top flag.
						// RESULT_OK from any of the three screens triggers refreshData.
						Intent intent = new Intent(mActivity, ReaderPageActivity.class);
						intent.putExtra("resourceInfo", info);
						startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback(){
							@Override
							public void onResult(int resultCode, Intent data){
								if(resultCode == Activity.RESULT_OK){
									refreshData();
								}
							}
						});
					}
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
		// Used by lazyLoad and by the result callbacks to reload through a pull refresh.
		recyclerView.refreshWithPull();
	}

	@Override
	protected int getRootViewLayId(){
		return R.layout.fragment_collect;
	}

	@Override
	protected void lazyLoad(@Nullable Bundle savedInstanceState){
		// The initial load is deferred to lazyLoad.
		refreshData();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
}
