package app.layout;

/** The docPartList SDT type: a building block gallery. */
public final class DocPartListType extends DocPartSdtType {
}
