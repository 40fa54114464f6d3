/*
 * Binds home-page course rows from LorlevexSubAihxListReply results: a cover image, a title and a
 * teacher line. A row click opens the course detail through LorlevexNavigator, using the item's
 * format and objectId.
 */
package lorlevex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSubAihxListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api3.LorlevexNavigator;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;

public class SubCourseHomeAdapter extends BaseRecyclerAdapter<LorlevexSubAihxListReply.DataBean.ResultBean> {
	private String courseType;


	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.recycler_item_lorlevex_sub_course_list_homes;
	}

	@Override
	public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexSubAihxListReply.DataBean.ResultBean item) {
		ImageView imageView = getView(holder, R.id.imageView);
		TextView tv_title = getView(holder, R.id.tv_title);
		TextView tv_zjr = getView(holder, R.id.tv_zjr);

		ImageLoaderUtils.displayImage(holder.viewParent.getContext(), item.coverUrl, imageView,R.drawable.lorlevex_placeholder);
		tv_title.setText(item.title);
		// An empty teacher or the literal string "null" is shown as 暂无. Any other value is shown
		// after 主讲人:.
		if (TextUtils.isEmpty(item.teacher)||"null".equals(item.teacher)){
			tv_zjr.setText("主讲人:暂无");
		}else {
			tv_zjr.setText(String.format("主讲人: %s",item.teacher));
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// These items carry format and objectId instead of resourceType and id, and these
				// are what identify the course to the navigator.
				LorlevexNavigator.startCourseDetail(holder.viewParent.getContext(), item.format, item.objectId, item.title,courseType);
			}
		});
	}
}
