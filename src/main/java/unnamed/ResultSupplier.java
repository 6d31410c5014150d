package unnamed;

public interface ResultSupplier {
    CallResult call();
}
