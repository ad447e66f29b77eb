package app.layout;

import java.util.Objects;

import app.font.PathUtils;
import app.text.ByteSink;
import app.text.ByteStream;
import app.layout.Group;
import app.text.ImageInfo;
import app.text.ImageReader;
import app.text.KeyedList;
import app.util.LinkParser;
import app.text.ListUtil;
import app.text.NameFilter;
import app.text.ObjectStack;
import app.text.ParserContext;
import app.util.PageMetrics;
import app.text.RasterImage;
import app.text.SimilarityMatcher;
import app.layout.util.Strings;
import app.util.Token;
import app.util.Tokenizer;

public class DocumentBuilder implements PropertyAccess, StyleAccess,
		ContainerAccess, AttributeStore {

	// Document being built.
	public StyleContext document;

	// Node at the current position.
	public Node2 currentNode;

	// Parent of the current node, used when the current node has been
	// removed from its parent.
	public Node2 currentParent;

	// Current character properties that are applied to the inserted
	// runs of text.
	public Emitter currentContainer;
	public ObjectStack<Emitter> containerStack;

	// Saved paragraph properties.
	public ObjectStack<CountedSource> wsStack;

	// Saved character property pairs.
	public ObjectStack<NodePair> pairStack;

	// Current table (builder) state that is used when building tables.
	public ObjectStack<CellBuilder> tableStack;

	// Lazily created helper for the current style properties.
	public StyleProperties propertyHelper;

	// Lazily created wrapper around this builder.
	public DocumentExporter cellFormat;

	// Default row properties.
	public PropertyMap defaultProps = PropertyMap.defaults();

	// Default cell properties.
	public CellProperties defaultPropBag = new CellProperties();

	// How a carriage return in written text is handled.
	public int lineBreakMode = 0;

	// Character offset into the current run that is applied lazily.
	public int pendingOffset;

	public static final class NodePair {
		public Emitter first;
		public Emitter second;

		public NodePair(Emitter first, Emitter second) {
			this.first = first;
			this.second = second;
		}
	}

	public DocumentBuilder() {
		StyleContext doc = new StyleContext(1);
		UsageCounter.INSTANCE.addUnits(doc.saveLog.getBucket(), true);
		setDocument(doc);
	}

	public final Paragraph insertFieldNode(Node2 node) {
		Paragraph marker = new Paragraph(document, new CountedSource(),
				getCurrentContainer());
		node.getParent().insertChild(marker, node, false);
		return marker;
	}

	public boolean isAtBlockStart() {
		Node2 currentBlock = getCurrentSectionNode().firstChild;
		while (currentBlock != null && currentBlock != getCurrentNode()) {
			if (currentBlock.getNodeType() != 9 && currentBlock.getNodeType() != 10) {
				return false;
			}
			currentBlock = currentBlock.next;
		}
		return true;
	}

	public void setPosition(Node2 node) {
		boolean isAtSectionLevel = false;

		Objects.requireNonNull(node, "node");
		if (node.getDocument() != document) {
			throw new IllegalArgumentException(
					"The node belongs to a different document.");
		}

		if (node.getParent() == null) {
			throw new IllegalArgumentException("Parent cannot be null.");
		}

		// Check if we are on "section" level...
		if (node.getNodeType() == 8 || node.getNodeKind() == 6) {
			currentNode = node;
			currentParent = node.getParent();
		} else if (FormatDefaults.isInline(node)) {
			// Inline node -- locate the paragraph next to it.
			Paragraph paragraph = node.getParagraph();
			if (paragraph == null) {
				throw new IllegalStateException(
						"There is no paragraph next to the specified node.");
			}
			// Position at the node itself if the paragraph has children.
			if (paragraph.hasChildNodes()) {
				setCurrentNode(node);
			} else {
				setCurrentNode(paragraph);
			}
		} else if (node.isComposite() && node.getNodeKind() == 3) {
			// Block level node, find its first paragraph.
			CompositeNode block = (CompositeNode) node;
			Node2 paragraph = block.getChild(8, 0, true);
			if (paragraph == null) {
				throw new IllegalStateException(
						"The block level node doesn't contain paragraph.");
			}
			currentNode = paragraph;
			currentParent = paragraph.getParent();
		} else {
			throw new IllegalStateException(
					"The node must be a block or an inline.");
		}
		pendingOffset = 0;
		if (isAtSectionLevel()) {
			setContainer(getCurrentSectionNode().breakRunProperties, true);
		} else {
			// Take the character properties from the nearest inline node.
			Node2 neighbor = (Node2) getCurrentNode();
			if (!(neighbor instanceof BlockContainer)) {
				// First, walk back over the previous siblings.
				while (neighbor != null && !(neighbor instanceof BlockContainer)) {
					neighbor = neighbor.previous;
				}
			}
			if (neighbor == null) {
				// If not found then walk forward over the next
				// siblings.
				neighbor = (Node2) getCurrentNode();
				while (neighbor != null && !(neighbor instanceof BlockContainer)) {
					neighbor = neighbor.next;
				}
			}

			if (neighbor != null) {
				// We found the node, now copy its properties
				// to our current properties...
				BlockContainer content = (BlockContainer) neighbor;
				setContainer(content.runProperties, true);
				isAtSectionLevel = true;
			}
			if (!isAtSectionLevel) {
				// Otherwise use the properties of the paragraph break.
				setContainer(getCurrentSectionNode().breakRunProperties, true);
			}
		}
	}

	public void setKeepLines(boolean keep) {
		getPropertyHelper().setFlag(60, keep);
	}

	public void setDocument(StyleContext document) {
		Objects.requireNonNull(document);
		if (document == this.document) {
			return;
		}
		this.document = document;
		setCurrentNode(null);
		currentContainer = new Emitter();
		containerStack = null;
		wsStack = null;
		propertyHelper = null;
		tableStack = new ObjectStack<CellBuilder>();
		setPositionIndices(0, 0, 0);
	}

	public void setPageBreakBefore(boolean value) {
		getPropertyHelper().setFlag(70, value);
	}

	public ParagraphStyle startTable() {
		tableStack.push(new CellBuilder(this));
		CellBuilder builder = getCurrentTableState();
		if (builder.state != 0) {
			throw new IllegalStateException(
					"Cannot start a table in this state.");
		}
		if (!builder.sheet.isAtBlockStart()) {
			builder.sheet.insertParagraph();
		}
		builder.textStyle = new ParagraphStyle(builder.sheet.document);
		builder.sheet.getCurrentSectionNode().getParent()
				.insertChild(builder.textStyle, builder.sheet.getCurrentSectionNode(), false);
		builder.state = 1;
		return builder.textStyle;
	}

	public final PropertyMap getCurrentProps() {
		CellBuilder currentTableState = getCurrentTableState();
		boolean inTable = currentTableState != null
				&& currentTableState.state == 1;
		boolean inCell = !inTable && getCurrentSectionNode() != null
				&& getCurrentSectionNode().isInCell();
		if (inCell) {
			return getCurrentSectionNode().getParentRow().rowProperties;
		}
		return defaultProps;
	}

	@Override
	@Deprecated
	public void setProp(int key, Object value) {
		Specification spec = null;
		if (Specification.class.isInstance(value)) {
			spec = (Specification) value;
		}
		if (spec != null) {
			spec.owner = (getCurrentRowOrNull() != null ? getCurrentRowOrNull()
					.getFormat() : getCellFormat());
		}
		getCurrentPropertyBag().setRaw(key, value);
	}

	public final void writeText(String text, boolean flush) {
		Objects.requireNonNull(text, "text");
		if (text.indexOf('\n') != -1) {
			StringBuilder builder = new StringBuilder(text);
			ListUtil.replaceAllOccurrences(builder, Markers.crlf, Markers.paragraphBreak);
			ListUtil.replaceAllOccurrences(builder, Markers.lineFeed, Markers.paragraphBreak);
			text = builder.toString();
		}
		int start = 0;
		for (;;) {
			if (start > text.length())
				break;
			int pos = text.indexOf('\r', start);
			if (pos != -1) {
				int textLength = pos - start;
				if (textLength > 0) {
					appendText(text.substring(start, start + (textLength + 0)));
				}
				switch (lineBreakMode) {
				case 0: {
					insertParagraph();
					break;
				}
				case 1: {
					insertTextNode(Markers.carriageReturnMarker);
					break;
				}
				default:
					throw new IllegalArgumentException();
				}
				start = pos + 1;
				continue;
			}
			int textLength = text.length() - start;
			if (textLength > 0) {
				appendText(text.substring(start, start + (textLength + 0)));
			}
			if (flush) {
				insertParagraph();
			}
			break;
		}
	}

	public final FieldStart insertFieldStart(int type) {
		Emitter pb = getCurrentContainer();
		Node2 insertionPoint = getCurrentNode();
		Paragraph paragraph = getCurrentSectionNode();
		FieldStart fs = new FieldStart(paragraph.getDocument(),
				(Emitter) pb.copyAttrs(), type);
		NodeInserter.attach(fs, insertionPoint, paragraph, null, true);
		return fs;
	}

	public final FieldBegin insertFieldBegin(int fieldType) {
		applyPendingOffset();
		Emitter pb = getCurrentContainer();
		Node2 insertionPoint = getCurrentNode();
		Paragraph paragraph = getCurrentSectionNode();
		FieldBegin fb = new FieldBegin(paragraph.getDocument(),
				(Emitter) pb.copyAttrs(), fieldType);
		NodeInserter.attach(fb, insertionPoint, paragraph, null, true);
		return fb;
	}

	@Override
	@Deprecated
	public void flushPending() {
		currentContainer.clear();
		if (isAtSectionLevel() || getCurrentSectionNode().isEmpty()) {
			getCurrentSectionNode().breakRunProperties.clear();
		}
	}

	public final void insertSectionBreak(int breakType) {
		insertParagraph();
		StyleContext doc = document;
		doc.beginLayoutScope(0);
		try {
			NoteWriterContext sectionProps = getCurrentSection().pageSetup
					.copyAttrs();
			Paragraph2 section = new Paragraph2(document, sectionProps);
			section.getSetup().attributes.setInt(2030, breakType);
			section.insertChild(new Body(document),
					section.lastChild, true);
			document.insertChild(section,
					getCurrentSection(), true);
			section.getBody().insertInto(
					getCurrentSectionNode(), null,
					section.getBody().lastChild);
		} finally {
			doc.endLayoutScope(0);
		}
	}

	public final void appendText(String text) {
		StyleProperties helper = getPropertyHelper();
		boolean isBidi = helper.isFlag265();
		boolean needsSplit = false;
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			int charClass = CharClassifier.classify(ch);
			if ((isBidi && charClass == 0)
					|| (!isBidi && (charClass == 1 || charClass == 2))) {
				needsSplit = true;
				break;
			}
		}
		if (!needsSplit) {
			insertNode(new Item(document, text, getCurrentContainer()));
			return;
		}
		Tokenizer tokenizer = new Tokenizer(text, getFontProps().isBidiParagraph() ? 1 : 0, null);
		for (Token token : tokenizer.tokenize(getFontProps().isBidiParagraph())) {
			BoolExpr flags = BoolExpr.of(token.getLevel());
			Emitter charProps = getCurrentContainer();
			charProps.setRaw(265, flags);
			if (token.isRightToLeft()) {
				charProps.clearAttr(1037);
			}
			insertNode(new Item(document, token.text, charProps));
		}
	}

	public final Item appendTextRun(String text) {
		Emitter pb = getCurrentContainer();
		Node2 insertionPoint = getCurrentNode();
		Paragraph paragraph = getCurrentSectionNode();
		Item run = new Item(paragraph.getDocument(), text,
				(Emitter) pb.copyAttrs());
		NodeInserter.attach(run, insertionPoint, paragraph, null, true);
		return run;
	}

	public final boolean canInsertBreak(boolean strict) {
		boolean outsideMainStory = getCurrentSectionNode().getStory().storyType != 1;
		boolean inTable = getCurrentTableState() != null;
		if (strict) {
			if (outsideMainStory) {
				throw new IllegalStateException(
						"Cannot insert the requested break outside of the main story.");
			}
			if (inTable) {
				throw new IllegalStateException(
						"Cannot insert the requested break inside a table.");
			}
		}
		if (!strict && (outsideMainStory || inTable)) {
			return false;
		}
		return true;
	}

	@Deprecated
	public void close() {
		getCurrentProps().clear();
	}

	public final FieldContext insertHyperlink(String target, boolean localTarget,
			String targetScreenTip, String alias) {
		FieldBegin fb = insertFieldBegin(88);
		targetScreenTip = (targetScreenTip == null ? "" : targetScreenTip);
		alias = (alias == null ? "" : alias);
		String link;
		String anchor;
		if (localTarget) {
			link = "";
			if (target == null) {
				target = "";
			}
			anchor = target;
		} else {
			link = LinkParser.extractTarget(target);
			if (link == null) {
				link = "";
			}
			anchor = LinkParser.extractAnchor(target);
			if (anchor == null) {
				anchor = "";
			}
		}
		StringBuilder sb = Strings.begin(" HYPERLINK ");
		if (!SimilarityMatcher.isEmpty(link)) {
			ListUtil.formatString(sb, "{0} ", FieldText.quote(link));
		}
		Writer2.appendSwitch(sb, "\\l", anchor);
		Writer2.appendSwitch(sb, "\\o", alias);
		Writer2.appendSwitch(sb, "\\t", targetScreenTip);
		Writer2.appendSwitch(sb, "\\s", "");
		String fieldCode = sb.toString();
		appendTextRun(fieldCode);
		FieldStart fs = insertFieldStart(88);
		FieldContext hyperlink = new FieldContext(fb, fs, null);
		return hyperlink;
	}

	public StoryNode endRow() {
		StoryNode row;
		if (getCurrentTableState() == null) {
			throw new IllegalStateException(
					"Cannot end a row while not building a table.");
		}
		row = getCurrentTableState().endRow();
		if (propertyHelper != null && propertyHelper.isFlag265()) {
			row.rowProperties.setRaw(4520, Boolean.TRUE);
		}
		return row;
	}

	public ParagraphStyle endTable() {
		if (getCurrentTableState() == null) {
			throw new IllegalStateException(
					"Cannot end a table while not building a table.");
		}
		CellBuilder builder = getCurrentTableState();
		if (builder.state == 3) {
			builder.endCell();
		}
		if (builder.state == 2) {
			builder.endRow();
		}
		if (builder.state != 1) {
			throw new IllegalStateException("Cannot end a table in this state.");
		}
		Paragraph para = (Paragraph) builder.textStyle.nextNode();
		builder.sheet.moveToOffset(para, 0);
		((ContainerAccess) builder.sheet.getCellFormat().target).setProp(3030, 0);
		((ContainerAccess) builder.sheet.getCellFormat().target).setProp(3040, 0);
		builder.state = 0;
		ParagraphStyle tbl = builder.textStyle;
		builder.textStyle = null;
		tableStack.pop();
		return tbl;
	}

	public final StyleVisitor insertImageFull(byte[] imageBytes, int scaleX,
			double scaleMultX, int scaleY, double scaleMultY, double width,
			double height, int alignment, boolean inlineMode) {

		Objects.requireNonNull(imageBytes, "imageBytes");

		boolean imageValid = ImageReader.isBitmap(imageBytes);
		if (imageValid) {
			new RasterImage(imageBytes).load();
		}

		StyleContext document = this.document;
		boolean isOoxml = document.compatibility.version > 12
				|| document.compatibility.version == 0;

		StyleVisitor frame;
		if (isOoxml) {
			frame = new StyleVisitor(document, (byte) 0);
			ImageElement2 shape = new ImageElement2();
			shape.geometry = Geometry.preset("rect");
			shape.shape = new ShapeElement();
			ContextSettings doc = (ContextSettings) (shape.shape.getContent().encoding = this.document);
			ElementStyle element = new ListTypeSpec(0);
			element.record = new SvgStyleRecord(
					doc.nextId(), "");
			element.content = new Content();
			shape.style = element;
			frame.setKind(75);
			frame.setContent(shape);
		} else {
			frame = new StyleVisitor(document, 75);
		}
		if (ImageReader.isSvg(imageBytes)) {
			int format = isOoxml ? 6 : 2;
			ImageData facade = frame.getFacade();
			Group loLimit = new Group(this.getPageSetup()
					.getWidth(), this.getPageSetup().getHeight(), 2);
			Group hiLimit = new Group(width, height, 2);
			byte[] svgBytes = imageBytes;
			imageBytes = facade.renderer.convert(svgBytes, loLimit, hiLimit,
					format);
			if (isOoxml) {
				// Keep the original image as an extension of the shape.
				ImageInfo imgInfo = ImageReader.readInfo(imageBytes);
				int imgWidth = imgInfo.widthPx;
				int imgHeight = imgInfo.heightPx;
				double sourceDpiX = imgInfo.resolutionX;
				double sourceDpiY = imgInfo.resolutionY;
				ImageElement2 imageElement = (ImageElement2) frame.content;
				KeyedList<Extension> extensions = (KeyedList<Extension>) imageElement.shape
						.getContent().state;
				byte[] extensionBytes;
				ByteSink outputStream = new ByteSink(
						svgBytes, true);
				try {
					SvgDocument svgDocument = ColorWriter.create(outputStream,
							this.document);
					svgDocument.setDimensions(ShapeFactory.toPoints(imgWidth,
							sourceDpiX), ShapeFactory.toPoints(imgHeight,
							sourceDpiY));
					svgDocument.applyDefaultFont();
					extensionBytes = svgDocument.serialize(true);
				} finally {
					outputStream.close();
				}
				imageElement.shape.getContent().state = new KeyedList<>(0);
				PartData partData = new PartData();
				partData.encoding = this.document;
				partData.data = extensionBytes;
				Extension ext = new Extension(
						"{96DAC541-7B7A-43D3-8B79-37D633B846F1}", null);
				ext.payload = partData;
				extensions = (KeyedList<Extension>) imageElement.shape
						.getContent().state;
				extensions.put(ext.uri, ext, true);
			}
		}
		Group size = null;
		if (isOoxml && imageValid) {
			ImageElement2 raw = (ImageElement2) frame.content;
			raw.shape.getContent().data = imageBytes;
			ImageReader.isBitmap(imageBytes);
			ByteSink outputStream = new ByteSink(imageBytes, true);
			ImageInfo imageInfo;
			try {
				imageInfo = ImageReader.readStreamInfo(outputStream);
			} finally {
				outputStream.close();
			}
			size = new Group(imageInfo.getWidthInPoints(), imageInfo.getHeightInPoints(), 2);
		} else {
			frame.getFacade().renderer.validate(imageBytes);
		}
		frame.characterProperties = getCurrentContainer();

		Integer scaleXObject = scaleX;
		frame.properties.setRaw(912, scaleXObject);
		Double scaleMultXObject = scaleMultX;
		frame.properties.setRaw(4129, scaleMultXObject);
		Integer scaleYObject = scaleY;
		frame.properties.setRaw(914, scaleYObject);
		Double scaleMultYObject = scaleMultY;
		frame.properties.setRaw(4130, scaleMultYObject);
		Integer alignmentObject = alignment;
		frame.properties.setRaw(4097, alignmentObject);

		frame.save(true);

		insertNode(frame);

		double skewAngle = 0.0;
		if (!inlineMode && isOoxml && ImageReader.hasOrientation(imageBytes)) {
			skewAngle = calculateImageSkewAngle(imageBytes, frame);
		}
		frame.setPlacement(width, height, size, skewAngle);
		if (skewAngle > 0.0) {
			frame.rotation = skewAngle;
		}
		return frame;
	}

	private double calculateImageSkewAngle(byte[] imageBytes, StyleVisitor frame) {

		double skewAngle = 0.0;

		ImageReader.hasOrientation(imageBytes);
		ByteSink outputStream = new ByteSink(imageBytes, true);
		boolean flipX = false;
		boolean flipY = false;
		int orientation = 0;
		try {
			orientation = ImageReader.readOrientation(outputStream);
		} finally {
			outputStream.close();
		}
		switch (orientation) {
		case 2: {
			flipY = true;
			break;
		}
		case 4:
		case 5:
		case 7: {
			flipX = true;
			break;
		}
		}
		if (flipX || flipY) {
			frame.setFlip((flipX ? 2 : 0) | (flipY ? 1 : 0));
		}
		if (orientation == 3) {
			skewAngle = 180.0;
		} else if (orientation == 5) {
			skewAngle = 90.0;
		} else if (orientation == 6) {
			skewAngle = 90.0;
		} else if (orientation == 7) {
			skewAngle = 270.0;
		} else if (orientation == 8) {
			skewAngle = 270.0;
		} else if (orientation == 1) {
			skewAngle = 0.0;
		}
		return skewAngle;
	}

	public final void moveToOffset(CompositeNode paragraph, int offset) {
		NodeWalker walker;
		if (offset >= 0) {
			walker = NodeWalker.atStart(paragraph);
			Node2 node = null;
			while (node != paragraph) {
				walker.move(null, true, true, true, false,
						true);
				node = walker.current;
				if (walker.isClosing()
						&& (!node.isComposite() || node.getNodeKind() != 6
								|| offset != 0)) {
					continue;
				}
				int contentLength = (node.isComposite() ? ((CompositeNode) node)
						.getText().length() : node
						.getTextLength());
				int newOffset = offset - contentLength;
				if (offset == 0 || newOffset < 0) {
					setCurrentNodeAt(null, node);
					pendingOffset = offset;
					return;
				}
				offset = newOffset;
			}
			throw new IllegalStateException(
					"The character index is too large.");
		} else {
			walker = NodeWalker.atEnd(paragraph);
			while (walker.current != paragraph || !walker.isClosing()) {
				Node2 node = walker.current;
				int contentLength = (node.isComposite() ? ((CompositeNode) node)
						.getText().length() : node
						.getTextLength());
				offset += contentLength;
				if (offset >= 0) {
					setCurrentNodeAt(null, node);
					pendingOffset = offset;
					return;
				}
				while (walker.move(null, false, true, true,
						false, true) && walker.isClosing()
						&& walker.current != paragraph) {
				}
			}
			throw new IllegalStateException("The character index is too small.");
		}
	}

	public Paragraph2 getCurrentSection() {
		return (Paragraph2) getCurrentSectionNode().getStory()
				.getParent();
	}

	public final StyleVisitor insertImageFromStream(ByteStream stream) {
		Objects.requireNonNull(stream, "stream");
		return insertImageWithSize(PathUtils.readAllBytes(stream), 2, 0.0,
				2, 0.0, -1.0, -1.0, 0);
	}

	public StyleProperties getPropertyHelper() {
		if (propertyHelper == null) {
			propertyHelper = new StyleProperties(this, document);
		}
		return propertyHelper;
	}

	public final Node2 getCurrentNode() {
		Node2 insertionPoint = null;
		if (currentNode != null && currentNode.getParent() == null) {
			insertionPoint = currentParent;
		} else {
			insertionPoint = currentNode;
		}
		if (insertionPoint != null
				&& insertionPoint.getNodeKind() == 2) {
			Node2 content = ((ReferenceNode) insertionPoint).getTarget();
			if (content == null) {
				Paragraph2 section = (Paragraph2) insertionPoint.findAncestorOfKind(2);
				insertionPoint = section.getBody()
						.getFirstParagraph();
			} else {
				insertionPoint = content;
			}
		}
		if (insertionPoint == null) {
			insertionPoint = document.getFirstSection().getBody().getFirstParagraph();
		}
		return insertionPoint;
	}

	public Child startCell() {
		applyPendingOffset();
		if (getCurrentTableState() == null) {
			startTable();
		}
		if (getCurrentTableState().state == 1) {
			CellBuilder builder = getCurrentTableState();
			if (builder.state != 1) {
				throw new IllegalStateException(
						"Cannot start a row in this state.");
			}
			PropertyMap pl = null;
			StoryNode backRow = builder.textStyle
					.getLastRow();
			if (backRow != null) {
				PropertyMap pll = (PropertyMap) backRow.rowProperties
						.copyAttrs();
				PropertyMap dpl = (PropertyMap) builder.sheet.getCurrentProps().copyAttrs();
				dpl.applyAllTo(pll, null);
				pl = pll;
			}
			if (pl == null) {
				pl = (PropertyMap) builder.sheet.getCurrentProps()
						.copyAttrs();
			}

			builder.currentRow = new StoryNode(builder.sheet.document,
					pl);
			builder.textStyle.appendChild(builder.currentRow);
			builder.state = 2;
		}
		if (getCurrentTableState().state == 3) {
			getCurrentTableState().endCell();
		}
		CellBuilder builder = getCurrentTableState();
		if (builder.state != 2) {
			throw new IllegalStateException(
					"Cannot start a cell in this state.");
		}
		Child cell = new Child(builder.sheet.document,
				(CellProperties) builder.sheet
						.getCurrentPropertyBag().copyAttrs());
		StoryNode row = builder.currentRow;
		row.insertAfter(cell, row.lastChild);
		Paragraph para = new Paragraph(builder.sheet.document,
				builder.sheet.getCurrentWs(),
				builder.sheet
						.getCurrentContainer());
		cell.insertAfter(para, cell.lastChild);
		builder.sheet.moveToParagraphStart(para);
		builder.state = 3;
		return cell;
	}

	public FieldBase insertField(String fieldCode) {
		applyPendingOffset();
		FieldBase field = NodeInserter.createFieldRun(fieldCode,
				null, getCurrentContainer(),
				getCurrentNode(),
				getCurrentSectionNode(), null, true);
		field.flush();
		return field;
	}

	public Footnote insertFormField(int fieldType, String name,
			String defaultValue) {

		Footnote field = new Footnote(document, fieldType,
				!NameFilter.hasText(defaultValue),
				defaultValue, getCurrentContainer());
		TokenInfo style = document.styles
				.getByIdentifier(StyleIds.forType(fieldType));
		field.attributes.setAttr(50,
				style.id);
		insertNode(field);
		Paragraph paragraph = new Paragraph(document);
		StyleSheet sheet = document.styles;
		int styleId = 0;
		switch (fieldType) {
		case 0: {
			styleId = 29;
			break;
		}
		case 1: {
			styleId = 43;
			break;
		}
		default:
			throw new IllegalArgumentException();
		}
		TokenInfo paragraphStyle = sheet.getByIdentifier(styleId);
		paragraph.paragraphFormat.setAttr(1000, paragraphStyle.id);

		field.getContent().append(paragraph);

		// Insert the reference mark.
		BlockContainer ph;
		if (field.enabled) {
			ph = new PageRef(document,
					'\u0002', new Emitter());
		} else {
			ph = new Item(document,
					field.label, new Emitter());
		}
		ph.runProperties.setAttr(50,
				style.id);
		paragraph.insertAfter(ph, paragraph.lastChild);

		// Write the text into the new paragraph and restore the position.
		if (NameFilter.hasText(name)) {
			Node2 node = getCurrentNode();
			setPosition(paragraph);
			writeString(" ");
			writeString(name);
			setCurrentNode(node);
		}
		return field;
	}

	@Override
	@Deprecated
	public void setFontAttr(int key, Object value) {
		currentContainer.setRaw(key, value);
		if (isAtSectionLevel() || getCurrentSectionNode().isEmpty()) {
			getCurrentSectionNode().breakRunProperties.setRaw(key, value);
		}
	}

	@Override
	@Deprecated
	public void resetRowFormat() {
		getCurrentProps().clear();
		PropertyMap.defaults().applyAllTo(getCurrentProps(), null);
	}

	/**
	 * Splits the run at the current position at the pending character
	 * offset, if there is one.
	 */
	public final void applyPendingOffset() {
		if (pendingOffset == 0) {
			return;
		}
		int offset = pendingOffset;
		pendingOffset = 0;
		Item run = null;
		Class<Item> itemClass = Item.class;
		Node2 insertionPoint = getInsertionNode();
		if (itemClass.isInstance(insertionPoint)) {
			run = (Item) insertionPoint;
		}
		if (run != null) {
			run.splitAt(offset);
		}
	}

	@Override
	@Deprecated
	public Object getRowAttr(int key) {
		NoteWriterContext primary = getCurrentProps();
		Object value = primary.getDirectAttr(key);
		if (value == null) {
			value = primary.fetchAttr(key);
		}
		return value;
	}

	public final CountedSource getCurrentWs() {
		return (CountedSource) getCurrentSectionNode().paragraphFormat.copyAttrs();
	}

	public void insertPlainText(String text) {
		applyPendingOffset();

		Node2 currentNode = getCurrentNode();
		int nodeKind = currentNode.getParent().getNodeType();
		boolean isParaStructuredTag = false;
		if (nodeKind == 28) {
			StructuredTag sdtParent = (StructuredTag) getCurrentNode()
					.getParent();
			int controlType = sdtParent.getSdtType();
			switch (controlType) {
			case 5:
			case 6:
			case 12:
				isParaStructuredTag = true;
				break;
			case 4:
			case 13:
				throw new IllegalStateException(
						"Can not insert text into this StructuredDocumentTag.");
			}
		}
		if (isParaStructuredTag) {
			DocumentBuilder tempBuilder = new DocumentBuilder();
			tempBuilder.insertPlainText(text);
			String textToInsert = tempBuilder.document
					.getText();
			// Skip line and paragraph break characters.
			StringBuilder textBuilder = new StringBuilder();
			for (int i = 0; i < textToInsert.length(); i++) {
				char ch = textToInsert.charAt(i);
				if ((int) ch != 0x0B && (int) ch != 0x0A && (int) ch != 0x0C
						&& (int) ch != 0x0D && (int) ch != 0x0C) {
					textBuilder.append(ch);
				}
			}
			writeString(textBuilder.toString());
		} else {
			StyleContext doc = document;
			PageMetrics layout = new PageMetrics(
					doc.metricsSource, doc.metricsOptions);
			ParserContext context = new ParserContext();
			TextInserter parser = new TextInserter(
					context, 50, layout);
			parser.insert(text, this, 0);
		}
	}

	@Override
	@Deprecated
	public void removeProp(int key) {
		AttributeSet2 ppl = currentContainer;
		ppl.reset();
		int index = ppl.indexOf(key);
		if (index >= 0) {
			ppl.removeAt(index);
		}
	}

	public StyleVisitor insertImageBytes(byte[] imageBytes) {
		return insertImageWithSize(imageBytes, 2, 0.0,
				2, 0.0, -1.0, -1.0, 0);
	}

	/**
	 * Gets the current cell property bag.
	 */
	public final CellProperties getCurrentPropertyBag() {
		CellBuilder currentTableState = getCurrentTableState();
		boolean inTable = currentTableState != null
				&& currentTableState.state != 3;
		boolean inCell = !inTable && getCurrentSectionNode() != null
				&& getCurrentSectionNode().isInCell();
		if (inCell) {
			Child cell = getCurrentSectionNode().getParentCell();
			return cell.cellProperties;
		}
		return defaultPropBag;
	}

	/**
	 * Inserts a break of the given type.
	 */
	public final void applyBreakType(int breakType, boolean strict) {
		switch (breakType) {
		default: {
			if (strict) {
				throw new IllegalStateException("Unknown break type.");
			}
			break;
		}
		case 8: {
			insertTextNode(Markers.sectionBreakMarker);
			break;
		}
		case 7: {
			if (canInsertBreak(strict)) {
				insertSectionBreak(4);
			}
			break;
		}
		case 6: {
			if (canInsertBreak(strict)) {
				insertSectionBreak(3);
			}
			break;
		}
		case 5: {
			if (canInsertBreak(strict)) {
				insertSectionBreak(2);
			}
			break;
		}
		case 4: {
			if (canInsertBreak(strict)) {
				insertSectionBreak(1);
			}
			break;
		}
		case 3: {
			if (canInsertBreak(strict)) {
				insertSectionBreak(0);
			}
			break;
		}
		case 2: {
			if (canInsertBreak(strict)) {
				insertTextNode(Markers.columnBreakMarker);
			}
			break;
		}
		case 1: {
			if (canInsertBreak(strict)) {
				boolean atBlockStart = isAtBlockStart()
						&& !isAtSectionLevel();
				insertTextNode(Markers.pageBreakMarker);
				PropertyFlags gs = document.compatibility;
				if (atBlockStart && (!gs.isCompatible() || gs.isOverridden())) {
					insertParagraph();
				}
			}
			break;
		}
		case 0: {
			insertParagraph();
			break;
		}
		}
	}

	/**
	 * Inserts the specified node at the current position.
	 */
	public void insertNode(Node2 node) {
		applyPendingOffset();
		if ((getCurrentTableState() != null
				&& getCurrentTableState().state == 1)) {
			endTable();
		}
		if (isAtSectionLevel()) {
			Paragraph paragraph = getCurrentSectionNode();
			paragraph.insertAfter(node, paragraph.lastChild);
		} else {
			getCurrentNode().getParent().insertChild(node,
					getCurrentNode(), false);
		}
	}

	/**
	 * Moves the position to the specified indices of the document.
	 *
	 * @param sectionIndex
	 *            Specifies the section index
	 * @param paraIndex
	 *            Specifies the paragraph index in the section pointed by
	 *            sectionIndex
	 * @param charIndex
	 *            Specifies the character index in the paragraph pointed by
	 *            paraIndex
	 */
	public final void setPositionIndices(int sectionIndex, int paraIndex,
			int charIndex) {
		document.ensureMinimal();
		Paragraph2 section = (Paragraph2) document.getChild(2,
				sectionIndex, false);
		if (section == null) {
			throw new IllegalArgumentException(
					"Specified argument was out of the range of valid values.\r\nParameter name: sectionIdx");
		}
		section.ensureBody();
		Paragraph paragraph = (Paragraph) section.getBody().getChild(8,
				paraIndex, true);
		if (paragraph == null) {
			throw new IllegalArgumentException(
					"Specified argument was out of the range of valid values.\r\nParameter name: paraIdx");
		}
		moveToOffset(paragraph, charIndex);
	}

	public Paragraph insertParagraph() {
		applyPendingOffset();
		getCurrentSectionNode();
		StyleContext doc = document;
		doc.beginLayoutScope(0);
		try {
			Paragraph ph = new Paragraph(
					document, getCurrentWs(), getCurrentContainer());
			getCurrentSectionNode().getParent().insertAfter(ph,
					getCurrentSectionNode());
			if (isAtSectionLevel()) {
				setPosition(ph);
			} else {
				ph.insertInto(getCurrentNode(), null,
						ph.lastChild);
			}
		} finally {
			doc.endLayoutScope(0);
		}
		Objects.requireNonNull(document);
		return getCurrentSectionNode();
	}

	public DocumentBuilder(StyleContext document) {
		setDocument(document);
	}

	/** A builder on the document a node gives (Node2.getDocument), which is a StyleContext. */
	public DocumentBuilder(ContextSettings document) {
		this((StyleContext) document);
	}

	public boolean isAtSectionLevel() {
		return getCurrentNode().getNodeType() == 8;
	}

	@Override
	@Deprecated
	public Object fetchRowAttr(int key) {
		return getCurrentProps().fetchAttr(key);
	}

	@Override
	@Deprecated
	public void setRowAttr(int key, Object value) {
		getCurrentProps().setRaw(key, value);
	}

	public void writeString(String value) {
		writeText(value, false);
	}

	@Override
	@Deprecated
	public Object fetchCellAttr(int key) {
		return getCurrentPropertyBag().fetchAttr(key);
	}

	public final void insertBreak(int type) {
		canInsertBreak(true);
		insertSectionBreak(type);
	}

	@Override
	@Deprecated
	public void clearCellAttrs() {
		getCurrentPropertyBag().clear();
	}

	public final Item insertTextNode(String text) {
		Item node = new Item(document, text,
				getCurrentContainer());
		insertNode(node);
		return node;
	}

	@Override
	@Deprecated
	public Object getDirectFontAttr(int key) {
		return currentContainer.getDirectAttr(key);
	}

	@Override
	@Deprecated
	public Object getDirectCellAttr(int key) {
		return getCurrentPropertyBag().getDirectAttr(key);
	}

	public final void setCurrentNodeAt(Paragraph para, Node2 node) {
		if (node != null) {
			setPosition(node);
		} else {
			setPosition(para);
		}
	}

	public DocumentExporter getCellFormat() {
		if (cellFormat == null) {
			cellFormat = new DocumentExporter((ContainerAccess) this);
		}
		return cellFormat;
	}

	public Node2 getInsertionNode() {
		return (isAtSectionLevel() ? null : getCurrentNode());
	}

	public final void moveToParagraphStart(Paragraph para) {
		moveToOffset(para, 0);
	}

	/** The paragraph the builder writes into (CellUtils' and TocField's names for getCurrentSectionNode). */
	public Paragraph getCurrentParagraph() {
		return getCurrentSectionNode();
	}

	public Paragraph getParagraph() {
		return getCurrentSectionNode();
	}

	/** What the builder has selected: the node it stands at. */
	public ElementScope getSelection() {
		return new ElementScope(getCurrentNode(), true, getCurrentNode(), true);
	}

	/** setPosition, writeText and insertFieldCode under the names TocField calls them by. */
	public void moveTo(Node2 node) {
		setPosition(node);
	}

	public void insertText(String text, boolean flush) {
		writeText(text, flush);
	}

	public FieldBase insertField(String code, String result) {
		return insertFieldCode(code, result);
	}

	public Paragraph getCurrentSectionNode() {
		return (Paragraph) (isAtSectionLevel() ? getCurrentNode()
				: getCurrentNode().findAncestorOfKind(8));
	}

	/**
	 * Sets the current character properties.
	 */
	public final void setContainer(Emitter props, boolean emitEmpty) {
		if (emitEmpty) {
			currentContainer = (Emitter) props.copyAttrs();
		} else {
			currentContainer = props;
		}
	}

	@Override
	@Deprecated
	public Object getDirectRowAttr(int key) {
		return getCurrentProps().getDirectAttr(key);
	}

	@Override
	@Deprecated
	public Object fetchFontAttr(int key) {
		Object v = getDirectFontAttr(key);
		if (v == null) {
			v = getFontProps().getProperty(key);
		}
		return v;
	}

	public DocumentField getDocumentField() {
		return getCurrentSectionNode().getField();
	}

	public final Emitter getCurrentContainer() {
		return (Emitter) currentContainer.copyAttrs();
	}

	public PageSetup getPageSetup() {
		return getCurrentSection().getSetup();
	}

	// The builder as the store its StyleProperties writes to: the run (font) attributes.
	public Object get(int key) {
		return getDirectFontAttr(key);
	}

	public void set(int key, Object value) {
		setFontAttr(key, value);
	}

	public void remove(int key) {
		removeProp(key);
	}

	public Object fetch(int key) {
		return fetchFontAttr(key);
	}

	/**
	 * Pops the character properties from the top of the property stack and sets
	 * the current properties to it.
	 */
	public final void popContainer() {
		if (getContainerStack().size() > 0) {
			setContainer((Emitter) getContainerStack().pop(),
					false);
		}
	}

	public StyleContext getFontProps() {
		return getCurrentSectionNode().getOwnerDocument();
	}

	public final ObjectStack<NodePair> getPairStack() {
		if (pairStack == null) {
			pairStack = new ObjectStack<DocumentBuilder.NodePair>();
		}
		return pairStack;
	}

	public final ObjectStack<CountedSource> getWsStack() {
		if (wsStack == null) {
			wsStack = new ObjectStack<CountedSource>();
		}
		return wsStack;
	}

	public FieldBase insertFieldCode(String code, String result) {
		applyPendingOffset();
		return NodeInserter.createFieldRun(code, result,
				getCurrentContainer(), getCurrentNode(),
				getCurrentSectionNode(), null, true);
	}

	public final ObjectStack<Emitter> getContainerStack() {
		if (containerStack == null) {
			containerStack = new ObjectStack<Emitter>();
		}
		return containerStack;
	}

	public final Child getCurrentRowOrNull() {
		if (getCurrentSectionNode() == null) {
			return null;
		}
		return getCurrentSectionNode().getParentCell();
	}

	public final CellBuilder getCurrentTableState() {
		if (tableStack.size() > 0) {
			return tableStack.peek();
		}
		return null;
	}

	public final FieldBase createRange(int rangeType, boolean concealed) {
		return NodeInserter.createRangeRun(rangeType, concealed,
				getCurrentContainer(), getCurrentNode(),
				getCurrentSectionNode(), null);
	}

	public StyleVisitor insertImageWithSize(byte[] imageBytes, int scaleX,
			double scaleMultX, int scaleY, double scaleMultY, double width,
			double height, int alignment) {
		return insertImageFull(imageBytes, scaleX, scaleMultX, scaleY,
				scaleMultY, width, height, alignment, false);
	}

	public final void setCurrentNode(Node2 value) {
		currentNode = value;
		if (currentNode != null) {
			currentParent = currentNode.getParent();
		}
	}
}
