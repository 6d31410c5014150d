// Stand-in for an unidentified bundled-library internal (a result consumer); only what the bundled fragments call.
package unnamed;

public interface ResultConsumer {
    void accept(Object result);
}
