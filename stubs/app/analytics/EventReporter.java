// Stand-in for the analytics SDK's event call (outside code, not served): no event is sent anywhere.
package app.analytics;

import android.content.Context;
import java.util.Map;

public final class EventReporter {
    private EventReporter() {
    }

    public static void report(Context context, String eventId, Map<String, String> args) {
    }
}
