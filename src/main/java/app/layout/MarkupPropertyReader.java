/*
 * Reads a DOCX background element and stores the result as the document's background node.
 * readRunProperties takes the color and theme attributes from the current element. It then calls
 * readAlternateContent on the children to build the background shape, falling back to a plain
 * node, and stores the colors on that shape as numbered properties. readAlternateContent walks
 * children recursively. Background and drawing children produce a shape directly. An
 * AlternateContent block keeps a Choice whose Requires namespace is supported and attaches the
 * Fallback shape to it, so one node carries both. Both methods read through the importer's single
 * XML reader, moving back to the element after an attribute loop before children are read.
 */
package app.layout;

import app.text.ColorValue;
import app.text.NameFilter;
import app.text.TableTagSet;

public final class MarkupPropertyReader {

    public static final TableTagSet KNOWN_ATTRIBUTE_NAMES = new TableTagSet(
        "color",
        "themeColor",
        "themeShade",
        "themeTint",
        "background",
        "AlternateContent",
        "drawing",
        "Choice",
        "Fallback",
        "Requires");

    public static void readRunProperties(DocxImporter docx_rder) {
        DocxXmlReader docx_rder1 = docx_rder.xml;
        StyleVisitor node = null;
        String color_attr = null;
        ColorValue core_color;
        String color_theme = null;
        String color_shade = null;
        String color_tint = null;

        core_color = null;

        // Unrecognized attributes are ignored silently here, unlike inside AlternateContent, where
        // they are reported.
        while (docx_rder1.nextAttribute()) {
            switch (KNOWN_ATTRIBUTE_NAMES.indexOf(docx_rder1.getName())) {
                default: 
                    break;
                case 0: // color
                    color_attr = docx_rder1.getValue();
                    core_color = ColorConverter.parseColor(color_attr);
                    // An automatic color is dropped so no explicit color property is stored; the
                    // theme attributes are kept as raw strings.
                    if (ColorValue.same(core_color, ColorValue.AUTO)) {
                        core_color = null;
                    }
                    break;
                case 1: // themeColor
                    color_theme = docx_rder1.getValue();
                    break;
                case 2: // themeShade
                    color_shade = docx_rder1.getValue();
                    break;
                case 3: // themeTint
                    color_tint = docx_rder1.getValue();
                    break;
            }
        }
        
        // Returns from the attributes to the element so readAlternateContent can take its name and
        // iterate its children.
        docx_rder1.moveToElement();
        node = readAlternateContent(docx_rder);
        if (node == null) {
            node = createNode(docx_rder.getDocument());
        }

        // The background is assigned before the color properties are set, so the properties go
        // onto the same node the document holds.
        docx_rder.getDocument().background = node;

        if (core_color != null) {
            node.properties.set(385, core_color);
        }

        if (color_theme != null) {
            node.properties.set(4147, color_theme);
        }

        if (color_shade != null) {
            node.properties.set(4148, color_shade);
        }

        if (color_tint != null) {
            node.properties.set(4149, color_tint);
        }
    }
    
