/*
 * Single RecordHandler whose invoke picks one of seven behaviours by mode. It uses the two
 * constructor objects as target and context and the invoke argument as input. Mode 0 cancels a
 * queued handler task. Modes 1 and 2 launch HiddenActivity for a sign-in flow unless cancelled.
 * Mode 3 stores a query result and releases a latch. Mode 4 checks GATT characteristics. Mode 5
 * and the default branch delegate to ReactiveBleClient.
 */
package unnamed;

import android.app.PendingIntent;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.signify.hue.flutterreactiveble.ble.ConnectionPriority;
import com.signify.hue.flutterreactiveble.ble.EstablishConnectionResult;
import com.signify.hue.flutterreactiveble.ble.ReactiveBleClient;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import kotlin.Result;
import kotlin.Unit;

public final class CallbackDispatcher implements RecordHandler {
    /**
     * Selects the branch in invoke. Any value other than 0 to 5 takes the default branch.
     */
    public final int mode;
    /**
     * The types of target and context depend on mode and are cast inside each branch; a mismatch
     * with mode fails with ClassCastException.
     */
    public final Object target;
    public final Object context;

    public CallbackDispatcher(int mode, Object dispatcher, Object callback) {
        this.mode = mode;
        this.target = dispatcher;
        this.context = callback;
    }

    @Override
    public final Object invoke(Object args) {
        switch (this.mode) {
            case 0:
                DelayedTaskHost host = (DelayedTaskHost) this.target;
                DelayedTask task = (DelayedTask) this.context;
                // removeCallbacks drops the task from the host's handler if it is still queued.
                host.handler.removeCallbacks(task);
                return Unit.INSTANCE;
            case 1:
                CancellationSignal cancellationSignal = (CancellationSignal) this.target;
                BeginSignInController beginController = (BeginSignInController) this.context;
                Context beginContext = beginController.context;
                SignInResult signInResult = (SignInResult) args;
                CredentialProviderPlayServicesImpl.Companion.getClass();
                // Nothing is launched if the cancellation signal has already fired.
                if (!CancellationHelper.isCancelled(cancellationSignal)) {
                    Intent intent = new Intent(beginContext, HiddenActivity.class);
                    // The intent carries the controller's result receiver under the BEGIN_SIGN_IN
                    // request type, plus the pending intent from the sign-in result.
                    HiddenActivityIntents.attachRequest(beginController.resultReceiver, intent, "BEGIN_SIGN_IN");
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", signInResult.pendingIntent);
                    try {
                        beginContext.startActivity(intent);
                    } catch (Exception unused) {
                        CredentialProviderPlayServicesImpl.Companion.getClass();
                        if (!CancellationHelper.isCancelled(cancellationSignal)) {
                            beginController.getExecutor().execute(new ControllerTask(beginController, 2));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                CancellationSignal cancellationSignal2 = (CancellationSignal) this.target;
                SignInIntentController intentController = (SignInIntentController) this.context;
                Context intentContext = intentController.context;
                PendingIntent pendingIntent = (PendingIntent) args;
                // getClass throws NullPointerException for a null pending intent before any intent
                // is built.
                pendingIntent.getClass();
                CredentialProviderPlayServicesImpl.Companion.getClass();
                if (!CancellationHelper.isCancelled(cancellationSignal2)) {
                    Intent intent2 = new Intent(intentContext, HiddenActivity.class);
                    HiddenActivityIntents.attachRequest(intentController.resultReceiver, intent2, "SIGN_IN_INTENT");
                    intent2.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent);
                    try {
                        intentContext.startActivity(intent2);
                    } catch (Exception unused2) {
                        CredentialProviderPlayServicesImpl.Companion.getClass();
                        if (!CancellationHelper.isCancelled(cancellationSignal2)) {
                            intentController.getExecutor().execute(new ControllerTask(intentController, 3));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                ValueHolder holder = (ValueHolder) this.context;
                // Unboxes the kotlin Result. A success value is stored as the QueryResult, and any
                // failure is replaced by QueryResult(null, true, true).
                Object obj = ((Result) args).unbox_impl();
                if (Result.exceptionOrNull_impl(obj) == null) {
                    holder.value = (QueryResult) obj;
                } else {
                    holder.value = new QueryResult(null, true, true);
                }
                // countDown runs on both paths, so a thread waiting on the latch is released even
                // when the result failed.
                countDownLatch.countDown();
                return Unit.INSTANCE;
            case 4:
                BluetoothGatt bluetoothGatt = (BluetoothGatt) this.target;
                BleConnection connection = (BleConnection) this.context;
                List list = (List) args;
                // The list supplies the service UUID at index 0, the write characteristic UUID at
                // 1 and the notify characteristic UUID at 2. getClass throws if the list is null.
                list.getClass();
                BluetoothGattService service = bluetoothGatt.getService((UUID) list.get(0));
                // A missing service or characteristic leaves its property mask at 0, so the check
                // below returns false instead of throwing.
                int notifyProperties = 0;
                boolean supported = false;
                BluetoothGattCharacteristic write = service != null ? service.getCharacteristic((UUID) list.get(1)) : null;
                int properties = write != null ? write.getProperties() : 0;
                BluetoothGattCharacteristic notify = service != null ? service.getCharacteristic((UUID) list.get(2)) : null;
                if (notify != null) {
                    notifyProperties = notify.getProperties();
                }
                // The first characteristic must be writable, the second must notify or indicate and carry the descriptor.
                if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0 && (notifyProperties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    // The descriptor looked up is the connection's descriptorUuid. For example,
                    // PROPERTY_WRITE on the first characteristic, and PROPERTY_NOTIFY on the
                    // second with that descriptor present, returns true.
                    if ((notify != null ? notify.getDescriptor(connection.descriptorUuid) : null) != null) {
                        supported = true;
                    }
                }
                return supported;
            case 5:
                // Passes both fields and the argument to a ReactiveBleClient static helper and
                // returns its result; the default branch does the same with another helper.
                return ReactiveBleClient.s((EstablishConnectionResult) this.target, (String) this.context, (BluetoothGattCharacteristic) args);
            default:
                return ReactiveBleClient.m((ConnectionPriority) this.target, (String) this.context, (EstablishConnectionResult) args);
        }
    }
}
