/*
 * Packs many callbacks into one final class, like b_2, and the final id in c selects what each
 * interface method does, with shared constants for common ids. f turns a Bundle back into a
 * player, track or settings object. It reads fields under keys from each type's key helper and
 * falls back to defaults or shared empty instances when keys are missing. The other methods supply
 * extractor arrays, an optional FLAC extractor constructor found by reflection, a 0-or-1 score
 * from a name prefix, a data source, interpolation curves and a release hook.
 */
package androidx.constraintlayout.core.state;

import a1.v_2;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import c1.m_2;

import com.google.android.exoplayer2.c0_2;
import com.google.android.exoplayer2.f0_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.g0_2;
import com.google.android.exoplayer2.p_2;
import com.google.android.exoplayer2.y_2;

import f2.n_2;

import h2.l_2;

import i2.h_2;

import j2.i_2;
import j2.r_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import l1.h0_2;

import n2.n0_2;
import n2.u_2;

import q0.g_2;
import q0.j_2;
import q0.o_2;

/**
 * Shared callback implementation; the id passed to the constructor selects the behaviour of each method.
 */
public final class c_2 implements Interpolator, r_2.a_2, f_2.a_2, i_2, com.google.android.exoplayer2.drm.f_2.b_2,
        g_2.a_2.a_3, o_2, c1.r_2.g_2, h1.a_2.a_3, n1.f_2.a_2, l_2.a_2, h_2 {
    /**
     * Shared instances by id. Ids 6, 10, 24, 25 and 26, which f handles, have no constant here and
     * are reached only through the constructor.
     */
    public static final c_2 d = new c_2(0);
    public static final c_2 e = new c_2(1);
    public static final c_2 f = new c_2(2);
    public static final c_2 g = new c_2(3);
    public static final c_2 h = new c_2(4);
    public static final c_2 i = new c_2(5);
    public static final c_2 j = new c_2(7);
    public static final c_2 k = new c_2(8);
    public static final c_2 l = new c_2(9);
    public static final c_2 m = new c_2(12);
    public static final c_2 n = new c_2(13);
    public static final c_2 o = new c_2(14);
    public static final c_2 p = new c_2(15);
    public static final c_2 q = new c_2(16);
    public static final c_2 r = new c_2(17);
    public static final c_2 s = new c_2(18);
    public static final c_2 t = new c_2(19);
    public static final c_2 u = new c_2(20);
    public static final c_2 v = new c_2(21);
    public static final c_2 w = new c_2(22);
    public static final c_2 x = new c_2(23);
    public static final c_2 y = new c_2(28);
    /**
     * The id every switch reads; it is final, so behaviour is fixed per instance.
     */
    public final int c;

    /**
     * Returns the FLAC extractor's int-argument constructor only when the static isAvailable
     * method returns Boolean.TRUE. Boolean.TRUE.equals treats a null or false result alike, and
     * then the method returns null, so callers must handle null.
     */
    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int[] unusedFlags = g_2.c;
        return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null))
                ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(j_2.class)
                .getConstructor(int.class) : null;
    }

    /**
     * Each call returns a new single-element array. Ids 14 to 18 each have their own extractor,
     * and every other id gets b1.a_2.
     */
    @Override
    public j_2[] d() {
        switch (c) {
            case 14:
                return new j_2[]{new t0.b_2(0)};
            case 15:
                return new j_2[]{new x0.d_2(0, -9223372036854775807L)};
            case 16:
                return new j_2[]{new y0.g_2(0)};
            case 17:
                return new j_2[]{new a1.a_2()};
            case 18:
                return new j_2[]{new v_2()};
            default:
                return new j_2[]{new b1.a_2()};
        }
    }

    /**
     * Scores the target 1 when its string field a starts with "OMX.google" and 0 otherwise.
     */
    @Override
    public int e(Object target) {
        m_2 codecInfo = (m_2) target;
        Pattern unusedPattern = c1.r_2.a_5;
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    /**
     * Decodes a Bundle into the object for this id. There is no try block here, so exceptions from
     * nested creators propagate as thrown.
     */
    @Override
    public f_2 f(Bundle bundle) {
        int id = c;
        // This changes only in case 6's loop, which ends in a return, so each index != 0 test
        // elsewhere is false and the check depends only on the stored int.
        int index = 0;
        switch (id) {
            case 3:
                // Passes to j2.a_2.a whether the int under key 0 equals 0. The boolean under key 1
                // then picks the one-argument constructor, given the key 2 boolean, over the
                // no-argument one.
                j2.a_2.a(bundle.getInt(p_2.a(0), -1) == 0);
                return bundle.getBoolean(p_2.a(1), false) ? new p_2(bundle.getBoolean(p_2.a(2), false)) : new p_2();
            case 4:
                // The three longs default to -9223372036854775807 and the two floats to
                // -3.4028235E38, the negative of Float.MAX_VALUE, when missing.
                return new com.google.android.exoplayer2.r_2.g_2(bundle.getLong(com.google.android.exoplayer2.r_2.g_2.a(0),
                        -9223372036854775807L),
                        bundle.getLong(com.google.android.exoplayer2.r_2.g_2.a(1), -9223372036854775807L),
                        bundle.getLong(com.google.android.exoplayer2.r_2.g_2.a(2), -9223372036854775807L),
                        bundle.getFloat(com.google.android.exoplayer2.r_2.g_2.a(3), -3.4028235E38F),
                        bundle.getFloat(com.google.android.exoplayer2.r_2.g_2.a(4), -3.4028235E38F));
            case 5:
                {
                    f_2.a_2<com.google.android.exoplayer2.v_2> unusedCreator = com.google.android.exoplayer2.v_2.c;
                    // The keys here are base-36 strings of 0 and 1, which are "0" and "1".
                    j2.a_2.a(bundle.getInt(Integer.toString(0, 36), -1) == 1 ? true : index != 0);
                    // A value of -1, whether stored or defaulted, selects the no-argument
                    // constructor, while 1.5 would go to the float constructor.
                    float value = bundle.getFloat(Integer.toString(1, 36), -1.0F);
                    return value == -1.0F ? new com.google.android.exoplayer2.v_2()
                            : new com.google.android.exoplayer2.v_2(value);
                }
            case 6:
                {
                    y_2.b_2 unusedEmpty = y_2.b_2.b;
                    // A missing list yields the shared y_2.b_2.b. Otherwise each listed int
                    // becomes a true entry, so [2, 5] marks keys 2 and 5 only, and a duplicate
                    // simply stays true.
                    ArrayList<Integer> flags = bundle.getIntegerArrayList(Integer.toString(0, 36));
                    y_2.b_2 result;
                    if (flags == null) {
                        result = y_2.b_2.b;
                    } else {
                        SparseBooleanArray array = new SparseBooleanArray();
                        for (; index < flags.size(); index++) {
                            array.append(flags.get(index).intValue(), true);
                        }
                        result = new y_2.b_2(new j2.m_2(array, null), null);
                    }
                    return result;
                }
            case 7:
                {
                    // Passes to j2.a_2.a whether the key 0 int equals 2. limit defaults to 5, and
                    // a float of -1 picks the one-argument constructor.
                    j2.a_2.a(bundle.getInt(c0_2.a(0), -1) == 2 ? true : index != 0);
                    int limit = bundle.getInt(c0_2.a(1), 5);
                    float value = bundle.getFloat(c0_2.a(2), -1.0F);
                    return value == -1.0F ? new c0_2(limit) : new c0_2(limit, value);
                }
            case 8:
                {
                    int targetIndex = bundle.getInt(f0_2.b_2.h(0), 0);
                    long firstTime = bundle.getLong(f0_2.b_2.h(1), -9223372036854775807L);
                    long secondTime = bundle.getLong(f0_2.b_2.h(2), 0L);
                    boolean flag = bundle.getBoolean(f0_2.b_2.h(3));
                    Bundle stateBundle = bundle.getBundle(f0_2.b_2.h(4));
                    // The nested state bundle is decoded by m1.a_2.i, which the cast shows is an
                    // instance of b_2. When the bundle is absent, the shared m1.a_2.g is used.
                    m1.a_2 state = stateBundle != null ? (m1.a_2) ((b_2) m1.a_2.i).f(stateBundle) : m1.a_2.g;
                    f0_2.b_2 result = new f0_2.b_2();
                    result.i(null, null, targetIndex, firstTime, secondTime, state, flag);
                    return result;
                }
            case 9:
                {
                    f_2.a_2<g0_2.a_2> unusedCreator = g0_2.a_2.f;
                    f_2.a_2<l1.g0_2> groupCreator = l1.g0_2.f;
                    Bundle groupBundle = bundle.getBundle(g0_2.a_2.a(0));
                    // The group bundle is required; without it requireNonNull throws
                    // NullPointerException.
                    Objects.requireNonNull(groupBundle);
                    l1.g0_2 group = (l1.g0_2) ((a_2) groupCreator).f(groupBundle);
                    int[] storedStates = bundle.getIntArray(g0_2.a_2.a(1));
                    // Missing state and flag arrays become arrays of length group.a filled with 0
                    // and false, so a group of 4 gets four zero states. Stored arrays are used as
                    // given, whatever their length.
                    int[] defaultStates = new int[group.a];
                    int[] states = storedStates == null ? defaultStates : storedStates;
                    boolean[] storedFlags = bundle.getBooleanArray(g0_2.a_2.a(3));
                    boolean[] defaultFlags = new boolean[group.a];
                    boolean[] flags = storedFlags == null ? defaultFlags : storedFlags;
                    boolean extraFlag = bundle.getBoolean(g0_2.a_2.a(4), false);
                    return new g0_2.a_2(group, extraFlag, states, flags);
                }
            case 10:
                {
                    // containsKey decides presence, so the defaults are 0, 0, 1, 1 and 0 when keys
                    // are absent, and a stored value is used even when it equals the default.
                    int first = bundle.containsKey(l0.d_2.b(0)) ? bundle.getInt(l0.d_2.b(0)) : 0;
                    int second = bundle.containsKey(l0.d_2.b(1)) ? bundle.getInt(l0.d_2.b(1)) : 0;
                    int third = bundle.containsKey(l0.d_2.b(2)) ? bundle.getInt(l0.d_2.b(2)) : 1;
                    int fourth = bundle.containsKey(l0.d_2.b(3)) ? bundle.getInt(l0.d_2.b(3)) : 1;
                    int fifth = bundle.containsKey(l0.d_2.b(4)) ? bundle.getInt(l0.d_2.b(4)) : 0;
                    return new l0.d_2(first, second, third, fourth, fifth, null);
                }
            case 22:
                {
                    h0_2 unusedEmpty = h0_2.d;
                    // No list gives an empty h0_2. Otherwise each bundle is decoded with l1.g0_2.f
                    // through j2.d_2.a and copied into an array.
                    ArrayList groupBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                    return groupBundles == null ? new h0_2()
                            : new h0_2((l1.g0_2[]) j2.d_2.a(l1.g0_2.f, groupBundles).toArray(new l1.g0_2[0]));
                }
            case 24:
                {
                    v1.c_2 unusedEmpty = v1.c_2.a;
                    // No list gives the shared n0_2.e; otherwise the items are decoded through
                    // v1.a_2.s.
                    ArrayList itemBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                    u_2 items;
                    if (itemBundles == null) {
                        n2.a_2<Object> unusedIterator = u_2.b;
                        items = n0_2.e;
                    } else {
                        items = j2.d_2.a(v1.a_2.s, itemBundles);
                    }
                    return new v1.c_2(items);
                }
            case 25:
                {
                    f2.f_2.d_2 unusedDefaults = f2.f_2.d_2.Q;
                    // Builds a builder from the bundle, calls e() on it and returns that result.
                    return new f2.f_2.d_2.a_2(bundle, null).e();
                }
            case 26:
                {
                    n_2 unusedDefaults = n_2.A;
                    n_2.a_2 builder = new n_2.a_2(bundle);
                    return new n_2(builder);
                }
            default:
                {
                    // The three ints default to 0 and the float ratio to 1.0.
                    int first = bundle.getInt(k2.n_2.a(0), 0);
                    int second = bundle.getInt(k2.n_2.a(1), 0);
                    int third = bundle.getInt(k2.n_2.a(2), 0);
                    float ratio = bundle.getFloat(k2.n_2.a(3), 1.0F);
                    return new k2.n_2(first, second, third, ratio);
                }
        }
    }

    /**
     * Reports a player error to each listener, built from a new j0.u_2(1) with code 1003, so every
     * call creates a fresh error object.
     */
    @Override
    public void invoke(Object target) {
        y_2.d_2 listener = (y_2.d_2) target;
        int unusedValue = com.google.android.exoplayer2.l_2.e0;
        listener.onPlayerError(com.google.android.exoplayer2.j_2.c(new j0.u_2(1), 1003));
    }

    public c_2(int id) {
        c = id;
    }

    /**
     * Casts the target to the DRM event type and calls its b(); a wrong type throws
     * ClassCastException.
     */
    @Override
    public void accept(Object target) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) target).b();
    }

    /**
     * Delegates to q0.n_2.a, passing this instance with the Uri and the map.
     */
    @Override
    public j_2[] b(Uri uri, Map map) {
        return q0.n_2.a(this, uri, map);
    }

    /**
     * Returns false for every id, whatever the arguments.
     */
    @Override
    public boolean c(int kind, int first, int second, int third, int fourth) {
        h1.a_2.a_3 unusedPredicate = h1.a_2.b;
        return false;
    }

    /**
     * Returns a new h2.g0_2 on every call, so no instance is shared between callers.
     */
    @Override
    public l_2 createDataSource() {
        return new h2.g0_2();
    }

    public String g(h2.o_2 spec) {
        return i2.g_2.a(spec);
    }

    /**
     * Id 0 maps through Transition.a, and every other id through Transition.h.
     */
    @Override
    public float getInterpolation(float value) {
        switch (c) {
            case 0:
                return Transition.a(value);
            default:
                return Transition.h(value);
        }
    }

    /**
     * Forwards the release to the static o0.e_2.a().
     */
    @Override
    public void release() {
        o0.e_2.a();
    }
}
