/*
 * Shows a recharge screen for one order, passed in as a Payinfo extra, lets the user pick WeChat
 * (index 0) or Alipay (index 1), and hands the order to the LMZHfusion prePay call. onCreate reads
 * the extra, initView fills the views and picks the starting method from ConfigUtil flags and the
 * stored index, and setButtonAction then wires the clicks. The confirm button checks that the
 * chosen app is installed and calls startPay, which builds the JSON order, registers the result
 * listener and closes the screen. Final results come back through the static PayActivityHandler,
 * which reports them to the YPSdk listener.
 */
package com.milero.sdk.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.bean.OrderRequestInfo;
import com.milero.sdk.bean.Payinfo;
import com.milero.sdk.config.Constants;
import com.milero.sdk.cp.YPCode;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.lib.nohttp.rest.Response;
import com.milero.sdk.listener.HttpListener;
import com.milero.sdk.lmzh.LMZHJsonParams;
import com.milero.sdk.lmzh.LMZHListener;
import com.milero.sdk.lmzh.LMZHUserInfo;
import com.milero.sdk.lmzh.LMZHfusion;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.net.RequestHelper;
import com.milero.sdk.user.OnNoDoubleClickListener;
import com.milero.sdk.util.ConfigUtil;
import com.milero.sdk.util.LogUtil;
import com.milero.sdk.util.ResourceUtil;
import com.milero.sdk.util.SharePrefUtil;
import com.milero.sdk.util.ToastUtil;
import com.milero.sdk.view.dialog.PayExitDialog;
import com.milero.sdk.view.popview.QrCodePopView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Also implements the WeChat OpenSDK event handler interface, and both of its callbacks only log.
 */
public class PayActivity extends FragmentActivity implements IWXAPIEventHandler {
    /**
     * Static so other code can post results here; each onCreate replaces it with a handler bound
     * to the newest instance.
     */
    public static PayActivityHandler mHandler;
    /**
     * The Message.what value that PayActivityHandler acts on; messages with any other code are
     * ignored.
     */
    public static final int PAY_WEBVIEW_HANDLER_CODE = 0x65;
    public static final String PAY_WX_QR = "WECHAT_NATIVE";
    public static final String PAY_WX_H5 = "WECHAT_MWEB";
    public static final String PAY_ALIPAY = "ALI_WAP";
    private TextView tvTitle;
    private LinearLayout weixinButton;
    private LinearLayout alipayButton;
    private ImageView middle_line;
    private Button btn_sure_pay;
    private RadioButton radioButton_weixin, radioButton_ali;
    private ImageView closeButton;
    private Payinfo mPayinfo;
    /**
     * 0 means WeChat and 1 means Alipay; setCheckBox keeps it in step with the two radio buttons,
     * and startPay sends it as PayMethod 1 + selectIndex.
     */
    private int selectIndex = 0;
    private IWXAPI api;
    QrCodePopView qrView;

