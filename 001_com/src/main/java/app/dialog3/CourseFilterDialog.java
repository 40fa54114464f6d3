/*
 * Shows a course category picker anchored to the right edge, four fifths of the screen wide and
 * two thirds of its height. A header offers newest, hottest and micro course shortcuts, each
 * submitting a map with name and type. Below it, each first-level category submits name, code and
 * id, and its arrow expands a flexbox of second-level chips that submit the same keys. Categories
 * come from the constructor list when it is not null, otherwise from getCourseCategoryTree once
 * onCreate runs. Every choice goes to the listener from setListener, and nothing here dismisses
 * the dialog after a submit.
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.CourseCategoryReply;
import com.google.android.flexbox.FlexboxLayout;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import api3.LorlevexApiRequests;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 课程筛选
 */
public class CourseFilterDialog extends com.zcolin.gui.ZDialog {
	private com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter<CourseCategoryReply.DataBean> adapter;
	private ZRecyclerView                                     recyclerView;
	private Context                                           context;
	private com.zcolin.gui.ZDialog.ZDialogParamSubmitInterface<HashMap>                   listener;
	private List<CourseCategoryReply.DataBean>                courses;

    public CourseFilterDialog(Context context,List<CourseCategoryReply.DataBean> courses) {
		super(context, R.layout.dialog_net_study_course_filter);
		this.context = context;
		this.courses = courses;
		// For a 1080x1920 screen this gives 1080/5*4 = 864 px wide and 1920/3*2 = 1280 px tall.
		setLayout(ScreenUtil.getScreenWidth(context) / 5 * 4, ScreenUtil.getScreenHeight(context) / 3 * 2);
		setGravity(Gravity.RIGHT);
		setAnim(R.style.style_anim_dialog_zcfgk_filter);
	}

	/**
	 * Each header handler does nothing when no listener is set, and its type value tells the
	 * listener which fixed list was picked.
	 */
	private void onNewCourseClick(View v){
        if(listener!=null){
            HashMap  data=new HashMap();
            data.put("name","最新课程");
            data.put("type","new");
            listener.submit(data);
        }
	}

	private void onHotCourseClick(View v){
        if(listener!=null){
            HashMap  data=new HashMap();
            data.put("name","最热课程");
            data.put("type","hot");
            listener.submit(data);
        }
	}

	private void onMicroCourseClick(View v){
        if(listener!=null){
            HashMap  data=new HashMap();
            data.put("name","微课课程");
            data.put("type","micro");
            listener.submit(data);
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recyclerView = findViewById(R.id.zRecyclerview);
		// Refresh and load-more are off; data reaches the list once, through setDatas.
		recyclerView.setIsRefreshEnabled(false);
		recyclerView.setIsLoadMoreEnabled(false);

		// Inflated with a null parent, so the root's layout attributes are not applied, and the
		// header is added before the adapter is set.
		View header = LayoutInflater.from(getContext()).inflate(R.layout.recycler_item_header_net_study_course_filter_list, null);
		header.findViewById(R.id.newCourseLayout).setOnClickListener(v -> onNewCourseClick(v));
		header.findViewById(R.id.hotCourseLayout).setOnClickListener(v -> onHotCourseClick(v));
		header.findViewById(R.id.microCourseLayout).setOnClickListener(v -> onMicroCourseClick(v));

		recyclerView.addHeaderView(header);
		adapter = new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter<CourseCategoryReply.DataBean>() {
			@Override
			public int getItemLayoutId(int position) {
				return R.layout.recycler_item_net_study_course_filter;
			}

			@Override
			public void setUpData(com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder d, int position, int t, CourseCategoryReply.DataBean course) {
				// setUpData runs on every bind, including the rebinds from notifyItemChanged, so
				// every view state below is rebuilt from the bound course.
				TextView  levelOneTextView = getView(d, R.id.categoryName);
				levelOneTextView.setText(course.getName());
				levelOneTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							HashMap  data=new HashMap();
							data.put("name", course.getName());
							data.put("code", course.getCode());
							data.put("id", course.getId());
                            listener.submit(data);
						}
					}
				});

