package app.layout;

/** The docPartObj SDT type: a building block. */
public final class DocPartObjType extends DocPartSdtType {
}
