/*
 * Base IntProvider whose getValue returns 0 unless a subclass overrides it.
 */
package app.text;

public abstract class ZeroIntProvider implements IntProvider {
    @Override
    public int getValue() {
        return 0;
    }
}
