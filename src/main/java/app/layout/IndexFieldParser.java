/*
 * Reads an ODF-style index element, such as a table of contents or alphabetical index, into the
 * document tree as a field. readIndexSource is the entry point. It creates a fresh IndexState on
 * the context and derives the "-source" and "-entry-template" child names from the element name.
 * It then picks the field type and instruction, optionally pushes a section for the style, and
 * calls readIndexSection. readIndexSection reads the source element's attributes, adding the
 * outline-level switch to the instruction, reports unsupported parts and reads the index body
 * through OdfTextReader. Both methods share the IndexState through ctx, and its closeField and
 * fieldPending flags decide whether a FlagNode is inserted at once or left pending.
 */
package app.layout;

import app.text.NameFilter;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;

import java.util.Objects;

public final class IndexFieldParser {

    public static final TableTagSet INDEX_ATTRIBUTE_NAMES = new TableTagSet(
        "table-of-content", "alphabetical-index", "illustration-index", "table-index",
        "object-index", "user-index", "bibliography", "style-name", "name",
        "protected", "protection-key", "display", "condition",
        "protection-key-digest-algorithm", "id", "outline-level",
        "use-outline-level", "use-index-marks", "use-index-source-styles",
        "index-scope", "relative-tab-stop-position");

    public static void readIndexSection(RenderContext ctx, CompositeNode target) {

        XmlReader xml = ctx.reader;
        String wrapper_tag = ctx.indexState.elementName;
        // Walks the children of the index element. The source child is handled in place, the
        // index-body child is read as body, and everything else is skipped.
        while (xml.nextChild(wrapper_tag)) {
            if (SimilarityMatcher.areEqual(xml.getName(), ctx.indexState.sourceName)) {
                if ("alphabetical-index".equals(wrapper_tag)) {
                    // An alphabetical index's source is reported as unsupported, but its
                    // attributes and children are still processed below.
                    ctx.reportUnsupported(0x100, true, wrapper_tag);
                }

                XmlReader attributes = ctx.reader;
                while (attributes.nextAttribute()) {
                    IndexState tmp;
                    switch (INDEX_ATTRIBUTE_NAMES.indexOf(attributes.getName())) {
                        default:
                            ctx.reportUnknownAttribute(ctx.indexState.sourceName, attributes.getName());
                            break;
                        case 15: // outline-level
                            tmp = ctx.indexState;
                            // Appends the outline switch to the current instruction; for example,
                            // instruction "TOC" with value "3" becomes TOC \o "1-3".
                            tmp.instruction = SimilarityMatcher.format(
                                "{0} \\o \"1-{1}\"", tmp.instruction, attributes.getValue());
                            break;
                        case 16: // use-outline-level
                        case 17: // use-index-marks
                        case 18: // use-index-source-styles
                        case 19: // index-scope
                        case 20: // relative-tab-stop-position
                            ctx.reportUnsupported(0x100, false, ctx.indexState.sourceName);
                            break;
                    }
                }

                XmlReader xml_1 = ctx.reader;
                // Title templates, entry templates and source-style children are reported as
                // unsupported; every other child of the source is skipped unread.
                while (xml_1.nextChild(ctx.indexState.sourceName)) {
                    String name = xml_1.getName();
                    if (("index-title-template".equals(name))
                            || (SimilarityMatcher.areEqual(name, ctx.indexState.entryTemplateName))
                            || ("index-source-styles".equals(name))) {
                        ctx.reportUnsupported(0x100, true, ctx.indexState.sourceName);
                    } else {
                        xml_1.skip();
                    }
                }
                // Continuing here keeps a source element from also being tested as the body.
                continue;
            }

            String tag;
            if ((tag = "index-body").equals(xml.getName())) {
                OdfTextReader.readBody(ctx, tag, target);
            } else {
                xml.skip();
            }
        }

        // Reads style-name from wherever the reader stands after the child loop, defaulting to
        // "Standard", and decodes it.
        ctx.paragraphStyleName = OdfNames.decodeName(
            ctx.reader.getAttribute("style-name", "Standard"));

        IndexState tmp_ = ctx.indexState;
        // With closeField set, a FlagNode carrying the field type is appended to the last Session
        // at the insertion point. If that container does not end with a Session, a new one is
        // added first. The null check covers a context without index state.
        if ((tmp_ != null) && (tmp_.closeField)) {
            CompositeNode target_1 = OdfTextReader.resolveContainer(
                ctx, OdfTextReader.getInsertionPoint(ctx), target);

            FlagNode tmp_1 = new FlagNode(
                ctx.document,
                new ElementRun(), ctx.indexState.fieldType, true);

            Node2 writer;
            if (target_1.getLastChild() instanceof Session) {
                writer = target_1.getLastChild();
            } else {
                Session ch = new Session(ctx.document);
                target_1.insertChild(ch, target_1.getChildCount(), true);
                writer = ch;
            }

            CompositeNode paragraph = (Session) writer;
            paragraph.insertChild(tmp_1, paragraph.getChildCount(), true);
        }
    }

