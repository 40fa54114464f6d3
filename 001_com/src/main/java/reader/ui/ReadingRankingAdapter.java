/*
 * Fills one row of a reading ranking per resource, with the row position used as the rank. The
 * first ten rows get a numbered badge and all later rows get none. Each row has a collect button
 * that sends an add-to-collection request, and a read-online button that opens the resource
 * through the listening launcher. The host fragment is handed to the image loader for the cover
 * load.
 */
package reader.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.url.ApiUrls;
import app.content.ListeningLauncher;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderOperateCollectStateApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

public class ReadingRankingAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {

	/**
	 * Passed as the first argument to the cover image load instead of a view context.
	 */
	private BaseFrameFrag host;

	public ReadingRankingAdapter(BaseFrameFrag host) {
		this.host = host;
	}

	@Override
	public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, ReaderResourceInfo info) {
		TextView tv_ranking_number = getView(holder, R.id.tv_ranking_number);
		TextView tv_name = getView(holder, R.id.tv_name);
		TextView tv_issue_name = getView(holder, R.id.tv_issue_name);
		ImageView imageView = getView(holder, R.id.imageView);
		TextView tv_collect = getView(holder, R.id.tv_collect);
		TextView tv_type = getView(holder, R.id.tv_type);
		TextView tv_pop = getView(holder, R.id.tv_pop);
		TextView tv_reading_online = getView(holder, R.id.tv_reading_online);

		//设置排名背景
		if (position == 0) {
			// Rows 0 to 9 show position + 1, so row 0 reads 1 and row 9 reads 10. The top three
			// ranks and ranks 4 to 10 each get their own background call.
			tv_ranking_number.setBackgroundColor(Color.parseColor(""));
			tv_ranking_number.setText((position + 1) + "");
		} else if (position == 1) {
			tv_ranking_number.setBackgroundColor(Color.parseColor(""));
			tv_ranking_number.setText((position + 1) + "");
		} else if (position == 2) {
			tv_ranking_number.setBackgroundColor(Color.parseColor(""));
			tv_ranking_number.setText((position + 1) + "");
		} else if (position >= 3 && position <= 9) {
			tv_ranking_number.setBackgroundColor(Color.parseColor(""));
			tv_ranking_number.setText((position + 1) + "");
		} else {
			// From position 10 on, the row shows no text and a transparent background, which
			// clears anything a recycled holder showed before.
			tv_ranking_number.setBackgroundColor(Color.TRANSPARENT);
			tv_ranking_number.setText("");
		}

		//添加收藏
		tv_collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap builds a new request from the bound row's id with operate set to 1.
				// Only the success callback is handled, and it shows a short toast.
				ReaderOperateCollectStateApply apply = new ReaderOperateCollectStateApply();
				apply.id = info.id;
				apply.operate = 1;

				HttpHeaderUtil.get(ApiUrls.addColBookV2Url, apply, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
					@Override
					public void onSuccess(Response response, ReaderCollectStateReply simpleReply) {
						ToastUtil.toastShort("");
					}
				});
			}
		});

		//点击阅读在线
		tv_reading_online.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The numeric id is turned into a string by concatenating it to an empty string.
				ListeningLauncher.openListeningWeb(v.getContext(), "" + info.id);
			}
		});

		//赋值
		tv_name.setText(info.resourceName);
		tv_issue_name.setText(info.issueName);
		// The null checks keep the text "null" out of the type and view-count labels when those
		// fields are missing.
		tv_type.setText("" + (info.bookTypeName != null ? info.bookTypeName : ""));
		tv_pop.setText("" + (info.viewCount != null ? info.viewCount : ""));
		ImageLoaderUtils.displayImage(host, info.originalCover, imageView, R.drawable.bg_reader_list_loading);

	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.recycler_item_reading_ranking;
	}
}
