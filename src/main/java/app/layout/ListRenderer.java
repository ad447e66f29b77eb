/*
 * Reads list elements from the render context's XML reader into a block node. It tracks the
 * nesting level, the continue-numbering state and the in-list-item flag on the context. renderList
 * reads the attributes, resolves the list style and then walks the list-header and list-item
 * children. renderListItems reads paragraphs and headings and recurses into nested lists through
 * renderList, so the level rises and falls with the nesting.
 */
package app.layout;

import app.text.SimilarityMatcher;
import app.text.TableTagSet;

public final class ListRenderer
{
	public static final TableTagSet listKeys = new TableTagSet("list-header", "list-item", "continue-numbering", "continue-list", "id", "start-value", "style-override", "p", "h", "list", "soft-page-break", "number");

	public static void renderList(RenderContext renderContext, CompositeNode blockContext, ListStyle style1)
	{
		ListStyle listStyle;
		// -1 while no continue attribute was read, 0 for false, 1 for true.
		int continueState = -1;
		// Cleared so that the comparison below only sees a style name read from this element's
		// attributes.
		renderContext.styleName = null;
		XmlReader reader = renderContext.reader;
		while (reader.moveToNextAttribute())
		{
			if (!renderContext.readCommonAttribute(reader))
			{
				// Index 2 is continue-numbering, which takes its value; index 3 is continue-list,
				// which means continue whatever its value; index 4 is id, which is reported as
				// unsupported.
				switch (ListRenderer.listKeys.indexOf(reader.getLocalName()))
				{
				case 2:
					continueState = "true".equals(reader.getValue()) ? 1 : 0;
					break;
				case 3:
					continueState = 1;
					break;
				case 4:
					renderContext.reportUnsupported(256, false, "text:list");
					break;
				default:
					renderContext.reportUnknownAttribute("list", reader.getLocalName());
					break;
				}
			}
		}
		// Only the outermost list, whose level is still -1, applies the attribute; nested lists
		// always continue numbering.
		if (renderContext.listLevel == -1)
		{
			if (continueState == 1)
			{
				renderContext.continueNumbering = true;
			}
			if (continueState == 0)
			{
				renderContext.continueNumbering = false;
			}
		}
		else
		{
			renderContext.continueNumbering = true;
		}
		// The style is looked up by name when none was passed in, or when this element names a
		// different style; otherwise the parent's style is reused.
		if (style1 == null || (renderContext.styleName != null && !SimilarityMatcher.areEqual(renderContext.styleName, style1.name)))
		{
			Object found = renderContext.styles.find(renderContext.styleName, null, renderContext.styleFamily);
			listStyle = ListStyle.class.isInstance(found) ? (ListStyle)found : null;
		}
		else
		{
			listStyle = style1;
		}
		XmlReader context = renderContext.reader;
		// The outermost list takes level 0, which then indexes the style's levels for start-value.
		renderContext.listLevel++;
		while (context.readNextChild("list"))
		{
			switch (ListRenderer.listKeys.indexOf(context.getLocalName()))
			{
			case 0:
			{
				renderContext.inListItem = true;
				XmlReader rms = renderContext.reader;
				while (rms.moveToNextAttribute())
				{
					switch (ListRenderer.listKeys.indexOf(rms.getLocalName()))
					{
					case 4:
						renderContext.reportUnsupported(256, false, "text:list-header");
						break;
					}
				}
				ListRenderer.renderListItems(renderContext, blockContext, "list-header", listStyle);
				renderContext.inListItem = false;
				break;
			}
			case 1:
			{
				// The flag is saved so that an item nested inside another item can restore it
				// below.
				boolean prevList = renderContext.inListItem;
				renderContext.inListItem = true;
				for (XmlReader rms2 = renderContext.reader; rms2.moveToNextAttribute(); )
				{
					switch (ListRenderer.listKeys.indexOf(rms2.getLocalName()))
					{
					case 5:
						// start-value first copies the list if it is shared, so the new start
						// applies only to this style's list at the current level.
						if (listStyle != null)
						{
							(listStyle.list = renderContext.document.lists.copyIfShared(listStyle.list, true)).getLevels().get(renderContext.listLevel).setStartAt(rms2.readInt());
						}
						break;
					case 6:
					// style-override and id are reported as unsupported, and the loop goes on to
					// the next attribute.
					case 4:
						renderContext.reportUnsupported(256, false, "text:list-item");
						continue;
					default:
						renderContext.reportUnknownAttribute("list-item", rms2.getLocalName());
						continue;
					}
				}
				ListRenderer.renderListItems(renderContext, blockContext, "list-item", listStyle);
				// Inside a node of type 20, an item within an outer item leaves the flag set for
				// the outer one.
				if (blockContext.getNodeType() == 20 && prevList)
				{
					renderContext.inListItem = true;
					break;
				}
				renderContext.inListItem = false;
				break;
			}
			default:
			{
				context.skipElement();
				break;
			}
			}
			// After each child, later children continue the numbering.
			renderContext.continueNumbering = true;
		}
		// Leaving the outermost list brings the level back to -1 and resets continue-numbering for
		// the next top-level list.
		if (--renderContext.listLevel == -1)
		{
			renderContext.continueNumbering = false;
		}
	}

	public static void renderListItems(RenderContext renderContext, CompositeNode blockContext, String string1, ListStyle listStyle)
	{
		// Stays true only until the first paragraph or heading, which is the only one that passes
		// true to applyListFormat.
		boolean b = true;
		XmlReader reader = renderContext.reader;
		while (reader.readNextChild(string1))
		{
			switch (ListRenderer.listKeys.indexOf(reader.getLocalName()))
			{
			case 7:
			case 8:
			{
				ListHelpers.readParagraph(renderContext, reader.getLocalName(), blockContext);
				// Headers never get list formatting, even when a style exists.
				boolean id = listStyle != null && !"list-header".equals(string1) && renderContext.inListItem;
				if (id)
				{
					ListHelpers.applyListFormat(renderContext, (Paragraph)blockContext.getLastChildNode(), listStyle, b);
				}
				b = false;
				break;
			}
			// soft-page-break and number are both reported as unsupported and are not read.
			case 10:
			{
				renderContext.reportUnsupported(1, true, string1);
				break;
			}
			case 11:
			{
				renderContext.reportUnsupported(1, true, string1);
				break;
			}
			case 9:
			{
				// A nested list gets the current style, so it reuses that style unless it names a
				// different one.
				ListRenderer.renderList(renderContext, blockContext, listStyle);
				break;
			}
			default:
			{
				reader.skipElement();
				break;
			}
			}
		}
	}
}
