/*
 * Serves inference requests on the teacher worker thread. It parses the request's JSON input into
 * a map and runs it through a TeacherEnsemble, which is created on first use and kept on the
 * service. The JSON result or the error text then goes back to the sender's Messenger under the
 * request id.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.example.hccc.HccTeacherService;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Teacher worker's message handler. Request (what 1): arg1 request id, replyTo, Bundle "input"
 * JSON. The reply carries the same arg1 and Bundle "output" (JSON) or "error" (the message).
 */
public final class TeacherCallback implements android.os.Handler.Callback {
    public final HccTeacherService service;
    public final int kind;

    public TeacherCallback(HccTeacherService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Other message codes are left unhandled by returning false.
        if (message.what != 1) {
            return false;
        }
        Bundle data = new Bundle();
        try {
            LinkedHashMap<String, Object> input =
                    (LinkedHashMap<String, Object>) Conversions.jsonToMap(new JSONObject(message.getData().getString("input", "{}")));
            // The ensemble lives on the service so later requests reuse it; TeacherShutdown closes
            // it and sets it back to null.
            if (this.service.teacherState == null) {
                this.service.teacherState = new TeacherEnsemble(this.service.getApplicationContext());
            }
            data.putString("output", new JSONObject(this.service.teacherState.run(input)).toString());
        } catch (Throwable failure) {
            // Any failure, including parsing or ensemble creation, becomes a reply; a throwable
            // with no message is reported by its simple class name, such as NullPointerException.
            data.putString("error", failure.getMessage() != null ? failure.getMessage() : failure.getClass().getSimpleName());
        }
        Message reply = Message.obtain(null, 2);
        // Echoing arg1 lets TeacherConnection match this reply to the request it is waiting on.
        reply.arg1 = message.arg1;
        reply.setData(data);
        try {
            // Without replyTo the result is dropped, and a RemoteException from a departed client
            // is ignored; either way the message counts as handled.
            if (message.replyTo != null) {
                message.replyTo.send(reply);
            }
        } catch (RemoteException ignored) {
        }
        return true;
    }
}
