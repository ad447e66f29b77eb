/*
 * Lays out a run of items (Base) as a row of spans (NodeSpan) and measures how wide it can be. It
 * holds two linked chains: the spans from first to last, and the items from firstItem to lastItem,
 * which are linked through previous/next and may go on into other layouts' items. getLayoutFor
 * picks the span for an item, either reusing a neighbour's span or creating one, and relayout,
 * removeChild and absorbNext use it to regroup items. layoutLines walks the items with a
 * TextCursor and stores minWidth, maxWidth and extraWidth. resetCache clears minWidth, maxWidth
 * and flag back to their unset values, so later calls can recompute them.
 */
package app.layout;

import app.AppUtils;
import app.text.NameFilter;
import app.text.NumberUtil;
import css.layout.StreamWrapper;
import java.util.ArrayList;

/**
 * A container node of type 32 whose children are NodeSpans and whose content is an inclusive range
 * of Base items in a shared item chain.
 */
public class LineLayout extends ValueNode {

	/** Creates an empty <code>LineLayout</code>. */
	public LineLayout() {
		this.first = null;
		this.last = null;
		this.firstItem = null;
		this.lastItem = null;
		this.flag = 0;
		this.cachedBackground = null;
		// Integer.MIN_VALUE marks the widths as not measured; resetCache restores this value and
		// layoutLines replaces it.
		this.minWidth = Integer.MIN_VALUE;
		this.maxWidth = Integer.MIN_VALUE;
		this.extraWidth = Integer.MIN_VALUE;
		// Filled elsewhere; getBreakPointList returns this same list after making sure the
		// document is laid out.
		this.breakPoints = new ArrayList<>();
	}

	@Override
	public final void relayout() {
		// Take all items out of their spans, then give the unparented items new spans
		while (true) {
			NodeSpan span = this.first;

			if (span == null) {
				break;
			}

			while (true) {
				LayoutNode lastChild = span.lastChild;

				if (lastChild == null) {
					break;
				}

				// Removing the last child each time empties the span from its end; the inner loop
				// ends once the span has no children left.
				span.removeItem((Base) lastChild, true);
			}
		}
		// Items are walked forwards from firstItem until one still has a parent, so only the
		// leading run of unparented items gets new spans.
		for (Base item = this.firstItem; (item != null)
				&& item.getParent() == null; item = (Base) item.next) {
			// getLayoutFor either finds a neighbour's span or makes a new one; appending then
			// attaches the item to it.
			this.getLayoutFor(item).appendChild(item);
			item.getParent();
		}
	}

	@Override
	public final void removeChild(LayoutNode itemNode) {
		// Type 32 is a span child, which the base class removes. Type 64 is an item unlinked here.
		// Any other type falls through and nothing is done.
		switch (itemNode.getElementType()) {
		case 32:
			super.removeChild(itemNode);
			break;

		case 64:
			Base item = (Base) itemNode;

			item.getParent();

			// firstItem moves to the next item only if that item still belongs to this layout;
			// otherwise the layout has no first item left.
			boolean isFirstItem = item == this.firstItem;

			if (isFirstItem) {
				LayoutNode next = this.firstItem.next;
				boolean hasNext = (next != null) && this == ((Base) next).getLineLayout();

				this.firstItem = (hasNext) ? (Base) this.firstItem.next : null;
			}

			boolean isLastItem = item == this.lastItem;

			if (isLastItem) {
				Base previous = this.lastItem.previous;
				boolean hasPrevious = (previous != null) && this == previous.getLineLayout();

				this.lastItem = (hasPrevious) ? (Base) this.lastItem.previous : null;
			}

			// Splices the item out of the shared chain by joining its neighbours, so walks over
			// next/previous skip it afterwards.
			Base behind = item.previous;

			if (behind != null) {
				behind.next = item.next;
			}

			Base nextIt = item.next;

			if (nextIt != null) {
				nextIt.previous = behind;
			}

			// Remove LayoutNode pointer
			item.setParent((NodeSpan) null);

			// The layout survives while it still has a first item; removing its only item leaves
			// firstItem null and detaches this node.
			if (this.firstItem != null) {
				return;
			}

			// This ValueNode is empty now
			this.detach();
		}

		return;
	}

