/*
 * Runs the host activity, which routes method calls to TaskDispatcher and answers pending results.
 * Permission requests and document or directory pickers park a CallResultReply in a field. The
 * matching result handler answers it once and clears it, and onDestroy fails any still pending.
 * File writes and cleanup run on separate single-thread executors, and finishScan ends a BLE scan
 * once whatever triggers it.
 */
package com.example.hccc;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.ActivityRunnable;
import unnamed.CollectionUtil;
import unnamed.ElmCommandExecutor;
import unnamed.FileWriteTask;
import unnamed.TripRecorder;
import unnamed.KeyProvider;
import unnamed.ListUtil;
import unnamed.MainActivityTask;
import unnamed.CallResultReply;
import unnamed.TaskBody;
import unnamed.TaskDispatcher;
import unnamed.ValueHolder;

public final class MainActivity extends BaseActivity {
    /**
     * The scan timeout runnable lives on this handler; finishScan removes it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set while a scan runs; finishScan clears it and onDestroy invokes it if still set.
     */
    public TaskBody scanCancel;
    /**
     * Three single-thread executors, each running its tasks one at a time in order: directory
     * writes, document writes and destroy-time cleanup.
     */
    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    public final KeyProvider auditVaultHolder = new KeyProvider(new MainActivityTask(this, 5));
    public final KeyProvider sessionHolder = new KeyProvider(new MainActivityTask(this, 6));
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService cleanupExecutor = Executors.newSingleThreadExecutor();
    public final KeyProvider teacherBindingHolder = new KeyProvider(new MainActivityTask(this, 7));
    /**
     * Each callback waits for its result, is answered at most once and then nulled. Document and
     * directory picks share pendingResultCallback, so only one can be pending.
     */
    public CallResultReply bluetoothPermissionCallback, locationPermissionCallback, storagePermissionCallback, pendingResultCallback;
    public String pendingFileName, pendingDefaultName;
    public final TripRecorder getSession() { return (TripRecorder) sessionHolder.get(); }

    /**
     * Every method call from the host side goes through TaskDispatcher.
     */
    @Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); setMethodCallHandler(new TaskDispatcher(this, 0)); }
    /**
     * Request codes matched in onRequestPermissionsResult (811, 813, 815) and onActivityResult
     * (812, 814).
     */
    public static final int REQUEST_BLUETOOTH = 811;
    public static final int REQUEST_LOCATION = 813;
    public static final int REQUEST_STORAGE = 815;
    public static final int REQUEST_CREATE_DOCUMENT = 814;
    public static final int REQUEST_OPEN_DIRECTORY = 812;

    /** Ends a BLE scan once: cancels the timeout, stops the scanner and reports either the error or the devices found. */
    public static final void finishScan(AtomicBoolean done, MainActivity activity, ValueHolder timeout, CallResultReply callback, LinkedHashMap devices, BluetoothLeScanner scanner, ValueHolder scanCallback, String errorCode, String errorMessage) {
        // compareAndSet lets only the first caller finish the scan; later calls, such as a timeout
        // after an error, do nothing.
        if (done.compareAndSet(false, true)) {
            activity.mainHandler.removeCallbacks((Runnable) timeout.value);
            // A failing stopScan is ignored so the callback still gets its answer.
            try { scanner.stopScan((ScanCallback) scanCallback.value); } catch (Throwable ignored) { }
            activity.scanCancel = null;
            // An error code takes priority; otherwise the devices found are sent as a list.
            if (errorCode != null) { callback.error(errorCode, errorMessage, null); }
            else { List list; synchronized (devices) { list = CollectionUtil.toList(devices.values()); } callback.success(list); }
        }
    }

    public static final void runOn(MainActivity activity, CallResultReply callback, TaskBody body, ExecutorService executor) { executor.execute(new BackgroundTask(body, activity, callback, 4)); }

    /**
     * Shares ElmCommandExecutor's executor instead of one of the activity's own.
     */
    public static void runInBackground(MainActivity activity, CallResultReply callback, TaskBody body) { runOn(activity, callback, body, ElmCommandExecutor.executor); }

    @SuppressWarnings("deprecation")
    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Callback and name are read and cleared before any check, so a stray second result cannot
        // reuse them; a cancel, missing URI or missing name answers false.
        if (requestCode == REQUEST_CREATE_DOCUMENT) { CallResultReply callback = pendingResultCallback; pendingResultCallback = null; String name = pendingFileName; pendingFileName = null; Uri uri = data == null ? null : data.getData(); if (resultCode != RESULT_OK || uri == null || name == null) { if (callback != null) callback.success(false); return; } ioExecutor.execute(new FileWriteTask(this, uri, name, callback, 0)); }
        // A missing default name becomes an empty string, and the write runs on singleExecutor
        // rather than ioExecutor.
        if (requestCode == REQUEST_OPEN_DIRECTORY) { CallResultReply callback = pendingResultCallback; pendingResultCallback = null; Uri uri = data == null ? null : data.getData(); if (resultCode != RESULT_OK || uri == null) { if (callback != null) callback.success(false); pendingDefaultName = null; return; } String name = pendingDefaultName == null ? "" : pendingDefaultName; pendingDefaultName = null; singleExecutor.execute(new FileWriteTask(this, uri, name, callback, 1)); }
    }

    @Override public final void onDestroy() {

        if (scanCancel != null) scanCancel.invoke();
        // Every parked callback is failed with ACTIVITY_DESTROYED so no caller waits forever.
        for (CallResultReply callback : ListUtil.asList(new CallResultReply[]{bluetoothPermissionCallback, locationPermissionCallback, storagePermissionCallback, pendingResultCallback})) {
            // A failing callback must not keep the others from being notified.
            try { if (callback != null) callback.error("ACTIVITY_DESTROYED", "Opération interrompue", null); } catch (Throwable ignored) { }
        }
        bluetoothPermissionCallback = locationPermissionCallback = storagePermissionCallback = pendingResultCallback = null; pendingDefaultName = null;
        // The cleanup task is queued before shutdown, which lets queued tasks finish but refuses
        // new ones.
        if (!cleanupExecutor.isShutdown()) cleanupExecutor.execute(new ActivityRunnable(this, 5)); cleanupExecutor.shutdown(); ioExecutor.shutdown(); singleExecutor.shutdown(); super.onDestroy();
    }

    @Override public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // Permission state is read again with checkSelfPermission rather than from the results
        // array.
        if (requestCode == REQUEST_STORAGE) { CallResultReply callback = storagePermissionCallback; if (callback != null) callback.success(checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED); storagePermissionCallback = null; }
        if (requestCode == REQUEST_LOCATION) { boolean granted = checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED; CallResultReply callback = locationPermissionCallback; if (callback != null) callback.success(granted); locationPermissionCallback = null; }
        // Below API 31 Bluetooth counts as granted; from 31, CONNECT and SCAN are both needed.
        if (requestCode == REQUEST_BLUETOOTH) { boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED); CallResultReply callback = bluetoothPermissionCallback; if (callback != null) callback.success(granted); bluetoothPermissionCallback = null; }
    }

}
