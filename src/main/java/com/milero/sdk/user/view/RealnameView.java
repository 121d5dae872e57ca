/*
 * Collects a real name, an ID card number and a phone number, checks them, and posts them with the
 * current uid and app id as a real-name request. A filter keeps the name field to at most six
 * ideographs. On a "0" code in the JSON reply it toasts success and finishes the activity. Any
 * other code shows the server's message, and the close icon simply finishes the hosting
 * UserActivity.
 */
package com.milero.sdk.user.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.user.UserActivity;
import com.milero.sdk.user.UserBaseView;
import com.milero.sdk.user.UserViewEnum;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RealnameView extends UserBaseView {

    private EditText idCardEditText;
    private EditText realNameEditText;
    private EditText phoneEditText;
    private Button submitButton;
    private ImageView closeImageView;

    public RealnameView(Context context) {
        super(context);
    }

    public RealnameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealnameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public UserViewEnum getViewIndex() {
        return UserViewEnum.RealNameView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        // Inflates the layout first, since the findViewId lookups below search it.
        mView = createView("ppa_user_realname");

        idCardEditText = findViewId("et_idcard");
        realNameEditText = findViewId("et_realname");
        phoneEditText = findViewId("et_realphone");
        submitButton = findViewId("btn_confirm");
        closeImageView = findViewId("iv_close");


        // Blocks any insert that would take the name field past six characters. It then accepts
        // only input made entirely of CJK ideographs in U+4E00 to U+9FA5, so pasted mixed text is
        // dropped as a whole.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Checks the length the edit would leave, so a single insert of several
                // characters cannot take the field past six either.
                if (dest.length() - (dend - dstart) + (end - start) > 6) {
                    // For example, with "张三" in the field and five new characters typed or pasted,
                    // 2 - 0 + 5 = 7 > 6, so nothing is inserted.
                    return "";
                } else {
                    // Deletions pass an empty source, which fails the "+" match and returns "".
                    // That empty replacement is the deletion itself, so removing characters still
                    // works.
                    Matcher matcher = Pattern.compile("[\u4E00-\u9FA5]+").matcher(source.toString());
                    if (!matcher.matches()) {
                        return "";
                    } else {
                        return source;
                    }
                }
            }
        };

        // setFilters replaces the whole filter array, so this is the name field's only filter.
        realNameEditText.setFilters(new InputFilter[]{inputFilter});

        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String idCard = idCardEditText.getText().toString();
                final String realName = realNameEditText.getText().toString();
                final String phone = phoneEditText.getText().toString();
                // Validation runs name, then ID card, then phone, and the first failure stops the
                // submit before any request is built.
                if (!Utils.checkRealName(mContext, realName)) {
                    return;
                }
                if (!Utils.checkIdCardNum(mContext, idCard)) {
                    return;
                }
                if (!Utils.checkPhone(mContext, phone)) {
                    return;
                }

                Map<String, Object> param = new HashMap<>();

                // The uid comes from the logged-in account, so this screen relies on a login
                // having happened first.
                param.put("id", AccountManager.get().getUid());
                param.put("name", realName);
                param.put("codeId", idCard);
                param.put("phone", phone);
                param.put("appId", YPSdk.get().getAppInfo().getAppId());

                // mContext is cast to Activity for the request, so the view must be hosted by an
                // activity.
                RequestHelper.createRealNameRequest((Activity) mContext, param, "", new HttpListener<String>() {
                    @Override
                    public void onFailed(int what, Response<String> response) {
                        ToastUtil.show(mContext, "实名认证失败");
                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        JSONObject object = JSONObject.parseObject(response.get());
                        // Reads "code" as a string and compares it to "0". The success toast uses
                        // UserActivity.mGameContext because this activity finishes right after.
                        if (object.getString("code").equals("0")) {
                            ToastUtil.show(UserActivity.mGameContext, "实名认证成功");
                            ((Activity) mContext).finish();
                        } else {
                            // The server's "message" is shown as given, so the user sees the
                            // reason the server returned.
                            ToastUtil.show(mContext, object.getString("message"));
                        }
                    }
                });
            }
        });

        // Closing skips submission entirely and sends no request.
        closeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UserActivity) mContext).finishActivity();
            }
        });
    }

    @Override
    public void setView() {

    }
}
