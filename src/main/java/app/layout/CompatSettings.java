/*
 * Holds a compatibility mode's version number, its option flags and the namespaced settings it
 * writes. setCompatibilityMode clears overrides and settings, then sets compatVersion and applies
 * one preset. isFlagSet reads the explicit overrides first and falls back to defaultOverrides only
 * while overrides is empty. Modes 0, 1 and 2 put flags into overrides, so the defaults stop
 * applying; modes 3 to 7 leave overrides empty, so the defaults still answer. copy gives an
 * instance whose maps and settings list can change without touching the original, and the many
 * isFlagSetN methods only forward their number to isFlagSet.
 */
package app.layout;

import app.text.ListUtil;
import app.text.ObjectUtils;
import css.layout.LayoutLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Holds the compatibility mode of a document together with its option flags
 * and the settings written for that mode.
 */
public class CompatSettings implements Cloneable {

    /**
     * Set to true by setCompatibilityMode after a supported mode is applied; an unsupported mode
     * throws before reaching that assignment.
     */
    public boolean configured;
    /**
     * Stays 0 until a mode is chosen; modes 0 to 7 give 9, 10, 11, 12, 14, 15, 16 and 17, so
     * setCompatibilityMode never produces 13.
     */
    public int compatVersion = 0;

    /**
     * Namespaced name/value items written for the mode; setCompatibilityMode adds them only for
     * modes 4 to 7, and copy rebuilds this list from item copies.
     */
    public StyleList settings = new StyleList(7, null);

    // Option flags explicitly set by the selected compatibility mode.
    public HashMap<Integer, Boolean> overrides = new HashMap<>();

    // Flags {67, 68, 69, 70} are on by default; they only apply while no explicit flag is set.
    public HashMap<Integer, Boolean> defaultOverrides = new HashMap<>();

    /**
     * A fresh instance has empty overrides, so isFlagSet answers true for 67 to 70 and false for
     * every other flag until putFlag is called.
     */
    public CompatSettings() {
        defaultOverrides.put(67, true);
        defaultOverrides.put(68, true);
        defaultOverrides.put(69, true);
        defaultOverrides.put(70, true);
    }

    /**
     * Sets the common flags plus {49, 48, 46, 42, 43, 47, 44, 57}.
     */
    public static void applyBaseFlags(CompatSettings settings) {
        // Mode 0 is the only preset that uses all of these; mode 1 takes the common flags plus
        // just 49 and 48.
        applyCommonFlags(settings);
        settings.putFlag(49, true);
        settings.putFlag(48, true);
        settings.putFlag(46, true);
        settings.putFlag(42, true);
        settings.putFlag(43, true);
        settings.putFlag(47, true);
        settings.putFlag(44, true);
        settings.putFlag(57, true);
    }

    /**
     * Sets the flags shared by several compatibility modes.
     */
    public static void applyCommonFlags(CompatSettings settings) {
        // These fourteen flags, 50 to 64 except 57, make up the whole preset of mode 2.
        settings.putFlag(53, true);
        settings.putFlag(55, true);
        settings.putFlag(61, true);
        settings.putFlag(51, true);
        settings.putFlag(58, true);
        settings.putFlag(62, true);
        settings.putFlag(60, true);
        settings.putFlag(59, true);
        settings.putFlag(64, true);
        settings.putFlag(50, true);
        settings.putFlag(52, true);
        settings.putFlag(54, true);
        settings.putFlag(63, true);
        settings.putFlag(56, true);
    }

    /**
     * Clears the current flags and settings and applies the preset of the given mode (0 to 7).
     */
    public void setCompatibilityMode(int compatMode) {
        // Clearing first keeps presets from piling up across calls; defaultOverrides is untouched,
        // so after a switch to mode 3 to 7 the defaults for 67 to 70 apply again.
        overrides.clear();
        settings.clear();

        // Example: mode 4 sets compatVersion 14 and appends the four version-14 items, while modes
        // 5, 6 and 7 share the version-15 items and differ only in compatVersion.
        switch (compatMode) {
            case 0:
                compatVersion = 9;
                applyBaseFlags(this);
                break;
            case 1:
                compatVersion = 10;
                applyCommonFlags(this);
                putFlag(49, true);
                putFlag(48, true);
                break;
            case 2:
                compatVersion = 11;
                applyCommonFlags(this);
                break;
            case 3:
                // No flags and no settings, so every isFlagSet query is answered by the defaults.
                compatVersion = 12;
                break;
            case 4:
                compatVersion = 14;
                applyCompat14Flags(this);
                break;
            case 5:
                compatVersion = 15;
                applyCompat15Flags(this);
                break;
            case 6:
                compatVersion = 16;
                applyCompat15Flags(this);
                break;
            case 7:
                compatVersion = 17;
                applyCompat15Flags(this);
                break;
            default:
                // By this point overrides and settings are already cleared, while compatVersion
                // and configured keep their earlier values.
                throw new UnsupportedOperationException("Please report exception.");
        }
        this.configured = true;
    }

