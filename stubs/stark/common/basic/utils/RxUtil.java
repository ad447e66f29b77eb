// Stand-in for the stark.common.basic template framework (not served): runs work on an io thread
// and hands its result to the main thread; a failure, or a null result, arrives as null.
package stark.common.basic.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxUtil {

    public static <T> void create(Callback<T> callback) {
        // rxjava refuses onNext(null) with an error, so a null result takes the error path too.
        Observable.create(callback::doBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, error -> callback.accept(null));
    }

    public interface Callback<T> extends Consumer<T> {
        void doBackground(ObservableEmitter<T> emitter) throws Throwable;
    }
}
