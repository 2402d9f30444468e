/*
 * Robolectric tests that start the app's launcher activity through Launcher and drive its plugins
 * over the engine's channels. They check the Reply text of each call, and the effects through the
 * log lines or the intents the SDK classes produce. Each test gets a new activity from setUp.
 * Sign-in and share calls are completed by answering the activity they started, with answer.
 */
package com.evvodor.goblin;

import static com.evvodor.goblin.Launcher.answer;
import static com.evvodor.goblin.Launcher.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.PlatformConfig;

import io.flutter.embedding.android.FlutterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String SHARE = "seek.cx/umeng_share";
    private FlutterActivity activity;

    @Before
    public void setUp() throws Exception {
        // The Weixin app id lives in a static field that outlives a test, so it is cleared before
        // the activity starts; otherwise a registration from an earlier test would let the first
        // login below succeed.
        PlatformConfig.setWeixin(null, null);
        activity = Launcher.start();
    }

    private String call(String channel, String method, Object arguments) {
        // Only the text is returned, which is null if the plugin has not answered yet.
        return send(activity, channel, method, arguments).text;
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private Intent started() {
        // peek leaves the intent queued, so a later answer can still take it.
        return shadowOf(activity).peekNextStartedActivityForResult().intent;
    }

    @Test
    public void eachChannelIsClaimed() {
        // Each listed channel answers an unknown method with a null success, while seek.cx/none
        // has no handler and gets notImplemented from the messenger.
        for (String name : "umeng_common umeng_share umeng_analytics push_extend app hot_checker".split(" ")) {
            assertEquals(name, "null", call("seek.cx/" + name, "other", null));
        }
        assertEquals("notImplemented", call("seek.cx/none", "other", null));
    }

    @Test
    public void hotCheckerIsHotOnceInitialized() {
        // The order matters: initialize changes what isHot answers later on the same activity.
        assertEquals("false", call("seek.cx/hot_checker", "isHot", null));
        assertEquals("null", call("seek.cx/hot_checker", "initialize", null));
        assertEquals("true", call("seek.cx/hot_checker", "isHot", null));
    }

    @Test
    public void initPluginInitsTheSdk() {
        assertEquals("null", call("seek.cx/umeng_common", "initPlugin", Map.of("appKey", "k1", "channel", "store")));
        // This log line only appears if the plugin turned UMConfigure logging on before init,
        // since init logs only while logging is enabled.
        assertEquals(List.of("init k1 store"), logs("UMConfigure"));
    }

    @Test
    public void analyticsReachMobclickAgent() {
        String channel = "seek.cx/umeng_analytics";
        call(channel, "setup", null);
        call(channel, "beginLogPage", Map.of("name", "home"));
        call(channel, "endLogPage", Map.of("name", "home"));
        call(channel, "fireEvent", Map.of("name", "buy"));
        assertEquals("null", call(channel, "setLocation", Map.of("latitude", 1.5, "longitude", 2.5)));
        assertEquals("null", call(channel, "setLocation", Map.of("latitude", 0.0, "longitude", 2.5)));
        assertEquals("null", call(channel, "setLocation", Map.of("latitude", 1.5)));
        // Only the first setLocation call logs; the call with latitude 0.0 and the call without
        // longitude both answer null yet reach MobclickAgent with nothing. pageMode MANUAL comes
        // first because setup ran first.
        assertEquals(List.of("pageMode MANUAL", "onPageStart home", "onPageEnd home", "onEvent buy",
                "setLocation 1.5,2.5"), logs("MobclickAgent"));
    }

    @Test
    public void loginAnswersThroughTheActivityResult() {
        // With no Weixin app id, the error is reported before login returns, as "error", the code
        // Error, then the message.
        assertEquals("error Error WEIXIN is not configured", call(SHARE, "login", Map.of("platform", 0)));
        call(SHARE, "registerPlatform", Map.of("platform", 1, "appKey", "wx1", "appSecret", "s"));
        // Registering platform 1 leaves the Weixin id unset, so WEIXIN_CIRCLE still fails; only
        // the registration with 0 below sets it.
        assertEquals("error Error WEIXIN_CIRCLE is not configured", call(SHARE, "login", Map.of("platform", 1)));
        call(SHARE, "registerPlatform", Map.of("platform", 0, "appKey", "wx1", "appSecret", "s"));
        Launcher.Reply reply = send(activity, SHARE, "login", Map.of("platform", 0));
        // Once the app id is configured, login waits: there is no answer until the started
        // activity is answered.
        assertNull(reply.text);
        assertEquals("WEIXIN", started().getStringExtra("platform"));
        answer(activity, Activity.RESULT_OK, Map.of("uid", "u", "openid", "o", "name", "n", "iconurl", "i", "gender", "f"));
        // Every extra comes back; the plugin renames iconurl to avatar and keeps uid, openid, name
        // and gender.
        assertEquals(Map.of("uid", "u", "openid", "o", "name", "n", "avatar", "i", "gender", "f"), reply.value);

        reply = send(activity, SHARE, "login", Map.of("platform", 0));
        answer(activity, Activity.RESULT_CANCELED, Map.of());
        // A cancelled sign-in answers null as a success, not as an error.
        assertEquals("null", reply.text);

        reply = send(activity, SHARE, "login", Map.of("platform", 0));
        answer(activity, Activity.RESULT_FIRST_USER, Map.of("error", "denied"));
        // Any code other than OK or CANCELED becomes an error whose message is the error extra.
        assertEquals("error Error denied", reply.text);
    }

    @Test
    public void shareUrlAnswersThroughTheActivityResult() {
        // Registering platform 3 is enough for the WEIXIN_CIRCLE share below to start, so that
        // registration sets the Weixin app id.
        call(SHARE, "registerPlatform", Map.of("platform", 3, "appKey", "wx1", "appSecret", "s"));
        Launcher.Reply reply = send(activity, SHARE, "shareUrl", Map.of("platform", 1, "title", "Hi", "thumb", "t", "url", "p"));
        Intent intent = started();
        assertEquals("WEIXIN_CIRCLE p Hi", intent.getStringExtra("platform") + " " + intent.getStringExtra("url") + " "
                + intent.getStringExtra("title"));
        answer(activity, Activity.RESULT_OK, Map.of());
        // A completed share answers true.
        assertEquals("true", reply.text);

        // Even without a title or url the share starts; platform 2 maps to WEIXIN_FAVORITE.
        reply = send(activity, SHARE, "shareUrl", Map.of("platform", 2, "thumb", "t"));
        assertEquals("WEIXIN_FAVORITE", started().getStringExtra("platform"));
        answer(activity, Activity.RESULT_CANCELED, Map.of());
        // A cancelled share answers null.
        assertEquals("null", reply.text);
    }
}
