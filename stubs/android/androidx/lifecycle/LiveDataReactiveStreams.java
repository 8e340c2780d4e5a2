// Stand-in for androidx.lifecycle:lifecycle-reactivestreams, served only as 2.10, which needs the
// lifecycle 2.10 libraries this build can't link. fromPublisher only: the LiveData subscribes while it
// has active observers, posts every item, cancels when inactive, and rethrows a stream error on the
// main thread.
package androidx.lifecycle;

import androidx.arch.core.executor.ArchTaskExecutor;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Each time the LiveData becomes active it makes a new subscriber, records it as the current one
 * and subscribes it to the publisher. Going inactive takes that subscriber out and cancels it.
 * Completion or an error clears the current subscriber only if it is still the one recorded.
 */
public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        private final AtomicReference<ActiveSubscriber> current = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            ActiveSubscriber subscriber = new ActiveSubscriber();
            current.set(subscriber);
            publisher.subscribe(subscriber);
        }

        @Override
        protected void onInactive() {
            ActiveSubscriber subscriber = current.getAndSet(null);
            if (subscriber != null) {
                subscriber.cancel();
            }
        }

        private final class ActiveSubscriber implements Subscriber<T> {
            private Subscription subscription;
            private boolean cancelled;

            @Override
            public void onSubscribe(Subscription s) {
                synchronized (this) {
                    if (cancelled || subscription != null) {
                        s.cancel();
                        return;
                    }
                    subscription = s;
                }
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(T item) {
                synchronized (this) {
                    if (cancelled) return;
                }
                postValue(item);
            }

            @Override
            public void onError(final Throwable error) {
                current.compareAndSet(this, null);
                ArchTaskExecutor.getInstance().executeOnMainThread(() -> {
                    throw new RuntimeException("LiveData does not handle errors; handle them upstream", error);
                });
            }

            @Override
            public void onComplete() {
                current.compareAndSet(this, null);
            }

            void cancel() {
                Subscription s;
                synchronized (this) {
                    cancelled = true;
                    s = subscription;
                }
                if (s != null) {
                    s.cancel();
                }
            }
        }
    }
}
