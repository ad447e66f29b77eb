/*
 * Packs many unrelated callbacks into one final class, and the int id fixed at construction in
 * field c picks the branch each interface method takes. The static constants give one shared
 * instance per id, so callers choose a behaviour by choosing a constant. f rebuilds player objects
 * from Bundles. It reads each field under a key made by the target type's key helper, with a
 * default when the key is absent. Some branches hand nested bundles to other creators, including
 * instance i of this same class. d, b and a supply extractor arrays or a constructor loaded by
 * reflection, while getInterpolation, c, accept and invoke are small per-id helpers.
 */
package androidx.constraintlayout.core.state;

import a1.b0_2;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.s_2;
import com.google.android.exoplayer2.w_2;
import com.google.android.exoplayer2.y_2;

import j2.f0_2;
import j2.i_2;
import j2.m_2;
import j2.r_2;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import l1.a0_2;

import q0.g_2;
import q0.n_2;
import q0.o_2;

import r1.j_2;

/**
 * Shared callback implementation; the id passed to the constructor selects the behaviour of each method.
 */
public final class b_2 implements Interpolator, f_2.a_2, r_2.a_2, r_2.b_2, i_2, g_2.a_2.a_3, o_2, h1.a_2.a_3, j_2.a_2 {
    /**
     * Shared instances keyed by id. No constant here carries id 3, 12 or 14, so those switch
     * branches run only for instances made directly through the constructor.
     */
    public static final b_2 d = new b_2(0);
    public static final b_2 e = new b_2(1);
    public static final b_2 f = new b_2(2);
    public static final b_2 g = new b_2(4);
    public static final b_2 h = new b_2(5);
    public static final b_2 i = new b_2(6);
    public static final b_2 j = new b_2(7);
    public static final b_2 k = new b_2(8);
    public static final b_2 l = new b_2(9);
    public static final b_2 m = new b_2(10);
    public static final b_2 n = new b_2(11);
    public static final b_2 o = new b_2(13);
    public static final b_2 p = new b_2(15);
    public static final b_2 q = new b_2(16);
    public static final b_2 r = new b_2(17);
    public static final b_2 s = new b_2(18);
    public static final b_2 t = new b_2(19);
    public static final b_2 u = new b_2(20);
    public static final b_2 v = new b_2(21);
    public static final b_2 w = new b_2(22);
    /**
     * The id every switch reads; it is final, so an instance's behaviour never changes after
     * construction.
     */
    public final int c;

