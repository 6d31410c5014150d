package com.example.hccc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import unnamed.CallResultReply;

/** Test helper: sends one call through the channel MainActivity registered and waits for its reply. */
final class Replies extends CallResultReply {
    volatile Object value;
    volatile String code, message;
    volatile boolean notImplemented, done;

    @Override protected void onSuccess(Object result) { value = result; done = true; }

    @Override protected void onError(String c, String m, Object details) { code = c; message = m; done = true; }

    @Override protected void onNotImplemented() { notImplemented = true; done = true; }

    static Replies call(MainActivity activity, String method, Object arguments) {
        Replies reply = new Replies();
        activity.invokeMethod(method, arguments, reply);
        long end = System.currentTimeMillis() + 30000;
        while (!reply.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return reply;
    }
}
