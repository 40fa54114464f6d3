/*
 * Shows a paged list of resources the signed-in user has created, using CommonListFragment for
 * paging and MyCreateAdapter for rows. Each page request calls doNetWork, which queries the
 * presenter with the user's idCardHash. The presenter reports back through the MyCreateView
 * callbacks, which hand results to the base class's OnOrder methods. A tapped row opens a video or
 * info screen by its type, and the presenter is released in onDestroy.
 */
package com.pelvivel.appmy.work.fragment

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appcommon.widget.recyclerview.divider.ItemDecorationHelper
import com.pelvivel.appmy.work.activity.MyCreateInfoActivity
import com.pelvivel.appmy.work.activity.MyCreateVideoActivity
import com.pelvivel.appmy.work.adapter.MyCreateAdapter
import com.pelvivel.biz2.bean.work.MyCreateListBean
import com.pelvivel.biz2.presenter.work.MyCreatePresenter
import com.pelvivel.biz2.view.work.MyCreateView

import me.jessyan.autosize.utils.AutoSizeUtils

class MyCreateFragment:CommonListFragment<MyCreateAdapter>(),MyCreateView {

  /**
   * Stays null until the first page request creates it.
   */
  private var mPresenter:MyCreatePresenter?=null

    override fun doNetWork(pageNum: Int, pageSize: Int) {
       if(mPresenter==null){
          mPresenter=MyCreatePresenter().also { it.onCreate(this) }
        }
        // Without a stored user bean this is null and is passed on unchanged.
        val idCardHash = AppModel.getUserBean()?.result?.idCardHash
           mPresenter?.getData("/gwapi/ezb/api/v1/inter/branchResource/queryMyResourceList",idCardHash,pageNum,pageSize)
    }

    override fun findviewAdd() {
        super.findviewAdd()
        // 10dp is converted to pixels once and used for all three spacing values of the vertical
        // decoration.
        val dip10= AutoSizeUtils.dp2px(requireContext(),10f)
        recyclerView1.addItemDecoration(ItemDecorationHelper.getSimpleLinerSpaceItemDecoration(requireContext(),RecyclerView.VERTICAL, dip10, dip10, dip10))
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        i: Int
    ) {
      // The tap is handled only when Muitilick returns true.
      if (MultiClickUtils.Muitilick()){
          // Only the type "视频" opens MyCreateVideoActivity and every other type opens
          // MyCreateInfoActivity; both receive the item id under "id". The cast requires every
          // adapter item to be a MyCreateBean.
          if ((adapter.getItem(i) as MyCreateListBean.MyCreateBean).resourceType.equals("视频")){
              val intent= Intent(requireContext(), MyCreateVideoActivity::class.java)
              intent.putExtra("id",(adapter.getItem(i) as MyCreateListBean.MyCreateBean).id)
              startActivity(intent)
          }else{
           val intent= Intent(requireContext(), MyCreateInfoActivity::class.java)
              intent.putExtra("id",(adapter.getItem(i) as MyCreateListBean.MyCreateBean).id)
              startActivity(intent)
          }
      }
    }

    override fun getAdapter(): MyCreateAdapter =MyCreateAdapter()

    /**
     * Paging starts at page 0 with 20 items per page.
     */
    override fun getInitialPageNum(): Int =0

    override fun getInitialPageSize(): Int =20

    /**
     * The failure message is not used; only the base class's failure handling runs.
     */
    override fun onMyCreateFail(msg: String) {
      OnOrderFail()
    }

    override fun onMyCreateNodata(bean: String) {
        OnOrderNodata()
    }

    override fun onMyCreateSuccess(bean: MyCreateListBean) {
        OnOrderSuccess(bean.datalist)
    }

 override fun onDestroy() {
        super.onDestroy()
        // Pairs with the onCreate(this) call made when the presenter was created.
        mPresenter?.onDestory()
    }
}
