package app.layout;

/** A rule of a field update tree: given a field, the field its run is made for and how (LayoutRun.insert). */
public interface FieldRule {
    RuleResult apply(FieldBase field, boolean asChild);
}
