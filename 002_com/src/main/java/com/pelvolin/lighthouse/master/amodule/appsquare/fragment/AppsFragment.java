/*
 * Loads the app lists for the current user, shows them in a four-column grid, and saves the user's
 * own app order after editing. createView finds the views and sets up the grid and toolbar button;
 * then lazyLoad, or onResume while visible, calls initRequest. initRequest turns the server's
 * three bean lists into AppsItemEntity lists held in fields, and its onFinished builds a new
 * AppsAdapter over them. The adapter calls back into this fragment for clicks and for edit-mode
 * changes, and onComplete sends the ids of listMyItems to the server.
 */
package com.pelvolin.lighthouse.master.amodule.appsquare.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.appsquare.adapter.AppsAdapter;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.http.AppsBaseReplyBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.AppsMgrReply;
import com.pelvolin.qhdj.BuildConfigyewu;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 首页我的应用界面
 */

public class AppsFragment extends BaseFrameFrag implements AppsAdapter.OnAppsItemClickListener, AppsAdapter.OnItemEditListener {

    /**
     * Null until the first request finishes and onFinished builds it, so the toolbar click handler
     * checks for null before using it.
     */
    private AppsAdapter adapter;
    private RecyclerView recyclerviewApp;
    /**
     * Entities built from the response's dt list; passed to the adapter and read by onItemClick
     * for itemType 1.
     */
    private ArrayList<AppsItemEntity> listAllItems = new ArrayList<>();
    /**
     * Entities built from the response's my list; onComplete reads their appIds in list order to
     * save the sequence.
     */
    private ArrayList<AppsItemEntity> listMyItems = new ArrayList<>();
    /**
     * Entities from the response's other list, followed by the add-icon item from AppsItemMgr.
     */
    private ArrayList<AppsItemEntity> listOtherItems = new ArrayList<>();
    private TextView toolbarBtnRight;
    /**
     * Builds the fragment with an empty arguments Bundle; it carries no values.
     */
    public static AppsFragment newInstance() {
        Bundle args = new Bundle();

        AppsFragment fragment = new AppsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_apps;
    }

    @Override
    protected void createView(Bundle savedState) {
        resizeHeaderLayout();
        initView();
        super.createView(savedState);
    }

