// Stands in for the Unity engine as the app's start: a console that starts MainActivity under
// Robolectric, reads lines "<Module> <Func> [json]" from standard input, calls SdkManager.Invoke
// as the engine does (by reflection: it is package-private), prints each answer, lets the main
// looper run while it waits for the next line, and exits two seconds after the end of input, so
// that the answers of calls still running (uploads, downloads) arrive first. Every
// UnitySendMessage is printed by UnityPlayer as it arrives. It also starts the OSS server
// stand-in (port from -Doss.port, default a free one; buckets from -Doss.buckets, default "game")
// and prints its endpoint for InitAliYunByData.
package com.unity3d.player;

import android.app.Activity;
import android.os.Looper;

import com.standin.oss.OssServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

public class UnityConsole {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        private static final String END = "\u0000end";

        @Test
        @SuppressWarnings("unchecked")
        public void run() throws Exception {
            OssServer oss = new OssServer(Integer.getInteger("oss.port", 0),
                    System.getProperty("oss.buckets", "game").split(","));
            System.out.println("OSS server: " + oss.getEndpoint() + " buckets " + System.getProperty("oss.buckets", "game"));

            Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName("com.brimemex.smdl.MainActivity");
            Robolectric.buildActivity(activityClass).setup();

            Class<?> sdkClass = Class.forName("com.brimemex.smdl.SdkManager");
            Method getInstance = sdkClass.getDeclaredMethod("GetInstance");
            getInstance.setAccessible(true);
            Method invoke = sdkClass.getDeclaredMethod("Invoke", String.class, String.class, String.class);
            invoke.setAccessible(true);
            Object sdkManager = getInstance.invoke(null);

            // Standard input is read on its own thread so the main looper keeps running meanwhile.
            BlockingQueue<String> lines = new LinkedBlockingQueue<>();
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        lines.put(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lines.add(END);
            });
            reader.setDaemon(true);
            reader.start();
            System.out.println("Ready: enter <Module> <Func> [json]");

            long endAt = Long.MAX_VALUE;
            while (System.currentTimeMillis() < endAt) {
                String line = lines.poll(20, TimeUnit.MILLISECONDS);
                shadowOf(Looper.getMainLooper()).idle();
                if (line == null) {
                    continue;
                }
                if (END.equals(line)) {
                    endAt = System.currentTimeMillis() + 2000;
                    continue;
                }
                String[] parts = line.trim().split("\\s+", 3);
                if (parts.length < 2) {
                    if (!parts[0].isEmpty()) {
                        System.out.println("? expected: <Module> <Func> [json]");
                    }
                    continue;
                }
                Object answer = invoke.invoke(sdkManager, parts[0], parts[1], parts.length > 2 ? parts[2] : null);
                System.out.println(parts[0] + " " + parts[1] + " -> " + answer);
                shadowOf(Looper.getMainLooper()).idle();
            }
            oss.stop();
        }
    }
}