    /**
     * Loads the named extractor class by reflection and returns its public no-argument
     * constructor. Class.forName throws ClassNotFoundException when the class is absent, and
     * asSubclass throws ClassCastException if the class does not extend q0.j_2.
     */
    @Override
    public Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        int[] unusedFlags = g_2.c;
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(q0.j_2.class)
                .getConstructor();
    }

    /**
     * Id 12 calls a() on the target as a DRM event type. Every other id treats the target as
     * a0_2.c_2 and releases its b field, so a target of the wrong type throws ClassCastException.
     */
    @Override
    public void accept(Object target) {
        switch (c) {
            case 12:
                ((com.google.android.exoplayer2.drm.e_2.a_2) target).a();
                return;
            default:
                ((a0_2.c_2) target).b.release();
                return;
        }
    }

    /**
     * Ids 15 and 17 and the default branch build a new single-element array on each call; id 14
     * returns whatever n_2.b() gives through g().
     */
    @Override
    public q0.j_2[] d() {
        switch (c) {
            case 14:
                return g();
            case 15:
                return new q0.j_2[]{new u0.b_2()};
            case 17:
                return new q0.j_2[]{new a1.c_2()};
            default:
                // Every id other than 14, 15 and 17 gets this b0_2 configuration.
                return new q0.j_2[]{new b0_2(1, new f0_2(0L), new a1.g_2(0), 112800)};
        }
    }

    /**
     * Rebuilds an object from a Bundle whose keys come from each target type's key helper. Absent
     * keys fall back to the defaults passed to the get calls, so a partial bundle still yields an
     * object. The whole switch sits inside try, so any Throwable raised by a nested creator is
     * rethrown unchanged through sneakyThrow.
     */
    @Override
    public f_2 f(Bundle bundle) {
        try {
            int id = this.c;
            // Only the loop in case 20 advances this, and that case ends in a return, so every
            // index != 0 test in another branch sees false.
            int index = 0;
            // Null placeholders that stand in when an optional nested bundle is absent.
            com.google.android.exoplayer2.r_2.g_2 missingConfig = null;
            com.google.android.exoplayer2.r_2 missingItem = null;
            switch (id) {
                // Reads three ints, each 0 when its key is missing.
                case 3:
                    {
                        int first = bundle.getInt(com.google.android.exoplayer2.i_2.a(0), 0);
                        int second = bundle.getInt(com.google.android.exoplayer2.i_2.a(1), 0);
                        int third = bundle.getInt(com.google.android.exoplayer2.i_2.a(2), 0);
                        return new com.google.android.exoplayer2.i_2(first, second, third);
                    }
                case 5:
                    {
                        String text = bundle.getString(com.google.android.exoplayer2.r_2.a(0), "");
                        Objects.requireNonNull(text);
                        // Each of the four nested bundles is optional. A missing one is replaced
                        // by the shared default of its type instead of being decoded.
                        Bundle firstBundle = bundle.getBundle(com.google.android.exoplayer2.r_2.a(1));
                        com.google.android.exoplayer2.r_2.g_2 firstPart = firstBundle == null
                                ? com.google.android.exoplayer2.r_2.g_2.f
                                : (com.google.android.exoplayer2.r_2.g_2) ((c_2) com.google.android.exoplayer2.r_2.g_2.g)
                                .f(firstBundle);
                        Bundle secondBundle = bundle.getBundle(com.google.android.exoplayer2.r_2.a(2));
                        s_2 secondPart = secondBundle == null ? s_2.G : (s_2) ((a_2) s_2.H).f(secondBundle);
                        Bundle thirdBundle = bundle.getBundle(com.google.android.exoplayer2.r_2.a(3));
                        com.google.android.exoplayer2.r_2.e_2 thirdPart = thirdBundle == null
                                ? com.google.android.exoplayer2.r_2.e_2.g
                                : (com.google.android.exoplayer2.r_2.e_2) ((a_2) com.google.android.exoplayer2.r_2.d_2.f)
                                .f(thirdBundle);
                        Bundle fourthBundle = bundle.getBundle(com.google.android.exoplayer2.r_2.a(4));
                        com.google.android.exoplayer2.r_2.j_2 fourthPart;
                        if (fourthBundle == null) {
                            fourthPart = com.google.android.exoplayer2.r_2.j_2.c;
                        } else {
                            com.google.android.exoplayer2.r_2.j_2 unusedDefault = com.google.android.exoplayer2.r_2.j_2.c;
                            // Decoded by instance i, which has id 6, so this runs case 6 of this
                            // same method.
                            fourthPart = (com.google.android.exoplayer2.r_2.j_2) b_2.i.f(fourthBundle);
                        }
                        // The third constructor argument is always null here.
                        return new com.google.android.exoplayer2.r_2(text, thirdPart, null, firstPart, secondPart, fourthPart);
                    }
                case 6:
                    {
                        // Copies three optional values into the builder; each is null when its key
                        // is absent.
                        com.google.android.exoplayer2.r_2.j_2.a_2 builder = new com.google.android.exoplayer2.r_2.j_2.a_2();
                        builder.a = (Uri) bundle.getParcelable(com.google.android.exoplayer2.r_2.j_2.a(0));
                        builder.b = bundle.getString(com.google.android.exoplayer2.r_2.j_2.a(1));
                        builder.c = bundle.getBundle(com.google.android.exoplayer2.r_2.j_2.a(2));
                        return new com.google.android.exoplayer2.r_2.j_2(builder, null);
                    }
                case 7:
                    return new w_2(bundle);
                case 8:
                    {
                        // Indices default to -1 and times to -9223372036854775807 when their keys
                        // are missing, and a missing item bundle leaves item null.
                        int firstIndex = bundle.getInt(y_2.e_2.a(0), -1);
                        Bundle itemBundle = bundle.getBundle(y_2.e_2.a(1));
                        com.google.android.exoplayer2.r_2 item = itemBundle != null
                                ? (com.google.android.exoplayer2.r_2) ((b_2) com.google.android.exoplayer2.r_2.g)
                                .f(itemBundle) : missingItem;
                        int secondIndex = bundle.getInt(y_2.e_2.a(2), -1);
                        long firstTime = bundle.getLong(y_2.e_2.a(3), -9223372036854775807L);
                        long secondTime = bundle.getLong(y_2.e_2.a(4), -9223372036854775807L);
                        int thirdIndex = bundle.getInt(y_2.e_2.a(5), -1);
                        int fourthIndex = bundle.getInt(y_2.e_2.a(6), -1);
                        return new y_2.e_2(null, firstIndex, item, null, secondIndex, firstTime, secondTime, thirdIndex,
                                fourthIndex);
                    }
                case 9:
                    // Passes to j2.a_2.a whether the int under key 0 equals 3. The boolean under
                    // key 1 then chooses between the one-argument constructor, fed the boolean
                    // under key 2, and the no-argument one.
                    j2.a_2.a(bundle.getInt(e0_2.a(0), -1) == 3);
                    return bundle.getBoolean(e0_2.a(1), false) ? new e0_2(bundle.getBoolean(e0_2.a(2), false))
                            : new e0_2();
                case 10:
                    {
                        // Reads thirteen values, each with its own default. A missing item or
                        // config bundle yields null rather than a default object.
                        Bundle itemBundle = bundle.getBundle(com.google.android.exoplayer2.f0_2.d_2.d(1));
                        com.google.android.exoplayer2.r_2 item = itemBundle != null
                                ? (com.google.android.exoplayer2.r_2) ((b_2) com.google.android.exoplayer2.r_2.g)
                                .f(itemBundle) : null;
                        long firstTime = bundle.getLong(com.google.android.exoplayer2.f0_2.d_2.d(2), -9223372036854775807L);
                        long secondTime = bundle.getLong(com.google.android.exoplayer2.f0_2.d_2.d(3), -9223372036854775807L);
                        long thirdTime = bundle.getLong(com.google.android.exoplayer2.f0_2.d_2.d(4), -9223372036854775807L);
                        boolean firstFlag = bundle.getBoolean(com.google.android.exoplayer2.f0_2.d_2.d(5), false);
                        boolean secondFlag = bundle.getBoolean(com.google.android.exoplayer2.f0_2.d_2.d(6), false);
                        Bundle configBundle = bundle.getBundle(com.google.android.exoplayer2.f0_2.d_2.d(7));
                        com.google.android.exoplayer2.r_2.g_2 config = configBundle != null
                                ? (com.google.android.exoplayer2.r_2.g_2) ((c_2) com.google.android.exoplayer2.r_2.g_2.g)
                                .f(configBundle) : missingConfig;
                        boolean thirdFlag = bundle.getBoolean(com.google.android.exoplayer2.f0_2.d_2.d(8), false);
                        long fourthTime = bundle.getLong(com.google.android.exoplayer2.f0_2.d_2.d(9), 0L);
                        long fifthTime = bundle.getLong(com.google.android.exoplayer2.f0_2.d_2.d(10), -9223372036854775807L);
                        int firstIndex = bundle.getInt(com.google.android.exoplayer2.f0_2.d_2.d(11), 0);
                        int secondIndex = bundle.getInt(com.google.android.exoplayer2.f0_2.d_2.d(12), 0);
                        long sixthTime = bundle.getLong(com.google.android.exoplayer2.f0_2.d_2.d(13), 0L);
                        com.google.android.exoplayer2.f0_2.d_2 entry = new com.google.android.exoplayer2.f0_2.d_2();
                        entry.e(com.google.android.exoplayer2.f0_2.d_2.s, item, null, firstTime, secondTime, thirdTime,
                                firstFlag, secondFlag, config, fourthTime, fifthTime, firstIndex, secondIndex, sixthTime);
                        // thirdFlag is not among the arguments to e; it is written straight to
                        // field l after e returns.
                        entry.l = thirdFlag;
                        return entry;
                    }
                case 20:
                    {
                        // A missing list gives an empty array. Otherwise each element is decoded
                        // in order, so a list of three bundles yields an array of length three
                        // with matching indices.
                        ArrayList entryBundles = bundle.getParcelableArrayList(m1.a_2.b(1));
                        m1.a_2.a_3[] entries;
                        if (entryBundles == null) {
                            entries = new m1.a_2.a_3[0];
                        } else {
                            entries = new m1.a_2.a_3[entryBundles.size()];
                            for (; index < entryBundles.size(); index++) {
                                f_2.a_2<m1.a_2.a_3> creator = m1.a_2.a_3.h;
                                Bundle entryBundle = (Bundle) entryBundles.get(index);
                                entries[index] = (m1.a_2.a_3) ((a_2) creator).f(entryBundle);
                            }
                        }
                        long firstTime = bundle.getLong(m1.a_2.b(2), 0L);
                        long secondTime = bundle.getLong(m1.a_2.b(3), -9223372036854775807L);
                        // getInt without a default gives 0 when the key is absent.
                        int count = bundle.getInt(m1.a_2.b(4));
                        return new m1.a_2(null, entries, firstTime, secondTime, count);
                    }
                default:
                    {
                        // first and second default to -1. Because index is still 0, the value
                        // passed to j2.a_2.a is true only when both are at least 0. For example,
                        // first 2 and second 0 pass, but a missing first, read as -1, does not.
                        int first = bundle.getInt(f2.f_2.e_2.a(0), -1);
                        int[] values = bundle.getIntArray(f2.f_2.e_2.a(1));
                        int second = bundle.getInt(f2.f_2.e_2.a(2), -1);
                        j2.a_2.a(first >= 0 && second >= 0 ? true : index != 0);
                        // values has no default, so a bundle without the int array throws
                        // NullPointerException here, and the catch rethrows it unchanged.
                        Objects.requireNonNull(values);
                        return new f2.f_2.e_2(first, values, second);
                    }
            }
        } catch (Throwable error) {
            // sneakyThrow never returns normally; writing throw lets the method end without a
            // return value.
            throw sneakyThrow(error);
        }
    }

    public b_2(int id) {
        c = id;
    }

    private final q0.j_2[] g() {
        return n_2.b();
    }

    /**
     * Delegates to n_2.a, passing this instance together with the Uri and the map.
     */
    @Override
    public q0.j_2[] b(Uri uri, Map map) {
        return n_2.a(this, uri, map);
    }

    /**
     * Compares the four character codes against two ids. For any kind other than 2, all four must
     * match. So kind 0 with codes 77, 76, 76, 84 is true but 77, 76, 76, 88 is false, while kind 2
     * accepts the latter.
     */
    @Override
    public boolean c(int kind, int first, int second, int third, int fourth) {
        h1.a_2.a_3 unusedPredicate = x0.d_2.u;
        // Matches the ids "COMM" and "MLLT"; for kind 2 the last character is not checked.
        return first == 67 && second == 79 && third == 77 && (fourth == 77 || kind == 2)
                || first == 77 && second == 76 && third == 76 && (fourth == 84 || kind == 2);
    }

    @Override
    public void e(Object target, m_2 flags) {
        k0.c_2 listener = (k0.c_2) target;
    }

    /**
     * Id 0 maps through Transition.c, id 1 through Transition.b, and every other id through
     * Transition.e.
     */
    @Override
    public float getInterpolation(float value) {
        switch (c) {
            case 0:
                return Transition.c(value);
            case 1:
                return Transition.b(value);
            default:
                return Transition.e(value);
        }
    }

    /**
     * Casts each target to y_2.d_2 and calls onRenderedFirstFrame, so any other target type throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object target) {
        ((y_2.d_2) target).onRenderedFirstFrame();
    }

    /**
     * Throws the given Throwable unchanged without declaring it. T is erased, so the cast is never
     * checked and checked exceptions escape as if unchecked. The RuntimeException return type
     * exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
