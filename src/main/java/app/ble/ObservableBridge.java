/*
 * Exposes one shared stream of events from a ContextEmitter. share() lets all subscribers use a
 * single upstream subscription, which the first subscriber starts and which is disposed after the
 * last one leaves. Trampoline scheduling runs subscribe and dispose on the calling thread.
 */
package app.ble;

import android.content.Context;

import app.emit.ContextEmitter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public final class ObservableBridge extends Observable {
    public final Observable sharedObservable;

    public ObservableBridge(Context context) {
        this.sharedObservable = Observable
                .create(new ContextEmitter(context, 7))
                .subscribeOn(Schedulers.trampoline())
                .unsubscribeOn(Schedulers.trampoline())
                .share();
    }

    @Override
    public final void subscribeActual(Observer observer) {
        this.sharedObservable.subscribe(observer);
    }
}
