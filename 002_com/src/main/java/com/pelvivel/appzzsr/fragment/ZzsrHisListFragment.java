/*
 * Shows a vertical list of yearly history entries for one category and opens a detail screen when
 * one is tapped. The category comes from the arguments set by newInstance. createView registers
 * this fragment with the presenter, sets up the list, then asks the presenter for the year list,
 * and results arrive through the GiftListTimeView callbacks. A tapped entry opens the received
 * list or the sent list with its year.
 */
package com.pelvivel.appzzsr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvivel.appzzsr.R;
import com.pelvivel.appzzsr.activity.MyReceivedListActivity;
import com.pelvivel.appzzsr.activity.MySendListActivity;
import com.pelvivel.appzzsr.adapter.ZzsrHisListAdapter;
import com.pelvivel.biz2.bean.politicalbirthday.GiftListTime;
import com.pelvivel.biz2.presenter.politicalbrithday.GiftListTimePresenter;
import com.pelvivel.biz2.view.politicalbrithday.GiftListTimeView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ZzsrHisListFragment extends BaseFragment implements GiftListTimeView {
  private ZzsrHisListAdapter adapter;
  private String category;
  private GiftListTimePresenter presenter;
  private RecyclerView recyclerView;

  /**
   * Use this factory rather than the constructor, because createView reads the category from the
   * arguments, and without them getArguments returns null and the lookup throws.
   */
  public static ZzsrHisListFragment newInstance(String category) {
    ZzsrHisListFragment zzsrHisListFragment = new ZzsrHisListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("category", category);
    zzsrHisListFragment.setArguments(bundle);
    return zzsrHisListFragment;
  }


  @Override
  protected int getRootViewLayId() {
    return R.layout.fragment_zzsr_list_common;
  }

  @Override
  protected void createView(Bundle savedInstanceState) {
    super.createView(savedInstanceState);
    category = getArguments().getString("category");
    presenter = new GiftListTimePresenter();
    // Registers this fragment with the presenter before the request below is sent.
    presenter.onCreate(this);
    recyclerView = (RecyclerView) getView(R.id.recycler);
    LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
      @Override
      public boolean canScrollVertically() {
        return true;
      }
    };
    recyclerView.setLayoutManager(gridLayoutManager);
    adapter = new ZzsrHisListAdapter();
    recyclerView.setAdapter(adapter);
    presenter.getSearch("/gwapi/pbservice/api/pb/v1/app/year/list", category);

    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GiftListTime.ResultBean>() {
      @Override
      public void onItemClick(View covertView, int position, GiftListTime.ResultBean data) {
        // Entries with category PB_BLESS_RECEIVE open the received list and every other category
        // opens the sent list; both get the entry's year under the key year.
        if ("PB_BLESS_RECEIVE".equals(data.category)){
          startActivity(new Intent(getActivity(),MyReceivedListActivity.class)
            .putExtra("year",data.particularYear));

        }else{
          startActivity(new Intent(getActivity(),MySendListActivity.class)
            .putExtra("year",data.particularYear));
        }
      }
    });
  }

  @Override
  public void GiftListTimeSuccess(GiftListTime bean) {
    if (bean != null && bean.result != null) {
      adapter.addDatas(bean.result);
    }
  }

  @Override
  public void GiftListTimeNodata(String bean) {

  }

  @Override
  public void GiftListTimeFail(String msg) {

  }

  @Override
  public String getIdentifier() {
    return null;
  }
}