    public static StyleVisitor readAlternateContent(DocxImporter docx_rd) {
        StyleVisitor ps = null;
        DocxXmlReader docx_rder = docx_rd.xml;
        // Captures the current element name so nextChild stops at its end; each recursive call
        // captures the name of the child it is reading.
        String scn_String = docx_rder.getName();
        
        while (docx_rder.nextChild(scn_String)) {
            switch (KNOWN_ATTRIBUTE_NAMES.indexOf(docx_rder.getName())) {
                default: 
                    docx_rder.skip();
                    break;
                case 4: // background
                    // A later child overwrites ps, so the last background, AlternateContent or
                    // drawing child determines the result.
                    ps = createNode(docx_rd.getDocument());
                    BackgroundReader.read(docx_rd, ps);
                    break;
                case 5: // AlternateContent
                    DocxXmlReader docx_rder2 = docx_rd.xml;
                    int qName;
                    AlternateContentInfo mc;
                    
                    // ps holds the Fallback shape, ps_ the accepted Choice shape
                    ps = null;
                    StyleVisitor ps_ = null;

                    // A Fallback child replaces ps with its recursively read shape, a Choice is
                    // examined below, and any other child is reported as unsupported.
                    while (docx_rder2.nextChildAt("AlternateContent", 0)) {
                        qName = KNOWN_ATTRIBUTE_NAMES.indexOf(docx_rder2.getName());
                        if (qName != 7) {
                            if (qName != 8) {
                                docx_rder2.reportUnsupportedElement(
                                    0x1000000,
                                    14,
                                    docx_rder2.getName());
                                continue;
                            }
                            ps = readAlternateContent(docx_rd);
                            continue;
                        }
                        mc = new AlternateContentInfo();
                        
                        DocxXmlReader docx_rder2_1 = docx_rd.xml;
                        
                        DocxXmlReader mc_handler = docx_rder2_1;
                        boolean bing_prefix = false;
                        // Only a Requires attribute whose prefix resolves to a supported namespace
                        // accepts the Choice; an empty or unsupported value leaves it rejected.
                        while (mc_handler.nextAttribute()) {
                            switch (KNOWN_ATTRIBUTE_NAMES.indexOf(
                                    mc_handler.getName())) {
                                default:
                                    mc_handler.reportUnsupportedAttribute(0x1000000, 14,
                                mc_handler.getName());
                                    break;
                                case 9: // Requires
                                    String val = mc_handler.getValue();
                                    if (NameFilter.isNotEmpty(val)) {
                                        if (Namespaces.isSupported(mc_handler.lookupNamespace(val))) {
                                            mc.requires = val;
                                            bing_prefix = true;
                                        }
                                    }
                                    break;
                            }
                        }
                        mc_handler.moveToElement();

                        // An accepted Choice is read recursively, falling back to a plain node,
                        // and tagged with its info under key 790. A rejected Choice is skipped and
                        // sets ps_ back to null, even if an earlier Choice was accepted.
                        if (bing_prefix) {
                            ps_ = readAlternateContent(
                                docx_rd);
                            if (ps_ == null) {
                                ps_ = createNode(docx_rd.getDocument());
                            }
                            ps_.extensions.set(790, mc);
                        } else {
                            mc_handler.skip();
                            ps_ = null;
                        }
                    }

                    // With a fallback and no accepted Choice, a fallback of shape type 1 is
                    // returned on its own through the break. Any other fallback gets a new holder
                    // node with empty info. For example, a fallback of type 2 ends up inside a
                    // Session stored as that info's fallback. With no fallback, an accepted Choice
                    // has its info under key 790 removed.
                    if (ps != null) {
                        if (ps_ == null) {
                            if (ps.shapeType == 1) {
                                break;
                            }

                            ps_ = createNode(docx_rd.getDocument());
                            ps_.extensions.set(790, new AlternateContentInfo());
                        }

                        AlternateContentInfo mc2 = ps_.extensions.getAlternateContent();
                        Document doc = docx_rd.getDocument();
                        Session ch = new Session(doc);
                        ch.insertChild(ps, ch.getChildCount(), true);
                        mc2.fallback = ch;
                    } else if (ps_ != null) {
                        ps_.extensions.remove(790);
                    }
                    ps = ps_;
                    break;
                case 6: // drawing
                    Object defaultRun = ElementRun.DEFAULT;
                    // The drawing read by the importer is registered with the document before it
                    // becomes the result.
                    ps = (StyleVisitor) docx_rd.readDrawing();
                    docx_rd.getDocument().registerShape(ps);
                    break;
            }
        }
        return ps;
    }

    public static StyleVisitor createNode(CompositeNode doc) {
        return new StyleVisitor(doc, 1);
    }
}
