// Stand-in for Firebase Realtime Database's core.Path (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DataPath {
    public final ArrayList<String> segments;

    public DataPath(List<String> segments) {
        this.segments = new ArrayList<>(segments);
    }

    public DataPath parent() {
        return this.segments.isEmpty() ? null : new DataPath(this.segments.subList(0, this.segments.size() - 1));
    }

    public boolean isEmpty() {
        return this.segments.isEmpty();
    }

    public Segment last() {
        return this.segments.isEmpty() ? null : new Segment(this.segments.get(this.segments.size() - 1));
    }

    public ArrayList<String> toSegments() {
        return new ArrayList<>(this.segments);
    }

    public DataPath child(DataPath other) {
        ArrayList<String> joined = new ArrayList<>(this.segments);
        joined.addAll(other.segments);
        return new DataPath(joined);
    }

    @Override
    public String toString() {
        return this.segments.isEmpty() ? "/" : "/" + String.join("/", this.segments);
    }

    /** One path segment (ChildKey). */
    public static final class Segment {
        public final String name;

        public Segment(String name) {
            this.name = name;
        }
    }
}
