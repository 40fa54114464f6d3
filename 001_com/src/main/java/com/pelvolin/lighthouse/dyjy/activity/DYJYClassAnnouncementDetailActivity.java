/*
 * Shows one class announcement whose id comes from mBundle under "classannounceId". When the id is
 * missing, the screen toasts an error and finishes before binding any view or sending a request.
 * Otherwise it binds the title and content views and sends one detail request, whose callback
 * receives this activity. The request's handle is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassAnncounceDetailReply;
import com.pelvolin.lighthouse.education.api.ApiRequests;

/**
 * 班级公告详情
 */
public class DYJYClassAnnouncementDetailActivity extends BaseActivity {
   TextView contentTv;          // 公告内容
   TextView titleTv;            // 通知标题
   private String requestTasks[] = new String[1]; //请求任务
   private String announceId; // 通知ID

   @Override
   /**
    * 班级公告详情
    */
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_dyjy_announcement_detail);
      setToolbarTitle("通知公告");
      announceId = mBundle.getString("classannounceId");
      if(announceId==null){
         ToastUtil.toastShort("数据传递错误");
         mActivity.finish();
         return;
      }
      initViews();
      initData();
   }

   private void initData() {
      loadDetail();
   }

   /**
    * 初始化各个控件
    */
   private void initViews() {
      contentTv = (TextView) getView(R.id.tv_content);
      titleTv = (TextView) getView(R.id.tv_title);
   }
   /**
    * 获取公告详情内容
    */
   private void loadDetail() {
      requestTasks[0] = ApiRequests.getClassAnnounceDetail(announceId,
              new ClassAnnounceDetailCallback(this, ClassAnncounceDetailReply.class));
   }
   @Override
   /**
    * 释放所有的网络请求
    */
   protected void onDestroy() {
      super.onDestroy();
      // When onCreate returned early, no request was sent and this slot was never filled.
      RequestCanceller.cancel(requestTasks);
   }
}