	@Override
	public final LayoutContainer getLayoutFor(
		LayoutNode item
	) {
		// For an item, the span is chosen from its neighbouring items. When there is no first
		// neighbour, or that neighbour's code is a hard break, the item either joins the last
		// neighbour's span (if its code binds to the next) or gets a new span merged between the
		// anchors. Otherwise it joins the first neighbour's span.
		if (item.getElementType() == 64) {
			Base itemNode = (Base) item;

			itemNode.getLineLayout();

			LayoutNode first = this.findFirstItem(itemNode);
			LayoutNode last = this.findLastItem(itemNode);
			LayoutContainer parent;

			if ((first == null)
					|| BreakCodes.isHardBreak(((Base) first)
							.getCode())) {
				if ((last != null)
						&& FontUtils.bindsToNext(itemNode.getCode())) {
					parent = last.getParent();
				} else {
					LayoutNode leftAnchor = (first != null) ? first.getParent() : first;
					LayoutNode rightAnchor = (last != null) ? last.getParent() : last;

					parent = new NodeSpan();
					this.mergeSegments(leftAnchor, rightAnchor, parent, true);
					parent.getParent();
				}
			} else {
				parent = first.getParent();
			}

			return parent;
		} else if (item.getElementType() == 32) {
			NodeSpan formatterItem = (NodeSpan) item;

			LayoutNode fs = this.findFirstItem(formatterItem);

			if (fs == null) {
				fs = this.findLastItem(formatterItem);

				if (fs == null) {
					return this.context.getLayoutFor(formatterItem);
				}
			}

			return fs.getParent();
		} else {
			// Only types 32 and 64 are accepted here, unlike removeChild, which silently ignores
			// other types.
			throw new IllegalArgumentException();
		}
	}

	@Override
	public final void setStyle(StyleFlags style) {
		// Styles are compared by reference, so relayout runs only when a different object is set.
		// The cache is reset in every case.
		boolean differs = this.style != style;

		if (differs) {
			this.style = style;
			this.relayout();
		}

		this.resetCache();
	}

	@Override
	public final ValueNode copy() {
		// Copy our style to this LineLayout
		LineLayout copy = new LineLayout();

		// The copy starts empty through the constructor, so only the style is carried over; no
		// spans or items are copied.
		copy.setStyle((StyleFlags) this.style);

		return copy;
	}

	/**
	 * True only when there is exactly one span holding exactly one child, and that child is a
	 * SymbolItem with one of the five codes tested below. Code 21857 also requires the span's font
	 * to be a SymbolFont.
	 */
	public final boolean isPlainFirstLine() {
		boolean isPlain = this.first == this.last;

		if (isPlain) {
			NodeSpan span = this.first;

			isPlain = !span.isEmpty();

			if (isPlain) {
				LayoutNode lastChild = span.lastChild;

				isPlain = lastChild == span.firstChild;

				if (isPlain) {
					SymbolItem symbol = null;

					if (lastChild instanceof SymbolItem) {
						symbol = (SymbolItem) lastChild;
					}

					isPlain = symbol != null;

					if (isPlain && symbol.getCode() == 21857) {
						FontInfo font = span.context.getFontInfo();

						isPlain = font instanceof SymbolFont;
					}

					if (isPlain) {
						isPlain = (symbol.getCode() == 21858)
								|| (symbol.getCode() == 21860)
								|| (symbol.getCode() == 21857)
								|| (symbol.getCode() == 21859)
								|| (symbol.getCode() == 21861);
					}
				}
			}
		}

		return isPlain;
	}

	/**
	 * With relativeType 0 the content width stays 0, so only twice the first span's padding is
	 * returned (padding 3 gives 6). Otherwise the converted width plus value is clamped at 0; for
	 * example, a conversion of 100 with value -120 gives 0 before padding is added.
	 */
	public final int computeWidth(int relativeType, int width,
			int value) {
		int contentWidth = 0;

		if (relativeType != 0) {
			int relativeWidth = 1;
			contentWidth = Math.max(0, ColorWriter.toUnits(relativeType, width) + (value * relativeWidth));
		}

		return contentWidth + (this.first.getPadding() * 2);
	}

