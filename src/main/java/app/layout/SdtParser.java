/*
 * Reads one sdt element into a StructuredTag node. sdtPr sets its type and fields such as alias,
 * id, lock, data binding and colors. sdtContent goes to a content reader chosen by mode. sdtEndPr
 * supplies the end run properties. A tag whose kind is 1 is inserted into the tree and becomes the
 * current node while its content is read. It is also registered in the tracker's mapping table,
 * which is resolved when the outermost such tag closes. Other tags go on the tracker's sdt list
 * and are paired with a pending tracker entry and their end node when they close.
 */
package app.layout;

import app.common.AttributeCursor;
import app.layout.DateValue;
import app.text.ListUtil;
import app.common.LocaleIds;
import app.text.NameFilter;
import app.text.ObjectStack;
import app.common.SdtMappingTable;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;
import app.common.ValueParser;
import app.core.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class SdtParser {
	/**
	 * Case numbers in the switches below are positions in this list; for example, 0 is sdtContent,
	 * 40 and 41 are checkedState and uncheckedState, and 42 is lastValue, so inserting or
	 * reordering names shifts every branch.
	 */
	public static final TableTagSet tagNames = new TableTagSet("sdtContent", "sdtPr", "sdtEndPr", "rPr", "alias",
			"bibliography", "citation", "comboBox", "dataBinding", "date", "docPartList", "docPartObj", "dropDownList",
			"equation", "group", "id", "label", "lock", "picture", "placeholder", "richText", "showingPlcHdr", "tabIndex", "tag",
			"temporary", "text", "repeatingSection", "repeatingSectionItem", "color", "appearance", "webExtensionCreated", "webExtensionLinked", "entityPicker",
			"val", "themeColor", "themeShade", "themeTint",
			"sectionTitle", "doNotAllowInsertDeleteSection",
			"checked", "checkedState", "uncheckedState", "lastValue", "listItem", "displayText",
			"value", "prefixMappings", "storeItemID", "xpath", "storeItemChecksum", "fullDate", "calendar", "dateFormat", "lid",
			"storeMappedDataAs", "docPartCategory", "docPartGallery", "docPartUnique", "docPart");
	/**
	 * Used only in mode 1, both for sdtContent and for unknown child elements.
	 */
	public BodyReader reader;
	/**
	 * Picks the content reader (1 to 4) and is also passed to each StructuredTag created.
	 */
	public int mode;
	/**
	 * Passed to the content readers in modes 3 and 4.
	 */
	public ContainerNode parent;

	public SdtParser(BodyReader reader, int mode) {
		this.reader = reader;
		this.mode = mode;
		// parent stays null here, so modes 3 and 4 would pass null to their readers.
		parent = null;
	}

	public SdtParser(BodyReader reader, int mode, ContainerNode owner) {
		this.reader = reader;
		this.mode = mode;
		parent = owner;
	}

	/**
	 * Always replaces the tag's type with a new TextSdtType built from multi; a multiLine
	 * attribute, if present, then overrides multiLine on it.
	 */
	public static void readMultiLine(DocumentReader readerHelper, StructuredTag parent, boolean multi) {
		TextSdtType multiProp = new TextSdtType(multi);
		parent.type = multiProp;
		ElementReader reader = readerHelper.elementReader();
		while (reader.nextAttribute()) {
			if ("multiLine".equals(reader.localName())) {
				multiProp.multiLine = reader.booleanValue();
			}
		}
	}

	/**
	 * The lastValue attribute is read first. Each listItem child then adds an entry whose prefix
	 * comes from displayText and whose xmlns comes from value. A listItem whose value is empty is
	 * dropped, and other children are skipped.
	 */
	public static void readDataBinding(DocumentReader readerHelper, ListSdtType parent) {
		ElementReader propReader = readerHelper.elementReader();
		String storeItemId = "";
		while (propReader.nextAttribute()) {
			if (tagNames.indexOf(propReader.localName()) == 42) {
				storeItemId = propReader.value();
			}
		}
		// After the attribute pass, the element's own name is taken so the child loop stops at its
		// end.
		propReader.moveToContent();
		String name = propReader.localName();
		while (propReader.nextChild(name)) {
			if (tagNames.indexOf(propReader.localName()) == 43) {
				AttributeCursor reader1 = readerHelper.elementReader();
				String prefix = "";
				String xmlns = "";
				while (reader1.nextAttribute()) {
					switch (tagNames.indexOf(reader1.localName())) {
					case 44:
						prefix = reader1.value();
						break;
					case 45:
						xmlns = reader1.value();
						break;
					}
				}
				if (NameFilter.hasText(xmlns)) {
					ListEntry mapping = new ListEntry(prefix, xmlns);
					ListUtil.add(parent.items.entries, mapping);
				}
			} else {
				propReader.skip();
			}
		}
		// lastValue is stored even when empty; an entry is selected only when it is non-empty and
		// indexOf finds it.
		parent.items.lastValue = storeItemId;
		if (NameFilter.hasText(storeItemId)) {
			ListItems mappings = parent.items;
			int index = mappings.indexOf(storeItemId);
			if (index >= 0)
				mappings.select(mappings.get(index));
		}
	}

	/**
	 * Reads the docPartCategory and docPartGallery val attributes (null when absent) and the
	 * docPartUnique boolean into the given type; any other child is skipped.
	 */
	public static void readDate(DocumentReader readerHelper, DocPartSdtType parent) {
		ElementReader dateProps = readerHelper.elementReader();
		String name = dateProps.localName();
		while (dateProps.nextChild(name)) {
			switch (tagNames.indexOf(dateProps.localName())) {
			case 55:
				parent.category = dateProps.attribute("val", null);
				break;
			case 56:
				parent.gallery = dateProps.attribute("val", null);
				break;
			case 57:
				parent.unique = dateProps.readBoolean();
				break;
			default:
				dateProps.skip();
			}
		}
	}

	/**
	 * Parse the SDT
	 */
	public final void parseSdt(DocumentReader readerHelper) {
		// The sdt node is created before any child is read, so the content readers below put their
		// nodes inside it.
		StructuredTag sdt = new StructuredTag(readerHelper.getDocument(), mode);
		if (sdt.kind == 1) {
			// A kind-1 tag becomes the current node so content read next lands inside it; the
			// endScope call after the loop balances this.
			readerHelper.currentNode.appendChild(sdt);
			readerHelper.currentNode = sdt;
		}
		SdtTracker helper = readerHelper.sdtTracker;
		if (sdt.kind == 1) {
			SdtMappingTable map = (SdtMappingTable) helper.mappings;
			// Only a kind-1 tag that opens while no mapped tag is current is recorded; nested
			// kind-1 tags are not added to the node list.
			if (map.current == null) {
				map.current = sdt;
				ListUtil.add((ArrayList<StructuredTag>) map.nodes, sdt);
			}
		} else {
			ListUtil.add(helper.sdts, sdt);
		}

		// A pending AttributeValue or CopyableNode left by the reader is attached to the new tag's
		// properties. For an AttributeValue the slot depends on whether code is 1. For a
		// CopyableNode it depends on whether index is 0 or 1. A CopyableNode with any other index,
		// or any other node type, is ignored.
		StyleNode2 lastSdr = readerHelper.pendingProperty;
		if (lastSdr != null) {
			AttributeValue lastDT = (lastSdr instanceof AttributeValue) ? (AttributeValue) lastSdr : null;
			if (lastDT != null) {
				if (lastDT.code == 1) {
					AttributeValue copy = lastDT.copy();
					sdt.properties.set(12, copy);
				} else {
					AttributeValue copy = lastDT.copy();
					sdt.properties.set(14, copy);
				}
			} else {
				CopyableNode lastCB = lastSdr instanceof CopyableNode ? (CopyableNode) lastSdr : null;
				if (lastCB != null) {
					switch (lastCB.index) {
					case 0:
						CopyableNode copy = lastCB.copy();
						sdt.properties.set(13, copy);
						break;
					case 1:
						copy = lastCB.copy();
						sdt.properties.set(15, copy);
					}
				}

			}
		}
		ElementReader reader = readerHelper.elementReader();
		while (reader.nextElement("sdt", 0)) {
			switch (tagNames.indexOf(reader.localName())) {
			case 0:
				// A mode outside 1 to 4 only fails once an sdtContent child is met; a tag with no
				// content parses without error.
				switch (mode) {
				case 1:
					this.reader.readContent(readerHelper);
					break;
				case 2:
					Readers.content.parseContent(readerHelper);
					break;
				case 3:
					ContainerContentReader.read(readerHelper, parent);
					break;
				case 4:
					NestedSdtReader.read(readerHelper, parent);
					break;
				default:
					throw new IllegalStateException("Please report exception.");
				}
				break;
			case 1:
				ElementReader propReader = readerHelper.elementReader();
				PropertyFlags prop = readerHelper.flags;
				while (propReader.nextElement("sdtPr", 0)) {
					// checkbox is recognized only in the namespace picked by NamespaceUris entry
					// 20 for the current level; the continue keeps it out of the general switch
					// below.
					if (SimilarityMatcher.areEqual(propReader.namespaceUri(), NamespaceUris.get(20, prop.level == 2))) {
						if ("checkbox".equals(propReader.localName())) {
							CheckboxOptions checkBox = new CheckboxOptions();
							prop.ensureVersion14();
							sdt.type = checkBox;
							ElementReader checkBoxReader = readerHelper.elementReader();
							while (checkBoxReader.nextElement("checkbox", 0)) {
								switch (tagNames.indexOf(checkBoxReader.localName())) {
								case 39:
									// Any nonzero value counts as checked.
									checkBox.checked = checkBoxReader.readInt() != 0;
									break;
								case 40:
								case 41:
									// Both state elements share the parsing; the local name
									// decides which symbol is set, and a missing font becomes an
									// empty name.
									String fontName = checkBoxReader.attribute("font", "");
									int codePosition = ValueParser.parseCode(checkBoxReader.attribute("val", null));
									if ("checkedState".equals(checkBoxReader.localName()))
										checkBox.checkedSymbol = new CheckboxSymbol(fontName, codePosition);
									else
										checkBox.uncheckedSymbol = new CheckboxSymbol(fontName, codePosition);
									break;
								default:
									checkBoxReader.skip();
								}
							}
							continue;
						}
					}

					switch (tagNames.indexOf(propReader.localName())) {
					case 3:
						Readers.properties.readRunProperties(readerHelper, sdt.properties);
						break;
					case 4:
						sdt.setAlias(propReader.attribute("val", null));
						break;
					case 5:
						// bibliography, citation, group, picture, equation and entityPicker only
						// set a type object; no children of theirs are read here.
						ContentSdtType comboBox = new ContentSdtType(2);
						sdt.type = comboBox;
						break;
					case 6:
						BlockSdtType dropDown = new BlockSdtType(2);
						sdt.type = dropDown;
						break;
					case 7:
						ComboBoxType richText = new ComboBoxType();
						sdt.type = richText;
						// comboBox and dropDownList both read their listItem entries and lastValue
						// through readDataBinding.
						readDataBinding(readerHelper, richText);
						break;
					case 8:
						
						String uri = propReader.namespaceUri();
						PropertyFlags prop1 = readerHelper.flags;
						String part = "";
						String alternateContentRef = "";
						String entityPickerId = "";
						String storeItemId = "";
						// The dataBinding attributes are mapped this way: prefixMappings goes into
						// part, storeItemID into entityPickerId, xpath into alternateContentRef,
						// and storeItemChecksum into storeItemId.
						AttributeCursor entityPickerReader = readerHelper.elementReader();
						while (entityPickerReader.nextAttribute()) {
							switch (tagNames.indexOf(entityPickerReader.localName())) {
							case 46:
								part = entityPickerReader.value();
								break;
							case 47:
								entityPickerId = entityPickerReader.value();
								break;
							case 48:
								alternateContentRef = entityPickerReader.value();
								break;
							case 49:
								storeItemId = entityPickerReader.value();
								break;
							}
						}
						// The version flag is raised only when the dataBinding element is in the
						// namespace of NamespaceUris entry 21.
						if(SimilarityMatcher.areEqual(uri, NamespaceUris.get(21, prop1.level == 2)))
								prop1.ensureVersion14();
						
						// The binding is filled only when an xpath is given. A missing
						// prefixMappings is stored as empty. The store item ID is kept in
						// storeItemId only when findPart found no part. Example: storeItemID "A"
						// with no matching part gives part null and storeItemId "A".
						if (NameFilter.hasText(alternateContentRef) ) {
							DataBinding entityPicker = sdt.dataBinding;
							if(!NameFilter.hasText(part))
								entityPicker.prefixMappings = "";
							else
								entityPicker.prefixMappings = part;
							entityPicker.xpath = alternateContentRef;
							if(NameFilter.hasText(entityPickerId))
								entityPicker.part = entityPicker.findPart(entityPickerId);
							else
								entityPicker.part = null;
							entityPicker.storeItemId = entityPicker.part == null?entityPickerId:"";
							
						}
						// The checksum is set whenever it is non-empty, even without an xpath.
						if (NameFilter.hasText(storeItemId)) {
							sdt.dataBinding.checksum = storeItemId;
						}
						break;
					case 9:
						ElementReader docPartReader = readerHelper.elementReader();
						DateSdtType combo = new DateSdtType();
						sdt.type = combo;
						while (docPartReader.nextAttribute()) {
							switch (tagNames.indexOf(docPartReader.localName())) {
							case 50:
								// A fullDate that differs from the previous value marks the type
								// modified; the same applies to dateFormat and lid below.
								DateValue unique = ValueParser.parseDate( docPartReader.value());
								if(!DateValue.same(combo.fullDate ,unique))
									combo.modified = true;
								combo.fullDate = unique;
								break;
							}

						}

						docPartReader.moveToContent();
						String docPartName = docPartReader.localName();
						while (docPartReader.nextChild(docPartName)) {
							switch (tagNames.indexOf(docPartReader.localName())) {
							case 51:
								String category = docPartReader.attribute("val", null);
								// An unrecognized calendar value falls back to 10, and an
								// unrecognized storeMappedDataAs value falls back to 1.
								combo.calendar = EnumMaps.calendarTypes.parse(category, 10);
								break;
							case 52:
								String gallery = docPartReader.attribute("val", null); 
								if(!SimilarityMatcher.areEqual(combo.dateFormat ,gallery))
									combo.modified = true;
								combo.dateFormat = gallery;
								break;
							case 53:
								int behavior = LocaleIds.parse(docPartReader.attribute("val", null), true); 
								if(combo.languageId != behavior)
									combo.modified = true;
								combo.languageId = behavior;
								break;
							case 54:
								String type = docPartReader.attribute("val", null);
								combo.storageType = EnumMaps.storageTypes.parse(type, 1);
								break;
							default:
								docPartReader.skip();
							}

						}
						// modified is cleared after all children are read, so after parsing the
						// date type is always reported as unmodified.
						combo.modified = false;
						break;
					case 10:
						DocPartListType date = new DocPartListType();
						sdt.type = date;
						readDate(readerHelper, date);
						break;
					case 11:
						DocPartObjType lastValue = new DocPartObjType();
						sdt.type = lastValue;
						readDate(readerHelper, lastValue);
						break;
					case 12:
						DropDownListType dataBinding = new DropDownListType();
						sdt.type = dataBinding;
						readDataBinding(readerHelper, dataBinding);
						break;
					case 13:
						MarkerSdtType listItem = new MarkerSdtType(1);
						sdt.type = listItem;
						break;
					case 14:
						BlockSdtType combo2 = new BlockSdtType(0);
						sdt.type = combo2;
						break;
					case 15:
						sdt.setId(propReader.readInt());
						break;
					case 16:
						sdt.label = propReader.readInt();
						// hasLabel records that a label element was present, so a label of 0 is
						// not taken for a missing one.
						sdt.hasLabel = true;
						break;
					case 17:
						String showingPlcHdr = propReader.attribute("val", null);
						// An unrecognized lock value becomes 0, which sets neither flag. Value 2
						// sets both flags, 3 sets only sdtLocked, and 1 sets only contentLocked.
						int plcHdr = EnumMaps.lockTypes.parse(showingPlcHdr, 0);
						sdt.sdtLocked = plcHdr == 3 || plcHdr == 2;
						sdt.contentLocked = plcHdr == 1 || plcHdr == 2; 
						break;
					case 18:
						ContentSdtType combo3 = new ContentSdtType(0);
						sdt.type = combo3;
						break;
					case 19:
						ElementReader placeHolderReader = readerHelper.elementReader();
						while (placeHolderReader.nextElement("placeholder", 0)) {
							switch (tagNames.indexOf(placeHolderReader.localName())) {
							case 58:
								String placeHolder = placeHolderReader.attribute("val", null);
								// An empty docPart val does not overwrite a placeholder read
								// earlier; tag at 570 follows the same rule.
								if (NameFilter.hasText(placeHolder)) {
									sdt.placeholder = placeHolder;
								}
								break;
							default:
								placeHolderReader.skip();
							}

						}
						break;
					case 20:
						// richText and text both build a TextSdtType, with multi set to true and
						// false respectively.
						readMultiLine(readerHelper, sdt, true);
						break;
					case 21:
						sdt.showingPlaceholder = propReader.readBoolean();
						break;
					case 22:
						sdt.tabIndex = propReader.readInt();
						break;
					case 23:
						String tag = propReader.attribute("val", null);
						if (NameFilter.hasText(tag)) {
							sdt.setTag(tag);
						}
						break;
					case 24:
						sdt.temporary = propReader.readBoolean();
						break;
					case 25:
						readMultiLine(readerHelper, sdt, false);
						break;
					case 26:
						readerHelper.flags.ensureVersion14();
						ElementReader secReader = readerHelper.elementReader();
						// The section type is assigned only after its children are read;
						// sectionTitle is stored as given, even when null.
						RepeatingSectionType rec = new RepeatingSectionType();
						while (secReader.nextElement("repeatingSection", 0)) {
							switch (tagNames.indexOf(secReader.localName())) {
							case 37:
								rec.title = secReader.attribute("val", null);
								break;
							case 38:
								rec.noInsertDelete = secReader.readBoolean();
								break;
							default:
								secReader.skip();
							}

						}
						sdt.type = rec;
						break;
					case 27:
						prop.ensureVersion14();
						MarkerSdtType item = new MarkerSdtType(0);
						sdt.type = item;
						break;
					case 28:
						readerHelper.flags.ensureVersion14();
						AttributeCursor iaReader = readerHelper.elementReader();
						while (iaReader.nextAttribute()) {
							switch (tagNames.indexOf(iaReader.localName())) {
							case 33:
								// val is converted to a color, while the theme attributes are
								// stored as raw strings.
								sdt.color = ColorConverter.parseColor(iaReader.value());
								break;
							case 34:
								sdt.themeColor = iaReader.value();
								break;
							case 35:
								sdt.themeShade = iaReader.value();
								break;
							case 36:
								sdt.themeTint = iaReader.value();
								break;
							}

						}
						break;
					case 29:
						prop.ensureVersion14();
						String visibility = propReader.attribute("val", null);
						sdt.appearance = EnumMaps.appearanceTypes.parse(visibility, 0);
						break;
					case 30:
						prop.ensureVersion14();
						// webExtension changes only when the flag reads true; if both webExtension
						// flags are true, the one read later wins.
						if (propReader.readBoolean())
							sdt.webExtension = 1;
						break;
					case 31:
						prop.ensureVersion14();
						if (propReader.readBoolean())
							sdt.webExtension = 2;
						break;
					case 32:
						prop.ensureVersion14();
						ContentSdtType listItem1 = new ContentSdtType(1);
						sdt.type = listItem1;
						break;

					default:
						propReader.skip();
					}
				}
				// A tag with no recognized type element ends up as a TextSdtType with multi set to
				// true.
				if (sdt.getTypeKind() == 0)
					sdt.type = new TextSdtType(true);
				if (sdt.isRepeatingSection() && !sdt.dataBinding.isEmpty()) {
					// Drop the index predicate of the last step of the XPath
					String xpath = sdt.dataBinding.xpath;
					// The search for '[' starts after the last '/', so only a predicate in the
					// final step is found; example: "/a/b[2]" becomes "/a/b", while "/a[1]/b" is
					// left unchanged.
					int open = xpath.indexOf('[', xpath.lastIndexOf('/') + 1);
					int close;
					String trimmed;
					if (open != -1 && (close = xpath.indexOf(']', open + 1)) != -1)
						trimmed = SimilarityMatcher.remove(xpath, open, close - open + 1);
					else
						trimmed = null;
					if (trimmed != null) {
						sdt.dataBinding.xpath = trimmed;
						WarningCallback warnings = sdt.getOwnerDocument().owner;
						// The warning is added only when the document has an owning callback; the
						// xpath is trimmed either way.
						if (warnings != null)
							FontContext.addWarning(1, 9, "An indexer of last node selector in RepeatingSection SDT XPath is removed.",
									warnings);
					}
				}
				break;
			case 2:
				// Only rPr is read under sdtEndPr, into endProperties; any other child is skipped.
				while (reader.nextElement("sdtEndPr", 0)) {
					switch (tagNames.indexOf(reader.localName())) {
					case 3:
						Readers.properties.readRunProperties(readerHelper, sdt.endProperties);
						break;
					default:
						reader.skip();
					}
				}
				break;
			default:
				// Unknown children are handed on only in modes 1 and 2; other modes do nothing
				// further with them here.
				if (mode == 2) {
					Readers.content.parseElement(readerHelper);
				} else {
					if (mode == 1)
						this.reader.readElement(readerHelper);
				}
				break;
			}

		}
		// The reader's node after the loop serves as the tag's end node for the tracker below.
		Node2 sdtContentEnd = reader.node;
		if (sdt.kind == 1 ) {
			readerHelper.endScope(28);
		}
		SdtTracker handler = readerHelper.sdtTracker;
		if (sdt.kind == 1) {
			SdtMappingTable map = (SdtMappingTable) handler.mappings;
			// The mapping is resolved only when the closing tag is the first recorded node. Each
			// node is applied with the nodes between it, stopping at the first node with no parent
			// entry. Every table is then cleared and reset.
			if (((ArrayList) map.nodes).size() != 0 && ((ArrayList) map.nodes).get(0) == sdt) {
				for (int idx = 0; idx < ((ArrayList) map.nodes).size(); idx++) {
					Node2 sdt1 = (Node2) ((ArrayList) map.nodes).get(idx);
					ArrayList<Node2> sdtBwn = map.nodesBetween(idx);
					CompositeNode mapped = (CompositeNode) MapUtil.get((HashMap) map.parents, sdt1);
					if (mapped == null)
						break;
					map.apply(sdtBwn, idx);
				}
				((HashMap) map.indexMap).clear();
				((ArrayList) map.nodes).clear();
				((HashMap) map.parents).clear();
				((HashMap) map.startMap).clear();
				((HashMap) map.endMap).clear();
				map.reset();
			} else if (map.current == sdt) {
				map.reset();
			}
		} else {
			// When no entry is pending, one is opened at this end node so that there is always
			// something to pop.
			if (((ObjectStack) handler.pending).size() == 0)
				handler.open(sdtContentEnd);
			SdtEntry contents = (SdtEntry) ((ObjectStack) handler.pending).pop();
			// Only entries whose kind is not 1 are moved to the closed stack along with their end
			// node.
			if (contents.getKind() != 1) {
				((ObjectStack) handler.closed).push(contents);
				((HashMap) handler.endNodes).put(contents, sdtContentEnd);
			}
			contents.getKind();
		}
		if(sdt.kind != 1) {
			// Hand the pending top-level comment markers over to the node found for this SDT
			ArrayList<Node2> comments = new ArrayList<>();
			for (int i = 0; i < readerHelper.pendingNodes.size(); i++) {
				Node2 node =  readerHelper.pendingNodes.get(i);
				CommentMarker comment = (node instanceof CommentMarker) ? (CommentMarker) node : null;
				if (comment != null && comment.getLevel() == 0) {
					comments.add(node);
				}
			}
			if(comments.size() != 0) {
				CompositeNode cNode = readerHelper.findParent(sdt);
				if (cNode != null) {

					for (Node2 node : comments) {
						cNode.appendChild(node);
						readerHelper.pendingNodes.remove(node);
					}
				}
			}
		}
	}
}
