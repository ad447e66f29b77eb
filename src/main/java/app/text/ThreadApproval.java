package app.text;

/**
 * Whether the current thread runs in approved mode. Threads start unapproved.
 */
public final class ThreadApproval {
    private static final ThreadLocal<Boolean> APPROVED = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return Boolean.FALSE;
        }
    };

    private ThreadApproval() {
    }

    public static boolean isApprovedThread() {
        return APPROVED.get().booleanValue();
    }

    /** Puts the current thread in approved mode, or takes it out. */
    public static void setApprovedThread(boolean approved) {
        APPROVED.set(Boolean.valueOf(approved));
    }
}
