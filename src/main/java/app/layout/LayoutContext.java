package app.layout;

import app.text.DocumentRenderer;

public final class LayoutContext extends DocumentRenderer
{
	public int level;
	public SectionStyle sectionStyle;
	public Numbering numbering;

	public LayoutContext(RenderOptions options)
	{
		super(options);
		// Level numbering starts at 1.
		this.level = 1;
	}

	public final Numbering getNumbering()
	{
		// Created on first use from the chart part and cached; later calls return the same
		// instance.
		if (this.numbering == null)
		{
			this.numbering = new Numbering(this.findChartPart().getData());
		}
		return this.numbering;
	}

}
