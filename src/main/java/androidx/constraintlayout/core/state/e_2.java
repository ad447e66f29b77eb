/*
 * Reads an int under the key s_2.b builds for field, giving 0 when the key is missing.
 */
package androidx.constraintlayout.core.state;

import android.os.Bundle;

import com.google.android.exoplayer2.s_2;

public final class e_2 {
    public static Integer a(int field, Bundle bundle) {
        return bundle.getInt(s_2.b(field));
    }
}
