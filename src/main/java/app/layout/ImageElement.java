/*
 * refreshTree splits the field's first argument into imageKind, fieldName and optional width and
 * height, and initialize runs it as soon as the boundary nodes are stored. createIterator then
 * reads those fields. Outside a mail-merge region it shows a «name» placeholder. Inside one, it
 * turns the resolved data into a FieldRenderer for kinds 0 and 2 or an ImageRenderer for kind 1,
 * and returns null for kinds 3 and 4. reset separately rewrites a field of type code 6302 into a
 * DISPLAYBARCODE field that keeps the same arguments and switches.
 */
package app.layout;

import app.text.ArgumentParts;
import app.text.ByteSink;
import app.text.DateTimeValue;
import app.text.NameFilter;
import app.text.RegexMatch;
import app.text.Regex;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

/**
 * Merge field that renders an image or a formatted value from the merge data.
 * A prefix of the first argument, ending at {@code ':'} or {@code '_'}, selects
 * how the value is loaded.
 */
public class ImageElement extends FieldBase implements NameIndexLookup
{
    /**
     * Matches the whole prefix "image", optionally followed by parentheses. Group 3 holds a
     * "width;height" pair, groups 4 and 5 hold the width number and unit, and groups 6 and 7 hold
     * the height number and unit. For "image(100pt;50%)" the groups are "100", "pt", "50" and "%",
     * and a bare "image" matches with group 3 empty.
     */
    public static Regex IMAGE_PATTERN
            = new Regex("\\Aimage(\\s*\\(\\s*(((.+?)\\s*(pt|%|)\\s*;\\s*(.+?)\\s*(pt|%|))|.*?)\\s*\\)\\s*)??\\z", 66);

    /**
     * The first occurrence of either character ends the prefix, whichever comes first in the text.
     */
    public static char[] SEPARATORS = { ':', '_' };
    /**
     * Switch names whose positions lookupIndex maps to a group number.
     */
    public static final TableTagSet KEYWORDS
            = new TableTagSet("\\m", "\\v", "\\b", "\\f");

    /**
     * Set by refreshTree to 0 (no recognised prefix), 1 (image pattern), 3 (file prefix) or 4
     * (text prefix). createIterator also accepts 2, which renders like 0 but without prefix and
     * suffix wrapping.
     */
    public int imageKind;
    /**
     * Text after the separator, or the whole first argument when no prefix was recognised.
     */
    public String fieldName;
    /**
     * Both width and height stay null unless both parse from the image pattern.
     */
    public LengthValue width;
    public LengthValue height;

    /**
     * Text from the \b switch, placed before a non-empty merged value and before the placeholder
     * outside a region.
     */
    public String getPrefix()
    {
        return getOrBuildFieldTree().getSwitchValue("\\b", false);
    }
    /**
     * Text from the \f switch, placed after a non-empty merged value and after the placeholder.
     */
    public String getSuffix()
    {
        return getOrBuildFieldTree().getSwitchValue("\\f", false);
    }

    // When set, refreshTree keeps the previously parsed argument.
    public boolean skipParse = false;
    public ImageElement(boolean skipParsing)
    {
        skipParse = skipParsing;
    }

    public ImageElement()
    {
    }


    /**
     * Kind 3 is chosen when the prefix appears in the document's filePrefixes list.
     */
    public final boolean isFromPath()
    {
        return imageKind == 3;
    }




