/*
 * Lists audio items in a three-column grid with paging from CommonListFragment. doNetWork lazily
 * creates the presenter and requests one page; the presenter callbacks hand results to the base
 * class's OnOrder* handlers. The next_page value from each response decides in setData whether
 * load-more continues or ends. Tapping an item with a link bumps its read count, redraws that cell
 * and opens the link in a web screen.
 */
package com.pelvivel.appindexdt.main.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.main.adapter.NavMainAudioAdapter
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedView

//精彩音频
class WonderfulAudioFragment : CommonListFragment<NavMainAudioAdapter>(), DTLibrarySelectedView {


    /**
     * Created on the first doNetWork call and reused for every later page.
     */
    private var mLibrarySelectedPresenter: DtLibrarySelectedPresenter? = null
    override fun getAdapter(): NavMainAudioAdapter {
        return NavMainAudioAdapter(R.layout.item_nav_main_app_audio_more)
    }

    override fun getInitialPageNum(): Int {
        return 0
    }

    /**
     * -1 means no further page. It stays -1 until a response arrives and is then replaced by each
     * response's next_page.
     */
    private var next_page = -1
    override fun getInitialPageSize(): Int {
        return 20
    }

    override fun doNetWork(pageSize: Int, pageNum: Int) {
        if (mLibrarySelectedPresenter == null) {
            mLibrarySelectedPresenter = DtLibrarySelectedPresenter()
            mLibrarySelectedPresenter!!.onCreate(this)
        }
        // The request carries the category id and pageSize.
        mLibrarySelectedPresenter?.getSelectedData(
            "/api/index/v1/app/voice/list",
            FsHttpUrls.homepage_Wonderful_Audio_CategoryId,
            pageSize
        )
    }

    override fun findviewAdd() {
        super.findviewAdd()
        (recyclerView1.layoutManager as GridLayoutManager).spanCount = 3
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val appUrl = (adapter.data[position] as DtLibrarySelectedItemBean).appUrl
        // Items without appUrl are ignored: no count change and no navigation.
        appUrl?.let {
            (adapter.data[position] as DtLibrarySelectedItemBean).changeReadNum()
            // Redraws only this cell so the updated read count appears at once.
            adapter.notifyItemChanged(position)
            StartUtil.startWebAct(requireActivity(), it, false, false)
        }
    }


    override fun setData(adapter: BaseQuickAdapter<*, *>?, isNext: Boolean, newData: MutableList<Any?>?) {
        super.setData(adapter, isNext, newData)
        // Reads next_page as last stored by onDTLibrarySelectedViewSuccess. loadMoreEnd(false)
        // shows the end-of-list footer, while loadMoreComplete keeps loading more.
        if (next_page == -1) {
            adapter!!.loadMoreEnd(false)
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    override fun onDTLibrarySelectedViewFail(msg: String?) {
        OnOrderFail()
    }

    override fun onDTLibrarySelectedViewNodata(msg: String?) {
        OnOrderNodata()
    }

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        // Stored before the list is handed on, so paging decisions see this response's value.
        next_page = bean.next_page
        OnOrderSuccess(bean.list_data)
    }

}
