/*
 * Shows the collected items of the user stored under userInfo, with a selection mode for removing
 * several items at once. setup finds the views, hides the bottom bar and calls findviewAdd, which
 * creates both presenters and sends the first search. Each search result builds a fresh
 * MyNewsCollectAdapter1 and wires its listeners. Selection state sits in static fields (the
 * adapter, the selected count index, the select-all flag and the bottom bar views), so the static
 * bottomStatus can switch the current list into or out of checkbox mode from outside the instance.
 * The delete button gathers the selected ids into one request, and a successful delete clears the
 * count and fetches the list again.
 */
package com.pelvivel.appmy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.MProgressUtil;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appmy.R;
import com.pelvivel.appmy.adapter.MyNewsCollectAdapter1;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;
import com.pelvivel.biz2.presenter.propaganda.DtDelCollectPresenter;
import com.pelvivel.biz2.presenter.user.CollectPresenter;
import com.pelvivel.biz2.view.user.CollectView;
import com.pelvivel.biz2.view.user.FsUnCollectionView;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class MyNewsListFragment1 extends SlbBaseFragment implements CollectView, FsUnCollectionView, View.OnClickListener{

    private RecyclerView recyclerView1;
    private CollectPresenter mPresenter;
    private DtDelCollectPresenter dtLibraryPresenter;
    /**
     * Static so that bottomStatus and selectAllMain can reach it. It is replaced on every search
     * result.
     */
    private static MyNewsCollectAdapter1 myNewsCollectAdapter;
    /**
     * Whether checkbox mode is on; setup resets it to false, and OnCollectSuccess reapplies it to
     * each new adapter.
     */
    private static boolean ischeck;
    private EditText et_search;
    private Button detleall;
    private static LinearLayout ll_btnidentification;
    private boolean isFirst = true;
    /**
     * Number of selected rows shown in tv_select_num. The row checkbox listener and selectAllMain
     * keep it in step, and it is set back to 0 on each new result and after a delete.
     */
    private static int index = 0;
    /**
     * Picks the branch of selectAllMain: false selects every row, true clears every row.
     */
    private static boolean isSelectAll = false;
    private static TextView mTvSelectNum;
    private static CheckBox mSelectAll;
    private List<MyCollectYeWu.ResultBean> mList = new ArrayList<>();
    /**
     * Ids of the rows that were selected at the last delete attempt.
     */
    List<String> liveLists;
    private String json;

    @Override
    protected void setup(View rootview, Bundle savedInstanceState) {
        super.setup(rootview, savedInstanceState);
        ischeck = false;
        recyclerView1 = (RecyclerView) rootview.findViewById(R.id.baserecycleview_recycler_view1);
        detleall = (Button) rootview.findViewById(R.id.detleall);
        et_search = (EditText) rootview.findViewById(R.id.et_search);
        mTvSelectNum = (TextView) rootview.findViewById(R.id.tv_select_num);
        mSelectAll = (CheckBox) rootview.findViewById(R.id.select_all);
        ll_btnidentification = (LinearLayout) rootview.findViewById(R.id.ll_btnidentification);
        ll_btnidentification.setVisibility(View.GONE);
        detleall.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
        findviewAdd();
    }

    public static void bottomStatus(boolean ischecks) {
        ischeck = ischecks;
        // Needs an adapter, and one exists only after a search result has arrived.
        myNewsCollectAdapter.ischeck(ischecks);
        if(ischecks){
            if(ll_btnidentification!=null)
                ll_btnidentification.setVisibility(View.VISIBLE);
        }else {
            if(ll_btnidentification!=null){
                ll_btnidentification.setVisibility(View.GONE);
                // Setting isSelectAll to true forces selectAllMain into its clearing branch.
                // Leaving checkbox mode therefore unselects every row, sets index to 0, sets the
                // label to 全选 and leaves isSelectAll false. The bar is hidden and the rows cleared
                // only while the bar view is still held.
                isSelectAll = true;
                mSelectAll.setChecked(false);
                selectAllMain();
            }



        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.detleall) {
            saveAllMain();
        } else if (id == R.id.select_all) {
            selectAllMain();
        }
    }

    private void saveAllMain() {
        liveLists = new ArrayList<>();
        // A null radio list stops here with a toast.
        if(myNewsCollectAdapter.getRadioList()==null||"".equals(myNewsCollectAdapter.getRadioList())){
            ToastUtils.showLong("请选择数据");
            return;
        }
        // Walks the list from last to first, so ids are gathered in reverse row order. For
        // example, with rows A, B and C where A and C are selected, liveLists becomes C's id
        // followed by A's id.
        for (int i = myNewsCollectAdapter.getRadioList().size(); i > 0; i--) {
            MyCollectYeWu.ResultBean myLive = myNewsCollectAdapter.getRadioList().get(i - 1);
            if (myLive.isSelect()) {
                liveLists.add(myLive.id);
                json = new Gson().toJson(liveLists);
            }
        }
        Object[] mFavoriteIds={};

        // With nothing selected, only a toast is shown. Otherwise all ids go out in one uncollect1
        // call behind a progress dialog, and the uncollect callbacks close that dialog.
        if (liveLists.size()>0) {
            for(int i=0;i<liveLists.size();i++){
                mFavoriteIds=liveLists.toArray();
            }
            MProgressDialog.showProgress(requireContext(), MProgressUtil.INSTANCE.get());
            dtLibraryPresenter.uncollect1("/grzq/api/v1/personal/collect/delete", mFavoriteIds, "1");
        }else {
            ToastUtils.showLong("请勾选数据");
        }
    }

    /**
     * 全选
     */
    private static void  selectAllMain(){
        // Does nothing before the first result has created an adapter.
        if(myNewsCollectAdapter==null){
            return;
        }
        // Example: with 4 rows and isSelectAll false, all 4 rows are selected, index becomes 4 and
        // the label reads 取消全选. The next call clears all 4 and sets index back to 0.
        if (!isSelectAll){
            int j=myNewsCollectAdapter.getRadioList().size();
            for(int i=0;i<j;i++){
                myNewsCollectAdapter.getRadioList().get(i).setSelect(true);
            }
            index=myNewsCollectAdapter.getRadioList().size();
            mSelectAll.setText("取消全选");
            isSelectAll = true;
        }else {

            int j=myNewsCollectAdapter.getRadioList().size();
            for(int i=0;i<j;i++){
                myNewsCollectAdapter.getRadioList().get(i).setSelect(false);
            }
            index=0;
            mSelectAll.setText("全选");
            isSelectAll = false;
        }
        // Redraws the rows so their checkboxes match the new flags, then shows the count.
        myNewsCollectAdapter.notifyDataSetChanged();
        mTvSelectNum.setText(String.valueOf(index));
    }


    public void retryDataAdd() {
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null && fgrxxBean.getResult() != null) {
            // Unlike the paged list, no page number or size is passed here. Without stored user
            // info, nothing is sent.
            mPresenter.getCollect1("/grzq/api/v1/personal/collect/search", 1,
                    fgrxxBean.getResult().getIdCardHash(), et_search.getText().toString().trim());
        }
    }

    protected void onclickAdd() {
        myNewsCollectAdapter.setOnItemDetleClickListener(new MyNewsCollectAdapter1.OnItemDetleClickListener() {
            @Override
            public void onItemDetleClickListener(int pos, List<MyCollectYeWu.ResultBean> myLiveList) {
                // Toggles one row and keeps index in step. Select-all turns on only when the count
                // reaches the row count: with 3 rows and 2 selected, checking the third makes
                // index 3 and the label 取消全选. Unchecking any row turns select-all off.
                MyCollectYeWu.ResultBean myLive = myLiveList.get(pos);
                if (!myLive.isSelect()) {
                    index++;
                    myLive.setSelect(true);
                    //全选状态
                    if(index == myLiveList.size()){
                        isSelectAll = true;
                        mSelectAll.setText("取消全选");
                    }

                } else {
                    myLive.setSelect(false);
                    index--;
                    isSelectAll = false;
                    mSelectAll.setText("全选");
                }
                mTvSelectNum.setText(String.valueOf(index));
                myNewsCollectAdapter.notifyDataSetChanged();
            }
        });

        myNewsCollectAdapter.setOnItemClickListener(new MyNewsCollectAdapter1.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<MyCollectYeWu.ResultBean> myLiveList) {
                if (MultiClickUtils.Muitilick()) {
                    try {
                        MyCollectYeWu.ResultBean resultBean = myLiveList.get(pos);
                        String id = String.valueOf(resultBean.contentId);
                        String clientId = resultBean.clientId;
                        String description = resultBean.commonField;
                        // A null clientId throws inside the switch and the catch shows a toast, so
                        // nothing opens. CMS_TEXT opens the same page as the default branch.
                        switch (clientId) {
                            //STUDY-学习资料
                            case "STUDY":
                                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.EzbStudyResourceDetailActivity");
                                intent.putExtra("id", id);
                                intent.putExtra("title", "学习资料详情");
                                startActivity(intent);
                                break;
                            //BRANCH_MEETING-通知公告
                            case "BRANCH_MEETING":
                                Intent intent2 = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity1");
                                intent2.putExtra("id", id);
                                intent2.putExtra("title", "通知公告详情");
                                startActivity(intent2);
                                break;
                            //NOTICE-通知公告
                            case "NOTICE":
                                Intent intent5 = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity");
                                intent5.putExtra("id", id);
                                intent5.putExtra("title", "通知公告详情");
                                startActivity(intent5);
                                break;
                            //SHARE-分享
                            case "SHARE":
                                Intent intent3 = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyShareDetailActivity");
                                intent3.putExtra("id", id);
                                startActivity(intent3);
                                break;
                            //DWGK-党务公开
                            case "DWGK":
                                Intent intent4 = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SwgkArticleDetailActivity");
                                intent4.putExtra("id", id);
                                intent4.putExtra("title", "党务公开详情");
                                startActivity(intent4);
                                break;
                            case "CMS_TEXT":
                                StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), description);
                                break;
                            default:
                                StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), description);
                                break;
                        }
                    } catch (Exception e) {
                        // Any failure while choosing or starting the page ends here, for example
                        // when no activity answers the action string.
                        ToastUtils.showLong("无法打开该内容");
                    }
                }
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //事件处理
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // Releasing Enter reruns the search with the trimmed text. The result replaces
                    // the adapter, so earlier selections are dropped.
                    retryDataAdd();
                    return true;
                }
                return false;
            }
        });


    }
    /**
     * Called from setup only after the views are found, because retryDataAdd reads et_search and
     * the results need recyclerView1.
     */
    public void findviewAdd() {
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        if (mPresenter == null) {
            mPresenter = new CollectPresenter();
            mPresenter.onCreate(this);
        }
        dtLibraryPresenter = new DtDelCollectPresenter();
        dtLibraryPresenter.onCreate(this);
        // The first request goes out as soon as the presenters exist.
        retryDataAdd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        if (dtLibraryPresenter != null) {
            dtLibraryPresenter.onDestory();
        }
        // The static view fields are cleared only when they belong to this fragment's view tree.
        // If a later instance has already stored its own views there, they are left in place.
        if (recyclerView1 != null && mTvSelectNum != null
                && mTvSelectNum.getRootView() == recyclerView1.getRootView()) {
            mTvSelectNum = null;
            mSelectAll = null;
            ll_btnidentification = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void OnCollectSuccess(MyCollectYeWu bean) {
        // Each response gets a new adapter, so the listeners must be registered again and checkbox
        // mode reapplied. Selection flags come from the new rows, so the count and select-all
        // state start over.
        myNewsCollectAdapter = new MyNewsCollectAdapter1(getActivity());
        recyclerView1.setAdapter(myNewsCollectAdapter);
        onclickAdd();
        mList = bean.datalist;
        myNewsCollectAdapter.notifyAdapter(mList,false);
        index = 0;
        isSelectAll = false;
        mSelectAll.setText("全选");
        mSelectAll.setChecked(false);
        mTvSelectNum.setText("0");
        if(ischeck){
            myNewsCollectAdapter.ischeck(true);
        }
    }

    /**
     * Leaves the current adapter, the count and the select-all state as they are.
     */
    @Override
    public void OnCollectNodata(String bean) {
    }

    @Override
    public void OnCollectFail(String msg) {
        // Closes the progress dialog too, although in this fragment only saveAllMain shows one.
        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();

    }

    @Override
    public void OnUnCollectionSuccess(String type) {
        MProgressDialog.dismissProgress();
        com.blankj.utilcode.util.ToastUtils.showLong("操作成功");
        // Only the counter is reset here. The new result from retryDataAdd rebuilds the adapter
        // and resets select-all.
        index=0;
        mTvSelectNum.setText("0");
        retryDataAdd();
    }

    @Override
    public void OnUnCollectionFail(String msg) {
        MProgressDialog.dismissProgress();
        com.blankj.utilcode.util.ToastUtils.showLong(msg);
    }


}
