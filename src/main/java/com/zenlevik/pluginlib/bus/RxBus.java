package com.zenlevik.pluginlib.bus;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The one event subject of the application (the component keeps a single instance). Events are
 * handed to the subscribers present at the time of posting; nothing is replayed to later ones.
 * Posting is safe from any thread.
 */
public class RxBus {

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    @Inject
    public RxBus() {
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events that are instances of eventType, on the poster's thread.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
