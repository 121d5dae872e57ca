/*
 * Starts a Robolectric GameActivity, drives reports through TPFUnitySdk and TPFSdk, and checks the
 * event JSON that EventApi records from the StandInServer. EventApi keeps its records in static
 * lists, a failure switch and a drop counter, so the @Before resets all of them and events from an
 * earlier test cannot satisfy a later wait. received finds the first recorded event that matches a
 * predicate, ctx takes its context object, and join flattens chosen fields into one pipe-separated
 * string so a single assertEquals checks several fields. Heartbeat and retry timing is driven by
 * advancing the main Looper's clock with advance.
 */
package com.telvonix.sdk;

import android.os.Looper;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.unity.GameActivity;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.yy.xzwwn.Wait;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import standin.EventApi;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Event reporting (tpf_event_report): what reaches the stand-in's /tpf-event API, signed. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {

    /**
     * Kept as a field so a test can later pause and resume the same activity, which stops and
     * restarts the heartbeat.
     */
    private ActivityController<GameActivity> game;
    private final TPFUnitySdk sdk = TPFUnitySdk.getInstance();

    @Before
    public void startServer() throws Exception {
        // Called before every test, because each test sends its reports to this server.
        StandInServer.start();
        // failedSendsAreQueued turns this on, and it must be off again here, or every send in a
        // later test would be refused.
        EventApi.failReports = false;
        EventApi.EVENTS.clear();
        EventApi.BATCHES.clear();
        // DROPPED counts refused sends, and the retry test waits for it to reach 4, so it has to
        // start from zero.
        EventApi.DROPPED.set(0);
    }

    @Test
    public void gameEventsReachTheServerWithTheBodiesTheCodeBuilds() throws Exception {
        // setup() creates, starts and resumes the activity, and app_start is expected from that
        // launch alone.
        game = Robolectric.buildActivity(GameActivity.class).setup();
        JSONObject start = received("app_start", null, null);
        // join prints the five top-level fields in order; opt gives null for a missing key, so a
        // missing field shows as "null" in the diff instead of throwing.
        assertEquals("1001|1|1.1.4|tpfsdk|1.0.18", join(start, "appId", "channelId", "version", "source", "sversion"));
        // deviceId and serverId sit inside the context object, not at the top level of the event.
        assertEquals(sdk.getDeviceId() + "|1", join(ctx(start), "deviceId", "serverId"));
        assertTrue(ctx(start).getString("opInfo").startsWith("android_"));

        // The three-argument form is sent as a user_event whose context carries eventId, eventType
        // and extra, and received picks it out by eventId ev1.
        sdk.eventReport("ev1", "type1", "extra1");
        assertEquals("type1|extra1", join(ctx(received("user_event", "eventId", "ev1")), "eventType", "extra"));
        // custom_event goes out as user_event with the game's data; the base fields win over its keys.
        sdk.eventReport("{\"mine\":\"c1\",\"serverId\":\"9\"}");
        // Matching on mine=c1 finds this event among the other user_events; "1" is the base
        // serverId, not the game's "9".
        assertEquals("1", ctx(received("user_event", "mine", "c1")).getString("serverId"));

        // One template serves both trades, and %s takes the order id so that each trade can be
        // found by orderId.
        String trade = "{\"TradeType\":\"buy\",\"OrderId\":\"%s\",\"TradeTag\":\"shop\",\"Free\":0,\"AccountType\":2,"
                + "\"CoinId\":\"gold\",\"CoinAmount\":50,\"PropId\":\"sword\",\"PropAmount\":1,\"BalanceAmount\":950}";
        sdk.coinTradeEvent(String.format(trade, "o1"));
        // The game keys are renamed: TradeType becomes type, TradeTag becomes tag, AccountType
        // becomes acType, PropId becomes itemId, and so on; numbers print without quotes, as opt
        // returns them.
        assertEquals("buy|shop|0|2|gold|50|sword|1|950", join(ctx(received("coin_trade", "orderId", "o1")),
                "type", "tag", "free", "acType", "coinId", "coinAmount", "itemId", "itemAmount", "balanceAmount"));
        sdk.propTradeEvent(String.format(trade, "o2"));
        JSONObject item = ctx(received("item_trade", "orderId", "o2"));
        // item_trade carries only the item side of the same input, and the absence of coinId
        // checks that the coin fields are left out.
        assertEquals("buy|sword|1|950", join(item, "type", "itemId", "itemAmount", "balanceAmount"));
        assertFalse(item.has("coinId"));

        sdk.gameTaskEvent("{\"questId\":\"q1\"}");
        // These three only check that each event arrives under its name with the game's key copied
        // into its context.
        received("game_quest", "questId", "q1");
        sdk.levelEvent("{\"level\":\"7\"}");
        received("game_level", "level", "7");
        sdk.adEvent("{\"adpos\":\"p1\"}");
        // source is read from the top level, where an ad report carries client instead of the
        // tpfsdk seen on app_start.
        assertEquals("client", received("ad", "adpos", "p1").getString("source"));
        // Game data that is no JSON is still reported, without a context.
        sdk.adEvent("no json");
        // The predicate form is needed here, because the keyed form with a null key would match
        // the earlier ad that has a context.
        received(e -> "ad".equals(e.optString("event")) && !e.has("context"));
    }

    @Test
    public void loginStartsTheHeartbeatWhileResumedAndPauseOrLogoutStopsIt() throws Exception {
        game = Robolectric.buildActivity(GameActivity.class).setup();
        // Waiting for app_start first lets startup finish before the test asserts that no
        // heartbeat was sent.
        received("app_start", null, null);
        // The activity is resumed, but no heartbeat runs until a login.
        assertEquals(0, count("heart"));

        // The login passes true for NewAccount, and the test then expects a register event as well
        // as login.
        TPFSdk.getInstance().onLoginResult(4, "success", login("u1", true));
        received("register", "account", "u1");
        // type 0 marks a login, and logout later sends a login event with type 1.
        assertEquals("0|1001", join(ctx(received("login", "type", "0")), "type", "adId"));
        assertEquals("1200|2000", join(ctx(received("login_track", "track", "1200")), "track", "extra3"));
        // The first beat goes out on login without moving the clock, and 60 s of Looper time
        // brings the second.
        Wait.until(() -> count("heart") == 1);
        advance(60);
        Wait.until(() -> count("heart") == 2);

        // While paused, 180 s of Looper time, three periods, must produce no beat.
        game.pause();
        advance(180);
        // Wait.idle gives any late send time to reach the server before the count is checked, so a
        // stray beat would be caught.
        Wait.idle(300);
        assertEquals(2, count("heart"));
        // Resuming restarts the chain with an immediate beat, without advancing the clock.
        game.resume();
        Wait.until(() -> count("heart") == 3);

        // Logout reports a login event of type 1 whose userId is the device id.
        TPFSdk.getInstance().onLogoutResult(8, "success", null);
        assertEquals(sdk.getDeviceId(), ctx(received("login", "type", "1")).getString("userId"));
        // After logout, two periods pass without a beat.
        advance(120);
        Wait.idle(300);
        assertEquals(3, count("heart"));
    }

    @Test
    public void aSecondLoginKeepsOneHeartbeatChain() throws Exception {
        game = Robolectric.buildActivity(GameActivity.class).setup();
        received("app_start", null, null);
        // Two logins in a row must not start two heartbeat chains.
        TPFSdk.getInstance().onLoginResult(4, "success", login("u4", false));
        TPFSdk.getInstance().onLoginResult(4, "success", login("u5", false));
        Wait.until(() -> count("heart") > 0);
        Wait.idle(300);
        // Only the growth is asserted, so the beats sent at each login do not matter: over 120 s
        // one chain adds 2, and two chains would add 4.
        int beats = count("heart");
        advance(120);
        Wait.idle(300);
        assertEquals(beats + 2, count("heart"));
    }

    @Test
    public void failedSendsAreQueuedAndResentByTheBatchButNoHeartbeat() throws Exception {
        game = Robolectric.buildActivity(GameActivity.class).setup();
        received("app_start", null, null);
        // From here the server refuses every report, and only DROPPED grows.
        EventApi.failReports = true;
        sdk.eventReport("lost", "t", "x");
        TPFSdk.getInstance().onLoginResult(4, "success", login("u2", false));
        // user_event, login_track, login and heart all fail.
        Wait.until(() -> EventApi.DROPPED.get() >= 4);
        // Lets the last refused sends settle before the server accepts reports again.
        Wait.idle(300);
        EventApi.failReports = false;

        // One retry period at a time, each with time for the answer to reach the app, so no batch goes out twice.
        for (int i = 0; i < 4 && EventApi.BATCHES.isEmpty(); i++) {
            advance(15);
            Wait.idle(500);
        }
        JSONArray batch = EventApi.BATCHES.get(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < batch.length(); i++) {
            names.add(batch.getJSONObject(i).getString("event"));
        }
        // Sorted because the order inside the batch is not asserted; heart is absent because
        // heartbeats are not queued.
        Collections.sort(names);
        assertEquals(Arrays.asList("login", "login_track", "user_event"), names);
        // The answer cleared the queue: nothing is sent again.
        advance(45);
        Wait.idle(300);
        assertEquals(1, EventApi.BATCHES.size());
    }

    @Test
    public void nothingIsSentWithReportingOff() throws Exception {
        // The flag is set before the activity starts, so even app_start must not be sent, and
        // EVENTS stays empty through a login and a heartbeat period.
        TPFSdk.getInstance().getTpfConfig().put("tpf_event_report", false);
        game = Robolectric.buildActivity(GameActivity.class).setup();
        sdk.eventReport("off", "t", "x");
        sdk.adEvent("{}");
        TPFSdk.getInstance().onLoginResult(4, "success", login("u3", true));
        advance(60);
        Wait.idle(500);
        assertTrue(EventApi.EVENTS.isEmpty());
    }

    /** A login result as the official login gives it. */
    static TPFSdkInfo login(String id, boolean newAccount) throws Exception {
        // The Extra holds Id and ChannelUid with the same value, and the heartbeat test passes
        // true and then expects a register event.
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("Extra", new JSONObject().put("Id", id).put("ChannelUid", id));
        info.put("NewAccount", newAccount);
        return info;
    }

    /** Waits for the event of that name whose context holds key=value (any, with a null key). */
    static JSONObject received(String event, String key, String value) throws InterruptedException {
        // With a null key the value is never read, so received("app_start", null, null) matches
        // the first app_start; ctx gives an empty object when there is no context, and optString
        // then returns "".
        return received(e -> event.equals(e.optString("event")) && (key == null || value.equals(ctx(e).optString(key))));
    }

    static JSONObject received(Predicate<JSONObject> wanted) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable; it holds the
        // first match in EVENTS order.
        JSONObject[] found = new JSONObject[1];
        Wait.until(() -> {
            for (JSONObject event : EventApi.EVENTS) {
                if (wanted.test(event)) {
                    found[0] = event;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Returns an empty object instead of null so callers can chain reads; getString on it throws
     * JSONException, which fails the test.
     */
    static JSONObject ctx(JSONObject event) {
        JSONObject context = event.optJSONObject("context");
        return context == null ? new JSONObject() : context;
    }

    /**
     * Counts every event of that name recorded so far, and the heartbeat tests count "heart"
     * events with it.
     */
    private static int count(String event) {
        int n = 0;
        for (JSONObject e : EventApi.EVENTS) {
            n += event.equals(e.optString("event")) ? 1 : 0;
        }
        return n;
    }

    /**
     * join({"a":1}, "a", "b") gives "1|null": a separator goes before every key but the first, and
     * a missing key prints as null.
     */
    static String join(JSONObject json, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(text.length() == 0 ? "" : "|").append(json.opt(key));
        }
        return text.toString();
    }

    /**
     * Moves the main Looper's clock forward and runs the tasks due in that span, so timers posted
     * to it fire without real waiting.
     */
    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