    public static boolean readIndexSource(RenderContext ctx,
                                          CompositeNode target,
                                          ReaderContext rp,
                                          String tag) {

        boolean matched = false;
        // Every call replaces ctx.indexState, so state from an earlier index is never reused.
        IndexState state = new IndexState();
        ctx.indexState = state;
        state.elementName = ctx.reader.getName();

        // For example, element "table-of-content" gives source name "table-of-content-source" and
        // template name "table-of-content-entry-template".
        state.sourceName = SimilarityMatcher.format("{0}-source", state.elementName);
        state.entryTemplateName = SimilarityMatcher.format("{0}-entry-template", state.elementName);

        switch (INDEX_ATTRIBUTE_NAMES.indexOf(ctx.indexState.elementName)) {
            default: break;
            // Only table-of-content (field type 13, instruction "TOC") and alphabetical-index
            // (field type 8, "INDEX") set matched and continue past the check below.
            case 0: // table-of-content
                ctx.indexState.fieldType = 
                    13;
                ctx.indexState.instruction = "TOC";
                matched = true;
                break;
            case 1: // alphabetical-index
                ctx.indexState.fieldType = 
                    8;
                ctx.indexState.instruction = "INDEX";
                matched = true;
                break;
            case 2: // illustration-index
            case 3: // table-index
            case 4: // object-index
            case 5: // user-index
            // These kinds are reported as unsupported, and their content is read immediately with
            // closeField set. matched stays false, so the method returns false after reading.
            case 6: // bibliography
                ctx.indexState.closeField = true;
                ctx.indexState.fieldPending = false;
                ctx.reportUnsupported(0x1, true, tag);
                readIndexSection(ctx, target);
                break;
        }

        // An unrecognized element name returns false without reading anything; the unsupported
        // kinds above return false after their content has been read.
        if (!matched) {
            return false;
        }

        IndexState tmp_ = ctx.indexState;
        // The decoded style-name decides whether a section is pushed. The attribute loop below may
        // then overwrite styleName with the raw, undecoded attribute value.
        tmp_.styleName = OdfNames.decodeName(
            ctx.reader.getAttribute("style-name", null));

        if (NameFilter.isNotEmpty(tmp_.styleName)) {
            // Takes a section entry from rp and resets its properties. When the named section
            // style exists with properties, the entry's properties are assigned a copy of them
            // before the entry is pushed.
            SectionInfo tmp = SectionWriter.obtainNode(rp);
            tmp.properties.reset(0);
            SectionStyle tmp_1 = (SectionStyle) ctx.styles.find(
                tmp_.styleName, "section", ctx.styleFamily);
            if ((tmp_1 != null) && (tmp_1.properties != null)) {
                ((PropertySet) tmp.properties.copy())
                    .merge(
                        tmp.properties = (PropertySet) tmp_1.properties.copy(),
                        null);
            }

            ctx.sectionStack.push(tmp);
            ctx.sectionStarted = true;
        }

        XmlReader xml = ctx.reader;
        while (xml.nextAttribute()) {
            switch (INDEX_ATTRIBUTE_NAMES.indexOf(xml.getName())) {
                default:
                    ctx.reportUnknownAttribute(ctx.indexState.elementName, xml.getName());
                    break;
                case 7: // style-name
                    ctx.indexState.styleName = xml.getValue();
                    break;
                case 8: // name
                case 9: // protected
                case 10: // protection-key
                case 11: // display
                case 12: // condition
                case 13: // protection-key-digest-algorithm
                case 14: // id
                    ctx.reportUnsupported(0x100, false, ctx.indexState.elementName);
                    break;
            }
        }

        readIndexSection(ctx, target);
        // Pops the section pushed above; the test uses state.styleName as it stands after the
        // attribute loop.
        if (NameFilter.isNotEmpty(state.styleName)) {
            ctx.sectionEnded = true;
            ctx.sectionStack.pop();
        }

        // With closeField, a FlagNode is appended to the last node of type 8 found under target,
        // or to a newly created Session if there is none; otherwise fieldPending is set instead.
        if (state.closeField) {
            if (target == null) {
                // A null target falls back to the body of the document's last section.
                target = ctx.document.getLastSection().getBody();
            }

            Objects.requireNonNull(target);
            NodeCollection tmp_2 = new NodeCollection<>(target, 8, false);
            Session tmp_3;
            if (tmp_2.getCount() == 0) {
                tmp_3 = new Session(ctx.document);
            } else {
                tmp_3 = (Session) tmp_2.get(
                    tmp_2.getCount() - 1);
            }

            CompositeNode target_2 = tmp_3;
            FlagNode tmp_4 = new FlagNode(
                ctx.document, new ElementRun(), state.fieldType, true);
            target_2.insertChild(tmp_4, target_2.getChildCount(), true);
        } else {
            state.fieldPending = true;
        }

        return true;
    }
}
