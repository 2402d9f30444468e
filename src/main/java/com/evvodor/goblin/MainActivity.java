/*
 * Hosts the Flutter UI and wires native plugins into its engine: the generated registrant's
 * plugins first, then six hand-written plugins, each of which opens its own seek.cx method channel
 * when the engine attaches it. onCreate adds nothing beyond the superclass.
 */
package com.evvodor.goblin;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.evvodor.goblin.plugins.app.AppPlugin;
import com.evvodor.goblin.hotchecker.HotCheckerPlugin;
import com.evvodor.goblin.pushextend.PushExtendPlugin;
import com.evvodor.goblin.umeng.UmengAnalyticsPlugin;
import com.evvodor.goblin.umeng.UmengCommonPlugin;
import com.evvodor.goblin.umeng.UmengSharePlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        // Runs before the manual additions, so the plugins listed by the Flutter tooling are
        // attached first.
        GeneratedPluginRegistrant.registerWith(flutterEngine);

        // Each hand-written plugin listens on a distinct channel name, so this order decides only
        // the order in which they attach, not how calls are routed.
        flutterEngine.getPlugins().add(new UmengCommonPlugin());
        flutterEngine.getPlugins().add(new UmengSharePlugin());
        flutterEngine.getPlugins().add(new UmengAnalyticsPlugin());
        flutterEngine.getPlugins().add(new PushExtendPlugin());
        flutterEngine.getPlugins().add(new AppPlugin());
        flutterEngine.getPlugins().add(new HotCheckerPlugin());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
