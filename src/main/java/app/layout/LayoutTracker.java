package app.layout;

import app.text.ListUtil;
import java.util.ArrayList;

/**
 The LayoutTracker class tracks layout properties.
 */
public final class LayoutTracker
{
	/**
	 @param parent the parent LayoutTracker
	 @param target the anchor of this tracker
	  */
	public LayoutTracker(LayoutTracker parent, LineCursor target)
	{
		this.parent = parent;
		this.anchor = target;
		this.entries = new ArrayList<DocContext>();
	}

	/**
	 Records the node and position on the nearest tracker whose anchor is a boundary.
	 */
	public final void track(CompositeNode sourceNode, LineCursor pos)
	{
		// Entries go to the nearest ancestor whose anchor is a boundary; if there is none, nothing
		// is recorded.
		LayoutTracker state = this;
		while (state != null && !state.anchor.isBoundary())
		{
			state = state.parent;
		}

		if (state == null)
			return;

		Paragraph element = (Paragraph)((Paragraph.class.isInstance(sourceNode)) ? sourceNode : null);

		if (element != null)
		{
			// Paragraphs are recorded only while no paragraph style owns the tracker.
			if (state.owner == null)
			{
				DocContext context = new DocContext(element, pos);

				int index = 0;
				while (index < state.entries.size())
				{
					if (state.entries.get(index).context == context.context)
						break;

					index++;
				}

				// An existing entry for the same context is removed and re-added, so each context
				// appears once, ordered by its latest tracking.
				if (index < state.entries.size())
					state.entries.remove(index);

				ListUtil.add(state.entries, context);
			}
		}
		else
		{
			ParagraphStyle style = (ParagraphStyle)((ParagraphStyle.class.isInstance(sourceNode)) ? sourceNode : null);

			if (style != null)
			{
				ParagraphStyle owner = state.owner;

				// The first style becomes the owner. A later non-matching style sets hasConflict,
				// which stays set.
				if (owner == null)
				{
					state.owner = style;
					state.ownerAnchor = pos;
				}
				else if (!state.hasConflict && !style.matches(owner))
				{
					state.hasConflict = true;
				}
			}
		}
	}
	public final LineCursor getPosition(int index)
	{
		return this.entries.get(index).target;
	}
	public final Paragraph getElement(int index)
	{
		return this.entries.get(index).context;
	}

	public ParagraphStyle owner;
	public ArrayList<DocContext> entries;
	public boolean hasConflict;
	public LineCursor ownerAnchor;
	public LayoutTracker parent;
	public LineCursor anchor;
}
