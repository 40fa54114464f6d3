/*
 * Topic screen that shows a title image and one tab per channel of the topic. onCreate reads the
 * "id" extra and closes at once if it is missing. Otherwise it sizes the header image to the
 * screen width and requests the topic's channels from the channelbytopicspecial endpoint through a
 * SubjectTypeCallback. setupTabs builds the tabs from subjectTypes, so the list must be filled
 * before it runs.
 */
package com.pelvolin.lighthouse.master.amodule.specialsubject.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.SpecialSubjectTypeBean;
import com.pelvolin.lighthouse.master.http.entity.SpecialSubjectTypeListReply;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

@ActivityParam(isImmerse = false, isShowToolBar = false)
public class OtherSpecialSubjectActivity extends BaseActivity {
	ArrayList<SpecialSubjectTypeBean> subjectTypes = new ArrayList<>();
	private TabLayout tabLayout;
	ZViewPager viewPager;
	private ImageView backButton;
	ImageView titleImage;

	String topicId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_specialsubject);

		topicId = getIntent().getStringExtra("id");

		// A null or empty id shows a toast, finishes and returns, so no views are looked up and no
		// request is sent.
		if (TextUtils.isEmpty(topicId)) {
			ToastUtil.toast("数据传递错误");
			finish();
			return;
		}
		tabLayout = (TabLayout) getView(R.id.tabs);
		viewPager = (ZViewPager) getView(R.id.viewpager);
		backButton = (ImageView) getView(R.id.iv_back);
		titleImage = (ImageView) getView(R.id.iv_title);
		ViewGroup.LayoutParams params = titleImage.getLayoutParams();
		// Height follows width at ratio 1.97; for a 1080-pixel-wide screen, 1080 / 1.97 ≈ 548.2,
		// truncated to 548.
		params.height = (int) (ScreenUtil.getScreenWidth(activity) / 1.97);
		backButton.setOnClickListener(new BackClickListener(this));
		loadSubjectTypes();
	}

	final void setupTabs() {
		// Adds one empty tab per subject type.
		for (int i = 0; i < subjectTypes.size(); i++) {
			tabLayout.addTab(tabLayout.newTab());
		}
		// Zero or one type hides the bar; five or more scroll; two to four share the width in
		// fixed mode. For example, 4 types are fixed and 5 scroll.
		if (subjectTypes.size() <= 1) {
			tabLayout.setVisibility(View.GONE);
		} else if (subjectTypes.size() > 4) {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		} else {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
			tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		}
		// Links tab selection and page swipes so each follows the other.
		tabLayout.setupWithViewPager(viewPager);
	}

	/**
	 * 加载标题
	 */
	public void loadSubjectTypes() {
		// The intent's topic id fills the topicId query parameter; the callback gets this activity
		// and a loading message.
		HttpHeaderUtil.get("https://app.portal.example/app/channelbytopicspecial.jspx?topicId=" + topicId,
				new SubjectTypeCallback(this, SpecialSubjectTypeListReply.class, activity, "正在获取标题数据……"));
	}
}
