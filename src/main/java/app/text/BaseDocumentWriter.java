/*
 * Turns CSS style declarations into numbered paragraph format properties, writes ruby runs as
 * WordprocessingML elements, searches layout nodes for paragraphs, compares X.500 names RDN by
 * RDN, multiplies elliptic-curve points and writes PDF filter entries. Most other members are
 * hooks that return null, false or 0 or do nothing, and the concrete methods call them:
 * findNodeFrom relies on transformNode, writeRuby on startRun, writeRuns and finishRun, multiply
 * on multiplyPositive, toByteArray on writeTo, and writeFilter on getFilterName and
 * getDecodeParams. applyStyles calls the applyExtraStyles hook last, after borders, spacing,
 * paragraph properties, shading and outline level are stored. forCodePage chooses which concrete
 * subclass to build, and the class itself declares no fields.
 */
package app.text;

import android.content.Context;

import app.analytics.EventReporter;
import org.bouncycastle.asn1.ASN1Encodable;
import app.layout.LayoutOptions;
import app.layout.Paragraph;
import app.layout.BorderReader;
import app.layout.ColorCssValue;
import app.layout.ComparisonCondition;
import app.layout.CssConverter;
import app.layout.CssKeywords;
import app.layout.CssValue;
import app.layout.Renderer;
import app.layout.FormatSource;
import app.layout.HeightSetting;
import app.layout.LengthProperty;
import app.layout.Node2;
import app.layout.NodePosition;
import app.layout.NodeWalker;
import app.layout.CountedSource;
import app.layout.RubyAlignNames;
import app.layout.RubyInfo;
import app.layout.Run;
import app.layout.RunList;
import app.layout.RunText;
import app.layout.SaveContext;
import app.layout.SectionContext;
import app.layout.Shading;
import app.layout.Shape;
import app.layout.SimpleTerm;
import app.layout.SpacingReader;
import app.layout.StyleList;
import app.layout.StyleSet;
import app.layout.TextRun;
import app.layout.TextValue;
import app.layout.XmlWriter;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECPoint;
import app.font.DataLabel;
import stark.common.core.splash.SplashCallback;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Shared base for the document writers. The constructor runs extra checks only when mode is 5.
 * Its hooks do nothing (null, false or 0) unless a subclass overrides them.
 */
public abstract class BaseDocumentWriter implements Feature, SplashCallback {
    /**
     * When mode is 5 this runs FipsStatus.check and then throws UnapprovedOperationException if
     * ApprovedMode reports approved-only operation; any other mode returns before either call.
     */
    public BaseDocumentWriter(int mode) {
        if (mode != 5) {
            return;
        }
        FipsStatus.check();
        if (ApprovedMode.isApprovedOnly()) {
            throw new UnapprovedOperationException("Attempt to create unapproved factory in approved only mode");
        }
    }

    public void writeRange(SectionContext sectionCtx, StyleList range) {}

    public ByteStream wrapStream(ByteStream stream) {

        return null;

    }

    /**
     * Makes a shallow copy: the new table holds the same key and value objects as the source, and
     * the source is not changed.
     */
    public static Hashtable copyHashtable(Hashtable source) {
        var dest = new Hashtable();

        var e = source.keys();
        while (e.hasMoreElements()) {
            var key = e.nextElement();
            dest.put(key, source.get(key));
        }

        return dest;
    }

    public void writeRun(Run run) {}

    /** Reads the object whose element the scanner stands on; here it is passed over (TextEditorBase.scanTokens needs the reader moved off it). */
    public void beginObject(core.TokenContext context) {
        context.getScanner().reader.skip();
    }

    public void writeObjectFlag(Shape shape, StyleList properties, boolean inline) {}

    public void writeObject(Shape shape, StyleList properties) {}

    /// <summary>
    /// Returns the string form, wrapped in parentheses when the term is nestable.
    /// </summary>
    public String describe() {
        // For example, a term whose toString is "a+b" describes as "(a+b)" unless it is a
        // SimpleTerm, which stays bare.
        if (isNestable())
            return '(' + toString() + ')';

        return toString();
    }

