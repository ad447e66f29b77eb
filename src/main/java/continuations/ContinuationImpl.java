package continuations;

import coroutines.Continuation;
import coroutines.CoroutineContext;

/**
 * Base of a suspending function's continuation. It keeps the context it was created in and,
 * once asked for, the continuation that its context's interceptor wraps it in.
 */
public abstract class ContinuationImpl implements Continuation<Object> {
    public final CoroutineContext context;
    // Null until first asked for; then cached, so the interceptor is called once.
    public Continuation<Object> intercepted;

    protected ContinuationImpl(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }
}
