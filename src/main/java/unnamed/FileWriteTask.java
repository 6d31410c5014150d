/*
 * Runs an export off the main thread and reports the outcome back on it. The trip CSV is streamed
 * straight into the picked document. The journal export is first built as a JSON string, then
 * written into a new document created inside the picked folder tree. Any throwable from either
 * path becomes an error reply.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.example.hccc.MainActivity;

import java.io.OutputStream;

/**
 * Writes an export into the document the user picked, chosen by kind: 0 the trip CSV (name is the
 * trip id; on ioExecutor), 1 the audit journal export (JSON) created as name in the picked folder
 * (on singleExecutor). Replies true on the main thread, or the error.
 */
public final class FileWriteTask implements Runnable {
    public final MainActivity activity;
    public final Uri uri;
    public final String name;
    public final CallResultReply reply;
    public final int kind;

    public FileWriteTask(MainActivity activity, Uri uri, String name, CallResultReply reply, int kind) {
        this.activity = activity;
        this.uri = uri;
        this.name = name;
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final MainActivity act = this.activity;
        try {
            switch (this.kind) {
                case 0: {
                    // Opens the picked document itself; a provider may return null instead of a
                    // stream.
                    OutputStream output = act.getContentResolver().openOutputStream(uri, "w");
                    if (output == null) {
                        TripErrors.reportError("CSV_OPEN_FAILED");
                    }
                    // exportTrip closes the stream when the CSV is written.
                    act.getSession().exportTrip(name, output);
                    break;
                }
                case 1: {
                    // The journal export is built before the file is created, so a vault that
                    // cannot be read leaves nothing behind in the picked folder.
                    String json = ((AuditVault) act.auditVaultHolder.getValue()).exportJson();
                    ContentResolver resolver = act.getContentResolver();
                    // uri comes from a folder picker as a tree URI; it is turned into the folder's
                    // document URI, which createDocument needs as the parent.
                    Uri folder = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
                    Uri document = DocumentsContract.createDocument(resolver, folder, "application/json", name);
                    // createDocument can return null; then no stream is opened and output stays
                    // null.
                    OutputStream output = document == null ? null : resolver.openOutputStream(document, "w");
                    if (output == null) {
                        TripErrors.reportError("EXPORT_OPEN_FAILED");
                    }
                    // try-with-resources closes the stream even when the write fails, so that
                    // failure still reaches the catch below.
                    try (OutputStream out = output) {
                        out.write(json.getBytes(TextEncodings.UTF_8));
                    }
                    break;
                }
            }
            // Posted rather than called, so the reply always runs on the main thread; a null reply
            // is skipped.
            act.mainHandler.post(() -> {
                if (reply != null) reply.success(Boolean.TRUE);
            });
        } catch (final Throwable failure) {
            // Catches every throwable, including checked ones rethrown unchecked by the journal
            // helpers, and passes its message, which may be null, as the error detail.
            act.mainHandler.post(() -> {
                if (reply != null) reply.error("error", failure.getMessage(), null);
            });
        }
    }
}
