package app.layout;

import app.text.DocumentRenderer;
import app.text.LayoutState;
import app.text.ObjectStack;

public final class LayoutContext extends DocumentRenderer
{
	public int level;
	/** The states of the layout scopes open now, the innermost on top (HtmlTreeBuilder). */
	public ObjectStack<LayoutState> scopes = new ObjectStack<>();
	public SectionStyle sectionStyle;
	public Numbering numbering;
	/** The visitors a node import made with this context calls (LayoutUtils.processFieldResult adds them). */
	public java.util.ArrayList<NodeRangeVisitor> visitors = new java.util.ArrayList<>();

	public LayoutContext()
	{
		this((DocumentPackage) null);
	}

	public LayoutContext(DocumentPackage options)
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
