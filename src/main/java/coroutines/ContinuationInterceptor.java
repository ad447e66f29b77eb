package coroutines;

/**
 * The context element that wraps continuations, for example to resume them on another thread.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {
    // Gives the continuation to resume in place of the given one.
    <T> Continuation<T> interceptContinuation(Continuation<T> continuation);

    @Override
    default CoroutineContext.Key<?> getKey() {
        return Key.INSTANCE;
    }

    /**
     * The key under which a context holds its interceptor.
     */
    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();
    }
}
