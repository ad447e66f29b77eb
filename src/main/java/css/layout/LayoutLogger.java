/*
 * Describes layout boxes, rules and packed sizes as short text, and resolves style declarations
 * into bound property values. The onStartLayout, onScalingStart, onLayoutFinished and
 * onRuleApplied hooks build their messages from the static describe and format helpers only when
 * the inherited quiet flag is false. resolveStyle splits a source's named styles into general and
 * non-general ones. It resolves the non-general ones against a context that carries the font size,
 * then rebuilds the style. resolveBorderStyle and resolveDefaultStyle run it and then copy color
 * into any missing border-side colors. The kind field picks the toString form, and most of the
 * other interface methods return fixed values or throw IllegalStateException.
 */
package css.layout;

import app.layout.BindingSource;
import app.layout.BoundNode;
import app.layout.CssValue;
import app.layout.EnumNames;
import app.layout.FieldBegin;
import app.layout.FlagNode;
import app.layout.FontBase;
import app.layout.IntWrapper;
import app.layout.LayoutElement;
import layout.Widget;
import layout.LayoutNode;
import app.layout.OptionSwitch;
import app.layout.LayoutParameters;
import app.layout.NamedStyle;
import app.layout.Paint2;
import app.layout.PositionKind;
import app.layout.PropertyRegistry;
import app.layout.RenderState;
import app.layout.Renderer;
import app.layout.Session;
import app.layout.StyleBuilder;
import app.layout.TextToken;
import app.layout.ValueContext;
import app.layout.ValueConverter;
import app.layout.ValueSpec;

import app.text.ListUtil;
import app.text.NameFilter;
import app.text.NumberUtil;
import app.text.PackedSize;
import app.text.SimilarityMatcher;

import holder.BooleanHolder;
import java.util.ArrayList;
import java.util.Iterator;

import render.RenderOptions;

public class LayoutLogger extends BooleanHolder implements OptionSwitch, RenderOptions {

	/**
	 * Set once by the constructor. It selects the toString format: 0 and 3 have their own forms,
	 * and every other value falls back to the default.
	 */
	public final int kind;
	/** What the last check recorded (LayoutUtils.updateFieldLayout: whether a bookmark's name is in the field's result). */
	public boolean result;
	
	public LayoutLogger(int kind) {
		this.kind = kind;
		// kind 5 keeps the default of false
		if (kind != 5)
			this.quiet = true;
	}
	
	/**
	 * Sets quiet directly instead of deriving it from kind as the single-argument constructor
	 * does.
	 */
	public LayoutLogger(boolean quiet, int kind) {
		this.kind = kind;
		this.quiet = quiet;
	}
	
	/**
	 * The low 32 bits hold the float bits of the first value, and ListUtil.highFloat gives the
	 * second.
	 */
	public static String formatSize(long sizePacked) {
		return formatPair(
			Float.intBitsToFloat((int) sizePacked),
			ListUtil.highFloat(sizePacked));
	}
	
	/**
	 * Produces the text "(a;b)" from the two numbers, which onStartLayout and formatSize use for
	 * width and height.
	 */
	public static String formatPair(float f, float f_28_) {
		return SimilarityMatcher.format("({0:F2};{1:F2})", Float.valueOf(f), Float.valueOf(f_28_));
	}
	
	/**
	 * Kind 2 yields only the quoted target name. Any other kind yields 'target-kind', then "-name"
	 * when the name is non-empty and "-flags" when any flag bit is set, and closes the quote. For
	 * example, with a name and nonzero flags the result reads 'T-K-name-F'.
	 */
	public static String describeRule(Paint2 rule) {
		if (rule.kind == 2)
			return SimilarityMatcher.format("'{0}'", EnumNames.targetName(rule.target));
		StringBuilder builder = new StringBuilder();
		ListUtil.formatString(builder, "'{0}-{1}", EnumNames.targetName(rule.target), EnumNames.kindName(rule.kind));
		// A name that NameFilter rejects adds neither the dash nor the name.
		if (NameFilter.isNonEmpty(rule.name)) {
			builder.append("-");
			String name = rule.name;
			if (name != null)
				builder.append(name);
		}
		if (rule.flags != 0) {
			builder.append("-");
			builder.append(EnumNames.flagsName(rule.flags));
		}
		builder.append("'");
		
		return builder.toString();
		
	}