    /// <summary>
    /// Walks from the specified node and returns the first matching block node.
    /// </summary>
    public Paragraph findNodeFrom(Node2 baseNode, boolean isEnd, boolean visitBase) {
        // The walker runs forward when exactly one of isEnd and visitBase is true, and reversed
        // otherwise; findAt passes both as true, so it gets the reversed walker.
        NodeWalker i;
        if (isEnd ^ visitBase)
            i = NodeWalker.fromNode(baseNode);
        else
            i = NodeWalker.fromNodeReversed(baseNode);

        // With visitBase set, the first pass tests baseNode itself without moving, and the update
        // clause then clears the flag so every later pass advances the walker first.
        for (; visitBase || i.moveNext(null, isEnd, true, true, false, true); visitBase = false) {
            var found = findTypedNode(i.current);
            if (found != null)
                return found;
        }

        return null;
    }

    public void writeStream(ByteSink stream, ByteStream output, PdfObject encryption) {
        // The raw output is wrapped in an EncryptingStream only when encryption is given, using
        // its cipher and key, and the result is passed through the wrapStream hook.
        ByteStream target = wrapStream(encryption != null
                ? new EncryptingStream(output, (CipherSpec) encryption.cipher, (byte[]) encryption.key)
                : output);
        // The sink length is cast to int, so only the first int-range bytes of the buffer are
        // written; flush follows so wrapped streams emit what they hold.
        target.write(stream.getBuffer(), 0, (int) stream.getLength());
        target.flush();
    }

    public byte[] toByteArray() {
        // The bytes are taken inside try, before the finally closes the sink, so close runs even
        // when toByteArray throws.
        var stream = new ByteSink(0);
        writeTo(new DataWriter(stream, 1));
        try {
            var x = stream.toByteArray();
            return x;
        } finally {
            stream.close();
        }
    }

    /**
     * Two names match when they have the same number of RDNs and each RDN of a pairs with a
     * distinct equal RDN of b, in any order: for example, CN=x,O=y matches O=y,CN=x.
     */
    public boolean compareChains(X500Name a, X500Name b) {
        var blocksA = a.getRDNs();
        var blocksB = b.getRDNs();
        if (blocksA.length != blocksB.length)
            return false;

        boolean reverseOrder;
        // When the first attribute types differ, as CN against O in the example, b is searched
        // from its end, which finds the partner first for a name stored in reverse order.
        if (blocksA[0].getFirst() == null || blocksB[0].getFirst() == null)
            reverseOrder = false;
        else
            reverseOrder = !blocksA[0].getFirst().getType().equals(blocksB[0].getFirst().getType());

        for (int i = 0; i != blocksA.length; i++) {
            // removeMatch nulls each partner it finds in blocksB, so one RDN of b cannot satisfy
            // two RDNs of a.
            if (!removeMatch(reverseOrder, blocksA[i], blocksB))
                return false;
        }

        return true;
    }

    /// <summary>
    /// Finds the matching typed node starting with the specified node.
    /// </summary>
    /** Whether a layout search (CascadeResolver.createRun) walks backwards, from the last child. */
    public boolean isClosed() {
        return false;
    }

    /** Whether a layout search takes the paragraph found (null: none found) as the one kept for its field start. */
    public boolean isRoot(Node2 node) {
        return false;
    }

    /** Called when a layout search leaves a section without a find. */
    public void onEnd() {}

    /**
     * Only nodes whose type is 8 are cast to Paragraph and handed to transformNode; with the
     * transformNode hook returning null, this returns null for every node.
     */
    public Paragraph findTypedNode(Node2 currentNode) {
        if (currentNode == null || currentNode.getNodeType() != 8)
            return null;

        return transformNode((Paragraph)currentNode);
    }

