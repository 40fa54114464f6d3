/*
 * Shows one user's archive records as a pull-to-refresh, load-more list, filtered by a study
 * status from the intent and by a year picked in a toolbar popup. The year starts at the current
 * year, and picking another stores it, updates the toolbar text and closes the popup. loadPage
 * sends the list request with pageIndex, year and status and keeps its handle so onDestroy can
 * cancel it. setArchivesData puts the returned records into the adapter, either replacing what is
 * shown or appending to it.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.entity.ArchiveYear;
import com.pelvolin.lighthouse.dyjy.http.entity.PersonalArchivesListReply;
import com.pelvolin.lighthouse.education.adapter.ArchivesAdapter;
import com.pelvolin.lighthouse.education.adapter.YearAdapter;
import com.pelvolin.lighthouse.education.api.ApiRequests;
import com.pelvolin.lighthouse.user.manager.UserSession;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案明细列表页
 */
public class DYJYArchivesResourcesActivity extends BaseActivity implements YearAdapter.YearSelectListener {

   ZRecyclerView     pullRecyclerView;    // 自定义有加载功能的recyclerview
   FrameLayout       backgroundLayer;     // 遮罩层
   private YearAdapter       yearAdapter;
   private RecyclerView      popupRecyclerView;
   private PopupWindow       timePopup;          // 时间选择弹窗
   /**
    * Page number sent with each loadPage request, which asks for 20 records per page.
    */
   int                       pageIndex = 1;
   // 请求参数
   private String            studyStatus;
   /**
    * Year filter for requests; set to the current year in onCreate and replaced by onYearSelected.
    */
   private int               year;

   // 请求网络实体
   private String requestTasks[] = new String[1]; //请求任务
   ArchivesAdapter archivesAdapter;

   /**
    * 初始化控件
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_dyjy_archives_resources);
      studyStatus =   getIntent().getStringExtra("studyStatus");
      // With no studyStatus extra the toolbar title is left unset and requests carry a null
      // status.
      if (studyStatus!=null) {
         //0 代表正在学，其他代表已完成
         if ("0".equals(studyStatus)) {
            setToolbarTitle("学习中的课程");
         } else {
            setToolbarTitle("已完成的课程");
         }
      }

      year  = DateUtil.getCurrentYear();
      setToolbarRightText(year + "年");
      initViews();
   }

   private void initViews() {
      backgroundLayer = (FrameLayout) getView(R.id.fl_bg);
      pullRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
      pullRecyclerView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

      // 解决子控件与父容器上下拉滑动的冲突
      pullRecyclerView.setIsProceeConflict(true);
      pullRecyclerView.a(new ArchivesRefreshListener(this));
      pullRecyclerView.a(new ArchivesLoadMoreListener(this));
      pullRecyclerView.h();
   }

   @Override
   protected void onToolbarRightClick() {
      super.onToolbarRightClick();
      showTimePopup();
   }

   /**
    * 显示时间弹窗
    */
   public void showTimePopup() {
      // Builds a new popup on every call, listing years from the current one down to 2017, newest
      // first: in 2020 the list is 2020, 2019, 2018, 2017, and in 2017 or earlier it is empty. The
      // dim layer is shown while the popup is open and hidden again by the dismiss listener.
      View             view     = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
      timePopup = new PopupWindow(view, DisplayUtil.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
      timePopup.setFocusable(true);
      // A background drawable together with focusable lets a touch outside the popup dismiss it.
      timePopup.setBackgroundDrawable(new BitmapDrawable());
      timePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      popupRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

      //设置垂直列表
      popupRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
      ArrayList<ArchiveYear> yearList = new ArrayList<>();
      int                    nowYear  = DateUtil.getCurrentYear();
      //设置年份数据源
      if (nowYear > 2017) {
         for (int i = 0; i <= nowYear - 2017; i++) {
            ArchiveYear bean = new ArchiveYear();
            bean.year = nowYear - i;
            yearList.add(bean);
         }
      }
      yearAdapter = new YearAdapter(yearList, this);
      popupRecyclerView.setAdapter(yearAdapter);
      backgroundLayer.setVisibility(View.VISIBLE);
      TextView titleTv = getToolbarRightTextView();
      timePopup.showAsDropDown(titleTv, 0, 0);
      timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
         @Override
         public void onDismiss() {
            backgroundLayer.setVisibility(View.GONE);
         }
      });
   }

   /**
    * 加载页数据
    */
   public void loadPage(int type) {
      //获取个人档案列表网络请求
      requestTasks[0] = ApiRequests.getPersonalArchivesList(pageIndex, 20, UserSession.getUserId(), studyStatus, year,
              new ArchivesListCallback(this, PersonalArchivesListReply.class, type));
   }

   @Override
   protected void onDestroy() {
      // Cancels the request handle stored by loadPage; each loadPage overwrites the one slot, so
      // only the newest handle is kept.
      RequestCanceller.cancel(requestTasks);
      super.onDestroy();
   }

   @Override
   public void onStop() {
      pullRecyclerView.k();
      super.onStop();
   }


   @Override
   public void onYearSelected(int year) {
      // The year is stored and shown first so later requests use the new filter; the popup is
      // dismissed last, which also hides the dim layer through its dismiss listener.
      this.year = year;
      setToolbarRightText(year + "年");
      pullRecyclerView.h();
      timePopup.dismiss();
   }

   /**
    * The adapter is created on the first delivery, so the list has none before then. isLoadMore
    * true appends the records to those already shown; false replaces them.
    */
   public void setArchivesData(List<PersonalArchivesListReply.DataBean> dataBeanList,boolean isLoadMore){

      if (archivesAdapter == null) {
         archivesAdapter = new ArchivesAdapter(true,studyStatus);
         pullRecyclerView.setAdapter(archivesAdapter);
      }

      if (isLoadMore) {
         archivesAdapter.addDatas(dataBeanList);
      } else {
         archivesAdapter.setDatas(dataBeanList);
      }
   }
}