	/**
	 * Merges the next sibling layout into this one, but only when that sibling is a LineLayout
	 * (type 32) and this layout's last item does not end a block.
	 */
	@Override
	public final void absorbNext() {
		if (this.nextSibling == null) {
			return;
		}

		if (this.nextSibling.getNodeType() != 32) {
			return;
		}

		if ((this.lastItem != null)
				&& FontUtils.isBlockEnd(this.lastItem.getCode())) {
			return;
		}

		LineLayout lineLayout = (LineLayout) this.nextSibling;

		// Loops until the sibling has no spans left, relying on detachFromTree to move the
		// sibling's first pointer along.
		while (lineLayout.first != null) {
			lineLayout.first.detachFromTree();
		}

		Base item = lineLayout.lastItem;

		// Walks backwards from the sibling's last item, handing each item to this layout with no
		// span. It stops at the item just after this.lastItem, so the sibling's items must follow
		// this layout's items directly in the chain.
		while (true) {
			item.context = this;
			item.setParentRef((NodeSpan) null);

			LayoutNode previousSibling = item.previous;

			if (previousSibling == this.lastItem) {
				break;
			} else {
				item = (Base) previousSibling;
			}
		}

		this.lastItem = lineLayout.lastItem;

		// Starting from the first absorbed item, new spans are assigned in order until an item
		// belongs to another layout.
		for (; item != null; item = (Base) item.next) {
			if (this != item.getLineLayout()) {
				break;
			}

			NodeSpan span = (NodeSpan) this.getLayoutFor(item);

			span.appendChild(item);
		}

		// Replace lineLayout by us
		StyleFlags style = (StyleFlags) lineLayout.style;

		lineLayout.detach();
		// Taking on the sibling's style re-runs relayout when it differs from ours and always
		// resets the cache.
		this.setStyle(style);
	}

