/*
 * MutableLiveData for one-shot events. setValue raises a pending flag, and each observer added
 * through observe is wrapped so it forwards the value only if it clears that flag. The first
 * wrapped observer to run consumes the event. An observer registered later gets nothing, because
 * LiveData's replay of the last value finds the flag already cleared.
 */
package com.quavetro.platform.view;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 定义一个支持单次消费的 LiveData 封装类，常用于处理一次性事件
 * 区别于 LiveData 可以被多个观察者持续观察到同一份数据
 * 此自定义 LiveData 即使存在多个观察者，数据也只会被其中一个独占
 * 用于解决 LiveData 会多次触发逻辑的粘性问题
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        hasActiveObservers();

        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet 保证：即使多个观察者存在也仅有一个可以消费事件
                if (mPending.compareAndSet(true, false)) {
                    //观察者可以收到事件，如果owner处于活跃状态，则触发
                    observer.onChanged(t);
                }
            }
        });

    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // set() 方法保证唯一订阅者消费包
        mPending.set(true);
        super.setValue(t);
    }

    //如果需要，可以在 LiveData 中添加一个无参数的 call() 方法
    @MainThread
    public void call() {
        // Sends a null event, so observers must treat null as a bare signal rather than data.
        setValue(null);
    }

}
