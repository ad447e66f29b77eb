package app.layout;

import app.text.ColorValue;
import app.text.IndentPolicy;
import app.text.SurfaceSplitter;
import css.layout.LayoutLogger;
import java.util.Collection;

public final class LayoutConfig
{
	public LayoutConfig(int maxLines)
	{
		this(maxLines, 0, ColorValue.EMPTY, false);
	}

	/**
	 * The first argument sets maxLines and the second sets indent, whatever the parameter names
	 * say.
	 */
	public LayoutConfig(int indent, int fontRuns, ColorValue alignSettings, boolean f)
	{
		this.maxLines = indent;
		this.indent = fontRuns;
		this.alignment = alignSettings;
		this.keepTogether = f;
	}

	public final LayoutGroup createGroup(Collection<? extends ParagraphGroup> paragraphs)
	{
		// The group's line limit and its tree builder both use maxLines; indent feeds both the
		// tree builder and the indent policy.
		return new LayoutGroup(paragraphs, new HtmlTreeBuilder(this.maxLines, this.indent), new DefaultGroupPolicy(0), new SurfaceSplitter(2), new IndentPolicy(this.indent, 3), new LayoutLogger(this.keepTogether, 4), this.maxLines, this.alignment);
	}

	public static LayoutConfig getInstance()
	{
		// lazily created shared instance
		if (LayoutConfig.instance == null)
		{
			// The volatile field lets the unlocked check see only a fully built instance. The
			// second check stops two callers from each creating one.
			synchronized (LayoutConfig.lock)
			{
				if (LayoutConfig.instance == null)
					LayoutConfig.instance = new LayoutConfig(0);
			}
		}

		return LayoutConfig.instance;
	}

	public int maxLines;
	public int indent; 
	public ColorValue alignment;
	public boolean keepTogether;

	/** The style sheets shared by SVG imports (SvgDocument); none are kept. */
	public Object cache;

	/** The computed-style layout of an SVG tree's styles; the SVG import engine stands in stubs (StyleLayout). */
	public final StyleLayout createLayout(Object styles)
	{
		return new StyleLayout();
	}

	public static volatile LayoutConfig instance;
	public static Object lock = new Object();
}
