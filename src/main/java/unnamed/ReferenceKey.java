/*
 * Database reference identified by its path within a SyncRepository. Its string form is the full
 * URL, built by walking up the parent chain. Equality and hashing use that string, so two
 * references with matching URLs are equal. putAndWatch writes a value at the path and returns a
 * Task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ReferenceKey extends QueryBase {
    public ReferenceKey(SyncRepository repository, DataPath path) {
        super(repository, path);
    }
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return (obj instanceof ReferenceKey) && toString().equals(obj.toString());
    }
    @Override // java.lang.Object
    public final int hashCode() {
        return toString().hashCode();
    }
    @Override // java.lang.Object
    public final String toString() {
        SyncRepository repository = (SyncRepository) this.repo;
        DataPath parent = ((DataPath) this.path).parent();
        // Recursion ends at the root path, whose parent is null and whose string is the repository
        // URL itself.
        ReferenceKey referenceKey = parent != null ? new ReferenceKey(repository, parent) : null;
        if (referenceKey == null) {
            return repository.url.toString();
        }
        try {
            // URLEncoder writes spaces as '+', so they are rewritten to '%20'. For example, key 'a
            // b' under root U becomes 'U/a%20b'.
            return referenceKey.toString() + "/" + URLEncoder.encode(getKey(), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new EncodingException("Failed to URLEncode key: " + getKey(), e);
        }
    }
    public final String getKey() {
        // The root path has no last segment, so its key is null.
        if (((DataPath) this.path).isEmpty()) {
            return null;
        }
        return ((DataPath) this.path).last().name;
    }
    public final RegexMatchResult toKeyBuilder() {
        DataPath path = (DataPath) this.path;
        Preconditions.requireKey(path);
        SyncRepository repository = (SyncRepository) this.repo;
        RegexMatchResult regexMatchResult = new RegexMatchResult(20, false);
        regexMatchResult.root = repository;
        regexMatchResult.path = path;
        return regexMatchResult;
    }
    public final Task putAndWatch(Object obj, ValueSink valueSink) {
        DataPath path = (DataPath) this.path;
        // The value is checked against the path, normalized and serialized before a WriteTask is
        // scheduled on the repository. The returned Task comes from the task source handed to that
        // write.
        Preconditions.requireKey(path);
        new PathValidator(path).validate(obj);
        Object normalize = ValueUtil.normalize(obj);
        Preconditions.requireValue(normalize);
        valueSink = ParcelWriter.write(normalize, valueSink);
        ResultTaskSource newTaskSource = ObjectsUtil.newTaskSource();
        ((SyncRepository) this.repo).schedule(new WriteTask(this, valueSink, newTaskSource, 0));
        return (Task) newTaskSource.task;
    }
}
