// Stand-in for Play services' TaskCompletionSource (not served on Maven Central); a plain settable Task, only what the bundled fragments call.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class TaskCompletionSource<TResult> {
    private final SourceTask task = new SourceTask();

    public Task<TResult> getTask() {
        return this.task;
    }

    public void setResult(TResult result) {
        // Throws a plain IllegalStateException on a second result, where Play services throws
        // DuplicateTaskCompletionException, a subclass of it.
        if (!trySetResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(TResult result) {
        return this.task.complete(result, null);
    }

    public boolean trySetException(Exception e) {
        return this.task.complete(null, e);
    }

    private final class SourceTask extends Task<TResult> {
        private final ArrayList<Object[]> listeners = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        synchronized boolean complete(TResult value, Exception error) {
            if (this.complete) return false;
            this.complete = true;
            this.result = value;
            this.exception = error;
            for (Object[] entry : this.listeners) dispatch((Executor) entry[0], (OnCompleteListener<TResult>) entry[1]);
            this.listeners.clear();
            return true;
        }

        private void dispatch(Executor executor, final OnCompleteListener<TResult> listener) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(SourceTask.this);
                }
            });
        }

        @Override
        public synchronized boolean isSuccessful() {
            return this.complete && this.exception == null;
        }

        @Override
        public synchronized TResult getResult() {
            if (!this.complete) throw new IllegalStateException("Task is not yet complete");
            // Wraps the failure in a plain RuntimeException, where Play services throws
            // RuntimeExecutionException, a subclass of it.
            if (this.exception != null) throw new RuntimeException(this.exception);
            return this.result;
        }

        @Override
        public synchronized Exception getException() {
            return this.exception;
        }

        @Override
        public synchronized Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
            if (this.complete) dispatch(executor, listener);
            else this.listeners.add(new Object[]{executor, listener});
            return this;
        }
    }
}
