/*
 * Value holder that returns the client, scheduler and code given to its constructor through the
 * ResultBase getters; code may be null.
 */
package unnamed;

public final class BoundResultState extends ResultBase {
    public final BoundClient client;
    public final CborDecoder decoder;
    public final KeyTemplate scheduler;
    public final Integer code;

    /**
     * The decoder is stored but no getter here returns it.
     */
    public BoundResultState(BoundClient client, CborDecoder decoder, KeyTemplate keyTemplate, Integer num) {
        this.client = client;
        this.decoder = decoder;
        this.scheduler = keyTemplate;
        this.code = num;
    }

    @Override
    public final Integer getCode() {
        return this.code;
    }

    @Override
    public final ClientApi getClient() {
        return this.client;
    }

    @Override
    public final KeyTemplate getScheduler() {
        return this.scheduler;
    }
}
