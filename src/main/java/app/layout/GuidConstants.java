/*
 * Holds two shared Guid values: firstGuid is set where it is declared, and secondGuid is assigned
 * in the static initializer when the class loads.
 */
package app.layout;

import app.text.Guid;

public abstract class GuidConstants {

    public static Guid firstGuid = new Guid("00000303-0000-0000-C000-000000000046");

    public static Guid secondGuid;

    static {
        new Guid("00000304-0000-0000-C000-000000000046");
        secondGuid = new Guid("79EAC9E0-BAF9-11CE-8C82-00AA004BA90B");
    }
}
