package app.layout;

/** The mail merge the fields of a document are updated under (TypedNode, GreetingLineField); with no region set, no merge runs. */
public class MailMergeState {
    /** The merge region that works out the merge fields' data. */
    public ItemBuilder region;
    /** The data source of the merge. */
    public Object dataSource;

    public FieldData getFieldData(FieldBase field) {
        return region == null ? null : region.buildSpec(field);
    }

    public Object getDataSource(FieldBase field) {
        return dataSource;
    }
}
