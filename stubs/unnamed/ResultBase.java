// Stand-in for a renamed Tink internal (an abstract Key with client, code and template); only what the bundled fragments call.
package unnamed;

public abstract class ResultBase {
    public abstract Integer getCode();

    public abstract ClientApi getClient();

    public abstract KeyTemplate getScheduler();
}
