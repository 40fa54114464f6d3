/*
 * Shows a ranking screen for one media type. It reads the type extra from the launching intent,
 * picks a heading for it, and hosts a ChooseFragment built for that same type in fl_container. The
 * back icon finishes the screen through onBackPressed.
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

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        mTitle = findViewById(R.id.tv_title)
        ivBack = findViewById(R.id.iv_back)


        // A missing extra becomes an empty string. That matches no branch below, so the heading
        // stays blank while the fragment still receives the empty type.
        val type: String = intent.getStringExtra("type") ?: ""


        var title = ""
        when (type) {
            "AUDIO" -> {
                title = "音频排行 Top50"
            }
            "IMAGE" -> {
                title = "图文排行 Top50"
            }
            "VIDEO" -> {
                title = "视频排行 Top50"
            }
        }

        mTitle.text = title

        ivBack.setOnClickListener { onBackPressed() }


        var fragment = supportFragmentManager.beginTransaction()

        fragment.replace(
            R.id.fl_container, ChooseFragment.getInstance(type)
        )
        fragment.commit()


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose
    }

}