				//一级栏目tag
				FlexboxLayout  flexboxLayout = (FlexboxLayout) getView(d, R.id.flexboxLayout);
				// The chips show only when the category is expanded and has children; a null
				// children list hides both the chips and the arrow.
				flexboxLayout.setVisibility(course.spread && course.getChildren() != null ? View.VISIBLE : View.GONE);
				// Rows are recycled, so old chips are removed before this course's children are
				// added; otherwise chips would pile up with each rebind.
				flexboxLayout.removeAllViews();

				if (course.getChildren() != null) {
					for (int i = 0; i < course.getChildren().size(); i++) {
						CourseCategoryReply.DataBean.ChildrenBean levelTwo = course.getChildren().get(i);

						int       margin_five      = DisplayUtil.dip2px(CourseFilterDialog.this.getContext(), 5);
						int       padding_ten      = DisplayUtil.dip2px(CourseFilterDialog.this.getContext(), 10);
						TextView  levelTwoTextView = new TextView(CourseFilterDialog.this.getContext());
						levelTwoTextView.setBackgroundResource(R.drawable.bg_net_study_course_filter_text_shape);
						levelTwoTextView.setPadding(padding_ten, margin_five, padding_ten, margin_five);
						levelTwoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
						levelTwoTextView.setText(levelTwo.getName());
						// levelTwo is captured for each chip, so a tap submits that child's own
						// name, code and id.
						levelTwoTextView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (listener != null) {
									HashMap  data=new HashMap();
									data.put("name", levelTwo.getName());
									data.put("code", levelTwo.getCode());
									data.put("id", levelTwo.getId());
									listener.submit(data);
								}
							}
						});
						ViewGroup.MarginLayoutParams layoutParams = new FlexboxLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

						layoutParams.setMargins(margin_five, margin_five, margin_five, margin_five);
						flexboxLayout.addView(levelTwoTextView, layoutParams);
					}
				}

				//右边的箭头
				TextView arrowView = getView(d, R.id.arrowView);
				arrowView.setVisibility(course.getChildren() != null ? View.VISIBLE : View.GONE);
				// The right-hand drawable points down while the row is expanded and shows the
				// plain arrow while it is collapsed.
				arrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, course.spread ? R.drawable.gui_arrow_down : R.drawable.gui_arrow, 0);
				arrowView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The expanded flag lives on the data object, so it survives recycling and
						// scrolling, and notifyItemChanged rebinds the row to redraw its chips and
						// arrow.
						course.spread = !course.spread;
						notifyItemChanged(position);
					}
				});
			}
		};
		recyclerView.setAdapter(adapter);

		// A non-null list is shown as it is, even when empty, and no request is made.
		if(courses!=null){
            adapter.setDatas(courses);
        }else{
            loadCourses();
		}
	}


	/**
	 * 创建dialog
	 *
	 * @param context {@link Context}
	 *
	 * @return dialog
	 */
	public static CourseFilterDialog create(Context context,List<CourseCategoryReply.DataBean> courses) {
		// Builds the dialog without showing it; passing a null list makes onCreate fetch the
		// categories from the network.
		return new CourseFilterDialog(context,courses);
	}

	//从网络加载数据
	private void loadCourses() {
		LorlevexApiRequests.getCourseCategoryTree(new ZResponse<CourseCategoryReply>(CourseCategoryReply.class, getOwnerActivity()) {
			@Override
			public void onSuccess(Response call, CourseCategoryReply data) {
				// The reply's getData list becomes the adapter data; the adapter already exists
				// because loadCourses is only called at the end of onCreate.
				adapter.setDatas(data.getData());
			}
		});
	}

	public void setListener(com.zcolin.gui.ZDialog.ZDialogParamSubmitInterface<HashMap> listener) {
		this.listener = listener;
	}
}