	/**
	 * Returns "name, type-token". The type name comes from TYPE_NAMES, with "" as its fallback.
	 */
	public static String describeBox(Widget box) {
		if (box == null)
			return "null";
		
		Object objs[] = new Object[3];
		objs[0] = box.name;
		
		objs[1] = EnumNames.TYPE_NAMES.nameOf(box.node.type, "");
		
		String token;
		// A missing token is written as the word null, so the result still has three parts.
		if (box.node.token == null) {
			token = "null";
		} else {
			LayoutElement tok = box.node.token;
			// Any token that is not an IntWrapper is cast to TextToken. Its text must have at
			// least two characters for both substrings, for example "abcdef" becomes "ab..ef".
			IntWrapper wr = (tok instanceof IntWrapper) ? (IntWrapper) tok : null;
			if (wr != null)
				token = wr.toString();
			else {
				String str = ((TextToken) tok).toString();
				token = SimilarityMatcher.format("{0}..{1}", str.substring(0, 2),
					str.substring(str.length() - 2, str.length() - 2 + 2));
			}
		}
		objs[2] = token;
		
		return SimilarityMatcher.format("{0}, {1}-{2}", objs);
	}
	
	/**
	 * Each of these hooks builds its message only when quiet is false, and does nothing otherwise.
	 */
	public void onStartLayout(Widget box, float width, float height) {
		if (!quiet)
			SimilarityMatcher.format("{0}: Start layout to size {1}",  describeBox(box), formatPair(width, height));
	}

	public void onScalingStart(Widget box, long size, long flags) {
		if (!quiet)
			SimilarityMatcher.format("{0}: Scaling algorithm from {1} to {2}", describeBox(box), formatSize(size), formatSize(flags));
	}

	public void onLayoutFinished(Widget box) {
		if (!quiet) {
			SimilarityMatcher.format("{0}: Layout finished. Result size {1}, text {2}fit", describeBox(box), formatSize(box.size), (box.fits) ? "" : "NOT ");
		}
	}

	/**
	 * Walks the tree depth-first, describing a node's box before visiting its children in list
	 * order.
	 */
	public static void logTree(LayoutNode node) {
		describeBox(node.box);
		for (LayoutNode child : node.children)
			logTree(child);
	}
	
	public void onRuleApplied(Paint2 rule, float f, float f_38_) {
		if (!quiet)
			SimilarityMatcher.format("Applying rule to {0}. Range from {1} to {2}", describeRule(rule), Float.valueOf(f), Float.valueOf(f_38_));
	}

	/**
	 * Resolves a style source into a new one in which the non-general named styles are replaced by
	 * values computed against root, above and the font size. Renderers that are not NamedStyle are
	 * carried over unchanged through the builder.
	 */
	public PositionKind resolveStyle(PositionKind source, PositionKind above, PositionKind root, boolean isGeneral) {
		// An empty source short-circuits to the shared EMPTY instance instead of rebuilding.
		if (source.getCount() == 0)
			return PositionKind.EMPTY;
		
		ArrayList<NamedStyle> nonGeneral = new ArrayList<NamedStyle>();
		ArrayList<Renderer> general = new ArrayList<Renderer>();
		
		// Sorts each NamedStyle by its value's general flag. Other renderers are skipped here.
		Iterator<Renderer> iterator = source.iterator();
		while (iterator.hasNext()) {
			Renderer r = iterator.next();
			NamedStyle sp = ((r instanceof NamedStyle) ? (NamedStyle) r : (NamedStyle)null);
			if (sp != null) {
				if (sp.spec.value.general) {
					general.add(r);
					general.size();
				} else {
					nonGeneral.add(sp);
					nonGeneral.size();
				}
			}
		}
		
		// Without any named style there is nothing to resolve, so the same source object is
		// returned.
		if (nonGeneral.size() == 0 && general.size() == 0)
			return source;
		
		// The context defaults to a 12.0 font size. A font-size entry changes it only when quiet
		// is false.
		double fontSize = 12.0;
		if (!quiet) {
			Renderer r = source.find("font-size");
            if (r != null) {
            	NamedStyle renderer = ((r instanceof NamedStyle) ? (NamedStyle) r : (NamedStyle)null); 
                // A named font-size is first resolved with a zero font size, so relative units in
                // it cannot depend on the size being computed.
                if (renderer != null)
                    r = createSpan(renderer, new ValueContext(root, above, 0.0, isGeneral));
                double val = ValueConverter.toDouble(r.spec.value.getValue());
                // An undefined converted value falls back to 12. For example, a resolved value of
                // 16 gives a 16.0 context, while an undefined one gives 12.0.
                fontSize = (NumberUtil.isUndefined(val) ? 12 : val);
			}
		}
		ValueContext context = new ValueContext(root, above, fontSize, isGeneral);
		
		// Starts from a copy of the source, appends the general entries as they are, and then
		// stores each resolved non-general entry under its property name, replacing the entry with
		// that name.
		StyleBuilder builder = new StyleBuilder(source);
		for (Renderer g : general)
			builder.append(g.entry());
		for (NamedStyle p : nonGeneral) {
			BoundNode r = createSpan(p, context);
			builder.detach();
			builder.map.put(r.source.name, r);
		}
		
		return builder.build();
	}
	
