/*
 * HTTP callback for a password-change request that reports the result with toasts on the owner
 * popup's context. The response body is parsed as JSON: ret == 0 means success and closes the
 * popup, any other ret shows the msg field, and a transport failure shows a fixed failure toast.
 */
package com.milero.sdk.view.floatview;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ToastUtil;

class FloatWindowViewPersonPwdHttpListener implements HttpListener<String> {
    final FloatWindowViewPersonPwd owner;

    FloatWindowViewPersonPwdHttpListener(FloatWindowViewPersonPwd owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        LogUtil.e("---------------fail");
        ToastUtil.show(owner.mContext, "请求失败");
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        JSONObject jsonObject = JSONObject.parseObject(response.get());
        // getInteger returns an Integer, and unboxing it to int throws NullPointerException when
        // "ret" is missing.
        int ret = jsonObject.getInteger("ret");
        if (ret == 0) {
            ToastUtil.show(owner.mContext, "修改成功");
            owner.close();

        } else {
            String msg = jsonObject.getString("msg");
            ToastUtil.show(owner.mContext, msg);
        }
    }
}
