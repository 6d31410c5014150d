/*
 * Computes one MainActivity-related value per call, chosen by the kind fixed at construction, and
 * hands it back as an untyped Object. Most kinds read holders or services reached through the
 * activity. The diagnostics case builds a map of memory figures, recent process exits and a small
 * fault file read from no-backup storage. The AuditVault case creates the shared instance lazily
 * under a lock.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.example.hccc.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import kotlin.Result;

/**
 * Produces one of several MainActivity-bound values, chosen by kind: 0 diagnostics map, 1 trip status
 * summary, 2 audit entries, 3 unbind, 4 bonded Bluetooth devices, 5 shared AuditVault, 6
 * TripRecorder instance, any other value a new ServiceUnbinder.
 */
public final class MainActivityTask implements TaskBody {
    public final int kind;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // unnamed.TaskBody
    public final Object invoke() {
        // Stays null unless the fault file exists, passes the size check and reads without error.
        Object lastFault = null;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                Context applicationContext = mainActivity.getApplicationContext();
                // Calling getClass on a null reference throws NullPointerException, so this line
                // and the similar getClass calls below fail fast on a missing value.
                applicationContext.getClass();
                Object systemService = applicationContext.getSystemService("activity");
                systemService.getClass();
                ActivityManager activityManager = (ActivityManager) systemService;
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                Object recentExits;
                // Exit reasons are only queried on API level 30 (R) and above; older devices
                // report EmptyItems.INSTANCE as recent_exits.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Iterable exitInfos = ApiCompat.getExitReasons(activityManager, applicationContext.getPackageName());
                    exitInfos.getClass();
                    ArrayList exitList = new ArrayList(CollectionUtil.sizeOrDefault(exitInfos));
                    recentExits = exitList;
                    Iterator iterator = exitInfos.iterator();
                    while (iterator.hasNext()) {
                        ApplicationExitInfo exitInfo = (ApplicationExitInfo) iterator.next();
                        // Each exit becomes a four-key map. The pss and rss values are labelled in
                        // kilobytes.
                        exitList.add(MapBuilder.of(
                                new FieldPair("reason", Integer.valueOf(exitInfo.getReason())),
                                new FieldPair("at_epoch_ms", Long.valueOf(exitInfo.getTimestamp())),
                                new FieldPair("pss_kb", Long.valueOf(exitInfo.getPss())),
                                new FieldPair("rss_kb", Long.valueOf(exitInfo.getRss()))));
                    }
                } else {
                    recentExits = EmptyItems.INSTANCE;
                }
                File file = new File(applicationContext.getNoBackupFilesDir(), "hcc-last-native-fault.json");
                // The file is read only if it is a regular file of at most 4096 bytes. A missing,
                // oversized or non-regular file leaves last_native_fault_json null.
                if (file.isFile() && file.length() <= 4096) {
                    Object result;
                    try {
                        // Any Throwable from readText is wrapped as a Result.Failure instead of
                        // escaping invoke.
                        result = Result.constructor_impl(FileUtil.readText(file));
                    } catch (Throwable th) {
                        result = Result.constructor_impl(new Result.Failure(th));
                    }
                    // Any read failure leaves lastFault null instead of propagating the exception.
                    // A successful Result holds the text itself.
                    if (!Result.isFailure_impl(result)) {
                        lastFault = result;
                    }
                }
                // Memory is converted from bytes to MiB by integer division by 1048576. For
                // example, availMem 3221225472 gives 3072. upload_enabled is always reported as
                // false.
                return MapBuilder.of(
                        new FieldPair("low_memory", Boolean.valueOf(memoryInfo.lowMemory)),
                        new FieldPair("available_memory_mb", Long.valueOf(memoryInfo.availMem / 1048576)),
                        new FieldPair("total_memory_mb", Long.valueOf(memoryInfo.totalMem / 1048576)),
                        new FieldPair("process_pss_kb", Long.valueOf(Debug.getPss())),
                        new FieldPair("recent_exits", recentExits),
                        new FieldPair("last_native_fault_json", lastFault),
                        new FieldPair("upload_enabled", Boolean.FALSE));
            }
            case 1: {
                return mainActivity.getSession().getStatusSummary();
            }
            case 2: {
                return ((AuditVault) mainActivity.auditVaultHolder.getValue()).getSummary();
            }
            case 3: {
                // Unbinds only if the lazy holder was already initialized, so this case never
                // creates a binding just to drop it.
                LazyValue lazyValue = mainActivity.teacherBindingHolder;
                if (lazyValue.isInitialized()) {
                    ((ServiceUnbinder) lazyValue.getValue()).unbind();
                }
                return null;
            }
            case 4: {
                BluetoothAdapter adapter = ((BluetoothManager) mainActivity.getSystemService(BluetoothManager.class)).getAdapter();
                // A missing adapter is reported as BLUETOOTH_UNAVAILABLE and a disabled one as
                // BLUETOOTH_DISABLED. If TripErrors.fail returns, the case yields null.
                if (adapter == null) {
                    TripErrors.fail("BLUETOOTH_UNAVAILABLE");
                } else if (adapter.isEnabled()) {
                    Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
                    bondedDevices.getClass();
                    ArrayList devices = new ArrayList(CollectionUtil.sizeOrDefault(bondedDevices));
                    for (BluetoothDevice bluetoothDevice : bondedDevices) {
                        String address = bluetoothDevice.getAddress();
                        FieldPair addressPair = new FieldPair("address", address);
                        String name = bluetoothDevice.getName();
                        // Bonded devices without a name are listed as "OBD-II".
                        if (name == null) {
                            name = "OBD-II";
                        }
                        devices.add(MapBuilder.of(addressPair, new FieldPair("name", name)));
                    }
                    return devices;
                } else {
                    TripErrors.fail("BLUETOOTH_DISABLED");
                }
                return null;
            }
            case 5: {
                PermitGate lock = AuditVault.mutex;
                Context applicationContext = mainActivity.getApplicationContext();
                applicationContext.getClass();
                AuditVault auditVault = AuditVault.INSTANCE;
                // Double-checked creation: INSTANCE is re-read inside the lock so that racing
                // callers build only one AuditVault.
                if (auditVault == null) {
                    synchronized (lock) {
                        auditVault = AuditVault.INSTANCE;
                        if (auditVault == null) {
                            // The vault is built from the application context, not from the
                            // activity.
                            auditVault = new AuditVault(Objects.requireNonNull(applicationContext.getApplicationContext()));
                            AuditVault.INSTANCE = auditVault;
                        }
                    }
                }
                return auditVault;
            }
            case 6: {
                return TripRecorder.Companion.getInstance(mainActivity.getApplicationContext());
            }
            default: {
                // Unlike the cached holders above, this builds a new ServiceUnbinder on every
                // call.
                return new ServiceUnbinder(Objects.requireNonNull(mainActivity.getApplicationContext()));
            }
        }
    }
}
