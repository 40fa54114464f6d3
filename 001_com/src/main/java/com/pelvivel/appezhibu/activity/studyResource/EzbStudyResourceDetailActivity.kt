/*
 * Shows one study material. setup wires the title bar and back arrow, attaches the presenter and
 * requests the detail by the id extra. The answer comes back through one of three callbacks:
 * success fills the title, publish time and HTML body, while no-data and failure only show the
 * message as a long toast.
 */
package com.pelvivel.appezhibu.activity.studyResource

import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.biz2.bean.ezb.EzbStudyResourceDetailListBean
import com.pelvivel.biz2.presenter.ezb.EzbStudyResourceDetailPresenter
import com.pelvivel.biz2.view.ezb.EzbStudyResourceDetailView
import com.pelvivel.ezhibu.R

/**
 * One study material of the branch, loaded by the "id" extra; the "title" extra names the screen.
 */
class EzbStudyResourceDetailActivity : SlbBase(), EzbStudyResourceDetailView {

    private val presenter = EzbStudyResourceDetailPresenter()

    override fun getLayoutId(): Int {
        return R.layout.activity_ezb_study_resource_detail
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findViewById<TextView>(R.id.base_tv_title).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { finish() }
        presenter.onCreate(this)
        // The first argument goes as an empty string, and a missing id extra reaches the presenter
        // as null.
        presenter.getEzbStudyResourceDetail("", intent.getStringExtra("id"))
    }

    override fun OnEzbStudyResourceDetailSuccess(mData: EzbStudyResourceDetailListBean.DataBean?) {
        // A null bean leaves the three text views as the layout has them.
        if (mData == null) return
        findViewById<TextView>(R.id.tv_title).text = mData.title
        findViewById<TextView>(R.id.tv_time_detail).text = mData.publishTime
        // A null introduction becomes "" before Html.fromHtml turns its tags into styled text.
        findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(mData.introduction ?: "")
    }

    override fun OnEzbStudyResourceDetailNodata(msg: String?) {
        ToastUtils.showLong(msg)
    }

    override fun OnEzbStudyResourceDetailFail(msg: String?) {
        ToastUtils.showLong(msg)
    }

    override fun onDestroy() {
        presenter.onDestory()
        super.onDestroy()
    }
}
