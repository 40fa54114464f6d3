/*
 * Shows the app center as a four-column grid: the user's own apps plus two further groups, fetched
 * from the server and displayed by AppsEditAdapter. loadApps sends the logged-in user's id, code
 * and comma-joined role client ids. It copies the reply into the shared lists dtApps, myApps and
 * otherApps, marks apps already in the user's list as added, and then builds a fresh adapter over
 * those lists. The toolbar button toggles the adapter's edit mode, or opens login when the user is
 * signed out, and the adapter's onComplete callback posts the ids in myApps back to the server.
 * Loading runs on lazyLoad and again on each resume while the fragment is visible.
 */
package fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.http.entity.AppsMgrReply;

import app.api.ApiUrls;
import app.api.CommonReply;
import app.apps.AppsEditAdapter;
import com.pelvolin.qhdj.BuildConfigyewu;
import app.launch.AppLauncher;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 应用中心
 */
public class AppsFragment extends BaseFrameFrag implements AppsEditAdapter.OnItemClickListener, AppsEditAdapter.EditModeListener {

    private RecyclerView recyclerView;
    private TextView editButton;

    /**
     * Null until the first loadApps request finishes, and replaced on each later load; the edit
     * button checks for null.
     */
    private AppsEditAdapter adapter;

    /**
     * The three lists live as long as the fragment and are cleared and refilled on each successful
     * load; both the adapter and onItemClick index into them.
     */
    private ArrayList<AppsItemEntity> dtApps = new ArrayList<>();
    private ArrayList<AppsItemEntity> myApps = new ArrayList<>();
    private ArrayList<AppsItemEntity> otherApps = new ArrayList<>();

    /**
     * Holds the last value given to setUserVisibleHint; onResume reloads only while it is true.
     */
    boolean userVisible;

