/*
 * Loads the service list for the user's area and shows it as rows of up to three services each, in
 * a list that can only be refreshed. createView sets up the list with load-more off, requests data
 * once, and attaches the adapter with its click handler. lazyLoad and pull-to-refresh both lead
 * back to getDataFromServer(0). The reply's service items are flattened, filtered by name,
 * extended with seven locally built entries and grouped into rows, and then setDataToRecyclerView
 * hands the rows to the adapter. Tapping a service turns its WorkBean into a ToWorkSpace through
 * ToWorkSpaceFactory and opens it.
 */
package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.ServiceAdapter2;
import com.pelvolin.lighthouse.master.amodule.main.inter.ToWorkSpace;
import com.pelvolin.lighthouse.master.amodule.main.inter.ToWorkSpaceFactory;
import com.pelvolin.lighthouse.master.amodule.main.inter.WorkBean;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse10.master.entity.ServiceListBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ServiceFragment extends BaseFragment {
    private ZRecyclerView zRecyclerView;
    private ServiceAdapter2 mRecyclerViewAdapter;    //ZRecyclerView的泛型适配器
    private boolean isVisible;

    public static ServiceFragment newInstance() {
        Bundle args = new Bundle();
        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh indicator still showing when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsShowNoMore(false);    //不显示"没有更多"
        // With no-more set and load-more disabled, only pull-to-refresh can fetch data, which is
        // why onLoadMore below is empty.
        zRecyclerView.setNoMore(true);
        zRecyclerView.setIsLoadMoreEnabled(false);

        // The request is started before the adapter block below. If setDataToRecyclerView runs
        // first, it makes an adapter without a grid click listener, and this block is then
        // skipped; so the order of the two decides whether taps are handled.
        getDataFromServer(0);

        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new ServiceAdapter2(mActivity);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnGridItemClickListener(new ServiceAdapter2.OnGridItemClickListener() {
                @Override
                public void onItemClick(WorkBean workBean) {
                    ToWorkSpace workSpace = ToWorkSpaceFactory.createWorkSpaces(workBean);
                    // The factory is called before the null check, so it also receives a null
                    // WorkBean; only the toWork call is skipped.
                    if (workBean!=null)
                        workSpace.toWork(getActivity());
                }
            });
        }

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh fetches the whole list again with type 0, so the adapter's rows are
                // replaced, not added to.
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    private String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString().replaceAll(" ", "");
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlHeader = (RelativeLayout) getView(R.id.rl_header);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Goes through the pull-refresh path, so the indicator shows and onRefresh starts the
        // request; before the list view exists it does nothing.
        refreshPage();
    }

    /**
     * 获取服务接口列表
     *
     * @param type 刷新还是加载更多
     */
    public void getDataFromServer(final int type) {
        String url = HttpUrlMaster.SERVICE_LIST;
        String areaCode = UserMgr.getOrgCode();
        // Codes longer than 18 characters are cut to their first 18, so a 20-character code loses
        // its last two. Null or empty codes are sent unchanged.
        if (!TextUtils.isEmpty(areaCode) && areaCode.length()>18){
            areaCode = areaCode.substring(0,18);
        }
        Map<String, String> map = new HashMap<>();
        map.put("areaCode", areaCode);

        HttpHeaderUtil.post(url, map, new ZResponse<ServiceListBean>(ServiceListBean.class) {
            /**
             * 获取数据成功的回调
             */
            @Override
            public void onSuccess(Response response, ServiceListBean serviceListBean) {
                // A reply without data returns here and leaves the rows already shown untouched.
                if (serviceListBean == null || serviceListBean.data == null) {
                    return;
                }

                // list collects the finished rows; listAllItem holds the flat services before
                // grouping.
                ArrayList<ServiceListBean.ServiceBean.ServiceThreeItem> list = new ArrayList<>();

                ArrayList<ServiceListBean.ServiceBean.ServiceItem> listAllItem = new ArrayList<>();
                // Flattens every group's serviceItems into one list and drops any item whose name
                // contains one of the nine listed phrases. An item with a null name would throw at
                // the contains check.
                int outSize =serviceListBean.data.size();
                for (int i = 0 ;i<outSize;i++ ){
                    int inSize= serviceListBean.data.get(i).serviceItems.size();
                    for (int j = 0 ;j<inSize;j++ ){
                        String conName = serviceListBean.data.get(i).serviceItems.get(j).name;
                        if (!conName.contains("党务知识")&&!conName.contains("听广播")
                                &&!conName.contains("电视直播")&&!conName.contains("灯塔客服")
                                &&!conName.contains("好客山东")&&!conName.contains("社保缴纳")
                                &&!conName.contains("社保查询")&&!conName.contains("交通服务指南")
                                &&!conName.contains("帮助与反馈")) {
                            listAllItem.add(serviceListBean.data.get(i).serviceItems.get(j));
                        }
                    }

                }

                // The seven local services always come after the server ones, in this fixed order,
                // so they fill the last rows.
                listAllItem.add(addLocaloService3());
                listAllItem.add(addLocaloService2());
                listAllItem.add(addLocaloService());
                listAllItem.add(addLocaloService1());
                listAllItem.add(addLocaloService5());
                listAllItem.add(addLocaloService6());
                listAllItem.add(addLocaloService7());
                // 每三个服务合为一行
                for(int x = 0 ; x <listAllItem.size();x++){
                    // The index moves twice inside the body and once in the for header, so each
                    // pass takes up to three items. For example, 10 items give rows [0,1,2],
                    // [3,4,5], [6,7,8] and a last row holding only item 9.
                    try {
                        ServiceListBean.ServiceBean.ServiceThreeItem serviceThreeItem = new ServiceListBean.ServiceBean.ServiceThreeItem();
                        serviceThreeItem.serviceItems=new ArrayList<>();
                        serviceThreeItem.serviceItems.add(listAllItem.get(x));
                        x++;
                        if (x<listAllItem.size()) {
                            serviceThreeItem.serviceItems.add(listAllItem.get(x));
                        }
                        x++;
                        if (x<listAllItem.size()) {
                            serviceThreeItem.serviceItems.add(listAllItem.get(x));
                        }
                        // Each row holds one to three services; only the last row can be short.
                        list.add(serviceThreeItem);
                    }catch (Exception e){

                    }

                }

                // Type 0 replaces the rows; any other type appends them.
                setDataToRecyclerView(list, type == 0 ? true : false);
            } /* 如果是刷新得到的数据，就将recyclerView原有的数据清空并填充，否则在后面进行追加  */

            /**
             * 出错的回调
             */
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On error a null list goes through the same replace-or-append choice as a
                // success.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private ServiceListBean.ServiceBean.ServiceItem addLocaloService4() {
        ServiceListBean.ServiceBean.ServiceItem serviceItem = new ServiceListBean.ServiceBean.ServiceItem();
        serviceItem.appType = "WECHAT_APPLET";
        serviceItem.name = "医疗服务";
        serviceItem.localIcon = R.drawable.icon_ylfu;
        serviceItem.id = "YOUR_WECHAT_APP_ID";
        serviceItem.url = "YOUR_MINI_PROGRAM_ID_YLFW";

        return serviceItem;
    }

    /**
     * Builds one fixed entry of type WECHAT_APPLET with a bundled icon; the other addLocaloService
     * builders follow the same pattern, each with its own name, icon and url.
     */
    private ServiceListBean.ServiceBean.ServiceItem addLocaloService3() {
        ServiceListBean.ServiceBean.ServiceItem serviceItem = new ServiceListBean.ServiceBean.ServiceItem();
        serviceItem.appType = "WECHAT_APPLET";
        serviceItem.name = "老干部服务";
        serviceItem.localIcon = R.drawable.icon_lgb;
        serviceItem.id = "YOUR_WECHAT_APP_ID";
        serviceItem.url = "YOUR_MINI_PROGRAM_ID_LGB";

        return serviceItem;
    }

    private ServiceListBean.ServiceBean.ServiceItem addLocaloService2() {
        ServiceListBean.ServiceBean.ServiceItem serviceItem = new ServiceListBean.ServiceBean.ServiceItem();
        serviceItem.appType = "WECHAT_APPLET";
        serviceItem.name = "生活缴费";
        serviceItem.localIcon = R.drawable.icon_shjf;
        serviceItem.id = "YOUR_WECHAT_APP_ID";
        serviceItem.url = "YOUR_MINI_PROGRAM_ID_SHJF";

        return serviceItem;
    }

    private ServiceListBean.ServiceBean.ServiceItem addLocaloService() {
        ServiceListBean.ServiceBean.ServiceItem serviceItem = new ServiceListBean.ServiceBean.ServiceItem();
        serviceItem.appType = "WECHAT_APPLET";
        serviceItem.name = "东方航空";
        serviceItem.localIcon = R.drawable.icon_jipiao;
        serviceItem.id = "YOUR_WECHAT_APP_ID";
        serviceItem.url = "YOUR_MINI_PROGRAM_ID_JIPIAO";

        return serviceItem;
    }

    private ServiceListBean.ServiceBean.ServiceItem addLocaloService1() {
        ServiceListBean.ServiceBean.ServiceItem serviceItem = new ServiceListBean.ServiceBean.ServiceItem();
        serviceItem.appType = "WECHAT_APPLET";
        serviceItem.name = "车票查询";
        serviceItem.localIcon = R.drawable.icon_chepiao;
        serviceItem.id = "YOUR_WECHAT_APP_ID";
        serviceItem.url = "YOUR_MINI_PROGRAM_ID_CHEPIAO";

        return serviceItem;
    }

    private ServiceListBean.ServiceBean.ServiceItem addLocaloService5() {
        ServiceListBean.ServiceBean.ServiceItem serviceItem = new ServiceListBean.ServiceBean.ServiceItem();
        serviceItem.appType = "WECHAT_APPLET";
        serviceItem.name = "青松办";
        serviceItem.localIcon = R.drawable.icon_qsb;
        serviceItem.id = "YOUR_WECHAT_APP_ID";
        serviceItem.url = "YOUR_MINI_PROGRAM_ID_QSB";
        return serviceItem;
    }

    private ServiceListBean.ServiceBean.ServiceItem addLocaloService6() {
        ServiceListBean.ServiceBean.ServiceItem serviceItem = new ServiceListBean.ServiceBean.ServiceItem();
        serviceItem.appType = "WECHAT_APPLET";
        serviceItem.name = "高速公路";
        serviceItem.localIcon = R.drawable.icon_gsgl;
        serviceItem.id = "YOUR_WECHAT_APP_ID";
        serviceItem.url = "YOUR_MINI_PROGRAM_ID_GSGL";
        return serviceItem;
    }

    private ServiceListBean.ServiceBean.ServiceItem addLocaloService7() {
        ServiceListBean.ServiceBean.ServiceItem serviceItem = new ServiceListBean.ServiceBean.ServiceItem();
        serviceItem.appType = "WECHAT_APPLET";
        serviceItem.name = "文化旅游";
        serviceItem.localIcon = R.drawable.icon_whly;
        serviceItem.id = "YOUR_WECHAT_APP_ID";
        serviceItem.url = "YOUR_MINI_PROGRAM_ID_WHLY";
        return serviceItem;
    }
    /**
     * 向recyclerView中添加数据
     *
     * @param listData 要添加的数据
     * @param isClear  是否要先清空数据
     */
    public void setDataToRecyclerView(ArrayList<ServiceListBean.ServiceBean.ServiceThreeItem> listData, boolean isClear) {
        // Covers a result that comes in before createView has made the adapter; an adapter made
        // here has no grid click listener.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new ServiceAdapter2(mActivity);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        // A refresh result replaces the rows; any other result is added after the existing ones.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
        // Ends the refresh indicator as soon as data is set, in addition to the call in
        // onFinished.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    public void refreshPage() {
        if (zRecyclerView!=null)
        zRecyclerView.refreshWithPull();
    }
}
