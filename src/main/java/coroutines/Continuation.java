package coroutines;

/**
 * The rest of a suspended computation, resumed later with a value of type T, in its context.
 */
public interface Continuation<T> {
    CoroutineContext getContext();
}