    private void initView() {
        recyclerView = (RecyclerView) getView(R.id.recyclerview_app);

        editButton = (TextView) getView(R.id.toolbar_btn_right);
        editButton.setText("编辑");

        // Four columns per row; the lookup below decides how many columns each item spans.
        final GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter field on each call, so it follows whichever adapter loadApps
                // created last.
                int itemType = adapter.getItemViewType(position);
                // app entries take one column, every other row spans the full width
                switch (itemType) {
                    // With 4 columns, types 1, 2 and 5 fit four to a row, while any other type,
                    // such as 0, fills a row by itself.
                    case 1:
                    case 2:
                    case 5:
                        return 1;
                    default:
                        return 4;
                }
            }
        });

        // Must come after the editButton lookup above, because the listener is attached to that
        // view.
        bindEditListener();
    }

    /**
     * Moves the header content below the status bar: the top padding equals the bar height and the
     * layout height grows by the same amount, so a 150 px header under a 60 px bar becomes 210 px
     * with 60 px of padding.
     */
    private void resizeHeaderLayout() {
        RelativeLayout layout = (RelativeLayout) getView(R.id.rl_header);
        int statusHeight = ScreenUtil.getStatusBarHeight(mActivity);
        layout.setPadding(0, statusHeight, 0, 0);
        layout.getLayoutParams().height = layout.getLayoutParams().height + statusHeight;
    }

    private void loadApps() {

        // Signed-out users send three empty strings.
        String mUserId = "";
        String mCode = "";
        String mRole = "";
        if (UserSession.isLoggedIn()) {
            mUserId = UserSession.getUserId();
            String mIdCard = UserSession.getUserCode();
            // The code is sent only when it is longer than 18 characters, and then only its first
            // 18; a code of 18 or fewer characters leaves mCode empty.
            if (!TextUtils.isEmpty(mIdCard) && mIdCard.length() > 18) {
                mCode = mIdCard.substring(0, 18);
            }
            String mRole_ = "";
            // Joins the clientId of every role with commas, so roles with ids a and b give a,b,
            // and no roles give an empty string.
            if (UserSession.getUserInfo().roles.size() > 0) {

                for (int j = 0; j < UserSession.getUserInfo().roles.size(); j++) {
                    if (j == 0) {
                        mRole_ = UserSession.getUserInfo().roles.get(j).clientId;
                    } else {
                        mRole_ = mRole_ + "," + UserSession.getUserInfo().roles.get(j).clientId;
                    }
                }
            }
            mRole = mRole_;
        }
        AppLauncher.requestAppsMgr(mUserId, mCode, mRole, new ZResponse<AppsMgrReply>(AppsMgrReply.class) {
            @Override
            public void onSuccess(Response response, AppsMgrReply body) {
                // The reply must carry data; each of the three groups inside it may be null or
                // empty.
                AppsMgrReply.DataBean data = body.data;
                List<AppsMgrReply.DataBean.MyBean> my = data.my;
                List<AppsMgrReply.DataBean.DtBean> dt = data.dt;
                List<AppsMgrReply.DataBean.OtherBean> other = data.other;
                // Clearing before refilling stops repeated loads from stacking duplicates in the
                // shared lists.
                dtApps.clear();
                otherApps.clear();
                myApps.clear();
                if (dt != null && !dt.isEmpty()) {
                    for (AppsMgrReply.DataBean.DtBean bean : dt) {
                        AppsItemEntity item = new AppsItemEntity();
                        item.appType = bean.appType;
                        item.appId = bean.id;
                        item.title = bean.name;
                        // Icon paths get a fixed static host as prefix on release servers and
                        // ApiUrls.imageBaseUrl otherwise.
                        item.iconDrawable = (BuildConfigyewu.SERVER_IS_RELEASE_URL ? "http://static.portal.example" : ApiUrls.imageBaseUrl) + bean.icon;
                        item.url = bean.url;
                        item.accessPath = bean.accessPath;
                        // needLogin and isNeedLogin both record whether the server value is
                        // exactly 1; any other value means no login is required.
                        item.needLogin = bean.needLogin == 1;
                        item.isNeedLogin = bean.needLogin == 1;
                        item.h5Version = bean.h5Version;
                        item.zipPath = bean.zipPath;
                        item.showNativeToolBar = bean.showNativeToolBar;
                        item.androidVersion = bean.androidVersion;
                        item.upgradeContent = bean.upgradeContent;
                        item.advance = bean.advance;
                        item.maintain = bean.maintain;
                        item.maintainDate = bean.maintainDate;
                        item.maintainContent = bean.maintainContent;
                        // Third-party Android launch data is copied only when a bundleId is
                        // present; otherwise androidThird stays unset.
                        if (null != bean.android && null != bean.android.bundleId) {
                            AppsItemEntity.AndroidThirdBean a = new AppsItemEntity.AndroidThirdBean();
                            a.bundleId = bean.android.bundleId;
                            a.appPath = bean.android.appPath;
                            a.activation = bean.android.activation;
                            item.androidThird = a;
                        }
                        dtApps.add(item);
                    }
                }
                if (other != null && !other.isEmpty()) {
                    // Uses the same field mapping as the dt group above.
                    for (AppsMgrReply.DataBean.OtherBean bean : other) {
                        AppsItemEntity item = new AppsItemEntity();
                        item.appType = bean.appType;
                        item.appId = bean.id;
                        item.title = bean.name;
                        item.iconDrawable = (BuildConfigyewu.SERVER_IS_RELEASE_URL ? "http://static.portal.example" : ApiUrls.imageBaseUrl) + bean.icon;
                        item.url = bean.url;
                        item.accessPath = bean.accessPath;
                        item.needLogin = bean.needLogin == 1;
                        item.isNeedLogin = bean.needLogin == 1;
                        item.h5Version = bean.h5Version;
                        item.zipPath = bean.zipPath;
                        item.showNativeToolBar = bean.showNativeToolBar;
                        item.androidVersion = bean.androidVersion;
                        item.upgradeContent = bean.upgradeContent;
                        item.advance = bean.advance;
                        item.maintain = bean.maintain;
                        item.maintainDate = bean.maintainDate;
                        item.maintainContent = bean.maintainContent;
                        if (null != bean.android && null != bean.android.bundleId) {
                            AppsItemEntity.AndroidThirdBean a = new AppsItemEntity.AndroidThirdBean();
                            a.bundleId = bean.android.bundleId;
                            a.appPath = bean.android.appPath;
                            a.activation = bean.android.activation;
                            item.androidThird = a;
                        }
                        otherApps.add(item);
                    }
                }
                //新增
                AppsItemEntity addEntry = AppLauncher.getAddAppsItemEntity();
                // The add entry is appended after the server's other apps, so it is always the
                // last item of otherApps and that list is never empty.
                otherApps.add(addEntry);

                if (my != null && !my.isEmpty()) {
                    // Uses the same mapping again for the user's own apps.
                    for (AppsMgrReply.DataBean.MyBean bean : my) {
                        AppsItemEntity item = new AppsItemEntity();
                        item.appType = bean.appType;
                        item.appId = bean.id;
                        item.title = bean.name;
                        item.iconDrawable = (BuildConfigyewu.SERVER_IS_RELEASE_URL ? "http://static.portal.example" : ApiUrls.imageBaseUrl) + bean.icon;
                        item.url = bean.url;
                        item.accessPath = bean.accessPath;
                        item.needLogin = bean.needLogin == 1;
                        item.isNeedLogin = bean.needLogin == 1;
                        item.h5Version = bean.h5Version;
                        item.zipPath = bean.zipPath;
                        item.showNativeToolBar = bean.showNativeToolBar;
                        item.androidVersion = bean.androidVersion;
                        item.upgradeContent = bean.upgradeContent;
                        item.advance = bean.advance;
                        item.maintain = bean.maintain;
                        item.maintainDate = bean.maintainDate;
                        item.maintainContent = bean.maintainContent;
                        if (null != bean.android && null != bean.android.bundleId) {
                            AppsItemEntity.AndroidThirdBean a = new AppsItemEntity.AndroidThirdBean();
                            a.bundleId = bean.android.bundleId;
                            a.appPath = bean.android.appPath;
                            a.activation = bean.android.activation;
                            item.androidThird = a;
                        }
                        myApps.add(item);
                    }
                }
                // Marks a dt app as added when any of the user's apps shares its appId; the nested
                // scan makes dtApps size times myApps size comparisons.
                for (int i = 0; i < dtApps.size(); i++) {
                    for (int j = 0; j < myApps.size(); j++) {
                        if (dtApps.get(i).appId.equals(myApps.get(j).appId)) {
                            dtApps.get(i).isAdded = true;
                        }
                        // Every user app is marked added whenever the outer list is non-empty.
                        myApps.get(j).isAdded = true;
                    }
                }

                // otherApps always holds the add entry, so this pass always runs and every item of
                // myApps ends up marked added; the add entry is matched by appId like the others.
                for (int i = 0; i < otherApps.size(); i++) {
                    for (int j = 0; j < myApps.size(); j++) {
                        if (otherApps.get(i).appId.equals(myApps.get(j).appId)) {
                            otherApps.get(i).isAdded = true;
                        }
                        myApps.get(j).isAdded = true;
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Each time a request finishes, a new adapter is built over the same list objects
                // and the click and edit-mode callbacks are wired back to this fragment.
                adapter = new AppsEditAdapter(mActivity, recyclerView, myApps, dtApps, otherApps);
                recyclerView.setAdapter(adapter);
                adapter.setItemClickListener(AppsFragment.this::onItemClick);
                adapter.setEditModeListener(AppsFragment.this);
            }

            @Override
            public void onError(int ret, String msg) {
                super.onError(ret, msg);
            }
        });
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static AppsFragment newInstance() {
        Bundle args = new Bundle();
        AppsFragment appsFragment = new AppsFragment();
        appsFragment.setArguments(args);
        return appsFragment;
    }

    /**
     * 创建View
     *
     * @param savedInstanceState 参数
     */
    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // Header sizing and view setup run before the base class's createView.
        resizeHeaderLayout();
        initView();
        super.createView(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_apps;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // The first load happens here; later reloads come from onResume.
        loadApps();
    }

    @Override
    public void onItemClick(View view, int position, int type) {
        AppsItemEntity mAppsEntity = null;
        // type picks the list and position indexes into it: 0 is myApps, 1 is dtApps and 2 is
        // otherApps; any other type opens nothing.
        if (type == 0) {
            mAppsEntity = myApps.get(position);
        } else if (type == 1) {
            mAppsEntity = dtApps.get(position);
        } else if (type == 2) {
            mAppsEntity = otherApps.get(position);
        }
        if (mAppsEntity != null){
            AppLauncher.openAppEntry(mActivity,mAppsEntity);
        }
    }

    /**
     * While signed in, taps toggle edit mode but do nothing until an adapter exists; while signed
     * out, taps open LoginActivity.
     */
    public void bindEditListener() {
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLoggedIn()) {
                    if (adapter == null) {
                        return;
                    }
                    if (adapter.isEditMode()) {
                        adapter.exitEditMode();
                    } else {
                        adapter.enterEditMode();
                    }
                } else {
                    ActivityUtil.startActivity(mActivity, LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void onEditModeEntered() {
        // The button reads 完成 (done) while editing and goes back to 编辑 (edit) in onComplete.
        editButton.setText("完成");
    }

    @Override
    public void onComplete() {
        editButton.setText("编辑");
        // Builds the comma-separated appId list of myApps in its current order: ids 3 and 7 give
        // 3,7 once the trailing comma is dropped, and an empty list gives an empty string.
        StringBuilder appIds = new StringBuilder("");
        for (AppsItemEntity entity : myApps) {
            appIds.append(entity.appId).append(",");
        }
        if (appIds.length() > 0) {
            appIds.delete(appIds.length() - 1, appIds.length());
        }
        // Saves the list for the current user, then toasts the server's message on success or a
        // fixed notice on error (保存失败，请稍后重试, save failed, try again later).
        AppLauncher.buildAppsListUrl(UserSession.getUserId(), appIds.toString(), new ZResponse<CommonReply>(CommonReply.class) {
            @Override
            public void onSuccess(Response response, CommonReply t) {
                ToastUtil.toastShort(t.message);
            }

            @Override
            public void onError(int ret, String msg) {
                ToastUtil.toastShort("保存失败，请稍后重试");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the last visibility hint was true, so coming back to the visible
        // screen refreshes the lists.
        if (userVisible) {
            loadApps();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }
}
