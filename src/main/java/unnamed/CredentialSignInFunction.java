/*
 * Function object whose four Object slots are cast to different types in each branch chosen by
 * kind. For kind 0 it takes a sign-in result and starts HiddenActivity with the request's result
 * receiver attached under BEGIN_SIGN_IN and the result's pending intent, doing nothing once the
 * cancellation signal is set. If startActivity throws and the flow is not cancelled, a
 * CompletionRunnable built with 7 is run on the executor. Any other kind passes its four slots and
 * the argument to ReactiveBleClient.y and returns that call's result.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.signify.hue.flutterreactiveble.ble.EstablishConnectionResult;
import com.signify.hue.flutterreactiveble.ble.ReactiveBleClient;

import java.util.concurrent.Executor;

import kotlin.Unit;

/**
 * Shared function object: kind 0 launches the hidden sign-in activity, any other
 * kind forwards the characteristic to ReactiveBleClient.
 */
public final class CredentialSignInFunction implements RecordHandler {
    /**
     * Slot contents must match the kind they are used with, otherwise the casts in invoke throw
     * ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CredentialSignInFunction(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                CancellationSignal cancellationSignal = (CancellationSignal) this.first;
                BeginSignInController request = (BeginSignInController) this.second;
                Context appContext = request.context;
                Executor executor = (Executor) this.third;
                CompletionCallback callback = (CompletionCallback) this.fourth;
                SignInResult signInResult = (SignInResult) argument;
                // Checked first so a flow cancelled before the result arrives never launches an
                // activity.
                if (CancellationHelper.isCancelled(cancellationSignal)) {
                    return Unit.INSTANCE;
                }
                Intent launchIntent = new Intent(appContext, HiddenActivity.class);
                HiddenActivityIntents.attachRequest(request.resultReceiver, launchIntent, "BEGIN_SIGN_IN");
                launchIntent.putExtra("EXTRA_FLOW_PENDING_INTENT", signInResult.pendingIntent);
                try {
                    appContext.startActivity(launchIntent);
                } catch (Exception e) {
                    // Checked again so a flow cancelled by the time the launch fails gets no error
                    // callback.
                    if (!CancellationHelper.isCancelled(cancellationSignal)) {
                        // The failure report runs through the executor rather than on the calling
                        // thread.
                        executor.execute(new CompletionRunnable(callback, 7));
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                return ReactiveBleClient.y((BleOperation) this.first, (EstablishConnectionResult) this.second,
                        (byte[]) this.third, (String) this.fourth, (BluetoothGattCharacteristic) argument);
        }
    }
}
