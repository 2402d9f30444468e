/*
 * Robolectric test driver that boots the app's launcher activity and then replays a script of
 * calls, playing the Dart side. Each script line either sends a method call on a channel through
 * the engine's messenger, or answers the activity that the app last started for a result. Incoming
 * lines are printed with "> ", and plugin answers with "< " while echo is on. start must run
 * before send or answer, since both need the activity and its engine.
 */
package com.evvodor.goblin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/** The start: launches the app and plays the Dart side with the calls in the file -Dcalls names (README). */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Static so that Reply, a static nested class, can read it; run turns it on and nothing here
     * turns it off.
     */
    static boolean echo;

    /**
     * Captures a plugin's answer: value holds only a success payload, while text holds a readable
     * form of any answer. text stays null until the plugin answers, which for calls that wait on
     * an activity result happens only after answer runs.
     */
    static final class Reply implements MethodChannel.Result {
        Object value;
        String text;

        private void answer(String text) {
            this.text = text;
            if (echo) System.out.println("< " + text);
        }

        @Override
        public void success(Object result) {
            value = result;
            // String.valueOf turns a null success into the text "null", which the tests compare
            // against.
            answer(String.valueOf(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answer("error " + errorCode + " " + errorMessage);
        }

        @Override
        public void notImplemented() {
            answer("notImplemented");
        }
    }

    static FlutterActivity start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity, this intent is null and the next
        // statement throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException unless the launcher class extends FlutterActivity.
        Class<? extends FlutterActivity> main =
                Class.forName(launch.getComponent().getClassName()).asSubclass(FlutterActivity.class);
        // setup drives create, start and resume, so the engine and its plugins exist once this
        // returns.
        return Robolectric.buildActivity(main, launch).setup().get();
    }

    static Reply send(FlutterActivity activity, String channel, String method, Object arguments) {
        Reply reply = new Reply();
        // The messenger calls the handler on this thread, so reply is already filled on return
        // unless the handler waits for an activity result.
        activity.getFlutterEngine().getDartExecutor().send(channel, new MethodCall(method, arguments), reply);
        return reply;
    }

    /** Answers the activity that the app started last, as the sign-in or share app would. */
    static void answer(Activity activity, int resultCode, Map<String, ?> extras) {
        Intent data = new Intent();
        // Every extra is stored as a string, so a number such as 5 arrives as "5".
        extras.forEach((key, value) -> data.putExtra(key, String.valueOf(value)));
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivityForResult takes the intent off Robolectric's queue, so each
        // started activity can be answered only once; receiveResult then delivers onActivityResult
        // with the request code that intent was started with.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
    }

    private static Map<String, Object> json(String text) throws Exception {
        JSONObject object = new JSONObject(text);
        Map<String, Object> map = new HashMap<>();
        // Only top-level keys become entries; opt leaves nested objects and arrays as JSONObject
        // or JSONArray, and a JSON null as JSONObject.NULL.
        object.keys().forEachRemaining(key -> map.put(key, object.opt(key)));
        return map;
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, such as the SDK log lines, to the console between the >
        // and < lines.
        ShadowLog.stream = System.out;
        echo = true;
        FlutterActivity activity = start();
        // The script path comes from the system property calls, which must be set for this test to
        // run.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // The limit of three parts lets the JSON in the third part contain spaces, e.g.
            // seek.cx/umeng_common initPlugin {"appKey": "k1", "channel": "store"} splits into
            // channel, method and the whole JSON text.
            String[] part = line.trim().split(" ", 3);
            // A blank line trims to "" and splits to a single empty part, so it is skipped here
            // like a # comment.
            if (part[0].isEmpty() || part[0].startsWith("#")) continue;
            System.out.println("> " + line);
            Map<String, Object> arguments = part.length > 2 ? json(part[2]) : null;
            // A line such as result -1 {"uid":"u"} answers with code -1 (RESULT_OK) and the extra
            // uid; without JSON, no extras are sent.
            if (part[0].equals("result")) {
                answer(activity, Integer.parseInt(part[1]), arguments == null ? Map.of() : arguments);
            } else {
                // The reply is not checked here; with echo on, it is printed whenever the plugin
                // answers.
                send(activity, part[0], part[1], arguments);
            }
        }
    }
}