	/**
	 * Computes minWidth from the widest single piece of content seen (lineWidth) and maxWidth from
	 * the widest run between hard breaks (wordWidth). Both include rawWidth and are converted to
	 * pixels.
	 */
	public final void layoutLines() {
		TextCursor layout = new TextCursor(this);
		int lineWidth = layout.totalWidth();
		int baseWidth = layout.totalWidth();

		layout.cursor = new ItemCursor(layout.source.firstItem, layout.source.lastItem);
		layout.cursor.seek(layout.source.firstItem);

		Base scan = layout.source.first.findItem(true, true);
		int wordWidth = 0;
		Base item = null;
		boolean atLineStart = true;

		lines:
		while (true) {
			int runWidth = 0;
			int pendingWidth = 0;
			int trailingWidth = 0;

			while (!layout.cursor.isAtEnd()) {
				boolean afterLineBreak = (item != null) && item.isLineBreak();

				item = layout.cursor.current();

				int offset = layout.source.settings().countsIndent() ? baseWidth + runWidth : runWidth;
				ItemCursor cursor = layout.cursor;

				if ((cursor != null) && !cursor.isAtEnd()) {
					layout.cursor.isAtStart();
				}

				// layout.row holds a text width carried over from the previous pass. When it is
				// positive, that width is used with break code 10754 and then cleared.
				int width = layout.row;
				int breakCode;

				if (width <= 0) {
					breakCode = layout.cursor.current().getCode();

					boolean symbolRun = false;
					boolean joinSymbols = false;
					int symbolWidth = 0;

					while (true) {
						width = 0;

						// Sums the widths of consecutive text items; step reports whether the
						// cursor could move on.
						for (boolean more = true; layout.cursor.current().isText() && more; more = layout.cursor.step()) {
							width += layout.cursor.current().getWidth();
						}

						measured: {
							if (width > 0) {
								if (!joinSymbols && !layout.cursor.isAtStart()) {
									joinSymbols = (layout.cursor.current().getCode() == 9747
											&& LayoutRules.allowsMarkerJoin(layout.source.settings()))
											|| ((layout.fontDescriptor != null) && layout.isSymbolFont()
													&& layout.fontDescriptor.matches(layout.cursor));
								}

								if (!(!layout.cursor.isAtStart() && layout.isSymbolFont())) {
									joinSymbols = false;
								}

								if (!joinSymbols) {
									if (symbolRun) {
										// Keep the text width for the next item
										layout.row = width;
										break measured;
									}

									// The break code chosen here selects one of the branches after
									// runWidth is updated.
									breakCode = 10754;
									break;
								}

								symbolWidth += width;
								breakCode = 9217;
							} else if (symbolRun) {
								break measured;
							}

							boolean inSymbols = !layout.cursor.isAtStart() && layout.isSymbolFont();

							symbolRun |= inSymbols;

							if (inSymbols) {
								int groupWidth = 0;
								boolean repeat;

								do {
									repeat = false;

									// Look up hyphenation points for the word at the cursor
									if ((layout.lineStart == null) && layout.source.isFixedWidth()
											&& layout.usesSpecialFont()
											&& ((layout.cursor.current().getCode() & 0x1c00) == 1024)) {
										layout.usesSpecialFont();

										if (!layout.cursor.current().textStyle.isNoHyphenation()) {
											WordGroup group = layout.cursor.current().getGroup();

											if ((group == null) || group.getKind() != 7) {
												HyphenDictionary dictionary = HyphenationCache
														.lookup(layout.cursor.current().lang, layout.source.getDocument());

												if (dictionary != null) {
													String word = FontAccessUtilities.getWord(layout.cursor.current(),
															layout.cursor.index(), new StreamWrapper<>((Object) null));

													if (NameFilter.isWord(word)) {
														layout.lineStart = dictionary.hyphenate(word,
																layout.usesSpecialFont(),
																layout.source.settings().hyphenLimit);
														layout.column = 0;
													}
												}
											}
										}
									}

									if (layout.lineStart == null) {
										// Without hyphenation positions, the cursor advances
										// through the symbol run until it reaches a group end
										// where group breaks are allowed, or a visible marker that
										// forces a break.
										ItemCursor start = new ItemCursor(layout.cursor);
										boolean marker = false;
										boolean forced;

										while (true) {
											if (!layout.cursor.isAtStart() && layout.isSymbolFont()) {
												boolean groupEnd = ((layout.cursor.current().getCode() & 0x1c00) == 3072)
														|| layout.isDashChar();
												boolean hiddenMarker;

												if (layout.cursor.current().getCode() == 25604) {
													MarkerItem markerItem = (MarkerItem) layout.cursor.current();

													hiddenMarker = !layout.source.settings().markersInline
															|| !markerItem.marker.isVisible();
												} else {
													hiddenMarker = false;
												}

												marker = layout.cursor.current().getCode() == 9747;
												layout.cursor.advance();

												boolean nextIsMarker = !layout.cursor.isAtStart()
														&& layout.cursor.current().getCode() == 9747;

												if (groupEnd && LayoutRules.allowsGroupBreak(layout.source.settings())
														&& (!nextIsMarker || !layout.usesSpecialFont())) {
													forced = !layout.usesSpecialFont();
													break;
												}

												if (!hiddenMarker || nextIsMarker) {
													if (!marker && !layout.source.settings().markersInline
															&& !layout.cursor.isAtStart()
															&& layout.cursor.current().getCode() == 25604
															&& ((MarkerItem) layout.cursor.current()).marker.isVisible()) {
														forced = true;
														break;
													}

													continue;
												}
											}

											forced = false;
											break;
										}

										layout.trailingMarker = marker;
										layout.forcedBreak = forced
												|| !LayoutRules.allowsMarkerJoin(layout.source.settings());
										groupWidth = layout.measureRange(start) + groupWidth;
									} else {
										Base groupStart = layout.cursor.current();
										ItemCursor start = new ItemCursor(layout.cursor);
										boolean marker = false;
										Base lastTested = null;

										// Advance to the next hyphenation point
										while (layout.column < ((int[]) layout.lineStart.positions).length) {
											marker = layout.cursor.current().getCode() == 9747;

											if (!(layout.cursor.current() instanceof NegateOperator)) {
												lastTested = layout.cursor.current();

												int[] positions = (int[]) layout.lineStart.positions;
												int index = layout.column;

												layout.column = index + 1;

												if (NumberUtil.isOdd(positions[index])) {
													layout.cursor.advance();
													break;
												}
											}

											layout.cursor.advance();
										}

										int hyphenWidth;

										// Once all positions are used, lineStart is cleared, so a
										// repeat of the loop takes the non-hyphenation path.
										if (layout.column >= ((int[]) layout.lineStart.positions).length) {
											layout.lineStart = null;

											if (layout.isDashChar()) {
												layout.cursor.advance();
												marker = false;
											}

											hyphenWidth = 0;
										} else if (!(layout.cursor.current() instanceof NegateOperator)) {
											// When stopping inside a word, the width of a hyphen
											// in the tested item's style is added to the group
											// width.
											hyphenWidth = NegateOperator.evaluate(
													(NodeSpan) lastTested.getParent(), lastTested.textStyle);
											layout.isDashChar();
											marker = false;
										} else {
											layout.cursor.advance();
											marker = false;
											hyphenWidth = 0;
										}

										layout.trailingMarker = marker;
										groupWidth += layout.measureRange(start) + hyphenWidth;

										// Measuring repeats only after the hyphenation positions
										// are used up, while the cursor is still in the symbol
										// font and has either moved to another group or reached a
										// 9747 marker.
										repeat = (layout.lineStart == null) && !layout.cursor.isAtStart()
												&& layout.isSymbolFont()
												&& (groupStart.getGroup() != layout.cursor.current().getGroup()
														|| layout.cursor.current().getCode() == 9747);
									}
								} while (repeat);

								symbolWidth += groupWidth;

								// Unless a break was forced, the group's width keeps accumulating
								// into symbolWidth on the next outer pass.
								if (!layout.forcedBreak) {
									joinSymbols = layout.trailingMarker;

									if (!layout.cursor.isAtStart()) {
										breakCode = 9217;
										continue;
									}
								}

								width = symbolWidth;
								breakCode = 9217;
								break;
							}
						}

						width = symbolWidth;
						break;
					}

					// When nothing was measured and no symbol run started, the single current item
					// is measured. A hard break becomes code 21514, a soft break 10754, and
					// anything else is measured at the current offset.
					if (width == 0 && !symbolRun) {
						if (BreakCodes.isHardBreak(breakCode)) {
							width = layout.cursor.current().getWidth();
							breakCode = 21514;
						} else if (FontUtils.isSoftBreak(breakCode)) {
							width = layout.cursor.current().getWidth();
							breakCode = 10754;
						} else {
							width = ItemMeasure.measure((NodeSpan) layout.cursor.current().getParent(),
									layout.cursor.current(), offset, 0).width;
						}

						layout.cursor.step();
					}
				} else {
					layout.row = 0;
					breakCode = 10754;
				}

				runWidth += width;

				// firstRun means this width is the whole run so far and the line had only just
				// started.
				boolean firstRun = width == runWidth && atLineStart;

				if (item.isLineBreak()) {
					width = runWidth;
				} else if (breakCode == 9217) {
					// For example, a pending width of 20 from a 12803 item followed by a 9217 item
					// of width 30 gives 50 when they join.
					boolean joined = !firstRun && !afterLineBreak && !(atLineStart && pendingWidth > 0);

					if (joined) {
						width += pendingWidth;
					} else {
						width = runWidth;
					}

					atLineStart = !joined;
					trailingWidth = 0;
					pendingWidth = 0;
				} else if (breakCode == 10754) {
					item.getVariant();
					trailingWidth = width;
					atLineStart = false;
					width = 0;
					pendingWidth = 0;
				} else if (breakCode == 12803) {
					boolean joined = !firstRun && !afterLineBreak && !item.isLineBreak();

					if (joined) {
						pendingWidth = width;
						trailingWidth = pendingWidth;
					} else {
						pendingWidth = runWidth;
						trailingWidth = 0;
					}

					atLineStart = !joined;
					width = pendingWidth;
				} else if (breakCode == 21514) {
					// Hard break: close the current line and start a new one
					if (!(layout.usesSpecialFont() && baseWidth < 0
							&& layout.source.context.getNodeType() == 16)) {
						// The break item's own width and any trailing width are taken off the run,
						// except in the special-font case with a negative base under a type 16
						// context.
						runWidth = runWidth - width - trailingWidth;
					}

					wordWidth = Math.max(wordWidth, runWidth + baseWidth);

					boolean breakable = false;

					// scan resumes where the previous hard break left it and looks for a breakable
					// item up to this break.
					for (; scan != item && scan != null; scan = (Base) scan.next) {
						breakable = scan.isBreakable();

						if (breakable) {
							break;
						}
					}

					boolean paragraphEnd = item.getCode() == 21577;

					if (breakable || !paragraphEnd || trailingWidth > 0) {
						lineWidth = Math.max(lineWidth, baseWidth);
					}

					if (afterLineBreak && !breakable && paragraphEnd) {
						layout.rawWidth = 0;
						lineWidth = 0;
						wordWidth = 0;
					}

					// Indent for the next line: with extraWidth -10 and baseWidth 5 it becomes 15;
					// with extraWidth 10 it stays 5.
					baseWidth = Math.max(0, -layout.extraWidth) + layout.baseWidth;
					scan = (Base) item.next;
					atLineStart = false;

					continue lines;
				}

				// At line start the full run minus trailing width counts toward lineWidth;
				// otherwise only the current joined piece is added to the indent.
				if (atLineStart) {
					lineWidth = Math.max(lineWidth, layout.totalWidth() + (runWidth - trailingWidth));
				} else if (width != 0) {
					lineWidth = Math.max(lineWidth, Math.max(0, -layout.extraWidth) + layout.baseWidth + width);
				}
			}

			int rawWidth = layout.rawWidth;
			int total = layout.lineWidth = lineWidth + rawWidth;

			layout.wordWidth = wordWidth + rawWidth;
			this.minWidth = AppUtils.toPixels(total);
			this.maxWidth = AppUtils.toPixels(layout.wordWidth);

			// paraIndent is computed once, as the largest span indent; because it starts at 0,
			// negative indents count as 0.
			if (layout.paraIndent == Integer.MIN_VALUE) {
				layout.paraIndent = 0;

				for (NodeSpan span = layout.source.first; span != null; span = (NodeSpan) span.nextSibling) {
					layout.paraIndent = Math.max(layout.paraIndent, span.indent);
				}
			}

			this.extraWidth = AppUtils.toPixels(layout.paraIndent);

			return;
		}
	}

