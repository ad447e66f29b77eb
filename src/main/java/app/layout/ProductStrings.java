/*
 * Holds two public constant byte arrays; nothing in this class reads them.
 */
package app.layout;

public final class ProductStrings {

    public static final byte
            bytesFirst[] = {

                    69, 86, 65, 76, 85, 65, 84, 73, 79, 78
            };
    public static final byte
            bytesSecond[] = {

                    80, 65, 73, 68
            };
}