    /**
     * Holds the last value given to setUserVisibleHint; starts false, so onResume does not reload
     * before the fragment has been marked visible.
     */
    boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 可见时返回界面重新加载应用列表
        if (isVisible) {
            initRequest();
        }
    }

    /**
     * Pads the header down by the status bar height and grows its height by the same amount, so
     * its content keeps its size below the status bar. For example, a 48 px header with a 24 px
     * status bar gets 24 px of top padding and a height of 72 px. The sum only makes sense when
     * the layout height is a fixed pixel value.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams lp = rlTab.getLayoutParams();
        lp.height = lp.height + statusBarHeight;
    }
    @Override
    protected void lazyLoad(Bundle savedState) {
        initRequest();
    }

    private void initView() {

        recyclerviewApp = (RecyclerView) getView(R.id.recyclerview_app);
        toolbarBtnRight = (TextView) getView(R.id.toolbar_btn_right);
        toolbarBtnRight.setText("编辑");
        // Four spans per row. The lookup asks the adapter for each position's view type, so the
        // adapter must be set before the grid lays out.
        final GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        recyclerviewApp.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Types 1, 2 and 5 take one span, so four such items fill a row. Any other type
                // takes all four spans and sits alone on its row.
                int type = adapter.getItemViewType(position);
                // 类型1、2、5为单个应用格子，其余占满一行
                return (type == 1 || type == 2
                        || type == 5) ? 1
                        : 4;
            }
        });
        toolbarRightClick();
    }

    /**
     * When no user is logged in, all three query values stay empty strings and the request is
     * still sent.
     */
    private void initRequest() {
        String userId = "", areaCode = "", clientIds = "";
        if (UserMgr.isLogin()) {
            userId = UserMgr.getUserName();
            String code = UserMgr.getOrgCode();
            // Only a code longer than 18 characters yields an area code: a 20-character code is
            // cut to its first 18, while a code of 18 or fewer characters leaves areaCode empty.
            if (!TextUtils.isEmpty(code) && code.length() > 18) {
                areaCode = code.substring(0, 18);
            }
            if (UserMgr.getCurUserInfo().roles.size() > 0) {
                // Joins every role's clientId with commas. Roles with ids a, b and c give "a,b,c";
                // a single role gives its id with no comma.
                for (int i = 0; i < UserMgr.getCurUserInfo().roles.size(); i++) {
                    if (i == 0) {
                        clientIds = UserMgr.getCurUserInfo().roles.get(i).clientId;
                    } else {
                        clientIds = clientIds + "," + UserMgr.getCurUserInfo().roles.get(i).clientId;
                    }
                }
            }

        }
        AppsItemMgr.getAppsSequenceList(userId, areaCode, clientIds, new ZResponse<AppsMgrReply>(AppsMgrReply.class) {
            @Override
            public void onSuccess(Response response, AppsMgrReply resObj) {
                AppsMgrReply.DataBean data = resObj.data;
                List<AppsMgrReply.DataBean.MyBean> listMy = data.my;
                List<AppsMgrReply.DataBean.DtBean> listDt = data.dt;
                List<AppsMgrReply.DataBean.OtherBean> listOther = data.other;
                // The lists are cleared before they are refilled, so each reload replaces the
                // previous items instead of adding to them.
                listAllItems.clear();
                listOtherItems.clear();
                listMyItems.clear();
                //数据转换

                if (listDt != null && !listDt.isEmpty()) {
                    for (AppsMgrReply.DataBean.DtBean dtBean : listDt) {
                        AppsItemEntity appsItemEntity = new AppsItemEntity();
                        appsItemEntity.appType = dtBean.appType;
                        appsItemEntity.appId = dtBean.id;
                        appsItemEntity.title = dtBean.name;
                        // The icon URL is the icon path from the response added to one of two base
                        // prefixes. The prefix depends on the build's release flag.
                        appsItemEntity.iconDrawable = (BuildConfigyewu.SERVER_IS_RELEASE_URL ? "http://static.example" : HttpUrlMaster.BASE_IMG_URL) + dtBean.icon;
                        appsItemEntity.url = dtBean.url;
                        appsItemEntity.accessPath = dtBean.accessPath;
                        // A needLogin value of 1 sets both login flags to true. Any other value
                        // sets both to false.
                        appsItemEntity.needLogin = dtBean.needLogin == 1 ? true : false;
                        appsItemEntity.isNeedLogin = dtBean.needLogin == 1 ? true : false;
                        appsItemEntity.h5Version = dtBean.h5Version;
                        appsItemEntity.zipPath = dtBean.zipPath;
                        appsItemEntity.showNativeToolBar = dtBean.showNativeToolBar;
                        appsItemEntity.androidVersion = dtBean.androidVersion;
                        appsItemEntity.upgradeContent = dtBean.upgradeContent;
                        appsItemEntity.advance = dtBean.advance;
                        appsItemEntity.maintain = dtBean.maintain;
                        appsItemEntity.maintainDate = dtBean.maintainDate;
                        appsItemEntity.maintainContent = dtBean.maintainContent;
                        // The Android third-party data is copied only when it exists and has a
                        // bundleId. Otherwise androidThird keeps its default.
                        if (dtBean.android != null && dtBean.android.bundleId != null) {
                            AppsItemEntity.AndroidThirdBean androidThirdBean = new AppsItemEntity.AndroidThirdBean();
                            androidThirdBean.bundleId = dtBean.android.bundleId;
                            androidThirdBean.appPath = dtBean.android.appPath;
                            androidThirdBean.activation = dtBean.android.activation;
                            appsItemEntity.androidThird = androidThirdBean;
                        }
                        listAllItems.add(appsItemEntity);
                    }
                }

                if (listOther != null && !listOther.isEmpty()) {
                    for (AppsMgrReply.DataBean.OtherBean otherBean : listOther) {
                        AppsItemEntity appsItemEntity = new AppsItemEntity();
                        appsItemEntity.appType = otherBean.appType;
                        appsItemEntity.appId = otherBean.id;
                        appsItemEntity.title = otherBean.name;
                        appsItemEntity.iconDrawable = (BuildConfigyewu.SERVER_IS_RELEASE_URL ? "http://static.example" : HttpUrlMaster.BASE_IMG_URL) + otherBean.icon;
                        appsItemEntity.url = otherBean.url;
                        appsItemEntity.accessPath = otherBean.accessPath;
                        appsItemEntity.needLogin = otherBean.needLogin == 1 ? true : false;
                        appsItemEntity.isNeedLogin = otherBean.needLogin == 1 ? true : false;
                        appsItemEntity.h5Version = otherBean.h5Version;
                        appsItemEntity.zipPath = otherBean.zipPath;
                        appsItemEntity.showNativeToolBar = otherBean.showNativeToolBar;
                        appsItemEntity.androidVersion = otherBean.androidVersion;
                        appsItemEntity.upgradeContent = otherBean.upgradeContent;
                        appsItemEntity.advance = otherBean.advance;
                        appsItemEntity.maintain = otherBean.maintain;
                        appsItemEntity.maintainDate = otherBean.maintainDate;
                        appsItemEntity.maintainContent = otherBean.maintainContent;
                        if (otherBean.android != null && otherBean.android.bundleId != null) {
                            AppsItemEntity.AndroidThirdBean androidThirdBean = new AppsItemEntity.AndroidThirdBean();
                            androidThirdBean.bundleId = otherBean.android.bundleId;
                            androidThirdBean.appPath = otherBean.android.appPath;
                            androidThirdBean.activation = otherBean.android.activation;
                            appsItemEntity.androidThird = androidThirdBean;
                        }
                        listOtherItems.add(appsItemEntity);
                    }
                }

                // The add-icon item is added after the other beans, so it is last in
                // listOtherItems. It is added even when the response has no other list, so this
                // list is never empty after a successful load.
                AppsItemEntity addIconItem = AppsItemMgr.getAddIconItem();
                listOtherItems.add(addIconItem);

                if (listMy != null && !listMy.isEmpty()) {
                    for (AppsMgrReply.DataBean.MyBean myBean : listMy) {
                        AppsItemEntity appsItemEntity = new AppsItemEntity();
                        appsItemEntity.appType = myBean.appType;
                        appsItemEntity.appId = myBean.id;
                        appsItemEntity.title = myBean.name;
                        appsItemEntity.iconDrawable = (BuildConfigyewu.SERVER_IS_RELEASE_URL ? "http://static.example" : HttpUrlMaster.BASE_IMG_URL) + myBean.icon;
                        appsItemEntity.url = myBean.url;
                        appsItemEntity.accessPath = myBean.accessPath;
                        appsItemEntity.needLogin = myBean.needLogin == 1 ? true : false;
                        appsItemEntity.isNeedLogin = myBean.needLogin == 1 ? true : false;
                        appsItemEntity.h5Version = myBean.h5Version;
                        appsItemEntity.zipPath = myBean.zipPath;
                        appsItemEntity.showNativeToolBar = myBean.showNativeToolBar;
                        appsItemEntity.androidVersion = myBean.androidVersion;
                        appsItemEntity.upgradeContent = myBean.upgradeContent;
                        appsItemEntity.advance = myBean.advance;
                        appsItemEntity.maintain = myBean.maintain;
                        appsItemEntity.maintainDate = myBean.maintainDate;
                        appsItemEntity.maintainContent = myBean.maintainContent;
                        if (myBean.android != null && myBean.android.bundleId != null) {
                            AppsItemEntity.AndroidThirdBean androidThirdBean = new AppsItemEntity.AndroidThirdBean();
                            androidThirdBean.bundleId = myBean.android.bundleId;
                            androidThirdBean.appPath = myBean.android.appPath;
                            androidThirdBean.activation = myBean.android.activation;
                            appsItemEntity.androidThird = androidThirdBean;
                        }
                        listMyItems.add(appsItemEntity);
                    }
                }

                //判断我的
                for (int i = 0; i < listAllItems.size(); i++) {
                    for (int j = 0; j < listMyItems.size(); j++) {
                        if (listAllItems.get(i).appId.equals(listMyItems.get(j).appId)) {
                            listAllItems.get(i).isAdded = true;
                        }
                        listMyItems.get(j).isAdded = true;
                    }
                }

                //判断其他
                for (int i = 0; i < listOtherItems.size(); i++) {
                    for (int j = 0; j < listMyItems.size(); j++) {
                        if (listOtherItems.get(i).appId.equals(listMyItems.get(j).appId)) {
                            listOtherItems.get(i).isAdded = true;
                        }
                        listMyItems.get(j).isAdded = true;
                    }
                }

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                adapter = new AppsAdapter(mActivity, recyclerviewApp, listMyItems, listAllItems, listOtherItems);
                recyclerviewApp.setAdapter(adapter);
                adapter.setOnMyAppsItemClickListener(AppsFragment.this::onItemClick);
                adapter.setOnItemEditListener(AppsFragment.this);
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, int itemType) {
        AppsItemEntity entity = null;
        if (itemType == 0) {
            entity = listMyItems.get(position);
        } else if (itemType == 1) {
            entity = listAllItems.get(position);
        } else if (itemType == 2) {
            entity = listOtherItems.get(position);
        }
        if (entity != null) {
            AppsItemMgr.onItemClick(mActivity, entity);
        }
    }

    /**
     * When logged in, the button switches the adapter between edit mode and completed edit; a tap
     * before the first load finishes does nothing. When logged out, it opens the login screen.
     */
    public void toolbarRightClick() {
        toolbarBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserMgr.isLogin()) {
                    if (adapter == null) {
                        return;
                    }
                    if (adapter.isEditMode()) {
                        adapter.completeEdit();
                    } else {
                        adapter.edit();
                    }
                } else {
                    ActivityUtil.startActivity(mActivity, LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void onComplete() {
        toolbarBtnRight.setText("编辑");
        // Builds a comma-separated list of appIds and removes the trailing comma. For example, ids
        // 7 and 9 give "7,9", and an empty list gives an empty string.
        StringBuilder sBuilder = new StringBuilder();
        for (AppsItemEntity myItem : listMyItems) {
            sBuilder.append(myItem.appId).append(",");
        }
        if (sBuilder.length() > 0) {
            sBuilder.delete(sBuilder.length() - 1, sBuilder.length());
        }
        AppsItemMgr.saveMyAppsSequence(UserMgr.getUserName(),
                sBuilder.toString(),
                new ZResponse<AppsBaseReplyBean>(AppsBaseReplyBean.class) {
                    @Override
                    public void onSuccess(Response response, AppsBaseReplyBean resObj) {
                        // On success, shows the message from the server's reply. On error, shows a
                        // fixed "save failed, try again later" toast.
                        ToastUtil.toastShort(resObj.message);
                    }

                    @Override
                    public void onError(int code, String error) {
                        ToastUtil.toastShort("保存失败，请稍后重试");
                    }
                });
    }

    @Override
    public void onCancel() {
        toolbarBtnRight.setText("编辑");
    }

    @Override
    public void onEdit() {
        toolbarBtnRight.setText("完成");
    }
}
