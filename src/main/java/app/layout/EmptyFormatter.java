package app.layout;

/** The formatter that builds no callback (ResultFormatter: null when the field needs none). */
public final class EmptyFormatter implements ResultFormatter {
    public static final EmptyFormatter INSTANCE = new EmptyFormatter();

    @Override
    public Callback build() {
        return null;
    }
}
