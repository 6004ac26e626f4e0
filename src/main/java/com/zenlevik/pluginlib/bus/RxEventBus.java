package com.zenlevik.pluginlib.bus;

import com.zenlevik.pluginlib.StockholmLogger;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * One user's view of the shared {@link RxBus}. Each injection gets its own instance, so
 * {@link #unsubscribe()} ends only the subscriptions made through this instance; other users of
 * the bus keep receiving events.
 */
public class RxEventBus {

    private static final String TAG = "RxEventBus";

    private final RxBus rxBus;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public RxEventBus(RxBus rxBus) {
        this.rxBus = rxBus;
    }

    public void post(Object event) {
        rxBus.post(event);
    }

    /**
     * Calls action with every later event of eventType, always on the main thread. An exception
     * thrown by the action is logged and ends this subscription.
     */
    public <T> void subscribe(Class<T> eventType, Action1<T> action) {
        subscriptions.add(rxBus.toObservable(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action,
                        throwable -> StockholmLogger.e(TAG, "event handler failed", throwable)));
    }

    /**
     * Ends every subscription made through this instance. The instance can subscribe again
     * afterwards.
     */
    public void unsubscribe() {
        subscriptions.clear();
    }
}
