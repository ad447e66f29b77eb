/*
 * Restyles an Emitter using five rules, one per reference slot. For each rule with a nonzero mode,
 * it reads the name of that slot's reference and gets the colour mapped to that name. A name not
 * yet in the map is given the next palette entry. The rule's own colour, when non-empty, overrides
 * that colour for the call. The colour is written to property 160 with flags that depend on the
 * mode. The emitter is cloned before the first write, so the caller's emitter is returned
 * unchanged when no rule applies. shapeByName persists across calls, so a name keeps its colour
 * from one emitter to the next.
 */
package app.layout;

import java.util.HashMap;

public final class ShapeRemapper {
    public ShapeRule[] rules;
    public float ratio;
    public app.text.ColorValue headerShape;
    public app.text.ColorValue footerShape;
    public app.text.ColorValue bodyShape;
    public HashMap<String, app.text.ColorValue> shapeByName;
    public boolean autoSize;
    public int maxRuns;
    public boolean smallCaps;
    public boolean boldMode;
    public int depth;


    public ShapeRemapper() {
        this.depth = 0;
        // Rule slots are fixed: index 0 to 4 pairs with the first to fifth reference of the
        // emitter.
        this.rules = (new ShapeRule[]{ShapeRule.FIRST, ShapeRule.SECOND, ShapeRule.THIRD, ShapeRule.FOURTH, ShapeRule.FIFTH});
        this.maxRuns = 5;

        this.ratio = 0.576F;
        this.shapeByName = new HashMap<>();
        this.headerShape = ColorPalette.neutral;
        this.footerShape = ColorPalette.shadow;
        this.bodyShape = ColorPalette.base;
    }

    public final Emitter applyRules(Emitter srtp) {
        // An emitter without styles is returned as is, with no copy made.
        if (!srtp.hasStyles()) {
            return srtp;
        } else {
            Emitter srt = srtp;

            for (int irme = 0; irme <= 4; ++irme) {
                int rmu = this.rules[irme].mode;
                // A rule with mode 0 is off and its slot is skipped.
                if (rmu != 0) {
                    String refName;
                    switch (irme) {
                        case 0:
                            refName = srtp.hasFirstRef() ? srtp.getFirstRef().name : null;
                            break;
                        case 1:
                            refName = srtp.hasSecondRef() ? srtp.getSecondRef().name : null;
                            break;
                        case 2:
                            refName = srtp.hasThirdRef() ? srtp.getThirdRef().name : null;
                            break;
                        case 3:
                            refName = srtp.hasFourthRef() ? srtp.getFourthRef().name : null;
                            break;
                        case 4:
                            refName = srtp.hasFifthRef() ? srtp.getFifthRef().name : null;
                            break;
                        default:
                            refName = null;
                    }

                    String str = refName;
                    // A slot with no reference, or a reference without a name, leaves the style
                    // untouched.
                    if (str != null) {
                        app.text.ColorValue shTable = app.font.PathUtils.getIfKeyExists(this.shapeByName, str);
                        // A missing or EMPTY entry gets the palette colour at the map's current
                        // size. With two names already mapped, a third new name gets paletteAt(2)
                        // and is stored.
                        if (!this.shapeByName.containsKey(str) || app.text.ColorValue.same(shTable, app.text.ColorValue.EMPTY)) {
                            shTable = ColorPalette.paletteAt(this.shapeByName.size());
                            this.shapeByName.put(str, shTable);
                        }

                        if (shTable != null) {
                            // The rule colour replaces the name colour only for this emitter; the
                            // stored map entry keeps the palette colour.
                            app.text.ColorValue shRule = ColorPalette.color(this.rules[irme].color);
                            // A rule whose colour lookup gives null writes nothing at all for this
                            // slot.
                            if (shRule != null) {
                                if (!app.text.ColorValue.same(shRule, app.text.ColorValue.EMPTY)) {
                                    shTable = shRule;
                                }

                                // copy on first change so the input stays untouched
                                if (app.text.ObjectUtils.isSame(srt, srtp)) {
                                    srt = (Emitter) srtp.cloneStyle();
                                }

                                srt.set(160, shTable);
                                // Modes 2, 3, 6, 7 and 8 set pairs of flags and continue to the
                                // next rule. Modes 4 and 5 set a variant and also write property
                                // 450. Any other mode writes only property 160.
                                switch (rmu) {
                                    case 2:
                                        srt.set(60, BoolExpr.TRUE);
                                        srt.set(250, BoolExpr.TRUE);
                                        continue;
                                    case 3:
                                        srt.set(70, BoolExpr.TRUE);
                                        srt.set(260, BoolExpr.TRUE);
                                        continue;
                                    case 4:
                                        srt.setVariant(1);
                                        break;
                                    case 5:
                                        srt.setVariant(3);
                                        break;
                                    case 6:
                                        srt.set(300, BoolExpr.FALSE);
                                        srt.set(80, BoolExpr.TRUE);
                                        continue;
                                    case 7:
                                        srt.set(80, BoolExpr.FALSE);
                                        srt.set(300, BoolExpr.TRUE);
                                        continue;
                                    case 8:
                                        srt.set(130, BoolExpr.TRUE);
                                        continue;
                                    default:
                                        continue;
                                }

                                // This is reached only for modes 4 and 5, which break out of the
                                // switch instead of continuing.
                                srt.set(450, shTable);
                            }
                        }
                    }
                }
            }

            return srt;
        }
    }
}
