/*
 * Binds article-style sub-course rows: a cover loaded by Glide with a rounded-corner transform and
 * the course name. A row click opens the course through LorlevexNavigator.startVideoCourseWithSpe,
 * passing the course type given to the constructor.
 */
package lorlevex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api3.LorlevexNavigator;
import app.dialog3.RoundedCornerTransform;
import com.pelvolin.frame.util.DisplayUtil;

public class SubCourseArticleAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {
	private String courseType;

	public SubCourseArticleAdapter(String type) {
		this.courseType = type;
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.recycler_item_lorlevex_sub_course_arttic_list_home;
	}

	@Override
	public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexSubCourseListReply.DataBean item) {
		ImageView imageView = getView(holder, R.id.imageView);
		TextView tv_title = getView(holder, R.id.tv_title);
		// The 7dp radius is converted to pixels for the current screen density before the
		// transform is built.
		RoundedCornerTransform transform = new RoundedCornerTransform(holder.viewParent.getContext(),
				DisplayUtil.dip2px(holder.viewParent.getContext(), 7.0F));

		// Four corner flags are passed to the transform, so only some corners are rounded.
		transform.setSquareCorners(false, false, true, true);
		// The same lorlevex_art drawable is used while the cover loads and when it fails, so a bad
		// or missing cover looks like a default article image.
		com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options =
				new com.bumptech.glide.request.RequestOptions().error(R.drawable.lorlevex_art)
						.placeholder(R.drawable.lorlevex_art)
						.transform(transform);

		// The cover is decoded as a bitmap so that the bitmap transform can round it before it is
		// placed in the ImageView.
		com.bumptech.glide.Glide.with(holder.viewParent.getContext())
				.asBitmap()
				.load(item.courseCover)
				.apply(options)
				.into(imageView);

		tv_title.setText(item.name);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The type fixed at construction is passed along with the item's resource type, id
				// and name.
				LorlevexNavigator.startVideoCourseWithSpe(holder.viewParent.getContext(), item.resourceType, item.id, item.name, courseType);
			}
		});
	}
}
