/*
 * Shows a ranking screen chosen by the "type" string extra. setup reads that type, sets the
 * matching title, makes the back icon act like the system back, and puts a ChooseFragment built
 * from the same type into fl_container. An unknown type leaves the title empty, but the fragment
 * still gets the raw string.
 */
package com.pelvivel.appindexdt

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appindexdt.fragments.ChooseFragment

class ChooseActivity : SlbBase() {

    private lateinit var mTitle: TextView
    private lateinit var ivBack: ImageView

    override fun getLayoutId(): Int {
        return R.layout.activity_choose
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        mTitle = findViewById<TextView>(R.id.tv_title)
        ivBack = findViewById<ImageView>(R.id.iv_back)
        // A missing extra becomes "", which falls to the else branch and gives an empty title.
        val type: String = intent.getStringExtra("type") ?: ""
        mTitle.text = when (type) {
            "VIDEO" -> "视频排行 Top50"
            "AUDIO" -> "音频排行 Top50"
            "IMAGE" -> "图文排行 Top50"
            else -> ""
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.fl_container, ChooseFragment.getInstance(type))
        // commitAllowingStateLoss does not throw if the activity state is already saved, but then
        // the swap may be lost on restore.
        ft.commitAllowingStateLoss()
    }
}