    /**
     * Only a field of type code 6302 is rewritten, but resultTree is cleared on every call.
     */
    @Override
    public final void reset()
    {
        // Rewrites the field as DISPLAYBARCODE with the same arguments and switches.
        if (FieldTypes.getCode(getOrBuildFieldTree().typeName) == 6302)
        {
            TableTagSet x2 = BarcodeSupport.escapeSequences;

            FieldState tr = getOrBuildFieldTree();
            // When the code text already starts and ends with a double quote it is written as is;
            // otherwise it is wrapped, so abc becomes "abc".
            boolean isStringProvided = SimilarityMatcher.startsWith(getCodeText(), "\"", 5) && SimilarityMatcher.endsWith(getCodeText(), "\"", 5);




            StringBuilder expr = new StringBuilder();
            expr.append("DISPLAYBARCODE");
            expr.append(' ');
            if (!isStringProvided)
            {
                expr.append('"');
            }
            {
                String s1 = getCodeText();
                if (s1 != null)
                    expr.append(s1);
            }
            if (!isStringProvided)
            {
                expr.append('"');
            }
            // Cells from index 1 onward follow the quoted text, each separated by a space;
            // resolveText runs first so that text holds the cell's content.
            for (int i = 1; i < tr.cells.size(); i++)
            {
                expr.append(' ');
                TextCell tc = tr.getCell(i);
                tc.resolveText();
                String s2 = tc.text;
                if (s2 != null)
                    expr.append(s2);
            }
            // Each switch is written as " name value", and a null name or value leaves only its
            // spaces.
            for (FieldEntry switchElement : tr.switches)
            {
                expr.append(' ');
                if (switchElement.name != null)
                    expr.append(switchElement.name);
                expr.append(' ');
                TextCell switchValue = switchElement.argument;
                switchValue.resolveText();
                String v = switchValue.text;
                if (v != null)
                    expr.append(v);
            }
            String v = expr.toString();

            // The type code is switched to 6301 before the new text is written, and the writing is
            // bracketed by applyFormatting(0) and applyFormatting(1).
            this.fieldData.setTypeCode(6301);
            this.applyFormatting(0);
            DocumentBuilder b = new DocumentBuilder(this.getStartNode().getDocument());
            b.setPosition(this.fieldData.getSeparator());
            b.writeText(v, false);
            // Dropping fieldState discards the parse of the old code text so that a later
            // getOrBuildFieldTree works from the rewritten text.
            this.fieldState = null;
            this.applyFormatting(1);
        }
        this.resultTree = null;
    }



    /**
     * When skipParse is set, only the base refresh runs. When argument 0 is null, the four parsed
     * fields keep their previous values.
     */
    @Override
    public final void refreshTree()
    {
        super.refreshTree();

        if (!skipParse)
        {

        FieldState tr = this.getOrBuildFieldTree();
        // The document's merge settings supply the file and text prefix lists checked below.
        MergeSettings c = this.getStartNode().getDocument().getWatermarks();

        String text = tr.getArgument(0);


        ArgumentParts result = null;


        if (text != null)
        {

            result = new ArgumentParts(9);
            // Defaults used when no separator is found: kind 0 with the whole argument as the
            // value, so "Photo" gives fieldName "Photo".
            result.prefix = "";
            result.value = text;
            result.kind = 0;
            result.first = null;
            result.second = null;


            // The prefix ends at the first ':' or '_'.
            int index = SimilarityMatcher.indexOfAny(text, SEPARATORS, 0, text.length() - 0);
            // The checks run in order, so a prefix listed both as file and as text is treated as a
            // file prefix (kind 3).
            if (index != -1)
            {
                String prefix = text.substring(0, 0 + index);
                if (NameFilter.containsName(prefix, c.filePrefixes))
                {
                    result.kind = 3;  // from path
                    result.prefix = prefix;
                    result.value = text.substring(index+1);
                }
                else if (NameFilter.containsName(prefix, c.textPrefixes))
                {
                    result.kind = 4;
                    result.prefix = prefix;
                    result.value = text.substring(index+1);
                }
                else
                {
                    // Only a prefix found in neither list is tried against IMAGE_PATTERN; if it
                    // does not match, kind stays 0 and the whole text, separator included, stays
                    // the value.
                    RegexMatch x = IMAGE_PATTERN.match(prefix);
                    boolean isExtended = x.success;
                    if (isExtended)
                    {
                        // If either the width or the height fails to parse, both sizes stay null,
                        // but kind is still 1. For example, "image(2pt;3pt):Logo" gives width 2
                        // pt, height 3 pt and fieldName "Logo".
                        if (NameFilter.isNonEmpty(x.groups().get(3).value))
                        {
                            LengthValue parsedWidth = LengthValue.parse(x.groups().get(4).value, x.groups().get(5).value);
                            if (parsedWidth != null)
                            {
                                LengthValue parsedHeight = LengthValue.parse(x.groups().get(6).value, x.groups().get(7).value);
                                if (parsedHeight != null)
                                {
                                    result.first = parsedWidth;
                                    result.second = parsedHeight;
                                }
                            }
                        }
                    }
                    if (isExtended)
                    {
                        result.kind = 1;
                        result.prefix = prefix;
                        result.value = text.substring(index + 1);
                    }
                }
            }
        }
        if (result != null)
        {
            String prefix = (String)result.prefix;
            this.fieldName = (String)result.value;
            this.imageKind = result.kind;
            this.width = (LengthValue)result.first;
            this.height = (LengthValue)result.second;
        }

        }


    }