    /**
     * Multi-valued RDNs are compared position by position, so the same attributes in a different
     * order do not match.
     */
    public boolean compareBlocks(RDN a, RDN b) {
        if (a.size() != b.size())
            return false;

        var linesA = a.getTypesAndValues();
        var linesB = b.getTypesAndValues();
        if (linesA.length != linesB.length)
            return false;

        for (int i = 0; i != linesA.length; i++) {
            var lineA = linesA[i];
            var lineB = linesB[i];

            // Identical references, including two nulls, pass without further checks.
            if (lineA == lineB)
                continue;

            if (lineA == null || lineB == null)
                return false;

            if (!lineA.getType().equals(lineB.getType()))
                return false;

            // Values are compared by their IETFUtils.canonicalString forms, so values that differ
            // only in what that normalisation removes compare equal.
            if (!IETFUtils.canonicalString(lineA.getValue()).equals(IETFUtils.canonicalString(lineB.getValue())))
                return false;
        }

        return true;
    }

    /**
     * Takes the first equal RDN found in the chosen direction, replaces it with null in blocksB,
     * and returns false if none is left to match.
     */
    public boolean removeMatch(boolean reverseOrder, RDN blockA, RDN[] blocksB) {
        if (reverseOrder) {
            for (int i = blocksB.length - 1; i >= 0; i--) {
                var blockB = blocksB[i];
                if (blockB != null && compareBlocks(blockA, blockB)) {
                    blocksB[i] = null;
                    return true;
                }
            }
        } else {
            for (int i = 0; i != blocksB.length; i++) {
                var blockB = blocksB[i];
                if (blockB != null && compareBlocks(blockA, blockB)) {
                    blocksB[i] = null;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Hashes the same canonical string that compareBlocks compares, so values that compare equal
     * also hash equal.
     */
    public int hashKey(ASN1Encodable line) {
        return IETFUtils.canonicalString(line).hashCode();
    }

    /// <summary>
    /// Returns the summed length of all items of all spans.
    /// </summary>
    public int countItems(Span[] spans) {
        // Sums item lengths over every span; an empty array gives 0.
        int count = 0;

        for (var span : spans) {
            for (var item : span.items)
                count += item.getLength();
        }

        return count;
    }

    public void reportLaunchState(android.content.Context context, String state) {
        // Sends the "ID_AD_Launch" event with one argument, "state", set to the given value.
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("state", state);
        EventReporter.report(context, "ID_AD_Launch", args);
    }

    public void writeTo(DataWriter writer) {}

    /**
     * Code page 2 gives a LineSpacing writer; any other code page goes through codePageOrDefault
     * with 1252 as the default, and the result picks the platform encoding for a CodePageWriter.
     */
    public static BaseDocumentWriter forCodePage(int codePage) {
        if (codePage == 2)
            return new LineSpacing();

        int charset = CodePages.codePageOrDefault(codePage, 1252);
        return new CodePageWriter(Platform.fromCodePage(charset));
    }

    /** The value the rules declare for the named property; null when they declare none. */
    public static CssValue getDeclaredValue(app.layout.PositionKind element, String name) {
        // Unlike findValue, this does not call resolve before reading the value.
        Renderer declaration = element.find(name);
        return declaration == null ? null : declaration.spec.get();
    }

    public static CssValue findValue(StyleSet style, String name) {
        // The declaration's spec is resolved before its value is read, so a caller sees the
        // resolved value.
        Renderer declaration = style.declarations.find(name);
        if (declaration == null) {
            return null;
        }
        declaration.spec.resolve();
        return declaration.spec.get();
    }

    public static void applyOutlineLevel(CountedSource format) {
        // The outline level is shifted down by one and stored only when the result is from 0 to 5:
        // outline 3 stores 2, while outline 0 or 7 stores nothing.
        int level = format.getOutline().level - 1;
        if (level >= 0 && level < 6) {
            level += 0;
            if (level < 0 || level > 9) {
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
            }
            format.set(1280, level);
        }
    }

    public static void applyParagraphStyle(CountedSource format, StyleSet style) {
        // Each padding property goes to its own side index: top 3, right 2, bottom 0, left 1.
        applyPadding("padding-top", 3, format, style);
        applyPadding("padding-right", 2, format, style);
        applyPadding("padding-bottom", 0, format, style);
        applyPadding("padding-left", 1, format, style);
        CssValue breakInside = findValue(style, "page-break-inside");
        if (breakInside != null) {
            // Only the keyword avoid makes keepTogether true; any other value stores false, and an
            // absent property stores nothing.
            boolean keepTogether = breakInside.isSameAs(CssValue.AVOID);
            format.set(1040, keepTogether);
        }
        CssValue breakBefore = findValue(style, "page-break-before");
        if (breakBefore != null) {
            boolean pageBreak = breakBefore.isSameAs(CssValue.ALWAYS);
            format.set(1060, pageBreak);
        }
        CssValue breakAfter = findValue(style, "page-break-after");
        if (breakAfter != null) {
            boolean keepWithNext = breakAfter.isSameAs(CssValue.AVOID);
            format.set(1050, keepWithNext);
        }
        CssValue orphans = findValue(style, "orphans");
        // Orphans and widows are read only when they are of type 3, and a count above zero gives
        // true; both write key 1470, so when both are present the widows result is the one kept.
        if (orphans != null && orphans.type == 3) {
            boolean control = orphans.getNumber() > 0.0;
            format.set(1470, control);
        }
        CssValue widows = findValue(style, "widows");
        if (widows != null && widows.type == 3) {
            boolean control = widows.getNumber() > 0.0;
            format.set(1470, control);
        }
        CssValue writingMode = findValue(style, "writing-mode");
        // Stores 5 when the text equals tb-rl, ignoring case, and 0 for any other text value.
        if (writingMode != null && writingMode.type == 0) {
            String text = ((TextValue) writingMode).value;
            KeywordMap modes = CssConverter.writingModes;
            int mode = NameFilter.equalsIgnoreCase(text, "tb-rl") ? 5 : 0;
            format.set(1480, mode);
        }
        // text-indent is applied only when the format has no indent yet and the value is defined.
        if (!format.hasIndent()) {
            double indent = style.getDouble("text-indent");
            if (!NumberUtil.isUndefined(indent)) {
                format.setIndent(indent);
            }
        }
        CssValue verticalAlign = findValue(style, "vertical-align");
        if (verticalAlign != null && verticalAlign.type == 0) {
            String text = ((TextValue) verticalAlign).value;
            int keyword = CssConverter.verticalAligns.get(SimilarityMatcher.normalize(text));
            // Keyword 3 maps to 1, 4 to 0, 5 to 3, and any other keyword to 2.
            int alignment = keyword != 3 ? keyword != 4 ? keyword != 5 ? 2 : 3 : 0 : 1;
            format.set(1510, alignment);
        }
        // Keyword codes of the -aw- properties are mapped to property values.
        String wrap = style.getString("-aw-element-wrap");
        if (NameFilter.hasText(wrap)) {
            int wrapType;
            // Keyword 36 maps to 2, 37 to 0, 38 to 1; any other text maps to 3, so a non-empty
            // wrap value always stores something.
            switch (CssKeywords.table.get(SimilarityMatcher.normalize(wrap))) {
                case 36:
                    wrapType = 2;
                    break;
                case 37:
                    wrapType = 0;
                    break;
                case 38:
                    wrapType = 1;
                    break;
                default:
                    wrapType = 3;
                    break;
            }
            format.set(1340, wrapType);
        }
        String anchorVertical = style.getString("-aw-element-anchor-vertical");
        if (NameFilter.hasText(anchorVertical)) {
            int keyword = CssKeywords.table.get(SimilarityMatcher.normalize(anchorVertical));
            boolean known;
            int anchor;
            // Keyword 20 stores 1 and 27 stores 2; any other keyword leaves key 1330 untouched.
            if (keyword != 20) {
                if (keyword != 27) {
                    known = false;
                    anchor = 0;
                } else {
                    known = true;
                    anchor = 2;
                }
            } else {
                known = true;
                anchor = 1;
            }
            if (known) {
                format.set(1330, anchor);
            }
        }
        String anchorHorizontal = style.getString("-aw-element-anchor-horizontal");
        if (NameFilter.hasText(anchorHorizontal)) {
            int keyword = CssKeywords.table.get(SimilarityMatcher.normalize(anchorHorizontal));
            // Keyword 20 maps to 1 and 21 to 2; anything else stores 0.
            int anchor = keyword != 20 ? keyword != 21 ? 0 : 2 : 1;
            format.set(1320, anchor);
        }
        String heightRule = style.getString("-aw-height-rule");
        if (NameFilter.hasText(heightRule)) {
            int keyword = CssKeywords.table.get(SimilarityMatcher.normalize(heightRule));
            int rule;
            // Keyword 39 gives rule 0, 40 gives rule 1, and anything else gives rule 2, which also
            // sets the height to 0.
            if (keyword != 39) {
                if (keyword != 40) {
                    rule = 2;
                } else {
                    rule = 1;
                }
            } else {
                rule = 0;
            }
            // detach is called on the fetched height setting before its fields are written, as
            // applyStyles also does with the shading.
            HeightSetting height = (HeightSetting) format.fetch(1430);
            height.detach();
            height.rule = rule;
            if (rule == 2) {
                height.height = 0;
            }
        }
        // The anchor lock is set only when the normalised value equals locked; it is never cleared
        // here.
        if ("locked".equals(SimilarityMatcher.normalize(style.getString("-aw-element-anchor-lock")))) {
            format.set(1520, Boolean.TRUE);
        }
        // A numeric top is stored as a length under 1302; only when it is undefined is the same
        // property read as a keyword for 1300.
        double top = style.getDouble("-aw-element-top");
        if (!NumberUtil.isUndefined(top)) {
            LengthProperty.store(top, format, 1302);
        } else {
            String topText = style.getString("-aw-element-top");
            if (NameFilter.hasText(topText)) {
                int keyword = CssKeywords.table.get(SimilarityMatcher.normalize(topText));
                // Keyword 2 maps to 2, 30 to 1, 32 to 3, 41 to 4 and 42 to 5; anything else maps
                // to 0.
                int position = keyword != 2 ? keyword != 30 ? keyword != 32 ? keyword != 41 ? keyword != 42 ? 0 : 5 : 4 : 3 : 1 : 2;
                format.set(1300, position);
            }
        }
        double left = style.getDouble("-aw-element-left");
        if (!NumberUtil.isUndefined(left)) {
            LengthProperty.store(left, format, 1292);
        } else {
            String leftText = style.getString("-aw-element-left");
            if (NameFilter.hasText(leftText)) {
                int keyword = CssKeywords.table.get(SimilarityMatcher.normalize(leftText));
                // Keyword 1 maps to 3, 2 to 2, 41 to 4 and 42 to 5; anything else maps to 0.
                int position = keyword != 1 ? keyword != 2 ? keyword != 41 ? keyword != 42 ? 0 : 5 : 4 : 2 : 3;
                format.set(1290, position);
            }
        }
        double frameWidth = style.getDouble("-aw-frame-width");
        if (!NumberUtil.isUndefined(frameWidth)) {
            // Negative frame sizes and spacings are raised to 0 before storing; for example, -3 is
            // stored as 0.
            LengthProperty.store(Math.max(0.0, frameWidth), format, 1310);
        }
        double frameHeight = style.getDouble("-aw-frame-height");
        if (!NumberUtil.isUndefined(frameHeight)) {
            // The clamped height is converted with DataLabel.toTwentieths before it goes into the
            // height setting.
            double max = Math.max(0.0, frameHeight);
            ((HeightSetting) format.fetch(1430)).setHeight(DataLabel.toTwentieths(max));
        }
        double horizontalSpace = style.getDouble("-aw-element-frame-hspace");
        if (!NumberUtil.isUndefined(horizontalSpace)) {
            LengthProperty.store(Math.max(0.0, horizontalSpace), format, 1500);
        }
        double verticalSpace = style.getDouble("-aw-element-frame-vspace");
        if (!NumberUtil.isUndefined(verticalSpace)) {
            LengthProperty.store(Math.max(0.0, verticalSpace), format, 1490);
        }
    }

    /**
     * side is the paddings index chosen by applyParagraphStyle; the property is skipped when it is
     * absent.
     */
    public static void applyPadding(String name, int side, CountedSource format, StyleSet style) {
        CssValue value = findValue(style, name);
        if (value == null) {
            return;
        }
        double points = CssConverter.toPoints(value);
        // A converted value equal to -Double.MAX_VALUE is not stored.
        if (!NumberUtil.isEqual(points, -1.7976931348623157E308)) {
            format.getPaddings().get(side).set(points, false);
        }
    }

    public ECPoint multiply(ECPoint point, BigInteger k) {
        // A zero scalar or the point at infinity gives the curve's infinity; otherwise the point
        // is multiplied by |k| through multiplyPositive, negated for negative k, and checked with
        // validatePoint.
        int sign = k.signum();
        if (sign != 0 && !point.isInfinity()) {
            ECPoint result = multiplyPositive(point, k.abs());
            if (sign <= 0) {
                result = result.negate();
            }
            ECAlgorithms.validatePoint(result);
            return result;
        }
        return point.getCurve().getInfinity();
    }

    public void applyStyles(CountedSource format, StyleSet style) {
        // Borders and spacing are read before the paragraph properties, and outline level and the
        // applyExtraStyles hook come last, so the hook can overwrite anything set before it.
        BorderReader.read(style, format);
        SpacingReader.read(style, false, format);
        applyParagraphStyle(format, style);
        Renderer declaration = style.declarations.find("background-color");
        boolean hasColor;
        ColorValue color;
        if (declaration != null) {
            declaration.spec.resolve();
            CssValue value = declaration.spec.get();
            // Only a value of type 2 is used as a colour; any other type leaves the shading
            // unchanged.
            if (value.type == 2) {
                hasColor = true;
                color = ((ColorCssValue) value).color;
            } else {
                color = null;
                hasColor = false;
            }
        } else {
            color = null;
            hasColor = false;
        }
        Shading shading = format.getShading();
        if (hasColor) {
            // A found background colour also resets the texture to 0, with detach called before
            // each field write.
            shading.detach();
            shading.texture = 0;
            shading.detach();
            shading.backgroundColor = color;
        }
        applyOutlineLevel(format);
        applyExtraStyles(format, style);
    }

    public void writeRuby(SectionContext context, Run run) {
        // Reads the RubyInfo stored under property 885 and writes it between the startRun and
        // finishRun hooks.
        RubyInfo ruby = (RubyInfo) run.properties.get(885);
        startRun(run);
        XmlWriter writer = context.getWriter();
        writer.writeStartElement("w:ruby");
        writer.writeStartElement("w:rubyPr");
        int alignment = ruby.alignment;
        TableTagSet names = RubyAlignNames.keywords;
        // Alignment 1 writes distributeLetter, 2 distributeSpace, 3 left, 4 right and 5
        // rightVertical; any other value writes center.
        writer.writeNonEmptyVal("w:rubyAlign",
                alignment != 1
                ? alignment != 2 ? alignment != 3 ? alignment != 4 ? alignment != 5 ? "center" : "rightVertical" : "right" : "left"
                : "distributeSpace" : "distributeLetter");
        writer.writeIntVal("w:hps", ruby.fontSize);
        writer.writeIntVal("w:hpsRaise", ruby.raise);
        writer.writeIntVal("w:hpsBaseText", ruby.baseFontSize);
        writer.writeNonEmptyVal("w:lid", app.layout.LanguageTags.toTag(ruby.languageId));
        // The four end calls close rubyPr, rt, rubyBase and finally ruby, in the reverse order of
        // their start calls.
        writer.writeEndElement(false);
        writer.writeStartElement("w:rt");
        writeRuns(context, ruby.rubyText);
        writer.writeEndElement(false);
        writer.writeStartElement("w:rubyBase");
        writeRuns(context, ruby.baseText);
        writer.writeEndElement(false);
        writer.writeEndElement(false);
        finishRun(run.properties);
    }

    public Paragraph findAt(NodePosition position) {
        // The document's node cache is checked first; only on a miss are the onCacheMiss hook and
        // a reversed walk from the node's level-2 ancestor used, which visits that ancestor first.
        Paragraph node = position.getDocument().nodeCache.find(position.getNode(), this);
        if (node == null) {
            onCacheMiss();
            node = findNodeFrom(position.getNode().getAncestor(2), true, true);
        }
        return node;
    }

    public int convert(int value) {

        return 0;

    }

    public void startRun(Run run) {}

    public Paragraph transformNode(Paragraph node) {

        return null;

    }

    public void process(InputRecord record) {}

    public ECPoint multiplyPositive(ECPoint point, BigInteger k) {

        return null;

    }

    public void applyFormat(CountedSource format, FormatSource source) {}

    public void applyExtraStyles(CountedSource format, StyleSet style) {}

    public void transform(float x, float y, float z, float[] result) {}

    public void writeRuns(SectionContext context, RunList runs) {
        // Each run text becomes a new Run of the context document with that part's text and
        // properties, and goes through the writeRun hook.
        for (RunText part : (Iterable<RunText>) (Iterable) runs) {
            writeRun(new Run(context.getDocument(), part.text, part.properties));
        }
    }

    public boolean evaluate(ComparisonCondition condition) {

        return false;

    }

    public Span[] layoutSpans(Span[] spans, float width, FontMetrics metrics, LayoutOptions options, int flags) {

        return null;

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public int getCode() {

        return 0;

    }

    public void onCacheMiss() {}

    public void applyFromElement(app.layout.Label label, app.layout.PositionKind element) {}

    public void applyFromContext(app.layout.Label label, app.layout.StyleContext context) {}

    public void complete() {}

    public String encodeBytes(byte[] data) {

        return null;

    }

    public String describeBytes(byte[] data) {

        return null;

    }

    public int lookup(int key) {

        return 0;

    }

    public boolean isNestable() {
        // Every term except a SimpleTerm is nestable, which is why describe adds parentheses.
        return !(this instanceof SimpleTerm);
    }

    public int getCount() {

        return 0;

    }

    public boolean isValid() {

        return false;

    }

    public int getSize() {

        return 0;

    }

    public String getName() {

        return null;

    }

    public String getLabel() {

        return null;

    }

    public String getTitle() {

        return null;

    }

    public String toNameString(X500Name name) {

        return null;

    }

    public String getDescription() {

        return null;

    }

    public String getPrefix() {

        return null;

    }

    public String getSuffix() {

        return null;

    }

    public boolean isReady() {

        return false;

    }

    public String getSymbol() {

        return null;

    }

    public String getCategory() {

        return null;

    }

    public boolean isSupported() {

        return false;

    }

    public String getKey() {

        return null;

    }

    public void writeFilter(PdfWriter dictionary) {
        // The filter name is always written; a DecodeParms entry follows only when getDecodeParams
        // returns text.
        dictionary.writeEntry("/Filter", getFilterName());
        String params = getDecodeParams();
        if (NameFilter.hasText(params)) {
            dictionary.writeToken("/DecodeParms");
            dictionary.write(params);
        }
    }

    public String getFormat() {

        return null;

    }

    public boolean accepts(Paragraph node) {
        return false;
    }

    public char getSeparator() {

        return '\0';

    }

    public String getDecodeParams() {

        return null;

    }

    public boolean canHandle(Node2 node) {

        return false;

    }

    public String getFilterName() {

        return null;

    }

    public void beginShape(Shape shape) {}

    public void endShape(Shape shape) {}

    public void finishRun(StyleList properties) {}
}
