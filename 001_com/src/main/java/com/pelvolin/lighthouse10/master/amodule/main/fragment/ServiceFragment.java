/*
 * Shows a grid of services fetched for the user's area code, three per row, and opens a route when
 * one is tapped. createView moves the header below the status bar, sets up the list and registers
 * an onRefresh callback that calls getDataFromServer with page 0. lazyLoad and refreshPage start
 * that refresh through the list view. getDataFromServer flattens every group's items into one
 * list, appends a fixed health code entry and packs the result into rows of up to three. It hands
 * the rows to showServiceList, which replaces the adapter data on page 0 and appends otherwise.
 * The adapter field is shared by createView and showServiceList, and whichever runs first creates
 * it.
 */
package com.pelvolin.lighthouse10.master.amodule.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.entity.ServiceListBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import app.launch.UserSession;
import app.listing.ServiceGridAdapter;
import app.route.RouteAction;
import app.route.RouteActionFactory;
import app.route.ServiceLaunchInfo;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;
import config.ApiUrls;

public class ServiceFragment extends BaseFragment {
    /**
     * Created by whichever of createView or showServiceList runs first; only the createView path
     * attaches the click listener.
     */
    private ServiceGridAdapter adapter;
    private ZRecyclerView recyclerView;

    /**
     * Builds the one entry added after the server's items on every successful load; all its fields
     * are fixed constants and its icon is a local drawable resource.
     */
    private ServiceListBean.ServiceBean.ServiceItem createHealthCodeItem() {
        ServiceListBean.ServiceBean.ServiceItem item = new ServiceListBean.ServiceBean.ServiceItem();
        item.appType = "WECHAT_APPLET";
        item.name = "健康码";
        item.localIcon = R.drawable.icon_jiankang;
        item.id = "YOUR_WECHAT_APP_ID";
        item.url = "YOUR_MINI_PROGRAM_USERNAME";
        return item;
    }

    public static ServiceFragment newInstance() {
        Bundle bundle = new Bundle();
        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds the status bar height as top padding and grows the header by the same amount, so the
     * header's content keeps its height; e.g. a 48px header under a 24px status bar becomes 72px
     * tall with 24px top padding. The += means a second call on the same view would add the height
     * again.
     */
    private void resizeHeaderLayout() {
        RelativeLayout headerLayout =  (RelativeLayout) getView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        headerLayout.setPadding(0, statusBarHeight, 0, 0);
        headerLayout.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        resizeHeaderLayout();
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.L(false);
        recyclerView.setNoMore(true);
        recyclerView.J(false);

        // Click handling is attached only on this path; the route for a tapped item comes from
        // RouteActionFactory and runs against the hosting activity.
        if (adapter == null) {
            adapter = new ServiceGridAdapter(mActivity);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new ServiceGridAdapter.ServiceClickListener() {
                @Override
                public void onServiceClick(ServiceLaunchInfo item) {
                    RouteAction action = RouteActionFactory.create(item);
                    if (item != null) {
                        action.execute(getActivity());
                    }
                }
            });
        }
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh always reloads the whole list, so the no-more flag is cleared before
                // page 0 is requested; onLoadMore is empty, so every service arrives with this one
                // request.
                recyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // The first load goes through refreshPage, the same path used for later reloads.
        refreshPage();
    }

    /**
     * 从接口获取服务列表
     */
    public void getDataFromServer(final int page) {
        String url = ApiUrls.SERVICE_LIST;
        String areaCode = UserSession.getAreaCode();
        // Area codes longer than 18 characters are cut to their first 18; e.g. a 20-character code
        // loses its last two. Null or empty codes pass the isEmpty check unchanged and are put
        // into the map as they are.
        if (!TextUtils.isEmpty(areaCode) && areaCode.length() > 18) {
            areaCode = areaCode.substring(0, 18);
        }
        Map<String, String> params = new HashMap<>();
        params.put("areaCode", areaCode);

        HttpHeaderUtil.post(url, params, new ZResponse<ServiceListBean>(ServiceListBean.class) {
            @Override
            public void onSuccess(Response response, ServiceListBean serviceListBean) {
                // A null reply or a null data list leaves the adapter untouched.
                if (serviceListBean != null && serviceListBean.data != null) {
                    int groupCount, itemCount, itemIndex, index, groupIndex;
                    ArrayList<ServiceListBean.ServiceBean.ServiceThreeItem> threeItemList = new ArrayList<>();
                    ArrayList<ServiceListBean.ServiceBean.ServiceItem> itemList = new ArrayList<>();
                    groupCount = serviceListBean.data.size();
                    groupIndex = 0;
                    // Flattens every group's serviceItems into itemList, keeping server order
                    // across groups.
                    while (groupIndex < groupCount) {
                        itemCount = serviceListBean.data.get(groupIndex).serviceItems.size();
                        itemIndex = 0;
                        while (itemIndex < itemCount) {
                            itemList.add(serviceListBean.data.get(groupIndex).serviceItems.get(itemIndex));
                            ++itemIndex;
                        }
                        ++groupIndex;
                    }

                    // 添加健康码 item。
                    itemList.add(createHealthCodeItem());
                    // index walks itemList in steps of three: each pass takes the item at index,
                    // then up to two more while they exist, and the ++index at the end of the loop
                    // moves past the last one taken. With seven items (six from the server plus
                    // the health code), the rows hold 3, 3 and 1 items.
                    index = 0;

                    // 每三个服务组成一行
                    while(index < itemList.size()) {

                        try {
                            ServiceListBean.ServiceBean.ServiceThreeItem serviceBean=new ServiceListBean.ServiceBean.ServiceThreeItem();
                            serviceBean.serviceItems=new ArrayList<>();

                            serviceBean.serviceItems.add(itemList.get(index));
                            // Each pre-increment moves index even when it passes the end, so after
                            // a short last row index already exceeds the size and the loop stops.
                            if (++index < itemList.size()) {
                                serviceBean.serviceItems.add(itemList.get(index));
                            }
                            if (++index < itemList.size()) {
                                serviceBean.serviceItems.add(itemList.get(index));
                            }

                            threeItemList.add(serviceBean);
                        } catch (Exception e) {
                        }
                        ++index;
                    }
                    // onRefresh always passes page 0, so results from that path replace the
                    // adapter's data.
                    showServiceList(threeItemList, page == 0);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

                // On failure null is passed, which replaces the data when page is 0 and is handed
                // to addDatas otherwise.
                showServiceList(null, page == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    /**
     * 显示服务列表
     *
     * @param serviceList 服务列表集合
     */
    public void showServiceList(ArrayList<ServiceListBean.ServiceBean.ServiceThreeItem> serviceList, boolean isClear) {
        // Creates the adapter without a click listener if createView has not made one yet.
        if (adapter == null) {
            adapter = new ServiceGridAdapter(mActivity);
            recyclerView.setAdapter(adapter);
        }
        if (isClear) {
            adapter.setDatas(serviceList);
        } else {
            adapter.addDatas(serviceList);
        }
        recyclerView.W();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * Does nothing until createView has set recyclerView.
     */
    public void refreshPage() {
        if (recyclerView != null) {
            recyclerView.A();
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_service;
    }
}