    /**
     * Always returns null, and createIterator passes that straight back in several places, leaving
     * the field without a renderer. The merge flags are set only when watermarks.flags has the 4
     * bit.
     */
    public final FieldEditor fallbackRender(MergeSettings watermarks)
    {
        // Only updates the merge flags; nothing is rendered.
        if ((watermarks.flags & 4) == 4)
        {
            DocUtils.setMergeFlags(this, watermarks, true);
        }
        return null;
    }

    @Override
    public final void initialize(FieldBegin start, FieldStart separator, FlagNode end)
    {
        // The boundary nodes must be stored before refreshTree, because parsing reads the field
        // tree built from them.
        fieldData = new FieldContext(start, separator, end);
        refreshTree();
    }

    /**
     * Outside any mail-merge region the result is placeholder text: prefix "[", argument "Photo"
     * and suffix "]" give "[«Photo»]".
     */
    @Override
    public final FieldEditor createIterator()
    {
        MailMergeRegion mmrgn = (MailMergeRegion)getContext().mergeState.findRegion(this);
        boolean hasValue = true;
        if (mmrgn == null)
        {
            Objects.requireNonNull(getStartNode().getDocument().getWatermarks());
            String v = SimilarityMatcher.format("{0}\u00ab{1}\u00bb{2}", this.getPrefix(), this.getOrBuildFieldTree().getArgument(0), this.getSuffix());
            FieldRenderer rp2 = new FieldRenderer(this, v, false);
            return rp2;
        }
        {
            FieldEditor result = null;

            // Kinds 3 and 4 produce no renderer here, and any kind outside 0 to 4 throws before
            // the data is read.
            switch (imageKind)
            {
                case 0:
                case 1:
                case 2:
                    break;
                case 3:
                case 4:
                    return null;
                default:
                    throw new IllegalStateException();
            }

            MergeSettings watermarks = getStartNode().getDocument().getWatermarks();
            ByteSink mdi = null;
            String filePath = null;


            switch (imageKind)
            {
                case 0:
                case 2:
                {
                    // The value is resolved for this field from the current region. lookupResolved
                    // chooses between the fallback path and rendering the value.
                    Object v = mmrgn.resolveReference(this);
                    StyleContext o = mmrgn.options.sourceDocument;
                    String tableName1 = mmrgn.lookupScope.getTableName();
                    Objects.requireNonNull(mmrgn.options);
                    boolean containsFile = mmrgn.lookupResolved;

                    // A locked field skips both paths, so result stays null.
                    if (!isLocked())
                    {
                        if (!containsFile)
                        {
                            fallbackRender(watermarks);
                        }
                        else
                        {
                            FieldData value;
                            if (v != null)
                            {
                                // Boxed integer and floating types become NumberValue, both
                                // DateTimeValue and Date become DateValue, and BigDecimal is
                                // converted through double.
                                if (v instanceof Byte)
                                {
                                    value = new NumberValue(((Byte)v).byteValue());
                                }
                                else if (v instanceof Short)
                                {
                                    value = new NumberValue(((Short)v).shortValue());
                                }
                                else if (v instanceof Integer)
                                {
                                    value = new NumberValue(((Integer)v).intValue());
                                }
                                else if (v instanceof Long)
                                {
                                    value = new NumberValue(((Long)v).longValue());
                                }
                                else if (v instanceof Float)
                                {
                                    value = new NumberValue(((Float)v).floatValue());
                                }
                                else if (v instanceof Double)
                                {
                                    value = new NumberValue(((Double)v).doubleValue());
                                }
                                else if (v instanceof DateTimeValue)
                                {
                                    value = new DateValue((DateTimeValue)v);
                                }
                                else if (v instanceof Date)
                                {
                                    value = new DateValue(DateTimeValue.fromDate((Date)v));
                                }
                                else if (v instanceof BigDecimal)
                                {
                                    value = new NumberValue(((BigDecimal)v).doubleValue());
                                }
                                else if (v instanceof byte[])
                                {
                                    // A byte array is decoded with the platform default charset.
                                    value = new LiteralSource(new String((byte[])v));
                                }
                                else
                                {
                                    // Any other object uses toString, with leading and trailing
                                    // spaces and tabs trimmed when trimWhitespace is set.
                                    String s = v.toString();
                                    String s1 = getStartNode().getDocument().getWatermarks().trimWhitespace ? SimilarityMatcher.trim(s, new char[]{' ', '\t'}) : s;
                                    value = new LiteralSource(s1);
                                }
                                // Prefix and suffix wrap non-empty text, except for kind 2.
                                if (this.imageKind != 2 && !(SimilarityMatcher.isEmpty(getPrefix()) && SimilarityMatcher.isEmpty(getSuffix())))
                                {
                                    String s = value.getText();
                                    if (!SimilarityMatcher.isEmpty(s))
                                    {
                                        value = new LiteralSource(SimilarityMatcher.format("{0}{1}{2}", getPrefix(), s, getSuffix()));
                                    }
                                }
                            }
                            else
                            {
                                // A missing value renders as empty text, and hasValue false is
                                // passed to the renderer.
                                value = new LiteralSource("");
                                hasValue = false;
                            }
                            // Rendered values set the merge flags with false, whereas
                            // fallbackRender passes true.
                            DocUtils.setMergeFlags(this, watermarks, false);
                            result = new FieldRenderer(this, value, hasValue);
                        }
                    }

                    break;
                }
                case 1:
                {
                    Object v = mmrgn.resolveReference(this);
                    StyleContext o = mmrgn.options.sourceDocument;
                    String tableName1 = mmrgn.lookupScope.getTableName();
                    String columnName = fieldName;
                    // The sizes are copied so the renderer does not share this field's LengthValue
                    // objects, and a missing size becomes a fresh default LengthValue.
                    LengthValue va = width;
                    if (va == null)
                    {
                        va = new LengthValue();
                    }
                    else
                    {
                        va = va.copy();
                    }
                    LengthValue wa1 = height;
                    if (wa1 == null)
                    {
                        wa1 = new LengthValue();
                    }
                    else
                    {
                        wa1 = wa1.copy();
                    }
                    Objects.requireNonNull(mmrgn.options);
                    boolean containsFile = mmrgn.lookupResolved;


                    if (isLocked())
                    {
                        break;
                    }

                    if (!NameFilter.isNonEmpty(filePath))
                    {
                        if (!containsFile)
                        {
                            return fallbackRender(watermarks);
                        }
                        // A null value skips loading, so ImageRenderer receives a null ByteSink.
                        if (v != null)
                        {
                            try
                            {
                                // A byte array is used directly. A non-empty string is resolved to
                                // image bytes against the region's source document, and an empty
                                // string leads to the fallback.
                                byte[] q2 = byte[].class.isInstance(v) ? (byte[])v : null;
                                if (q2 != null)
                                {
                                    mdi = new ByteSink(q2, true);
                                }
                                else
                                {
                                    String s = String.class.isInstance(v) ? (String)v : null;
                                    if (s == null)
                                    {
                                        throw new IllegalStateException(SimilarityMatcher.format("The data field {0} is expected to be byte[] or string, but it was {1}.", columnName, v.getClass()));
                                    }
                                    if (NameFilter.isNonEmpty(s))
                                    {
                                        byte[] bytes2 = DocUtils.getImageData(s, o);
                                        mdi = new ByteSink(bytes2, true);
                                    }
                                    else
                                    {
                                        mdi = null;
                                    }
                                }
                            }
                            catch (Exception m)
                            {
                                // Any failure, including the byte[]-or-string type check just
                                // above, is rethrown with its message embedded in this one.
                                throw new IllegalStateException(SimilarityMatcher.format("Cannot load image from field '{0}'. The field contains data in unsupported format. {1}", columnName, m.getMessage()));
                            }
                            if (mdi == null)
                            {
                                return fallbackRender(watermarks);
                            }
                        }
                    }
                    else
                    {
                        byte[] bytes2 = DocUtils.getImageData(filePath, this.getOwnerDocument());
                        mdi = new ByteSink(bytes2, true);
                    }
                    DocUtils.setMergeFlags(this, watermarks, false);
                    result = new ImageRenderer(this, mdi, va, wa1);
                    break;
                }
                default:
                {
                    throw new IllegalStateException();
                }
            }

            return result;
        }
    }

    /**
     * Maps \m and \v to 1, \b and \f to 2, and unknown names to 0.
     */
    @Override
    @Deprecated
    public int lookupIndex(String q)
    {
        switch (KEYWORDS.indexOf(q))
        {
            case -1:
                return 0;

            case 0:
            case 1:
                return 1;

            case 2:
            case 3:
                return 2;

            default:
                return 0;
        }
    }


    @Override
    public int getFieldLength()
    {
        return 59 - 0;
    }

}
