/*
 * Runs a bound service that does all its work on one background HandlerThread: onCreate
 * initialises TeacherBootstrap, starts the thread and wraps its handler in a Messenger, which
 * onBind exposes, with TeacherCallback handling messages.
 */
package com.example.hccc;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Messenger;

import unnamed.TeacherBootstrap;
import unnamed.TeacherCallback;
import unnamed.TeacherEnsemble;
import unnamed.TeacherShutdown;

public final class HccTeacherService extends Service {
    public final HandlerThread workerThread = new HandlerThread("hcc-teacher-worker");
    public Handler workerHandler; public Messenger endpoint; public TeacherEnsemble teacherState = null;
    @Override public final IBinder onBind(Intent i) { return endpoint.getBinder(); }
    @Override public final void onCreate() {
        super.onCreate(); TeacherBootstrap.INSTANCE.init(getApplicationContext()); workerThread.start();
        workerHandler = new Handler(workerThread.getLooper(), new TeacherCallback(this, 1)); endpoint = new Messenger(workerHandler);
    }
    /**
     * The shutdown task is queued behind pending messages on the worker thread rather than run
     * here.
     */
    @Override public final void onDestroy() { workerHandler.post(new TeacherShutdown(this, 8)); super.onDestroy(); }
}
