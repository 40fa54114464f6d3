/*
 * Shows a four-column grid of eight fixed shortcut tiles and routes each tap to its target by the
 * tile's label text. At setup, init creates the adapter and grid, setClick attaches the item click
 * dispatcher, and loadData fills the tiles; that order matters because the adapter must exist
 * before the other two use it. Depending on the label, a tap opens a web page, an in-app screen,
 * another installed app or a WeChat mini program.
 */
package com.pelvivel.appindexdt.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.frame.util.AppUtil
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.beans.MkFCateBean
import com.pelvivel.appindexdt.databinding.FragmentNavAppMainFragmentBinding
import com.pelvivel.appindexdt.main.adapter.NavMainAppAdapter
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.libutils.data.MmkvUtils
import com.just.agentweb.geek.hois3.HiosHelperNew
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class NavMainAppFragment : SlbBaseDataBindingFragment<FragmentNavAppMainFragmentBinding>() {
    /**
     * Created in init and used by setClick and loadData, so reading it before init runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: NavMainAppAdapter

    private var fgrxxBean: FgrxxBean? = null

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        init()
        setClick()
        loadData()
    }

    private fun init() {
        // Read once at setup from the MMKV store under the key "userInfo".
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        mAdapter = NavMainAppAdapter()
        // Four columns, so the eight tiles from loadData fill two full rows.
        val manager = GridLayoutManager(requireContext(), 4)
        mDataBinding.recyclerView.layoutManager = manager
        mDataBinding.recyclerView.adapter = mAdapter
    }

    private fun setClick() {
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean: MkFCateBean = adapter.getItem(position) as MkFCateBean
            // Dispatch is by exact text match against the labels built in loadData; a label with
            // no matching branch does nothing on tap, so renaming a tile means changing both
            // places.
            when (bean.text_content) {

                "政策法规库" -> {
                    AppJump.startZCFG(requireActivity())
                }

                "共产党员手机报" -> {
                    StartUtil.startWebAct2(
                        requireActivity(),
                        "https://12371.people.com.cn/",
                        true,
                        true
                    )
                }

                "党建地图" -> {
                    StartUtil.startWebAct(
                        requireActivity(),
                        "https://app.portal.example/resource-map",
                        true
                    )
                }

                "党建视听" -> {
                    HiosHelperNew.resolveAd(
                        requireActivity(),
                        requireActivity(),
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.DtFragmentDjstAct{act}"
                    )
                }

                "学习强国" -> {// cn.xuexi.android
                    // Launches another app by package name; any exception, such as the app not
                    // being installed, shows a long toast instead of crashing.
                    try {
                        AppUtil.startOtherApp(activity, "cn.xuexi.android")
                    } catch (e: Exception) {
                        ToastUtils.showLong("应用未安装")
                    }
                }

                "网上班级" -> {
                    // When Muitilick returns false, this tap is dropped before any routing
                    // happens.
                    if (!MultiClickUtils.Muitilick()) return@setOnItemClickListener
                    HiosHelperNew.resolveAd(
                        activity,
                        this,
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyNewClassAct{act}"
                    )
                }

                "组织生活" -> {
                    // This is an implicit intent whose action is the package name plus a path;
                    // startActivity throws ActivityNotFoundException if no activity declares that
                    // action.
                    val intent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BranchActivityActivity")
                    startActivity(intent)
                }

                "问卷调查" -> StartUtil.startWebAct1(
                    requireActivity(),
                    "https://www.portal.example/cmsx/interact-vote-list?siteId=894",
                    true
                )

                "两弹一星干部学院" -> {
                    // Uses the WeChat OpenSDK: create the API with the app id, name the target
                    // mini program, select the release build, then send the request.
                    val iwxapi = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER");
                    val req = WXLaunchMiniProgram.Req();
                    req.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    iwxapi.sendReq(req);

                }
            }

        }
    }

    fun loadData(datas: List<MkFCateBean>) {
    }

    /**
     * Builds the fixed tile list (label, icon, empty third field) and replaces any adapter
     * content. The labels must stay in step with the when branches in setClick.
     */
    fun loadData() {
        val temp: MutableList<MkFCateBean> = ArrayList()
        temp.add(MkFCateBean("共产党员手机报", R.drawable.icon_sjb, ""))
        temp.add(MkFCateBean("组织生活", R.drawable.icon_dysj, ""))
        temp.add(MkFCateBean("网上班级", R.drawable.icon_wsbj, ""))
        temp.add(MkFCateBean("党建地图", R.drawable.icon_djdt, ""))
        temp.add(MkFCateBean("问卷调查", R.drawable.icon_wjdc, ""))
        temp.add(MkFCateBean("政策法规库", R.drawable.icon_zcfgk, ""))
        temp.add(MkFCateBean("学习强国", R.drawable.icon_xxqg, ""))
        temp.add(MkFCateBean("两弹一星干部学院", R.drawable.icon_gb, ""))

        mAdapter.setNewData(temp)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_app_main_fragment
    }
}
