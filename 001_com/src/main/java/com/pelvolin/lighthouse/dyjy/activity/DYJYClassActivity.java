/*
 * Shows one class's details: a header filled from intent extras, four tabbed pages, and two
 * requests, each sent with 1 and 3, for the score ranking and the announcements. initViews binds
 * the views, and initData then reads the extras, creates the tabs and sets ClassPagerAdapter on
 * the pager. Only after that are the ranking and announcement requests sent, since both need
 * classId. The adapter receives this activity, and getFragment and getTabTitle map positions 0 to
 * 3 to the intro, course, material and archive pages.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassAnncounceListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassScoreRankReply;
import com.pelvolin.lighthouse.education.adapter.ClassPagerAdapter;
import com.pelvolin.lighthouse.education.api.ApiRequests;
import com.pelvolin.lighthouse.education.fragment.ClassArchivesFragment;
import com.pelvolin.lighthouse.education.fragment.ClassCourseFragment;
import com.pelvolin.lighthouse.education.fragment.ClassIntroFragment;
import com.pelvolin.lighthouse.education.fragment.ClassMaterialFragment;
import com.pelvolin.lighthouse.user.manager.UserSession;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

/**
 * 我的班级详情
 */
public class DYJYClassActivity extends BaseActivity implements View.OnClickListener {
   ArrayList<String> tabTitles;
   private TabLayout tabLayout;
   public  String    classDescription; // 班级简介
   public String classHours;  //总学时
   private ZViewPager      viewPager;
   MarqueeView       marqueeView;
   ImageView         iv1;
   ImageView         iv2;
   ImageView         iv3;
   ImageView         iconIv1, iconIv2, iconIv3;
   TextView          tvname1,tvname2,tvname3;
   private TextView  nameTv; // 班级名
   private TextView  hoursTv;// 总学时
   private TextView  micTv; // 发布日期
   private TextView  numberTv; // 学生数量
   String            classId; // 班级id
   private ImageView scoreRankIcon;
   /**
    * One fragment per tab, built on first request by getFragment and reused afterwards.
    */
   private BaseFrameFrag[] fragmentCache     = new BaseFrameFrag[4];
   /**
    * Slots 1 and 2 hold the ranking and announcement request handles.
    */
   private String         requestTasks[]    = new String[3];    //请求任务
   /**
    * "1" marks the class as open to all, shown as 全部 in place of a member count.
    */
   private String        openFlag  ;    //是否是公开班级

