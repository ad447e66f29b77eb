package result;

import java.io.Serializable;

/**
 * The failed outcome of a computation, standing where its value would be: it carries the exception
 * that ended it.
 */
public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