	/** Whether the layout's lines may run past a span's offset (WidthBudget); no file here sets it. */
	public boolean wrapping;

	public final boolean isWrapping() {
		return wrapping;
	}

	public final boolean isFixedWidth() {

		// Fixed width needs the fixedLayout setting, the style's 0x100000 bit clear, and a style
		// that is not collapsed.
		return settings().fixedLayout
				&& (!((((StyleFlags) this.style).flags & 0x100000) != 0))
				&& (!((StyleFlags) this.style).isCollapsed());

	}

	public final FontSource getBackground() {
		// Computed once and kept, since resetCache does not clear it. It uses a FactoryBackground
		// when the document's font config is enabled and provides a factory, and
		// EffectCodes.factory otherwise.
		if (this.cachedBackground == null) {
			FontConfig config = this.getDocument().root.fontConfig;
			final FontFactory fonts = config.isEnabled() ? config.factory : null;
			FontSource factory = EffectCodes.factory;

			if (fonts != null) {
				factory = new FactoryBackground(fonts);
			}

			this.cachedBackground = factory;
		}

		return this.cachedBackground;
	}

	public final boolean hasInlineContent() {
		// Cached in flag. The walk covers firstItem through lastItem inclusive and stops at the
		// first item that is neither breakable nor a space, so the result is true only when every
		// item is one or the other.
		if (this.flag == 0) {
			this.flag = 1;
			Base base = this.firstItem;

			for (; base != this.lastItem.next
					&& this.flag == 1; base = (Base) base.next) {
				if (!(base.isBreakable()) && !(base.isSpace())) {

					this.flag = -1;
				}
			}
		}

		return this.flag > 0;
	}