    /**
     * The "orderInfo" key must match the one onCreate reads, and the Payinfo travels as a
     * Parcelable.
     */
    public static Intent createIntent(Context context, Payinfo orderInfo) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        return intent;
    }

    private void initView() {
        tvTitle = findViewById(ResourceUtil.getId(this, "tv_login_title"));
        tvTitle.setText("充值中心");
        weixinButton = findViewById(ResourceUtil.getId(this, "ll_wechat_pay"));
        alipayButton = findViewById(ResourceUtil.getId(this, "ll_ali_pay"));
        // Blocking descendant focus lets the whole row take the click, while the radio buttons
        // inside are made non-clickable, so only the row listeners change the choice.
        weixinButton.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        alipayButton.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        radioButton_weixin = findViewById(ResourceUtil.getId(this, "cb_select"));
        radioButton_ali = findViewById(ResourceUtil.getId(this, "cb_select2"));
        radioButton_weixin.setClickable(false);
        radioButton_ali.setClickable(false);
        middle_line = findViewById(ResourceUtil.getId(this, "v_line2"));
        btn_sure_pay = findViewById(ResourceUtil.getId(this, "sure_Pay"));

        //不显示微信
        if (!ConfigUtil.isShowWechatPay()) {
            weixinButton.setVisibility(View.GONE);
            middle_line.setVisibility(View.GONE);
            // When WeChat is hidden, Alipay is forced and the stored choice is ignored. Otherwise
            // the stored index is used, default 0, unless Alipay is hidden: then WeChat is chosen.
            selectIndex = 1;
        }else {
            selectIndex = ConfigUtil.isShowAliPay() ? SharePrefUtil.getInt("selectIndex", 0) : 0;
        }
        //不显示支付宝
        if (!ConfigUtil.isShowAliPay()) {
            // When Alipay is hidden, the row is INVISIBLE rather than GONE, so it still takes up
            // layout space.
            middle_line.setVisibility(View.INVISIBLE);
            alipayButton.setVisibility(View.INVISIBLE);
        }

        setCheckBox(selectIndex);
        closeButton = findViewById(ResourceUtil.getId(this, "iv_close"));
        TextView tvProductName = findViewById(ResourceUtil.getId(this, "tv_product_name"));
        tvProductName.setText(mPayinfo.getProductName());
        TextView tvPrice = findViewById(ResourceUtil.getId(this, "tv_rmb_price"));
        // The price label always shows two decimals, e.g. 6.5 shows ¥6.50.
        tvPrice.setText(String.format(Locale.CHINA, "¥%.2f", mPayinfo.getAmount()));
        // Below 1 yuan the button keeps two decimals, e.g. 0.5 gives ¥0.50; otherwise %.0f rounds
        // half up, so 6 shows ¥6 and 6.5 shows ¥7.
        if (mPayinfo.getAmount() < 1) {
            btn_sure_pay.setText(String.format(Locale.CHINA, "确认支付  ¥%.2f", mPayinfo.getAmount()));
        } else {
            btn_sure_pay.setText(String.format(Locale.CHINA, "确认支付  ¥%.0f", mPayinfo.getAmount()));
        }
    }

    private void setButtonAction() {
        btn_sure_pay.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onClickFilter(View view) {
                // Each case first checks that the matching app is installed and only shows a toast
                // if it is not; the pay type comes from ConfigUtil rather than the PAY_ constants.
                switch (selectIndex) {
                    case 0: {
                        if (isWeixinAvilible(PayActivity.this)) {
                            startPay(ConfigUtil.getWechatPayType(), "微信支付");
                        } else {
                            ToastUtil.show(PayActivity.this, "未安装微信应用，请选择其他支付方式。");
                        }
                        break;
                    }
                    case 1: {
                        if (isAliPayInstalled(PayActivity.this)) {
                            startPay(ConfigUtil.getAliPayType(), "支付宝支付");
                        } else {
                            ToastUtil.show(PayActivity.this, "未安装支付宝应用，请选择其他支付方式。");
                        }
                        break;
                    }
                }
            }
        });
        weixinButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onClickFilter(View v) {
                setCheckBox(0);
            }
        });
        alipayButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onClickFilter(View v) {
                setCheckBox(1);
            }
        });
        // The close button uses a plain listener and, like the back key, opens the exit dialog
        // instead of finishing.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(PayActivity.this);
            }
        });
    }

    /**
     * Any index other than 0 is treated as Alipay.
     */
    private void setCheckBox(int index) {
        selectIndex = index;
        if (index == 0) {
            radioButton_weixin.setChecked(true);
            radioButton_ali.setChecked(false);
        } else {
            radioButton_weixin.setChecked(false);
            radioButton_ali.setChecked(true);
        }
    }

    public void onRadioButtonClicked(View view) {
    }

    /**
     * Counts Alipay as installed when some activity resolves a VIEW intent on its alipays scheme.
     */
    private boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    // 判断微信应用是否安装
    private boolean isWeixinAvilible(Context context) {
        // Walks the installed packages and returns true at the first exact match of the WeChat
        // package name; a null list or no match gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the released WeChat mini program pay page through the OpenSDK; the path carries payUrl
     * as order_id, the SDK app id as app_id, and order_id as mer_order_id.
     */
    private void loadWechatMiniApp(String payUrl, String order_id) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        String appId = YPSdk.get().getAppInfo().getAppId();
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Constants.WECHAT_MINI_APP_ID; // 小程序的原始ID
        req.path = "pages/orderPay/orderPay?order_id=" + payUrl + "&app_id=" + appId+"&mer_order_id="+order_id; // 拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        api.sendReq(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("BaseReq", "resp: " + resp);
        // Only the mini-program launch response is singled out, and its extMsg is read into a
        // local before logging.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_LAUNCH_4_MINI_PROGRAM:
                String extraData = ((WXLaunchMiniProgram.Resp) resp).extMsg; // 对应小程序组件
                // <button> 中的 data 字段
                // （小程序关闭后，可通过该字段回到原小程序）
                Log.i("BaseReq", "resp ext: " + resp);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("BaseReq", "baseReq: " + req);
    }

    private void requestCurrency() {
        Map<String, Object> requestInfo = OrderRequestInfo.buildCurrencyRequestInfo();
        RequestHelper.createCurrencyRequest(this, requestInfo, "", new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    private void requestCoupon(float price, int quantity) {
        Map<String, Object> requestInfo = OrderRequestInfo.buildCouponRequestInfo(price, quantity);
        RequestHelper.createCouponRequest(this, requestInfo, "", new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    private void startPay(int payType, final String payName) {
        // Without a logged-in LMZH user nothing is sent, and the screen stays open.
        LMZHUserInfo lmzhUserInfo = AccountManager.get().getLMZHUser();
        if(lmzhUserInfo == null) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("AutoPay", 1);
        json.put("ProductName", mPayinfo.getProductName());
        json.put("ProductId", mPayinfo.getProductId());
        json.put("ProductDesc", mPayinfo.getProductName());
        // The amount is sent in fen as a whole number, e.g. 6.5 yuan becomes "650".
        json.put("Amount", String.format(Locale.CHINA, "%.0f", mPayinfo.getAmount() * 100));
        json.put("NotifyUrl", "https://web.game.example/pay_proxy.php?type=symsg");
        json.put("UserId", lmzhUserInfo.getUserId());
        json.put("RoleId", 0);
        json.put("ServerId", mPayinfo.getServerId());
        // Sends 1 for WeChat and 2 for Alipay, taken from the current selection.
        json.put("PayMethod", 1 + selectIndex);
        JSONObject jsonCpExtra = new JSONObject();
        jsonCpExtra.put("CpOrderId", mPayinfo.getCpOrderId());
        // CpExtra is a JSON string inside the outer object, not a nested object.
        json.put("CpExtra", jsonCpExtra.toJSONString());
        LogUtil.e(json.toString());
        // The final pay result goes through this listener on the LMZHfusion singleton, so it is
        // registered before prePay and can still fire after this activity finishes below. It
        // forwards the success flag, the error message and the cp order id to
        // PayWebViewActivity.resultToActivity.
        LMZHfusion.getInstance().setPayListener(new LMZHListener() {
            @Override
            public void onSucceed(LMZHJsonParams params) {
                PayWebViewActivity.resultToActivity(true, params.ErrorMsg, mPayinfo.getCpOrderId());
            }

            @Override
            public void onFailed(LMZHJsonParams params) {
                PayWebViewActivity.resultToActivity(false, params.ErrorMsg, mPayinfo.getCpOrderId());
            }
        });
        LMZHfusion.getInstance().prePay(json.toString(), new LMZHListener() {
            @Override
            public void onSucceed(LMZHJsonParams params) {
                // After prePay succeeds, a separate pre-order is sent through RequestHelper with
                // the configured payType. Only then is the chosen method saved as the next
                // default.
                Map<String, Object> requestInfo = OrderRequestInfo.buildRequestInfo(PayActivity.this, mPayinfo.getAmount(), mPayinfo.getCpOrderId(), mPayinfo.getProductName(), mPayinfo.getServerId(), payType);
                RequestHelper.preOrder(PayActivity.this, requestInfo, "", null);
                SharePrefUtil.putInt("selectIndex",selectIndex);
            }
            @Override
            public void onFailed(LMZHJsonParams params) {
                // Failure shows the error text and code as a toast.
                ToastUtil.show(PayActivity.this, params.ErrorMsg + " ErrorCode:" + params.ErrorCode);
            }
        });
        // Finishes right after prePay is issued, without waiting on either of its callbacks here.
        finish();
    }

    /*******************************************************
     * others
     *******************************************************/
    private void showDialog(Context context){
        // A new dialog is built on each call and given the order.
        PayExitDialog payDialog = new PayExitDialog();
        payDialog.show(this, mPayinfo);
    }

    @Override
    public void finish() {
        // Runs on every finish, including those from startPay and the handler, so the transition
        // animations always apply.
        super.finish();
        overridePendingTransition(ResourceUtil.getAnimId(this,"ppa_activity_enter_anim"), ResourceUtil.getAnimId(this, "ppa_activity_exit_anim"));
    }

    @Override
    public void onBackPressed() {
        showDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "ppa_pay_view"));
        // Touches outside the window do not close it, so leaving goes through the exit dialog or a
        // pay path.
        setFinishOnTouchOutside(false);
        // Must be read before initView, which reads the product name and amount from it.
        mPayinfo = getIntent().getParcelableExtra("orderInfo");
        initView();
        setButtonAction();

        // Created last, so the static handler points at this instance only once the views are
        // wired.
        mHandler = new PayActivityHandler(this);
    }


    /**
     * Static, with a weak reference, so a queued message does not keep a finished activity alive.
     */
    public static class PayActivityHandler extends Handler {
        WeakReference<PayActivity> userActivityWeakReference;

        PayActivityHandler(PayActivity payActivity) {
            userActivityWeakReference = new WeakReference<>(payActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the "content", "cpOrderId" and "isSuccess" values from the Message data
            // bundle, so senders must use these keys.
            if (msg.what == PAY_WEBVIEW_HANDLER_CODE) {
                String content = msg.getData().getString("content");
                String cpOrderId = msg.getData().getString("cpOrderId");
                boolean isSuccess = msg.getData().getBoolean("isSuccess");
                // Success reports the cp order id and closes the activity if it still exists.
                // Failure reports the content text in place of an order id and leaves the activity
                // open. The content is shown as a toast in both cases.
                if (isSuccess) {
                    YPSdk.get().getYPSdkListener().onPay(YPCode.CODE_SUCCESS, cpOrderId);
                    if (userActivityWeakReference.get() != null) {
                        userActivityWeakReference.get().finish();
                    }
                } else {
                    YPSdk.get().getYPSdkListener().onPay(YPCode.CODE_FAIL, content);
                }
                ToastUtil.show(userActivityWeakReference.get(), content, 1000);
            }
        }
    }


}
