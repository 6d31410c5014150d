/*
 * Records a crash to disk before the thread dies, then hands the crash to whatever handler was
 * installed before this one. Stack frames whose class name starts with the app's package prefix
 * are filtered, cut down to at most three, and turned into text labels. Those labels, the
 * exception's simple class name and the current time in epoch milliseconds are written as one JSON
 * object to a file in the no-backup directory. Any failure while building or writing the record is
 * swallowed so that forwarding the crash still happens.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONObject;

public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashLogHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
        this.context = context;
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Best effort: record up to three of the app's own frames, then pass the crash on.
        try {
            List frames = new ArrayList();
            for (StackTraceElement frame : throwable.getStackTrace()) {
                // getStackTrace lists the most recent call first, so matching frames keep that
                // order.
                if (frame.getClassName().startsWith("com.example.hccc.")) {
                    frames.add(frame);
                }
            }
            Iterable topFrames = CollectionUtil.take(3, frames);

            List frameLabels = new ArrayList(CollectionUtil.sizeOrDefault(topFrames));
            for (Object obj : topFrames) {
                StackTraceElement element = (StackTraceElement) obj;
                // Each label is class, method and line number, for example
                // "com.example.hccc.Foo.bar:42".
                frameLabels.add(
                        element.getClassName()
                                + "."
                                + element.getMethodName()
                                + ":"
                                + element.getLineNumber()
                );
            }

            // The file name is fixed and the stream does not append, so each crash replaces the
            // previous record.
            File logFile = new File(this.context.getNoBackupFilesDir(), "hcc-last-native-fault.json");
            Map payload = MapBuilder.of(new FieldPair[] {
                    new FieldPair("error_class", throwable.getClass().getSimpleName()),
                    new FieldPair("source_frames", frameLabels),
                    new FieldPair("at_epoch_ms", System.currentTimeMillis())
            });

            FileOutputStream stream = new FileOutputStream(logFile);
            try {
                FileUtil.writeText(
                        stream,
                        new JSONObject(payload).toString(),
                        TextEncodings.UTF_8
                );
                Unit unit = Unit.INSTANCE;
            } catch (Throwable writeFailure) {
                // The stream is closed with the write error attached, and the error is rethrown to
                // the outer catch, which discards it.
                CloseUtil.closeFinally(stream, writeFailure);
                throw writeFailure;
            }
            stream.close();
        } catch (Throwable ignored) {
        }

        // This is reached whether or not the write succeeded. With no previous handler, nothing
        // else receives the crash.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
