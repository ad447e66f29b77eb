/*
 * CascadeResolver for a chart that creates note nodes and reads node info through the chart's page
 * layout. It has no root context, ignores every event and reports isFlagged as false.
 */
package app.layout;

public final class ChartLayer extends CascadeResolver
{
	public ChartLayer(StyleContext chart, ResolverState layer)
	{
		super(layer);

		this.chart = chart;
	}

	@Override
	public final NoteNumberNode createRenderer(Footnote note)
	{
		return ((HyphenContext)chart.getPageLayout().context).createNoteNode(note);
	}

	@Override
	public final Section getRootContext()
	{
		return null;
	}

	@Override
	public final void onEvent(Base node)
	{
	}

	@Override
	public final NodeInfo getNodeInfo(FieldBegin node)
	{
		return chart.getPageLayout().getInfo(node);
	}

	@Override
	public final boolean isFlagged()
	{
		return false;
	}

	public StyleContext chart;
}
