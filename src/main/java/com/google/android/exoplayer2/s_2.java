package com.google.android.exoplayer2;

/**
 * Bundle keys for the fields of this class's values. A field is stored under its number written
 * in base 36, so each key is short and distinct.
 */
public final class s_2 {
    public static String b(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
