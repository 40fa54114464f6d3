/*
 * Shows a list screen inside a lazily loaded base fragment. The layout comes from getLayoutId, and
 * setup passes the inflated root to findView. findView looks up the RecyclerView and gives it a
 * vertical linear layout and a light-grey divider decoration.
 */
package com.pelvivel.appstudycenter.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvivel.appcommon.widget.DividerItemDecoration
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.adapter.CertificateAdapter
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew

/**
 * 证书
 * */
class CertificateFragment  : SlbBaseLazyFragmentNew() {

    companion object{
        /**
         * Attaches an empty argument Bundle; nothing in this class reads it back.
         */
        fun newInstance(): CertificateFragment {
            val certificateFragment = CertificateFragment()
            val args = Bundle()
            certificateFragment.setArguments(args)
            return certificateFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_certificate_fragment
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        // The base setup runs first, then findView. rootView must be non-null here: a null root
        // leaves rcyView null, and the `!!` in findView then throws.
        super.setup(rootView, savedInstanceState)
        findView(rootView);
    }

    private var rcyView: RecyclerView? = null
    private var mAdapter: CertificateAdapter? = null


    private fun findView(rootView: View?) {
        rcyView = rootView?.findViewById(R.id.recyclerView);

        val tempDatas: MutableList<String> = arrayListOf("济南市", "青岛市", "淄博市", "枣庄市", "东营市")

        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        rcyView!!.layoutManager = manager
        rcyView!!.addItemDecoration(
            DividerItemDecoration(
                context,
                0,
                1,
                Color.parseColor("#EEEEEE")
            )
        )



    }
}
