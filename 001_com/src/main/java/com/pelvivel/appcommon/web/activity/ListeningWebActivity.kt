/*
 * Hosts a single ListeningWebFragment. setup copies the launching intent's url, id, curPlayerInfo
 * and isShowtoolbar extras into the fragment's arguments and attaches it. Back presses go to the
 * fragment first, and onResume binds to the music player service when it is not already running.
 */
package com.pelvivel.appcommon.web.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ServiceUtils
import com.pelvolin.appmusicplayer.player.MusicPlayerService
import com.pelvolin.appmusicplayer.player.PlayManager
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.web.fragment.ListeningWebFragment
import com.pelvivel.common.R
import com.pelvivel.libutils.app.FragmentHelper

/**
 * 承载 [ListeningWebFragment] 的网页页面
 */
class ListeningWebActivity : SlbBase() {

    protected override fun getLayoutId(): Int {
        return R.layout.activity_web_listening
    }

    /**
     * Assigned only in setup; if onBackPressed ran before that, reading this lateinit would throw.
     */
    private lateinit var mFragment: ListeningWebFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorE50D02)) //设置状态栏颜色
        BarUtils.setStatusBarLightMode(this, false) //设置状态栏字体颜色
    }

    override fun onBackPressed() {
        // The activity closes only when the fragment returns false, meaning it did not handle back
        // itself.
        if (!mFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        PlayManager.playClose()
        val mBundle: Bundle = Bundle()
        mBundle.putString("url", intent.getStringExtra("url"))
        mBundle.putString("id", intent.getStringExtra("id"))
        mBundle.putString("curPlayerInfo",
                intent.getStringExtra("curPlayerInfo"))
        mBundle.putBoolean("isShowtoolbar",
                intent.getBooleanExtra("isShowtoolbar", false)) //是否显示标题
        supportFragmentManager.m()
                .b(R.id.container_framelayout,
                        FragmentHelper.newFragment(
                                ListeningWebFragment::class.java,
                                mBundle).also {
                            // mFragment is set here while the argument is being built, before the
                            // chain reads it a few calls later.
                            mFragment = it as ListeningWebFragment
                        })
                .B(mFragment).j()
    }

    override fun onResume() {
        super.onResume()
        // Binding is skipped while MusicPlayerService is running, so a new token is stored in
        // mToken only on resumes where the service is stopped.
        if (!ServiceUtils.isServiceRunning(MusicPlayerService::class.java)) {
            mToken = PlayManager.bindToService(this, this)
        }
    }

}
