/*
 * Sends user-account requests to SSO endpoints and passes each result to an attached view. The
 * requests cover phone change, code checks, password change and reset, registration, logout,
 * account cancellation, WeChat unbinding, user state and avatar. Most methods put their arguments
 * in a fastjson object and wrap its text as a UTF-8 JSON body. Each method then builds the
 * BizUserApi client with this presenter's identifier, passes the full endpoint string and enqueues
 * a callback. Callbacks sort results three ways: a transport failure shows the shared network tip,
 * a body flagged unsuccessful forwards the server message, and success forwards the message.
 * cancelAccount reports through a separately injected CancelAccountView, which onDestory clears.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.view.user.CancelAccountView;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * Every request except cancelAccount reports through the same four FsCommonView callbacks, and
 * OnCommonSuccess receives only a message, so a view that starts several of these requests must
 * track for itself which one has just finished.
 */
public class FUserHandlePwdPresenter extends Presenter<FsCommonView> {
    /**变更手机号*/
    public void changePhone(String appSlug,String phoneNumber,String verificationCodeToken,String verificationCode){
        // Sends the new number with the token and code from an earlier verification step; fastjson
        // leaves out any key whose value is null instead of writing null.
        JSONObject param = new JSONObject();
        param.put("phoneNumber",phoneNumber);
        param.put("verificationCodeToken",verificationCodeToken);
        param.put("verificationCode",verificationCode);

        // OkHttp encodes the JSON text with the charset named in the media type, so the body is
        // always UTF-8 and labelled as JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());

        // The endpoint is the slug plus a fixed path, with no host added here; for example,
        // appSlug "a" gives "a/sso/api/v2/user/modifyUserPhone". checkPhone, wxUnbind and
        // verCenter are the only methods that add a host prefix in front of the slug.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .userScan(appSlug + "/sso/api/v2/user/modifyUserPhone",body)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    // Retrofit calls this when no HTTP response could be obtained or processed,
                    // and the user then sees the shared BanbenUtils tip rather than the text of
                    // the Throwable.
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        // With no view attached the result is dropped, and the call.cancel below
                        // is skipped along with it.
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        // Reached only after the view has been told; every early return in these
                        // callbacks leaves the call untouched.
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        // Runs for any HTTP reply, so the checks below must tell a missing body
                        // apart from a body that reports an error.
                        if (!hasView()) {
                            return;
                        }
                        // Retrofit also leaves body() null for non-2xx statuses, so those replies
                        // end here and the view receives no callback at all.
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        // A 2xx reply whose body is flagged unsuccessful goes to OnCommonNodata
                        // with the server's message, not to OnlCommonFail, so the view can tell a
                        // server refusal from a network error.
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        //success 获取回来的数据无
                        getView().OnCommonSuccess(response.body().getMsg());
                        // Only the message reaches the view on success; the Object payload type
                        // means no data is read from the body.
                        call.cancel();
                    }
                });
    }


    /**验证验证码接口*/
    public void checkCode(String appSlug,String phoneNumber,String verificationCodeToken,String verificationCode){
        // Sends the same three fields as changePhone, but through userHandle rather than userScan
        // and to the telephone-code check path, so a success only confirms the code.
        JSONObject param = new JSONObject();
        param.put("phoneNumber",phoneNumber);
        param.put("verificationCodeToken",verificationCodeToken);
        param.put("verificationCode",verificationCode);

        // The body is built exactly as in changePhone; only the API method and the path differ.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());

        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .userHandle(appSlug + "/sso/api/v2/user/checkTelephoneVerificationCode",body)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        // If the code or token is rejected, the server message arrives through
                        // OnCommonNodata, the same callback changePhone uses.
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        //success 获取回来的数据无
                        getView().OnCommonSuccess(response.body().getMsg());
                        call.cancel();
                    }
                });
    }

    /**判断手机号是否存在*/
    public void checkPhone(String appSlug,String phoneNumber,String captchaVerification){
        // Builds nested JSON: phone "p1" and captcha value "v1" give
        // {"phoneNumber":"p1","captchaVO":{"captchaVerification":"v1"}}.
        JSONObject param = new JSONObject();
        param.put("phoneNumber",phoneNumber);

        JSONObject captchaParam = new JSONObject();
        captchaParam.put("captchaVerification",captchaVerification);
        // The inner object is added as a value, so it is serialised as a nested JSON object rather
        // than as a quoted string.
        param.put("captchaVO",captchaParam);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());

        // The endpoint starts with BuildConfigyewu.SERVER_ISERVICE_NEW2 before the slug. The call
        // goes through sendPwdCaptcha with a ForgetPwdCaptchaBean result type, unlike the Object
        // results used elsewhere.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .sendPwdCaptcha(BuildConfigyewu.SERVER_ISERVICE_NEW2 + appSlug + "/sso/api/v2/user/checkTelephoneAccount",body)
                .enqueue(new Callback<ResponseSlbBean2<ForgetPwdCaptchaBean>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<ForgetPwdCaptchaBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<ForgetPwdCaptchaBean>> call, Response<ResponseSlbBean2<ForgetPwdCaptchaBean>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        // Although a ForgetPwdCaptchaBean is parsed, only the message is passed to
                        // OnCommonSuccess and the bean's data is not forwarded.
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        //success

                        getView().OnCommonSuccess(response.body().getMsg());
                        call.cancel();
                    }
                });

    }

    /**修改密码接口*/
    public void editPwd(String appSlug,String oldPassword,String newPassword){
        // The old and new passwords are sent exactly as passed; nothing here compares them or
        // checks that they are empty.
        JSONObject param = new JSONObject();
        param.put("oldPassword",oldPassword);
        param.put("newPassword",newPassword);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());

        // Uses userScan with a plain slug prefix, like changePhone, userCancel and updateUserHead.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .userScan(appSlug + "/sso/api/v2/user/updateAppPwd",body)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        //success

                        getView().OnCommonSuccess(response.body().getMsg());
                        call.cancel();
                    }
                });

    }

    /**忘记密码接口*/
    public void forgetPwd(String appSlug,String phoneNumber,String verificationCodeToken,String verificationCode,String password){
        // Puts the code, token and new password in one body, so this single request carries both
        // the proof of the code and the new password. It does not call checkCode itself.
        JSONObject param = new JSONObject();
        param.put("phoneNumber",phoneNumber);
        param.put("verificationCodeToken",verificationCodeToken);
        param.put("verificationCode",verificationCode);
        param.put("password",password);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());

        // Goes through userHandle, the same API method used by checkCode and userRegister, with no
        // host prefix.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .userHandle(appSlug + "/sso/api/v2/user/retrievePwd",body)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        //success

                        getView().OnCommonSuccess(response.body().getMsg());
                        call.cancel();
                    }
                });

    }


    /**注销账户（用户自行注销）*/
    public void userCancel(String appSlug,String revokeReason){
        // Only the reason text is sent and no user id appears in the body, unlike cancelAccount,
        // which passes userId.
        JSONObject param = new JSONObject();
        param.put("revokeReason",revokeReason);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());

        // The path is under /register/ rather than /user/, yet this method shares the FsCommonView
        // callbacks with every other request here.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .userScan(appSlug + "/sso/api/v2/register/accountCancellation",body)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        //success 获取回来的数据无
                        getView().OnCommonSuccess(response.body().getMsg());
                        call.cancel();
                    }
                });

    }

    /**用户注册接口*/
    public void userRegister(String appSlug,String phoneNumber,String verificationCodeToken,String verificationCode,String password,String name,String idcard){
        // Six fields go in one body; a null name or idcard is left out of the JSON by fastjson
        // rather than sent as null.
        JSONObject param = new JSONObject();
        param.put("phoneNumber",phoneNumber);
        param.put("verificationCodeToken",verificationCodeToken);
        param.put("verificationCode",verificationCode);
        param.put("password",password);
        param.put("name",name);
        param.put("idcard",idcard);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());

        // Registration succeeds or fails in this one request, and on success the view gets only
        // the server message, not any account data.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .userHandle(appSlug + "/sso/api/v2/register/all",body)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        //success 获取回来的数据无
                        getView().OnCommonSuccess(response.body().getMsg());
                        call.cancel();
                    }
                });

    }

    /**用户登出*/
    public void userLogout(String appSlug,String wlRefferId){
        // Unlike the JSON methods, this one passes wlRefferId straight to userLogout as its own
        // argument, and the BizUserApi declaration decides where it goes in the request.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .userLogout(appSlug + "/sso/logout",wlRefferId)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        //success 获取回来的数据无
                        getView().OnCommonSuccess(response.body().getMsg());
                        call.cancel();
                    }
                });
    }

    /**用户退出登录*/
    public void userLogout1(String appSlug,String wlRefferId){
        // Same call shape and argument as userLogout, but aimed at a different path.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .userLogout(appSlug + "/sso/api/user/dtt/removetRedis",wlRefferId)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        // Error codes still reach the view through OnCommonNodata here.
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        // On success the view is not notified; only failures and error codes reach
                        // it, so a caller waiting for OnCommonSuccess after this request will get
                        // none.
                        call.cancel();
                    }
                });
    }

    /*wx解绑*/
    public void wxUnbind(String appSlug,String phoneNumber,String verificationCodeToken,String verificationCode,String idcardHash){
        // Adds idcardHash to the code, token and phone number; the value is sent as passed and no
        // hashing is done in this method.
        JSONObject param = new JSONObject();
        param.put("phoneNumber",phoneNumber);
        param.put("verificationCodeToken",verificationCodeToken);
        param.put("verificationCode",verificationCode);
        param.put("idcardHash",idcardHash);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());

        // Puts the SERVER_ISERVICE_NEW2 host in front of the slug, as checkPhone does, and sends
        // through userHandle.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .userHandle(BuildConfigyewu.SERVER_ISERVICE_NEW2 + appSlug + "/sso/api/v2/wechat/unboundWechatByToken",body)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        //success 获取回来的数据无
                        getView().OnCommonSuccess(response.body().getMsg());
                        call.cancel();
                    }
                });

    }

    /*校验验证码*/
    public void verCenter(String appSlug,String phoneNumber,String verificationCodeToken,String verificationCode){
        // Sends the same three fields as checkCode, but under the /register/ path and with its own
        // host prefix.
        JSONObject param = new JSONObject();
        param.put("phoneNumber",phoneNumber);
        param.put("verificationCodeToken",verificationCodeToken);
        param.put("verificationCode",verificationCode);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());

        // The host comes from FsHttpUrls.INSTANCE.getGather(), which is called again on every
        // request, not from the BuildConfigyewu constant used by checkPhone and wxUnbind.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .userHandle(FsHttpUrls.INSTANCE.getGather() + appSlug + "/sso/api/v2/register/checkVerificationCode",body)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        //success 获取回来的数据无
                        getView().OnCommonSuccess(response.body().getMsg());
                        call.cancel();
                    }
                });

    }

    /*用户状态设置*/
    public void setUserState(String appSlug,String state,String customState){
        // Both values go out as strings exactly as passed; this method does not check them against
        // any fixed set.
        JSONObject param = new JSONObject();
        param.put("state",state);
        param.put("customState",customState);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());

        // Uses userHandle with no host prefix, so the slug alone comes before the userext path.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .userHandle(appSlug + "/sso/api/v2/userext/update-user-ext",body)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        //success
                        getView().OnCommonSuccess(response.body().getMsg());
                        call.cancel();
                    }
                });

    }



    /**更新用户头像*/
    public void updateUserHead(String baseUrl, String imageUrl){
        // Only the image URL string is sent, and no file bytes are uploaded in this request.
        JSONObject param = new JSONObject();
        param.put("imageUrl",imageUrl);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());

        // The first argument is named baseUrl here, but it is joined to the path the same way
        // appSlug is in the other methods.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .userScan(baseUrl + "/sso/api/v2/user/uploadUserAvatar",body)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        if (!response.body().isSuccess()) {//code错误
                            getView().OnCommonNodata(response.body().getMsg());
                            return;
                        }
                        //success
                        getView().OnCommonSuccess(response.body().getMsg());
                        call.cancel();
                    }
                });

    }



    /**user注销账号接口*/
    public void cancelAccount(String baseUrl, String userId){
        // Passes userId to cancelAccount as a plain argument rather than inside a JSON body.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .cancelAccount(baseUrl + "/sso/api/v2/user/api/user/signAccount",userId)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        // Checks the injected cancelAccountView instead of hasView(). If
                        // setCancelAccountView was never called, or onDestory has cleared it, the
                        // result is dropped without notice.
                        if (cancelAccountView == null) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        cancelAccountView.onCancelAccountFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        // The same null check guards responses, so a reply that arrives after
                        // teardown is ignored.
                        if (cancelAccountView == null) {
                            return;
                        }
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        // Transport failures and error codes both go to onCancelAccountFail, so
                        // this view can tell a network problem from a server refusal only by the
                        // message text.
                        if (!response.body().isSuccess()) {//code错误
                            cancelAccountView.onCancelAccountFail(response.body().getMsg());
                            return;
                        }
                        //success
                        cancelAccountView.onCancelAccountSuccess(response.body().getMsg());
                        call.cancel();
                    }
                });

    }





    /**
     * Clears cancelAccountView after the base teardown, so cancelAccount callbacks that arrive
     * later find null and return.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        cancelAccountView = null;
    }
    /**
     * This field is held apart from the presenter's generic view and is changed only by
     * setCancelAccountView and onDestory.
     */
    private CancelAccountView cancelAccountView;

    /**
     * Must be called before cancelAccount, or its results are dropped. Passing null has the same
     * effect on later callbacks as onDestory.
     */
    public void setCancelAccountView(CancelAccountView cancelAccountView) {
        this.cancelAccountView = cancelAccountView;
    }
}
