/*
 * Drives the official account jobs of TPFUnitySdk against AccountApi on the StandInServer and
 * checks the callback each job produces. These cover login, registration, verify codes, passwords,
 * binding, real name, the bound phone, gift codes and the protocol. Each result comes through the
 * callback added in setUp; expect waits for the first callback of a name, removes it and checks
 * its ErrorCode against the expected one. Account names, phone numbers and gift cards are made
 * unique with the static serial counter, so repeated runs do not collide with accounts already on
 * the server. Verify codes are read from AccountApi.CODES, which is keyed by phone, to finish the
 * flows that need one.
 */
package com.telvonix.sdk.official;

import android.app.Dialog;
import android.widget.TextView;

import com.telvonix.sdk.unity.GameActivity;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.yy.xzwwn.R;
import com.yy.xzwwn.Wait;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AccountApi;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The official account system's jobs, driven from TPFUnitySdk against the account server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OfficialAccountTest {
    /**
     * Seeded from the nanosecond clock and kept below 10^8 so phone() can pad it to 8 digits; it
     * is static so it keeps counting across test instances.
     */
    private static long serial = System.nanoTime() % 100000000L;
    /**
     * A CopyOnWriteArrayList, because callbacks may arrive while expect filters the list and
     * removes from it.
     */
    private final List<String[]> callbacks = new CopyOnWriteArrayList<>();
    private TPFUnitySdk sdk;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        Robolectric.buildActivity(GameActivity.class).setup();
        sdk = TPFUnitySdk.getInstance();
        sdk.addCallback((name, data) -> callbacks.add(new String[]{name, data}));
    }

    @Test
    public void loginByPasswordAndTokenL() throws Exception {
        String account = "acc" + (++serial);
        register("{type:0,account:'" + account + "',password:'pw1'}");
        // login returns true when it takes the request, and its outcome still arrives later as
        // OnLoginResult 4.
        assertTrue(sdk.login("{account:'" + account + "',password:'pw1',type:'1',checkType:'0',showLoading:true}"));
        JSONObject extra = expect("OnLoginResult", 4).getJSONObject("Extra");
        assertEquals(account, extra.getString("Account"));
        // showLoading:true brings up a dialog whose text is checked, and the test then waits for
        // the dialog to close.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("正在登录，请稍等...", ((TextView) dialog.findViewById(R.id.tpf_desc_tv)).getText().toString());
        Wait.until(() -> !dialog.isShowing());

        // The TokenL and Id from the first login log in again without a password, and the answer's
        // UserId equals that Id.
        sdk.login("{tokenL:'" + extra.getString("TokenL") + "',id:'" + extra.getString("Id") + "'}");
        assertEquals(extra.getString("Id"), expect("OnLoginResult", 4).getJSONObject("Extra").getString("UserId"));
        // A wrong password gives code 5 with the server's message.
        sdk.login("{account:'" + account + "',password:'bad',type:'1',checkType:'0'}");
        assertEquals("密码错误", expect("OnLoginResult", 5).getString("ErrorMsg"));
        // Neither is declared by OfficialUser; the no-argument login ends in a failure.
        assertFalse(sdk.logout());
        assertFalse(sdk.exit());
        // login() and login("") both return true, yet each ends in OnLoginResult 5.
        assertTrue(sdk.login());
        expect("OnLoginResult", 5);
        assertTrue(sdk.login(""));
        expect("OnLoginResult", 5);
    }

    @Test
    public void registerByAccountPhoneEmailAndTourist() throws Exception {
        String account = "acc" + (++serial);
        // Type 0 registers by account name; the answer repeats the name with AccountType "0" and a
        // non-empty Id.
        JSONObject extra = register("{type:0,account:'" + account + "',password:'pw'}");
        assertEquals(account, extra.getString("Account"));
        assertEquals("0", extra.getString("AccountType"));
        assertFalse(extra.getString("Id").isEmpty());
        String phone = phone();
        // Type 1 registration needs a code first: verifyCode stores one in AccountApi.CODES, and
        // the test reads it back as msgCode.
        sdk.verifyCode("{type:1,phoneNum:'" + phone + "'}");
        expect("OnVerifyCodeResult", 10020);
        assertEquals(phone, register("{type:1,phoneNum:'" + phone + "',password:'pw',msgCode:'"
                + AccountApi.CODES.get(phone) + "'}").getString("Account"));
        // Type 2 with an address-style account and type 3 with no fields answer AccountType "2"
        // and "3".
        assertEquals("2", register("{type:2,account:'" + account + "@mail.test',password:'pw'}").getString("AccountType"));
        assertEquals("3", register("{type:3}").getString("AccountType"));

        // Registering the same account a second time gives 10011 with the server's message.
        sdk.register("{type:0,account:'" + account + "',password:'pw'}");
        assertEquals("账号已存在", expect("OnRegisterResult", 10011).getString("ErrorMsg"));
    }

    @Test
    public void verifyCodesForEachPurpose() throws Exception {
        String phone = phone();
        // Types 0 to 4 each issue a code (10020); the old code is removed first, so containsKey
        // proves a new one was stored.
        for (int type = 0; type <= 4; type++) {
            AccountApi.CODES.remove(phone);
            sdk.verifyCode("{type:" + type + ",phoneNum:'" + phone + "'}");
            expect("OnVerifyCodeResult", 10020);
            assertTrue(AccountApi.CODES.containsKey(phone));
        }
        // Type 5 is outside that range and gives 10021.
        sdk.verifyCode("{type:5,phoneNum:'" + phone + "'}");
        expect("OnVerifyCodeResult", 10021);
    }

    @Test
    public void forgetAndChangePassword() throws Exception {
        String phone = phone();
        sdk.verifyCode("{type:1,phoneNum:'" + phone + "'}");
        expect("OnVerifyCodeResult", 10020);
        // Registers the phone with password "old", using the type 1 code.
        String id = register("{type:1,phoneNum:'" + phone + "',password:'old',msgCode:'"
                + AccountApi.CODES.get(phone) + "'}").getString("Id");
        // A type 4 code drives forgetPwd, and afterwards only new1 logs in.
        sdk.verifyCode("{type:4,phoneNum:'" + phone + "'}");
        expect("OnVerifyCodeResult", 10020);
        sdk.forgetPwd("{account:'" + phone + "',phoneNum:'" + phone + "',newPassword:'new1',msgCode:'"
                + AccountApi.CODES.get(phone) + "'}");
        expect("OnPasswordResult", 10040);
        login(phone, "new1", 4);
        login(phone, "old", 5);

        // changePwd checks the current password: new1 to new2 succeeds, and using new1 as the
        // current password afterwards fails with 10041.
        sdk.changePwd("{id:'" + id + "',password:'new1',newPassword:'new2'}");
        expect("OnPasswordResult", 10040);
        login(phone, "new2", 4);
        login(phone, "new1", 5);
        sdk.changePwd("{id:'" + id + "',password:'new1',newPassword:'new3'}");
        assertEquals("原密码错误", expect("OnPasswordResult", 10041).getString("ErrorMsg"));
    }

    @Test
    public void bindGuestToPhone() throws Exception {
        // The type 3 account logs in with type "0" and no password, and its login carries a
        // GuestToken.
        String account = register("{type:3}").getString("Account");
        sdk.login("{account:'" + account + "',type:'0'}");
        JSONObject guest = expect("OnLoginResult", 4).getJSONObject("Extra");
        String query = "{id:'" + guest.getString("Id") + "',guestToken:'" + guest.getString("GuestToken") + "'}";
        // The same query answers 10053 before the bind and 10052 after it.
        sdk.queryUserBind(query);
        expect("OnBindAccountResult", 10053);
        String phone = phone();
        // The bind uses a type 2 code.
        sdk.verifyCode("{type:2,phoneNum:'" + phone + "'}");
        expect("OnVerifyCodeResult", 10020);
        String bind = "{id:'" + guest.getString("Id") + "',tokenL:'" + guest.getString("TokenL") + "',phoneNum:'"
                + phone + "',password:'pw',msgCode:'" + AccountApi.CODES.get(phone) + "'}";
        sdk.bindAccount(bind);
        expect("OnBindAccountResult", 10050);
        sdk.queryUserBind(query);
        expect("OnBindAccountResult", 10052);
        // After binding, the phone and password log in, and binding the same phone again answers
        // 10051.
        login(phone, "pw", 4);
        sdk.bindAccount(bind);
        expect("OnBindAccountResult", 10051);
    }

    @Test
    public void realNameAndAntiAddiction() throws Exception {
        JSONObject user = loginNew();
        // Before verification, the status is 0 under code 10061.
        sdk.queryRealName("{}");
        assertEquals(0, expect("OnRealNameResult", 10061).getJSONObject("Extra").getInt("status"));
        String verify = "{userId:'" + user.getString("Id") + "',token:'" + user.getString("Token") + "',id:'"
                + user.getString("Id") + "',tokenL:'" + user.getString("TokenL") + "',realName:'张三',cardType:1,idCard:'";
        // The first ID number is refused with the server's message; the second, which differs only
        // in its last character, passes with status 1.
        sdk.realNameVerify(verify + "110105194912310021'}");
        assertEquals("身份证号错误", expect("OnRealNameResult", 10061).getString("ErrorMsg"));
        sdk.realNameVerify(verify + "11010519491231002X'}");
        assertEquals(1, expect("OnRealNameResult", 10060).getJSONObject("Extra").getInt("status"));
        sdk.queryRealName("{}");
        assertTrue(expect("OnRealNameResult", 10060).getJSONObject("Extra").getInt("age") >= 75);
    }

    @Test
    public void boundPhone() throws Exception {
        JSONObject user = loginNew();
        String auth = "{id:'" + user.getString("Id") + "',token:'" + user.getString("Token") + "'";
        // A new account has no bound phone, so phoneNum is empty.
        sdk.queryPhoneNum(auth + "}");
        assertEquals("", expect("OnQueryPhoneResult", 10090).getJSONObject("Extra").getString("phoneNum"));
        String phone = phone();
        sdk.fetchPhoneCode(auth + ",phoneNum:'" + phone + "'}");
        expect("OnVerifyCodeResult", 10022);
        String code = auth + ",phoneNum:'" + phone + "',msgCode:'";
        // The wrong code "x" fails both the check (10111) and the bind (10121); the stored code
        // then passes both, and the query shows the phone.
        sdk.checkPhoneCode(code + "x'}");
        expect("OnVerifyCodeCheckResult", 10111);
        sdk.bindPhone(code + "x'}");
        expect("OnBindPhoneResult", 10121);
        sdk.checkPhoneCode(code + AccountApi.CODES.get(phone) + "'}");
        expect("OnVerifyCodeCheckResult", 10110);
        sdk.bindPhone(code + AccountApi.CODES.get(phone) + "'}");
        expect("OnBindPhoneResult", 10120);
        sdk.queryPhoneNum(auth + "}");
        assertEquals(phone, expect("OnQueryPhoneResult", 10090).getJSONObject("Extra").getString("phoneNum"));

        // A token that no login issued answers 10091 with the server's message.
        sdk.queryPhoneNum("{id:'" + user.getString("Id") + "',token:'stale'}");
        assertEquals("登录已失效", expect("OnQueryPhoneResult", 10091).getString("ErrorMsg"));
        // A three-digit number makes fetchPhoneCode answer 10023.
        sdk.fetchPhoneCode(auth + ",phoneNum:'123'}");
        expect("OnVerifyCodeResult", 10023);
    }

    @Test
    public void giftCodes() throws Exception {
        JSONObject user = loginNew();
        String card = "GIFT" + (++serial);
        // Puts the unique card on the server, so only this test redeems it.
        AccountApi.addGiftCode(card);
        String post = "{id:'" + user.getString("Id") + "',token:'" + user.getString("Token")
                + "',playerId:'p1',serverId:'s1',cardType:'1',card:'";
        // The first use gives 10132; a second use and an unknown card both give 10133, told apart
        // by their messages.
        sdk.postGiftCode(post + card + "'}");
        expect("OnGiftCodeResult", 10132);
        sdk.postGiftCode(post + card + "'}");
        assertEquals("礼包码已使用", expect("OnGiftCodeResult", 10133).getString("ErrorMsg"));
        sdk.postGiftCode(post + "NOPE'}");
        assertEquals("礼包码不存在", expect("OnGiftCodeResult", 10133).getString("ErrorMsg"));
        // The query lists redeemed cards together with the player each one went to.
        sdk.queryGiftCode("{id:'" + user.getString("Id") + "',token:'" + user.getString("Token") + "'}");
        JSONObject got = expect("OnGiftCodeResult", 10130).getJSONObject("Extra").getJSONArray("list").getJSONObject(0);
        assertEquals(card, got.getString("card"));
        assertEquals("p1", got.getString("playerId"));
    }

    @Test
    public void submitInfoProtocolAndSession() throws Exception {
        JSONObject user = loginNew();
        // After loginNew, getUserId and getToken return the Id and Token of that login.
        assertEquals(user.getString("Id"), sdk.getUserId());
        assertEquals(user.getString("Token"), sdk.getToken());
        // submitInfo keeps the role JSON, and getSubmitInfo returns it as a JSON string.
        sdk.submitInfo("{\"RoleId\":\"r1\",\"ServerId\":\"s1\"}");
        assertEquals("r1", new JSONObject(sdk.getSubmitInfo()).getString("RoleId"));
        sdk.agreeProtocol("{}");
        expect("OnProtocolResult", 10140);
    }

    private JSONObject register(String json) throws Exception {
        // register must take the request (true), and the answer must be 10010; the helper returns
        // its Extra.
        assertTrue(sdk.register(json));
        return expect("OnRegisterResult", 10010).getJSONObject("Extra");
    }

    /**
     * Password login with the same fields loginByPasswordAndTokenL uses; code is the ErrorCode
     * expected.
     */
    private JSONObject login(String account, String password, int code) throws Exception {
        sdk.login("{account:'" + account + "',password:'" + password + "',type:'1',checkType:'0'}");
        return expect("OnLoginResult", code);
    }

    /** A new account, logged in: the login's Extra. */
    private JSONObject loginNew() throws Exception {
        String account = "acc" + (++serial);
        register("{type:0,account:'" + account + "',password:'pw'}");
        return login(account, "pw", 4).getJSONObject("Extra");
    }

    private static String phone() {
        // Serial 41 becomes 42 and gives "13900000042": the remainder is padded to 8 digits after
        // "139".
        return "139" + String.format("%08d", ++serial % 100000000L);
    }

    /** Waits for the callback with this name, checks its code and returns its payload. */
    private JSONObject expect(String name, int code) throws Exception {
        // Matches by name only, and callbacks of other names are left for later calls.
        Wait.until(() -> callbacks.stream().anyMatch(c -> c[0].equals(name)));
        String[] callback = callbacks.stream().filter(c -> c[0].equals(name)).findFirst().get();
        callbacks.remove(callback);
        JSONObject data = new JSONObject(callback[1]);
        // The whole payload is the assertion message, so a wrong code shows the server's message
        // in the failure.
        assertEquals(data.toString(), String.valueOf(code), data.getString("ErrorCode"));
        return data;
    }
}
