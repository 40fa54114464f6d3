/*
 * Shows a vertical list with divider lines in the certificate layout. setup runs the base setup
 * first and then calls findView, which finds the RecyclerView and gives it a vertical layout
 * manager and a divider decoration.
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
import java.util.ArrayList

/**
 * 证书
 */
class CertificateFragment: SlbBaseLazyFragmentNew(){
    companion object {
        fun newInstance(): CertificateFragment? {
            val fragment = CertificateFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
    private var rcyView: RecyclerView?= null
    private var mAdapter: CertificateAdapter?= null

    private fun findView(view: View?){
        rcyView= view?.findViewById(R.id.recyclerView)

        val data=ArrayList<String>()
        data.add("济南市")
        data.add("青岛市")
        data.add("淄博市")
        data.add("枣庄市")
        data.add("东营市")

        val manager1 = LinearLayoutManager(activity)
        manager1.setOrientation(LinearLayoutManager.VERTICAL)
        // rcyView is dereferenced with !!, so the layout must contain R.id.recyclerView.
        rcyView!!.setLayoutManager(manager1)
        rcyView!!.addItemDecoration(DividerItemDecoration(context, 0, 1, Color.parseColor("#EEEEEE")))
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        findView(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_certificate_fragment
    }
}
