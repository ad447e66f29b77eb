/*
 * Contract for objects that refresh their state through a single update call.
 */
package app.layout;

public interface Updatable {

    void update();
}
