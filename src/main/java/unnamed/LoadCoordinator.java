/*
 * Runs a Pipeline built from the config's source for its key, delayed onto the config's scheduler
 * and given a RetryPolicy. subscribe starts the pipeline with a SubscribeTask and records that
 * task in a CompositeDisposable, so dispose can stop it.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class LoadCoordinator implements Lifecycle, ValueConsumer {
    public final Pipeline pipeline;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public LoadCoordinator(LoadConfig config) {
        this.pipeline = new Pipeline(config.source(config.key).delay(0L, TimeUnit.SECONDS, config.scheduler), new RetryPolicy(3), 5);
    }

    @Override // unnamed.Lifecycle
    public final void dispose() {
        this.disposables.dispose();
    }

    @Override // unnamed.Consumer
    public final void accept(Object obj) {
        Integer result = (Integer) obj;
    }

    @Override // unnamed.Lifecycle
    public final void subscribe() {
        SubscribeTask subscribeTask = new SubscribeTask(1, this, ObjectsUtil.scheduler);
        this.pipeline.start(subscribeTask);
        Rx.setOnce(this.disposables.resources, subscribeTask);
    }
}