	public final LineLayout getPreviousBlock() {
		LineLayout block = null;
		// Requires firstItem to be set. The result is null when nothing precedes it in the chain.
		LayoutNode previous = this.firstItem.previous;

		if (previous != null) {
			block = ((Base) previous).getLineLayout();
		}

		return block;
	}

	public final int getAvailableWidth() {
		int width = 0;
		// With doubleOffset the offset counts twice; for example, an offset of 4 is passed as 8.
		int factor = this.settings().doubleOffset ? 2 : 1;
		width = this.computeWidth(this.settings().unit,
				this.settings().size, factor * this.settings().offset);

		return width;
	}

	public final int getMinWidthOffset() {
		final StyleFlags style = (StyleFlags) this.style;

		// A percent indent refers to the width of the first item in this layout with a non-zero
		// code and a variant other than 5121, or to 12 points if there is none. For example, an
		// indent of 50 against a width of 240 gives 120, with the multiplication done before the
		// division so fractions are truncated.
		if (style.isIndentPercent()) {
			int percent = style.indent;
			Base initial = this.firstItem;

			// The percentage refers to the first item with a code, or to 12 points
			while (true) {
				int width;

				if (initial != null && initial.getLineLayout() == this) {
					if (initial.getCode() == 0
							|| initial.getVariant() == 5121) {
						initial = (Base) initial.next;
						continue;
					}

					TextStyle style2 = initial.textStyle;
					boolean includePadding = this.settings().doubleOffset;
					int factor = includePadding ? 2 : 1;

					width = this.computeWidth(style2.unit, style2.size, factor * style2.offset);
				} else {
					width = AppUtils.pointsToUnits(12);
				}

				return percent * width / 100;
			}
		}

		return style.indent;
	}

