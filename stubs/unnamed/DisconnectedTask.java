// Stand-in for Play Core's service-disconnected task (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class DisconnectedTask implements Runnable {
    public final ServiceConnectionListener connection;
    public final int kind;

    public DisconnectedTask(ServiceConnectionListener connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        ServiceConnectionOwner owner = this.connection.owner;
        owner.logger.debug("unlinkToDeath");
        if (owner.service != null) {
            owner.service.asBinder().unlinkToDeath(owner.deathRecipient, 0);
        }
        owner.service = null;
        owner.isBinding = false;
    }
}
