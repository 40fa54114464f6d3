/*
 * Exchanges a refresh token for a new token by posting a refresh_token grant to the SSO token
 * endpoint. It reports the outcome to the attached RefreshTokenView. The request runs
 * asynchronously through Retrofit's enqueue, so both callbacks check hasView() first and drop the
 * result if no view is attached.
 */
package com.pelvivel.biz2.presenter

import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvivel.biz2.api.Biz2Api
import com.pelvivel.biz2.bean.RefreshTokenBean
import com.pelvivel.biz2.view.common.RefreshTokenView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RefreshTokenPresenter : Presenter<RefreshTokenView>() {

    fun refreshToken(refreshToken: String) {
        val map: HashMap<String, String> = HashMap()
        map.put("grant_type", "refresh_token")
        map.put("refresh_token", refreshToken)
        val call: Call<RefreshTokenBean> =
            RetrofitNetNew2.build(Biz2Api::class.java, getIdentifier()).refreshToken(
                BuildConfigyewu.SERVER_ISERVICE_NEW2 + "/gwapi/intersso/sso/oauth/token", map
            )
        call.enqueue(object : Callback<RefreshTokenBean> {
            override fun onResponse(
                call: Call<RefreshTokenBean>,
                response: Response<RefreshTokenBean>
            ) {
                if (!hasView()) return
                // For a response with no body, such as a non-2xx status, nothing happens: neither
                // success nor failure reaches the view.
                if (response.body() == null) return
                getView().onRefreshTokenSuccess(response.body()!!)
                call.cancel()
            }

            override fun onFailure(call: Call<RefreshTokenBean>, t: Throwable) {
                if (!hasView()) return
                // Failures report the shared net_tips message rather than the Throwable's own
                // text.
                val net_tips = BanbenUtils.getInstance().net_tips
                getView().onRefreshTokenFaile(net_tips)
                call.cancel()
            }
        })
    }
}
