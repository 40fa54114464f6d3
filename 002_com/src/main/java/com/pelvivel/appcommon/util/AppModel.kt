/*
 * Reads the logged-in user's profile, which is stored as JSON under the "userInfo" key, and hands
 * out its fields with empty-string or null fallbacks, so callers never touch that storage
 * directly. Login and logout helpers sit beside these readers. IMlogin signs into the IM client
 * with the stored token. logOut and logOut1 clear the stored user keys, post LoginSwitchEvent,
 * send local broadcasts and call UserMgr.logout. getUserinfo copies the stored profile into a
 * UserInfo for UserMgr.login, and the region helpers save and load region choices under their own
 * keys. State is shared through MMKV and SPUtils storage, not through fields.
 */
package com.pelvivel.appcommon.util

import android.content.Context
import android.content.Intent
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.mideto.base.http.callable.JsonRequestCallable
import com.mideto.im.wrapper.base.model.User
import com.mideto.im.wrapper.core.ImClient
import com.pelvolin.lighthouse.master.biz.UserMgr
import com.pelvolin.lighthouse.master.entity.UserInfo
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.event.LoginSwitchEvent
import com.pelvivel.biz2.bean.region.RegionBean
import com.pelvivel.biz2.bean.region.SaveRegionYewu
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.pelvivel.libutils.data.MmkvUtils
import com.pelvivel.libutils.libretrofit.BanbenUtils
import na.ApiUrls
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class AppModel private constructor() {

    companion object {

        /**
         * Created on the first read of this property, so get() below always sees a non-null
         * instance.
         */
        private var instance: AppModel? = null
            get() {
                if (field == null) {
                    field = AppModel();
                }
                return field
            }

        @Synchronized
        fun get(): AppModel = instance!!

        /**
         * The server URL is saved before the token check, so it is stored even when the token is
         * null or empty; in that case nothing else happens. On success an IM event callback writes
         * each unread count to "Messagecount", which is the value getMessagecount reads.
         */
        fun IMlogin(context: Context) {
            val ssoToken = BanbenUtils.getInstance().token
            val server = ApiUrls.serverUrl
            SpUtil.putString(context, "server", server)
            if (ssoToken != null && "" != ssoToken) {
                SpUtil.putString(context, "ssoToken", ssoToken)
                ImClient.instance().login(server, ssoToken, object : JsonRequestCallable<User>() {
                    override fun onSuccess(user: User?) {
                        ImClient.instance().addImEventCallback { unreadMessageCount ->
                            SPUtils.getInstance()
                                .put("Messagecount", unreadMessageCount)
                        }

                        Log.e("loginFragment", "onSuccess: IM登录成功")
                    }

                    override fun onFailed(errorCode: Int, errorMsg: String) {
                        Log.e("loginFragment", "$errorCode onSuccess: $errorMsg")
                    }
                })
            }
        }

         /**
          * Stored user data is cleared before anyone is notified, so whatever reacts to
          * LoginSwitchEvent or the "Login_Switch_Action" broadcast already finds no user. The
          * second broadcast sends id "42" to receivers of the "ShouyeFragment" action, and UserMgr
          * is told last.
          */
         fun logOut(context: Context) {
            MmkvUtils.getInstance().remove_common("userInfo")
            SPUtils.getInstance().remove("Messagecount")
            SPUtils.getInstance().remove("token")
            SPUtils.getInstance().remove("年报无操作用户状态")
            EventBus.getDefault().post(LoginSwitchEvent())
            val intent = Intent();
            intent.action = "Login_Switch_Action";
            LocalBroadcastManagers.getInstance(context).sendBroadcast(intent)
            val intent2 = Intent();
            intent2.action = "ShouyeFragment";
            intent2.putExtra("id","42")
            LocalBroadcastManagers.getInstance(context).sendBroadcast(intent2)
            UserMgr.logout()
        }

        /**
         * Clears and notifies the same way as logOut, but instead of the "ShouyeFragment"
         * broadcast it starts the activity whose action is the package name plus
         * ".hs.act.slbapp.SlbLoginActivity", then finishes activities through ActivityUtils.
         */
        fun logOut1(context: Context) {
            MmkvUtils.getInstance().remove_common("userInfo")
            SPUtils.getInstance().remove("token")
            SPUtils.getInstance().remove("年报无操作用户状态")
            SPUtils.getInstance().remove("Messagecount")
            EventBus.getDefault().post(LoginSwitchEvent())
            val intent = Intent();
            intent.action = "Login_Switch_Action";
            LocalBroadcastManagers.getInstance(context).sendBroadcast(intent)
            val intent1=Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.SlbLoginActivity")
            // NEW_TASK lets startActivity succeed when context is not an Activity.
            intent1.flags=Intent.FLAG_ACTIVITY_NEW_TASK
            intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent1)
            ActivityUtils.finishAllActivities()
            UserMgr.logout()
        }

        /**
         * Returns null when nothing is stored or the result is null, unlike the String getters
         * below, which fall back to "".
         */
        fun getUserId(): String? {
            val userBean =
                MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            var useId: String? = null
            if (userBean?.result != null) {
                useId = userBean.result.userId
            }
            return useId
        }

        /**
         * Gives 0 when no count has been stored; getInt yields a plain int, so the nullable return
         * is never actually null.
         */
        fun getMessagecount(): Int? {
            return SPUtils.getInstance().getInt("Messagecount", 0);
        }

        /**
         * This getter and the ones after it follow one pattern. Each reads "userInfo" from storage
         * again on every call, and returns "" when the bean, its result or the field is null.
         */
        fun getIdCardHash(): String {
            val userBean =
                MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            var idCardHash: String? = ""
            if (userBean?.result != null) {
                idCardHash = userBean.result.idCardHash
            }
            return idCardHash ?: ""
        }

        fun getUUid(): String {
            val userBean =
                MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            var uuid: String? = ""
            if (userBean?.result != null) {
                uuid = userBean.result.uuid
            }
            return uuid ?: ""
        }

        fun getBranchId(): String {
            val userBean =
                MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            var orgId: String? = ""
            if (userBean?.result != null) {
                orgId = userBean.result.orgId
            }
            return orgId ?: ""
        }

        fun getBranchName(): String {
            val userBean =
                MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            var orgName: String? = ""
            if (userBean?.result != null) {
                orgName = userBean.result.orgName
            }
            return orgName ?: ""
        }

        fun getOrgCode(): String {
            val userBean =
                MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            var orgCode: String? = ""
            if (userBean?.result != null) {
                orgCode = userBean.result.orgCode
            }
            return orgCode ?: ""
        }

        /**
         * 获取用户hash
         */
        fun getHash(): String {
            val userBean =
                MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            var hash: String? = ""
            if (userBean?.result != null) {
                hash = userBean.result.hash
            }
            return hash ?: ""
        }

        fun getPersonPic(): String {
            val userBean =
                MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            var logo: String? = ""
            if (userBean?.result != null) {
                logo = userBean.result.logo
            }
            return logo ?: ""
        }

        fun getPersonName(): String {
            val userBean =
                MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            var name: String? = ""
            if (userBean?.result != null) {
                name = userBean.result.name
            }
            return name ?: ""
        }

        /**
         * Only a result with both userId and username set is returned. For example, a stored
         * result with userId "5" but a null username yields null, so a partly filled profile
         * counts as none.
         */
        fun getUserResult(): FgrxxBean.ResultBean? {
            val userBean =
                MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)

            return if (userBean?.result?.userId != null && userBean.result.username != null) {
                userBean.result
            } else {
                null
            }
        }


        /**
         * Never returns null. With nothing stored it builds a fresh bean whose result is an empty
         * ResultBean, so callers can read result fields without a null check. That fresh bean is
         * not written back to storage.
         */
        fun getUserBean(): FgrxxBean {
            //用户登录信息
            val fgxxBean =
                MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            if (fgxxBean == null) {
                return FgrxxBean().also { bean ->
                    bean.result = FgrxxBean.ResultBean()
                }
            }
            return fgxxBean;
        }

        /**
         * UserMgr.login is called even when no profile is stored; it then receives a freshly
         * constructed UserInfo with nothing copied in. Tokens come from the SPUtils keys
         * "access_token" and "refresh_token", not from the profile, and token and token_sso_access
         * get the same value.
         */
        fun getUserinfo() {
            //用户登录信息
            val bean =
                MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            val infoBean =com.pelvolin.lighthouse.master.entity.UserInfo()
            if (bean != null && bean.result != null) {
                infoBean.idCardHash = bean.result.idCardHash
                infoBean.user_id = bean.result.userId
                infoBean.username = bean.result.username
                infoBean.name = bean.result.name
                infoBean.hash = bean.result.hash
                infoBean.phone = bean.result.telephone
                infoBean.user_img = bean.result.logo
                infoBean.org_code = bean.result.orgCode
                infoBean.org_id = bean.result.orgId
                infoBean.org_name = bean.result.orgName
                infoBean.branch=bean.result.orgName
                infoBean.isdomain=bean.result.identity
                infoBean.token_sso_access=SPUtils.getInstance().getString("access_token")
                infoBean.token=SPUtils.getInstance().getString("access_token")
                infoBean.token_sso_refresh=SPUtils.getInstance().getString("refresh_token")
                infoBean.is_cadre=if(IdentityUtils.IsCadre()) "1" else "0";
                //1 党员 2居民
                if (IdentityUtils.IsPartyMember()){
                    infoBean.isdomain="1"
                }else  if (IdentityUtils.IsPeople()){
                    infoBean.isdomain="2"
                }else{
                    infoBean.isdomain=null
                }
                // Only roleName and userId are copied for each role; a null roles list gives an
                // empty list, not null.
                val role = ArrayList<UserInfo.Role>()
                if (bean.result.roles != null) {
                    for (bea in bean.result.roles) {
                        val ro = UserInfo.Role()
                        ro.roleName = bea.roleName
                        ro.userId = bea.userId
                        role.add(ro)
                    }
                }
                infoBean.roles=role
            }
            UserMgr.login(infoBean)
        }
        /*
         * The same values as property reads, the way the 001 copy declares them (callers read
         * AppModel.idCardHash, AppModel.uUid ...). Their JVM getters take other names, so the
         * getX() functions above stay what Java callers and getX() readers call.
         */
        val idCardHash: String
            @JvmName("idCardHashValue") get() = getIdCardHash()

        val uUid: String
            @JvmName("uUidValue") get() = getUUid()

        /** Never null: an empty bean with an empty result when no user is stored. */
        val userBean: FgrxxBean
            @JvmName("userBeanValue") get() = getUserBean()!!

        val userId: String?
            @JvmName("userIdValue") get() = getUserId()

        val messagecount: Int?
            @JvmName("messagecountValue") get() = getMessagecount()

        /**
         * The whole bean and the tree region are kept under separate keys, "userregionBean" and
         * "userregion", so saving one leaves the other unchanged.
         */
        fun saveRegionBean(bean: SaveRegionYewu) {
            MmkvUtils.getInstance().set_common_json2("userregionBean", bean)
        }

        fun getRegionBean(): SaveRegionYewu? {
            return MmkvUtils.getInstance()
                .get_common_json("userregionBean", SaveRegionYewu::class.java)
        }


        fun saveRegion(bean: RegionBean.TreeBean) {
            MmkvUtils.getInstance().set_common_json2("userregion", bean)
        }

        fun getRegion(): RegionBean.TreeBean? {
                return MmkvUtils.getInstance()
                    .get_common_json("userregion", RegionBean.TreeBean::class.java)
        }
    }


}