	/**
	 * Looks up the property's binding source by name and resolves the raw value in the given
	 * context. The result is wrapped with the original important flag and the original spec.
	 */
	public static BoundNode createSpan(NamedStyle p, ValueContext context) {
		BindingSource pr = PropertyRegistry.get(p.name);
		CssValue val = pr.resolve(p.spec.value, context);
		BoundNode r = new BoundNode(pr, new ValueSpec(val), p.important, p.spec);
		return r;
	}
	
	/**
	 * Does nothing when the property is already present, so explicit values win. Otherwise it adds
	 * the token as a non-important value and sets bit 0x1 in that property's flags.
	 */
	public static void applyBorderProperty(StyleBuilder builder, CssValue tok, String colrProp) {
		if (builder.map.get(colrProp) != null)
			return;
		BindingSource pr = PropertyRegistry.get(colrProp);
		BoundNode r = new BoundNode(pr, new ValueSpec(tok), false, new ValueSpec(tok));
		builder.add(r);
		builder.detach();
		builder.map.setFlags(colrProp, builder.map.getFlags(colrProp)
			| 0x1);
	}
	
    /**
     * Runs resolveStyle and then fills border colors from color. For example, with color set and
     * only border-top-color present, the right, bottom and left colors take the color value and
     * the top keeps its own.
     */
    public PositionKind resolveBorderStyle(PositionKind source, PositionKind above, PositionKind root, boolean isGeneral) {
    	PositionKind result = resolveStyle(source, above, root, isGeneral);
    	Renderer src1 = result.find("color");
        // This is true only when all four sides are set. In that case the result needs no rebuild.
        boolean b = result.find("border-top-color") != null
        		&& result.find("border-right-color") != null
        		&& result.find("border-bottom-color") != null
        		&& result.find("border-left-color") != null;
        if (src1 != null && !b) {
            StyleBuilder gsh = new StyleBuilder(result);
            applyBorderProperty(gsh, src1.spec.value, "border-top-color");
            applyBorderProperty(gsh, src1.spec.value, "border-right-color");
            applyBorderProperty(gsh, src1.spec.value, "border-bottom-color");
            applyBorderProperty(gsh, src1.spec.value, "border-left-color");
            result = gsh.build();
        }
        return result;
    }
    
	/**
	 * Resolves with no parent or root context and as non-general.
	 */
	public PositionKind resolveDefaultStyle(PositionKind source) {
		return resolveBorderStyle(source, null, null, false);
	}

	@Override
	public String toString() {
		// Kind 0 prints quiet as "true" or "false". Kind 3 prints "screen" when quiet and
		// "unsupported" otherwise.
		switch (kind) {
		case 0:
			return Boolean.toString(quiet);
		case 3:
			return quiet ? "screen" : "unsupported";
		default:
			return super.toString();
		}
	}

	/**
	 * Reports the quiet flag itself, so objects built with a kind other than 5 through the
	 * one-argument constructor report true.
	 */
	@Override
	public boolean isEnabled() {
		return quiet;
	}

	@Override
	public boolean hasCounters() {
		return false;
	}
	
	/**
	 * This, getTitle, getName, getParameters, getPageCount and getFont all throw, so callers must
	 * not use them on this object.
	 */
	@Override
	public int measure(RenderState state, Session session) {
		throw new IllegalStateException();
	}

	/**
	 * Returns a fresh LayoutParameters on each call, unlike getParameters, which throws.
	 */
	@Override
	public LayoutParameters createParameters() {
		return new LayoutParameters();
	}

	@Override
	public String getTitle() {
		throw new IllegalStateException();
	}

	@Override
	public String getName() {
		throw new IllegalStateException();
	}

	@Override
	public LayoutParameters getParameters() {
		throw new IllegalStateException();
	}

	@Override
	public boolean isStrict() {
		return false;
	}

	@Override
	public FlagNode getFlagNode() {
		return null;
	}

	@Override
	public boolean isVertical() {
		return false;
	}

	@Override
	public boolean isShrinkToFit() {
		return false;
	}

	@Override
	public FieldBegin getFieldBegin() {
		return null;
	}

	@Override
	public int getPageCount() {
		throw new IllegalStateException();
	}

	@Override
	public boolean isCalcSupported() {
		return false;
	}

	@Override
	public FontBase getFont() {
		throw new IllegalStateException();
	}

	@Override
	public boolean isRightToLeft() {
		return false;
	}

	@Override
	public boolean isPaginated() {
		return false;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}
}
