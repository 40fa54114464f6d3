/*
 * Exposes the signed-in user's stored profile and session actions through a companion object. Most
 * getters re-read and parse the "userInfo" JSON from MMKV on every call, and fall back to an empty
 * string, null or a blank bean when it is missing. IMlogin saves the server and SSO token and logs
 * into the IM client, whose unread-count callback feeds messagecount. getUserinfo copies the same
 * profile and the stored tokens into UserSession. The two logout methods undo this state and
 * notify listeners, and clear UserSession last. Region data is kept under its own MMKV keys.
 */
package com.pelvivel.appcommon.util

import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.mideto.base.http.callable.JsonRequestCallable
import com.mideto.im.wrapper.base.model.User
import com.mideto.im.wrapper.core.ImClient
import com.pelvolin.lighthouse10.master.entity.UserInfo
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.event.LoginSwitchEvent
import com.pelvivel.biz2.bean.region.RegionBean
import com.pelvivel.biz2.bean.region.SaveRegionYewu
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.pelvivel.libutils.data.MmkvUtils
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import android.util.Log

import app.launch.UserSession
import pip.PipManager
import na.ApiUrls
import org.greenrobot.eventbus.EventBus

class AppModel private constructor() {

    companion object {
        /**
         * Created on first read by its custom getter, so the !! in get() cannot fail.
         */
        private var instance: AppModel? = null
            get() {
                if (field == null) {
                    field = AppModel()
                }
                return field
            }

        /**
         * Always records the current server URL. Only when the SSO token is non-null and non-empty
         * does it save the token and attempt the IM login; otherwise nothing else happens.
         */
        fun IMlogin(context: Context) {
            val ssoToken = BanbenUtils.getInstance().token
            val server = ApiUrls.serverUrl
            SpUtil.putString(context, "server", server)
            if (ssoToken != null && "" != ssoToken) {
                SpUtil.putString(context, "ssoToken", ssoToken)
                ImClient.instance().login(server, ssoToken, object : JsonRequestCallable<User>() {
                    override fun onSuccess(user: User?) {
                        // After a successful login, each unread-count event overwrites the
                        // "Messagecount" entry that messagecount reads back.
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
         * Reads orgId from the stored profile. Like the other String getters here, it parses the
         * JSON on each access and returns "" when the profile or its result is absent.
         */
        val branchId: String
            /**
             * 获取支部id
             */
            get() {
                val userInfoBean =    MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
                return userInfoBean?.result?.orgId ?: ""
            }

        val branchName: String
            /**
             * 获取支部名称
             */
            get() {
                val userInfoBean =          MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
                return userInfoBean?.result?.orgName ?: ""
            }

        val hash: String
            /**
             * 获取党员哈希id
             */
            get() {
                val userInfoBean =     MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
                return userInfoBean?.result?.hash ?: ""
            }

        val idCardHash: String
            /**
             * 获取党员身份证号哈希
             */
            get() {
                val userInfoBean =      MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
                return userInfoBean?.result?.idCardHash ?: ""
            }

        /**
         * Defaults to 0 when no count is stored, for example before IM login or after a logout
         * removes the key. Although typed nullable, it never yields null.
         */
        val messagecount: Int?
            /**
             * 用户未读消息数
             */
            get() = SPUtils.getInstance().getInt("Messagecount", 0)
        val orgCode: String
            /**
             * 获取当前党员在线学习数据 orgcode
             */
            get() {
                val userInfoBean =    MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
                return userInfoBean?.result?.orgCode ?: ""
            }

        val personName: String
            /**
             * 获取党员姓名
             */
            get() {
                val userInfoBean =             MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
                return userInfoBean?.result?.name ?: ""
            }

        val personPic: String
            /**
             * 获取党员照片
             */
            get() {
                val userInfoBean =        MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
                return userInfoBean?.result?.logo ?: ""
            }

        /**
         * 获取用户信息
         */
        fun getUserinfo() {
            // 初始化UserSession数据的基础信息
            val res = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            // A blank UserInfo is still passed to UserSession.saveUserInfo when no profile is
            // stored.
            val userinfo = UserInfo()

            if (res != null && res.result != null) {
                userinfo.idCardHash = res.result.idCardHash
                userinfo.user_id = res.result.userId
                userinfo.username = res.result.username
                userinfo.name = res.result.name
                userinfo.hash = res.result.hash
                userinfo.phone = res.result.telephone
                userinfo.user_img = res.result.logo
                userinfo.org_code = res.result.orgCode
                userinfo.org_id = res.result.orgId
                userinfo.org_name = res.result.orgName
                userinfo.branch = res.result.orgName
                userinfo.isdomain = res.result.identity
                userinfo.token_sso_access =
                    SPUtils.getInstance()
                        .getString("access_token") //获取user_info的信息

                // token and token_sso_access both come from the same "access_token" entry.
                userinfo.token = SPUtils.getInstance().getString("access_token")
                userinfo.token_sso_refresh = SPUtils.getInstance().getString("refresh_token")
                userinfo.is_cadre = if (IdentityUtils.IsCadre()) "1" else "0" //是否是干部；

                //判断一下党员标识
                userinfo.isdomain = if (IdentityUtils.IsPartyMember()) "1" else if (IdentityUtils.IsPeople()) "2" else null

                // Each stored role is copied as its name plus user id. With no roles, the session
                // gets an empty list rather than null.
                val rolesList = ArrayList<UserInfo.Role>()
                if (res.result != null && res.result.roles != null) {
                    for (rolesBean in res.result.roles!!) {
                        val resall_role = UserInfo.Role()
                        resall_role.roleName = rolesBean.roleName
                        resall_role.userId = rolesBean.userId
                        rolesList.add(resall_role)
                    }
                }
                userinfo.roles = rolesList
            }
            UserSession.saveUserInfo(userinfo)
        }

        /**
         * 获取当前用户id
         */
        val uUid: String
            get() {
                val userInfoBean =      MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
                return userInfoBean?.result?.uuid ?: ""
            }

        /**
         * 用户信息
         */
        val userBean: FgrxxBean
            get() {
                var userInfoBean =      MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
                if (userInfoBean == null) {
                    // 创建默认UserBean,避免调用空导致崩溃
                    userInfoBean = FgrxxBean()
                    val resultBean = FgrxxBean.ResultBean()
                    userInfoBean.result = resultBean
                }
                return userInfoBean
            }

        /**
         * 获取当前用户信息
         */
        val userId: String?
            get() {
                val userInfoBean =      MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
                return if (userInfoBean != null && userInfoBean.result != null) userInfoBean.result.userId else null
            }

        /**
         * 用户信息
         */
        val userResult: FgrxxBean.ResultBean?
            get() {
                val userInfoBean =       MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
                // Returns the result only when both userId and username are present, so a partly
                // filled profile is treated as absent.
                if (userInfoBean != null && userInfoBean.result != null) {
                    val resultBean = userInfoBean.result
                    if (resultBean.userId != null && resultBean.username != null) {
                        return resultBean
                    }
                }
                return null
            }

        /**
         * Clears the stored profile, unread count, token and annual-report flag, then logs out
         * analytics and IM and tears down the floating window. It then notifies through EventBus
         * and a local broadcast. Unlike logOut1, it stays on the current screen and sends the
         * "ShouyeFragment" broadcast to refresh the home page.
         */
        fun logOut(context: Context) {
            MmkvUtils.getInstance()
                .remove_common("userInfo") //清除用户 userInfo json_string
            SPUtils.getInstance().remove("Messagecount")
            SPUtils.getInstance().remove("token")
            SPUtils.getInstance().remove("年报无操作用户状态") // 是否是年报流程的用户
            SensorsDataAPI.sharedInstance()
                .logout()
            ImClient.instance()
                .logout()
            // 直接隐藏并释放悬浮窗
            PipManager.getInstance().hide()
            PipManager.getInstance().release()
            EventBus.getDefault().post(LoginSwitchEvent())
            val intents = Intent()
            intents.action = "Login_Switch_Action"
            LocalBroadcastManagers.getInstance(context)
                .sendBroadcast(intents)

            // 切换账号时刷新首页
            val intent = Intent()
            intent.action = "ShouyeFragment"
            intent.putExtra("id", "42")
            LocalBroadcastManagers.getInstance(context)
                .sendBroadcast(intent)
            // UserSession is cleared only after every store is emptied and all notifications are
            // sent.
            UserSession.clearUserSession()
        }

        /**
         * Does the same clearing and notifications as logOut, then opens the login activity by its
         * package-prefixed action in a new task without animation, and finishes all existing
         * activities.
         */
        fun logOut1(context: Context) {
            MmkvUtils.getInstance()
                .remove_common("userInfo") //清除用户 userInfo json_string
            SPUtils.getInstance().remove("token")
            SPUtils.getInstance().remove("年报无操作用户状态") // 是否是年报流程的用户
            SPUtils.getInstance().remove("Messagecount")

            SensorsDataAPI.sharedInstance()
                .logout()
            ImClient.instance()
                .logout()
            // 直接隐藏并释放悬浮窗
            PipManager.getInstance().hide()
            PipManager.getInstance().release()
            EventBus.getDefault().post(LoginSwitchEvent())
            val intents = Intent()
            intents.action = "Login_Switch_Action"
            LocalBroadcastManagers.getInstance(context)
                .sendBroadcast(intents)
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SlbLoginActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) // 跳转到登录界面
            context.startActivity(intent)
            ActivityUtils.finishAllActivities()
            UserSession.clearUserSession()
        }

        /**
         * Synchronized on the companion; returns the lazily created singleton.
         */
        @Synchronized
        fun get(): AppModel {
            return instance!!
        }

        /**
         * The region tree node and its business wrapper are stored under separate keys,
         * "userregion" and "userregionBean". getRegion and regionBean may return null when nothing
         * has been saved.
         */
        fun saveRegion(bean: RegionBean.TreeBean) {
            MmkvUtils.getInstance()
                .set_common_json2("userregion", bean)
        }

        fun getRegion(): RegionBean.TreeBean? {
            return MmkvUtils.getInstance()
                .get_common_json("userregion", RegionBean.TreeBean::class.java)
        }

        fun saveRegionBean(bean: SaveRegionYewu) {
            MmkvUtils.getInstance()
                .set_common_json2("userregionBean", bean)
        }

        val regionBean: SaveRegionYewu?
            get() = MmkvUtils.getInstance()
                .get_common_json("userregionBean", SaveRegionYewu::class.java)
    }
}
