// Stand-in for the update of a field through a document builder (DeleteTracker: a field copied in is updated up to its end mark); it changes nothing.
package app.layout;

public final class Updater {
    private Updater() {
    }

    public static void apply(Object source, DocumentBuilder builder, Node2 end) {
    }
}
