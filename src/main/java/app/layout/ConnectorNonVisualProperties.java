package app.layout;

/**
 * The non-visual properties of a connector: the shapes its two ends are attached to, if any.
 */
public class ConnectorNonVisualProperties extends NonVisualPropertiesHolder {
    public ConnectionReference startConnection;
    public ConnectionReference endConnection;

    @Override
    public int getHolderType() {
        return 0;
    }
}