   /**
    * 初始化控件
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_dyjy_class);
      setToolbarTitle("我的班级");
      initViews();
   }

   /**
    * 初始化各个控件
    */
   private void initViews() {
      scoreRankIcon = (ImageView) getView(R.id.iv_score_rank);
      tabLayout = (TabLayout) getView(R.id.tabs);
      // Pads the first child of the TabLayout by 20dp on the left and right.
      tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(AppContext.context, 20), 0, DisplayUtil.dip2px(AppContext.context, 20), 0);
      viewPager = (ZViewPager) getView(R.id.viewpager);
      marqueeView = (MarqueeView) getView(R.id.marqueeView);
      nameTv = (TextView) getView(R.id.tv_name);
      hoursTv = (TextView) getView(R.id.tv_hours);
      micTv = (TextView) getView(R.id.tv_date);
      numberTv = (TextView) getView(R.id.tv_number);
      iconIv1 = (ImageView) getView(R.id.iv_header_icon_01);
      iconIv2 = (ImageView) getView(R.id.iv_header_icon_02);
      iconIv3 = (ImageView) getView(R.id.iv_header_icon_03);
      tvname1 = (TextView) getView(R.id.tv_header_name_01);
      tvname2 = (TextView) getView(R.id.tv_header_name_02);
      tvname3 = (TextView) getView(R.id.tv_header_name_03);
      iv1 = (ImageView) getView(R.id.iv_rank_01);
      iv2 = (ImageView) getView(R.id.iv_rank_02);
      iv3 = (ImageView) getView(R.id.iv_rank_03);
      scoreRankIcon.setOnClickListener(this);
      // initData has to come first: it sets classId, which both requests below send.
      initData();
      loadScoreRank();
      loadAnnouncements();
   }

   /**
    * 加载公告
    */
   private void loadAnnouncements() {
      requestTasks[2] = ApiRequests.getClassAnnounceList(1, 3, UserSession.getUserId(), classId,
              new ClassAnnounceListCallback(this, ClassAnncounceListReply.class));
   }

   /**
    * 为tabLayout设置标题
    */
   private void setupTabs() {
      for (int i = 0; i < 4; i++) {
         tabLayout.addTab(tabLayout.newTab());
      }
      tabLayout.setupWithViewPager(viewPager);

   }

   /**
    * 创建不同的界面
    */
   private BaseFrameFrag createFragment(int position) {
      // Any position other than 0, 1 or 2 yields the archives page. Fragments take classId or
      // classDescription as they are at creation, so initData must set both before any page is
      // built.
      return position == 0 ? ClassIntroFragment.newInstance(classDescription)
              : position == 1 ? ClassCourseFragment.newInstance(classId)
              : position == 2 ? ClassMaterialFragment.newInstance(classId)
                      : ClassArchivesFragment.newInstance(classId);

   }

   /**
    * 加载班级排名
    */
   public void loadScoreRank() {
      requestTasks[1] = ApiRequests.getClassScoreRank(1, 3, UserSession.getUserId(), classId,
              new ClassScoreRankCallback(this, ClassScoreRankReply.class));
   }


   @Override
   /**
    * 按钮点击事件
    */
   public void onClick(View v) {
      // Only the score ranking icon is registered here; it opens the ranking screen with classId
      // as an extra.
      switch (v.getId()) {
         case R.id.iv_score_rank: {
            // 跳转到班级积分排名
            ActivityUtil.startActivity(mActivity, DYJYClassScoreRankActivity.class, "classId", classId);
            break;
         }
      }
   }

   /**
    * 初始化数据
    */
   private void initData() {
      Intent intent = getIntent();
      openFlag = intent.getStringExtra("openFlag");
      classId = intent.getStringExtra("classId");
      String className = intent.getStringExtra("className");
      // A missing publishTime falls back to 0, which formats as the date of millisecond 0 in the
      // device's time zone.
      long publishTime = intent.getLongExtra("publishTime", 0);
      String userNum = intent.getStringExtra("userNum");
      classDescription = intent.getStringExtra("classDescription");
      classHours = intent.getStringExtra("classHours");
      nameTv.setText(className);
      // Without classHours the hours view keeps the text from the layout.
      if (!TextUtils.isEmpty(classHours)) {
         hoursTv.setText(classHours);
      }
      String dateStr = DateUtil.format(DateUtil.fromMillis(publishTime).getTime(), "yyyy年MM月dd日");
      micTv.setText(dateStr);
      // Any other openFlag, including none, shows the userNum extra followed by 人; a missing
      // userNum shows as "null人".
      if (openFlag!=null && "1".equals(openFlag)){
         numberTv.setText("全部");
      } else {
         numberTv.setText(userNum + "人");   //总人数
      }

      // Tabs are added before the adapter is set, and the adapter comes last, once every field the
      // fragments read is in place.
      setupTabs();
      //适配器
      ClassPagerAdapter adapter = new ClassPagerAdapter(this, getSupportFragmentManager());
      //适配器加载数据
      viewPager.setAdapter(adapter);
   }

   @Override
   protected void onDestroy() {
      //停止翻页
      if (marqueeView != null) {
         marqueeView.stopFlipping();
      }
      super.onDestroy();
   }

   /**
    * 通过fragment数组缓存fragment，避免重复加载
    */
   public BaseFrameFrag getFragment(int position) {
      // Positions 0 to 3 match the four tabs and the cache size; the first call for a position
      // builds its fragment, and later calls return that same one.
      if (fragmentCache[position] == null) {
         fragmentCache[position] = createFragment(position);
      }
      return fragmentCache[position];
   }

   /**
    * 获取tabLayout的文本
    */
   public String getTabTitle(int position) {
      // Public, taking the same positions as getFragment; any position above 2 gets the last
      // title.
      if (position == 0) {
         return "班级简介";
      } else if (position == 1) {
         return "班级课程";
      } else if (position == 2) {
         return "学习资料";
      } else {
         return "参学档案";
      }
   }
}
