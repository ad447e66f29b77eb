// Stand-in for the package writer's part factory (adds the parts of a saved document to its package; a subsystem none of its users shows): a new part is an empty handle.
package app.packaging;

import app.text.PartHandle;

public final class PackageFactory {
    private PackageFactory() {
    }

    public static Object create(Object pkg) {
        return pkg;
    }

    public static PartHandle addPart(Object factory, String name, String contentType, PartHandle source) {
        return new PartHandle();
    }
}
