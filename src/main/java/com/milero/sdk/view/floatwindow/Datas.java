/*
 * Builds the personal-center item list from the user held by AccountManager. It also fetches the
 * activity list with a signed GET request. The personal items are four fixed entries, and each URL
 * carries the same user and session query. The activity request signs the app id, user id and a
 * timestamp in seconds, then parses the JSON reply and hands the list to the caller's callback.
 */
package com.milero.sdk.view.floatwindow;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.milero.sdk.bean.ActivityItem;
import com.milero.sdk.bean.ActivityResponse;
import com.milero.sdk.bean.CommonRequestInfo;
import com.milero.sdk.bean.PersonalItem;
import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.config.HttpConstants;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.net.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The personal-center window's lists: the personal items (H5 pages of the logged-in user) and the
 * activity list from the server.
 */
public class Datas {

    /**
     * Called from inside the HTTP listener's onSucceed.
     */
    public interface OnActivityListCallback {
        void onActivityListResult(List<ActivityItem> list);
    }

    /** Needs a logged-in user; the image is a drawable name. */
    public static List<PersonalItem> generatePersonalList() {
        UserInfo user = AccountManager.get().getUser();
        // For example, user 42 with session abc gives "?user_id=42&token=abc", and this is
        // appended after each page path.
        String query = "?user_id=" + user.getUser_id() + "&token=" + user.getSession_id();
        List<PersonalItem> list = new ArrayList<PersonalItem>();
        list.add(new PersonalItem("账号信息", "ppa_float_personal_zhanghao", HttpConstants.PERSONAL_BASE_URL() + "/account" + query,
                user.getUser_name()));
        list.add(new PersonalItem("修改密码", "ppa_float_personal_mima", HttpConstants.PERSONAL_BASE_URL() + "/password" + query, ""));
        // The subtitle shows the phone only when is_bindphone equals 1. Any other value shows the
        // not-bound text.
        list.add(new PersonalItem("绑定手机", "ppa_float_personal_bangding", HttpConstants.PERSONAL_BASE_URL() + "/bindphone" + query,
                user.getIs_bindphone() == 1 ? user.getUser_phone() : "未绑定"));
        list.add(new PersonalItem("客服中心", "ppa_float_personal_kefu", HttpConstants.PERSONAL_BASE_URL() + "/service" + query, ""));
        return list;
    }

    /** The callback gets the list only when the server answers code 0. */
    public static void requestActivityList(Context context, final OnActivityListCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_id", YPSdk.get().getAppInfo().getAppId());
        params.put("user_id", AccountManager.get().getUser().getUser_id());
        // The time is in seconds, not milliseconds. For example, 1234567 ms becomes "1234".
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is put in last, after the three entries it is computed from are already in the
        // map.
        params.put("sign", CommonRequestInfo.createSign(params));
        // The context is cast to Activity, so any other kind of Context throws ClassCastException.
        RequestHelper.createGetActivityList((Activity) context, params, "activity_list", new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                ActivityResponse body = JSONObject.parseObject(response.get(), ActivityResponse.class,
                        Feature.SupportNonPublicField);
                // Any other code leaves the callback uncalled.
                if (body.code == 0) {
                    callback.onActivityListResult(body.content);
                }
            }

            // A failed request is dropped, and the callback is not called.
            @Override
            public void onFailed(int what, Response<String> response) {
            }
        });
    }
}
