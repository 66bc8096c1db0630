package me.evvarix.mvplibrary.mvp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 类名称:BasePresenter<br>
 * 类描述:Presenter 基类，持有 View 与订阅<br>
 */
public abstract class BasePresenter<V> implements Presenter<V> {

    /**
     * Results are handed over on the main thread, where the view may be touched.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });

    protected V mvpView;
    private CompositeSubscription compositeSubscription;

    public BasePresenter() {
        initApiStores();
    }

    /**
     * 创建接口对象，构造时调用一次
     */
    protected abstract void initApiStores();

    @Override
    public void attachView(V view) {
        this.mvpView = view;
    }

    /**
     * Also cancels every request still running, so no answer reaches a gone view.
     */
    @Override
    public void detachView() {
        this.mvpView = null;
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            compositeSubscription.unsubscribe();
        }
        compositeSubscription = null;
    }

    /**
     * Runs the observable on an io thread; the subscriber gets its results on the main thread.
     */
    public <T> void addSubscription(Observable<T> observable, Subscriber<? super T> subscriber) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(subscriber));
    }
}
