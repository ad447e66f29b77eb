/*
 * An OrderProvider whose getOrder returns 0 on every call.
 */
package app.layout;

public final class ZeroOrderProvider implements OrderProvider {

    @Override
    public final int getOrder() {
        return 0;
    }
}
