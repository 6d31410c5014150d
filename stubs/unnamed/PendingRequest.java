// Stand-in for an unidentified bundled-library pending request (renamed library internal); only what ActionDispatcher calls.
package unnamed;

public class PendingRequest {
    public Object result;
    public boolean completed;

    public void complete(Object value) {
        this.result = value;
        this.completed = true;
    }
}