	public final int getOuterWidth() {
		final StyleFlags style = (StyleFlags) this.style;
		int value;

		// Percent widths scale the available width. Otherwise the width plus padding is reduced by
		// a negative absolute indent; for example, width 100, padding 10 and indent -20 give 90.
		if (style.isWidthPercent()) {
			value = this.getAvailableWidth() * ((StyleFlags) this.style).width / 100;
		} else {
			value = ((StyleFlags) this.style).width
					+ ((StyleFlags) this.style).widthPadding;

			if (!((StyleFlags) this.style).isIndentPercent()) {
				int offset = ((StyleFlags) this.style).indent;

				if (offset < 0) {
					value += offset;
				}
			}
		}

		return value;
	}

	public final int getOuterHeight() {
		int value = 0;

		// A percent height is also taken from the available width, not from a height.
		if (((StyleFlags) this.style).isHeightPercent()) {
			value = ((StyleFlags) this.style).height
					* this.getAvailableWidth() / 100;
		} else {
			value = ((StyleFlags) this.style).height
					+ ((StyleFlags) this.style).heightPadding;
		}

		return value;
	}

	public final void resetCache() {
		// Caches are cleared only when the context is a type 16 BoxValue whose Block has an
		// unlocked frame; in every other case the stored widths and flag stay. extraWidth and
		// cachedBackground are not reset here.
		if ((this.context != null) && (16 == this.context.getNodeType())) {
			final BoxValue parent = (BoxValue) this.context;
			final Block block = (Block) parent.context;

			if ((block != null) && (block.frame != null)) {
				final Frame frame = block.frame;

				if (!frame.locked) {
					this.minWidth = Integer.MIN_VALUE;
					this.maxWidth = Integer.MIN_VALUE;
					this.flag = 0;

					parent.invalidate();
				}
			}
		}
	}

	@Override
	public final void setLastChild(
		LayoutNode itemNode
	) {
		last = (NodeSpan) itemNode;
	}

	@Override
	public final void setFirstChild(
		LayoutNode itemNode
	) {
		first = (NodeSpan) itemNode;

	}

	@Override
	public final LayoutNode getLastChild() {
		return last;
	}

	@Override
	public final LayoutNode getFirstChild() {
		return first;
	}

	@Override
	public final int getNodeType() {
		// Type 32 is the value absorbNext checks for before casting a sibling to LineLayout.
		return 32;
	}

	public final ArrayList<Integer> getBreakPointList() {
		// Laying the document out first fills the list before the same list object is returned.
		this.getDocument().ensureLayout();

		return this.breakPoints;
	}

	/**
	 * Chain of child spans, from first to last.
	 */
	public NodeSpan first;
	public NodeSpan last;
	/**
	 * Inclusive range of this layout's items within the shared next/previous chain.
	 */
	public Base firstItem;
	public Base lastItem;
	/** The item the layout stands for (a paragraph's box, SessionBox); null when none. */
	public Base owner;
	// -1 when an item is neither breakable nor a space, 0 when not yet
	// computed, 1 otherwise.
	public int flag;

	/**
	 * Set lazily by getBackground.
	 */
	public FontSource cachedBackground;
	/**
	 * Pixel widths written by layoutLines; Integer.MIN_VALUE while unset.
	 */
	public int minWidth;
	public int maxWidth;
	public int extraWidth;

	public ArrayList<Integer> breakPoints;
}