    /**
     * clone is shallow, so settings is rebuilt from item copies and the overrides and
     * defaultOverrides maps are copied, so putFlag on a copy leaves the original as it is.
     */
    public final CompatSettings copy() {
        try {
            CompatSettings copy = (CompatSettings) clone();
            StyleList source = settings;
            Objects.requireNonNull(source);
            StyleList copiedSettings = new StyleList(7, null);
            // The raw cast reads the items as NamespacedValue; each is copied so that an in-place
            // edit, like the one applyCompat15Flags makes, on one instance leaves the other alone.
            for (NamespacedValue item : (ArrayList<NamespacedValue>) (ArrayList) source.items) {
                ListUtil.add(copiedSettings.items, item.copy());
            }
            copy.settings = copiedSettings;
            copy.overrides = new HashMap<>(overrides);
            copy.defaultOverrides = new HashMap<>(defaultOverrides);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Wrapped as unchecked so callers of copy need not handle a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the effective state of a compatibility option flag.
     * <p>
     * Explicit overrides take priority. Default overrides are only
     * consulted when no explicit overrides exist.
     */
    public final boolean isFlagSet(int flag) {
        // bool1 is filled by getAlarmSetLaser when the flag is found, and its quiet field is then
        // read as the flag's value.
        LayoutLogger bool1 = new LayoutLogger(false, 0);
        if (ObjectUtils.getAlarmSetLaser(overrides, flag, bool1)) {
            return bool1.quiet;
        }
        // Example: with overrides empty, isFlagSet(68) returns true from defaultOverrides; after
        // putFlag(49, true) the overrides map is non-empty, so isFlagSet(68) returns false
        // although 68 was never set.
        boolean defaultBool = overrides.size() == 0
                && ObjectUtils.getAlarmSetLaser(defaultOverrides, flag, bool1);
        if (defaultBool) {
            return bool1.quiet;
        }
        // A flag missing from the map that was consulted reads as false.
        return false;
    }

    public static void applyCompat14Flags(CompatSettings settings) {
        // Four items in the word namespace: compatibilityMode 14 and three options set to 1; no
        // flags are put, so overrides stays as it was.
        settings.settings.appendItem(
                new NamespacedValue(
                        "compatibilityMode",
                        "http://schemas.microsoft.com/office/word",
                        "14"));
        settings.settings.appendItem(
                new NamespacedValue(
                        "overrideTableStyleFontSizeAndJustification",
                        "http://schemas.microsoft.com/office/word",
                        "1"));
        settings.settings.appendItem(
                new NamespacedValue(
                        "enableOpenTypeFeatures",
                        "http://schemas.microsoft.com/office/word",
                        "1"));
        settings.settings.appendItem(
                new NamespacedValue(
                        "doNotFlipMirrorIndents",
                        "http://schemas.microsoft.com/office/word",
                        "1"));
    }

    /**
     * Each isFlagSetN method forwards its fixed number to isFlagSet and adds no logic of its own.
     */
    public boolean isFlagSet49() {
        return this.isFlagSet(49);
    }

    public boolean isFlagSet39() {
        return this.isFlagSet(39);
    }

    /**
     * Any call, even with false, makes overrides non-empty and so switches off the default flags
     * 67 to 70 for every later isFlagSet query.
     */
    public final void putFlag(int flag, boolean value) {
        this.overrides.put(Integer.valueOf(flag), value);
    }

    public boolean isFlagSet40() {
        return this.isFlagSet(40);
    }

    public boolean isFlagSet25() {
        return this.isFlagSet(25);
    }

    public boolean isFlagSet21() {
        return this.isFlagSet(21);
    }

    public boolean isFlagSet5() {
        return this.isFlagSet(5);
    }

    public boolean isFlagSet27() {
        return this.isFlagSet(27);
    }

    public boolean isFlagSet19() {
        return this.isFlagSet(19);
    }

    public boolean isFlagSet1() {
        return this.isFlagSet(1);
    }

    public boolean isFlagSet0() {
        return this.isFlagSet(0);
    }

    public boolean isFlagSet18() {
        return this.isFlagSet(18);
    }

    public boolean isFlagSet4() {
        return this.isFlagSet(4);
    }

    public boolean isFlagSet44() {
        return this.isFlagSet(44);
    }

    public boolean isFlagSet32() {
        return this.isFlagSet(32);
    }

    public boolean isFlagSet10() {
        return this.isFlagSet(10);
    }

    public boolean isFlagSet20() {
        return this.isFlagSet(20);
    }

    public boolean isFlagSet17() {
        return this.isFlagSet(17);
    }

    public boolean isFlagSet59() {
        return this.isFlagSet(59);
    }

    public boolean isFlagSet24() {
        return this.isFlagSet(24);
    }

    public boolean isFlagSet28() {
        return this.isFlagSet(28);
    }

    public boolean isFlagSet2() {
        return this.isFlagSet(2);
    }

    public boolean isFlagSet16() {
        return this.isFlagSet(16);
    }

    public boolean isFlagSet7() {
        return this.isFlagSet(7);
    }

    public boolean isFlagSet22() {
        return this.isFlagSet(22);
    }

    public boolean isFlagSet35() {
        return this.isFlagSet(35);
    }

    public boolean isFlagSet11() {
        return this.isFlagSet(11);
    }

    public boolean isFlagSet38() {
        return this.isFlagSet(38);
    }

    public boolean isFlagSet9() {
        return this.isFlagSet(9);
    }

    public boolean isFlagSet53() {
        return this.isFlagSet(53);
    }

    public boolean isFlagSet23() {
        return this.isFlagSet(23);
    }

    public boolean isFlagSet45() {
        return this.isFlagSet(45);
    }

    public boolean isFlagSet66() {
        return this.isFlagSet(66);
    }

    public boolean isFlagSet37() {
        return this.isFlagSet(37);
    }

    public boolean isFlagSet56() {
        return this.isFlagSet(56);
    }

    public boolean isFlagSet14() {
        return this.isFlagSet(14);
    }

    public boolean isFlagSet15() {
        return this.isFlagSet(15);
    }

    public boolean isFlagSet57() {
        return this.isFlagSet(57);
    }

    public boolean isFlagSet64() {
        return this.isFlagSet(64);
    }

    public boolean isFlagSet52() {
        return this.isFlagSet(52);
    }

    public boolean isFlagSet6() {
        return this.isFlagSet(6);
    }

    public boolean isFlagSet63() {
        return this.isFlagSet(63);
    }

    public boolean isFlagSet58() {
        return this.isFlagSet(58);
    }

    public boolean isFlagSet65() {
        return this.isFlagSet(65);
    }

    public boolean isFlagSet55() {
        return this.isFlagSet(55);
    }

    public boolean isFlagSet50() {
        return this.isFlagSet(50);
    }

    public boolean isFlagSet61() {
        return this.isFlagSet(61);
    }

    public boolean isFlagSet31() {
        return this.isFlagSet(31);
    }

    public boolean isFlagSet42() {
        return this.isFlagSet(42);
    }

    public boolean isFlagSet8() {
        return this.isFlagSet(8);
    }

    public boolean isFlagSet13() {
        return this.isFlagSet(13);
    }

    public boolean isFlagSet48() {
        return this.isFlagSet(48);
    }

    public boolean isFlagSet12() {
        return this.isFlagSet(12);
    }

    public boolean isFlagSet41() {
        return this.isFlagSet(41);
    }

    public boolean isFlagSet43() {
        return this.isFlagSet(43);
    }

    public boolean isFlagSet54() {
        return this.isFlagSet(54);
    }

    public boolean isFlagSet30() {
        return this.isFlagSet(30);
    }

    public boolean isFlagSet26() {
        return this.isFlagSet(26);
    }

    public boolean isFlagSet29() {
        return this.isFlagSet(29);
    }

    public boolean isFlagSet47() {
        return this.isFlagSet(47);
    }

    public boolean isFlagSet3() {
        return this.isFlagSet(3);
    }

    public boolean isFlagSet34() {
        return this.isFlagSet(34);
    }

    public boolean isFlagSet51() {
        return this.isFlagSet(51);
    }

    public static void applyCompat15Flags(CompatSettings settings) {
        // Used by modes 5, 6 and 7; when settings started empty, it ends up holding five items in
        // all.
        applyCompat14Flags(settings);
        // The compatibilityMode item was just appended by applyCompat14Flags, so it is edited in
        // place to 15 rather than a second one being added.
        settings.settings.findByName3("compatibilityMode").value = "15";
        settings.settings.appendItem(
                new NamespacedValue(
                        "differentiateMultirowTableHeaders",
                        "http://schemas.microsoft.com/office/word",
                        "1"));
    }

    /**
     * Returns {@code true} if the compatibility version is 15 or higher.
     */
    public final boolean isCompatVersionAtLeast15() {
        // True for modes 5, 6 and 7; false for a fresh instance, whose compatVersion is 0.
        return this.compatVersion >= 15;
    }

    public boolean isFlagSet60() {
        return this.isFlagSet(60);
    }

    public boolean isFlagSet62() {
        return this.isFlagSet(62);
    }

    public boolean isFlagSet46() {
        return this.isFlagSet(46);
    }

    public boolean isFlagSet33() {
        return this.isFlagSet(33);
    }

    public boolean isFlagSet36() {
        return this.isFlagSet(36);
    }
}
