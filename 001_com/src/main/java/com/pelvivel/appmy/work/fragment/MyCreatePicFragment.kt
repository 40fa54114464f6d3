/*
 * Shows the details of one created resource passed in the arguments as a Serializable "bean":
 * title, type label, publish time and rich-text body. For "VIDEO" and "AUDIO" resources it also
 * embeds a child player fragment built from the first address and the title. Other types get only
 * a label. full lets a caller hide or show the navigation bar.
 */
package com.pelvivel.appmy.work.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appmy.R
import com.pelvivel.appmy.databinding.FragmentMyCreatePicBinding
import com.pelvivel.biz2.bean.work.MyCreateListBean
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebSettingsImpl
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebViewClient

class MyCreatePicFragment:SlbBaseDataBindingFragment<FragmentMyCreatePicBinding>() {

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        initData()
    }

    private val mAgentWeb: AgentWeb? = null
    private fun initData() {
            // The arguments must hold a MyCreateBean under "bean"; the non-null cast throws if it
            // is missing.
            val bean=arguments?.getSerializable("bean")as MyCreateListBean.MyCreateBean
            mDataBinding.tvTitle.text= bean.title
            // The when both returns the label and, for the two media types, embeds a player. For
            // example, "AUDIO" adds MyCreateAudioFragment and shows "音频", "TEXT" only shows "图文",
            // and an unknown type leaves the label empty.
            mDataBinding.tvType.text=when(bean.resourceType){
                "VIDEO"->{
                   // addrList must be non-empty with a String first element, or the index or cast
                   // throws.
                   val id=bean.addrList[0] as String
                    val title=bean.title
                    setVideoFragment(id,title)
                    "视频"
                }
                "AUDIO"->{
                    val id=bean.addrList[0] as String
                    val title=bean.title
                    setAudioFragment(id,title)
                    "音频"
                }
                "TEXT"->{
                    "图文"
                }
                else->{
                    ""
                }
            }
          // createTime is shown whole here, unlike in the list rows.
          mDataBinding.tvTime.text= "发布时间："+bean.createTime
            mDataBinding.richText.setRichTextWithBar(bean.resourceContent)
    }

    /**
     * replace with a class-name tag swaps out any earlier audio fragment in that container; commit
     * is asynchronous, so the child appears after the transaction runs.
     */
    private fun setAudioFragment(voiceId:String,title:String) {
        val mFragmentManager=childFragmentManager
        val mFragmentTransaction=mFragmentManager.beginTransaction()
        val mainFragment=MyCreateAudioFragment.newInstance(voiceId,title)
        val fragmentTag=mainFragment.javaClass.name //收听Fragment的TAG
        mFragmentTransaction.replace(R.id.fragment_item_audio,mainFragment,fragmentTag)
        mFragmentTransaction.commit()
    }

    /**
     * Same flow as setAudioFragment, using the video fragment and the fragment_item_video
     * container.
     */
    private fun setVideoFragment(voiceId:String,title:String) {
        val mFragmentManager=childFragmentManager
        val mFragmentTransaction=mFragmentManager.beginTransaction()
        val mainFragment=MyCreateVideoFragment.newInstance(voiceId,title)
        val fragmentTag=mainFragment.javaClass.name
        mFragmentTransaction.replace(R.id.fragment_item_video,mainFragment,fragmentTag)
        mFragmentTransaction.commit()
    }

    private fun getAgentWebSettings(): IAgentWebSettings<*> {
        return AgentWebSettingsImpl.getInstance()
    }

    private val webViewClient: WebViewClient
        /**
         * Each read of this property builds a new client object; URL loading keeps the default
         * behaviour by returning the superclass result.
         */
        private get() = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

        }

    /**
     * 全屏时隐藏导航栏，否则显示
     */
    public fun full(boolean: Boolean){
         if (boolean) {
             mDataBinding.navBar.visibility=View.GONE
        } else {
             mDataBinding.navBar.visibility=View.VISIBLE
         }
    }

    override fun getLayoutId(): Int =R.layout.fragment_my_create_pic

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
    }
}
