package app.layout;

import app.font.FontUtils;
import app.font.Strings;
import app.text.ColorValue;
import app.text.ControlWriter;
import app.text.IndexedMap;
import app.text.NameFilter;
import app.text.Platform;
import app.text.SimilarityMatcher;

/**
 * Writes one drawing shape as an XML element, with its attributes, style and child elements.
 * Properties are collected from the shape's property list first, and then output is written in a
 * fixed order.
 */
public class ChartXmlWriter {
    /**
     * The background flag forces the v:background element name. It also skips the style, line
     * attributes, controls and the OLE icon. In the script anchor case the method writes a script
     * element instead of the shape.
     */
    public static void writeShape(DrawingShape shape, boolean background, XmlBuilder xml,
                                  WriteContext context) {
        String defaultShapeName;
        String v7TemplateName;
        boolean v7Compat;
        // Types -2 and any unlisted type reference a shared template "#_x0000_t{n}", where type -2
        // uses 75. For example, type 136 gives "#_x0000_t136". The listed types map to their own
        // element and carry no template.
        switch (shape.getShapeType()) {
            case -2:
                defaultShapeName = "v:shape";
                v7Compat = true;
                v7TemplateName = SimilarityMatcher.format("#_x0000_t{0}", 75);
                break;
            case -1:
                defaultShapeName = "v:group";
                v7Compat = false;
                v7TemplateName = null;
                break;
            case 0:
                defaultShapeName = "v:shape";
                v7Compat = false;
                v7TemplateName = null;
                break;
            case 1:
                defaultShapeName = "v:rect";
                v7Compat = false;
                v7TemplateName = null;
                break;
            case 2:
                defaultShapeName = "v:roundrect";
                v7Compat = false;
                v7TemplateName = null;
                break;
            case 3:
                defaultShapeName = "v:oval";
                v7Compat = false;
                v7TemplateName = null;
                break;
            case 20:
                defaultShapeName = "v:line";
                v7Compat = false;
                v7TemplateName = null;
                break;
            default:
                defaultShapeName = "v:shape";
                v7Compat = true;
                v7TemplateName = SimilarityMatcher.format("#_x0000_t{0}", shape.getShapeType());
                break;
        }
        // A background only replaces the element name. The template flag and name still come from
        // the shape type.
        String shapeName = background ? "v:background" : defaultShapeName;

        FillWriter fillWriter = new FillWriter(shape, xml, context);
        LineWriter lineWriter = new LineWriter(xml, context);
        ImageWriter imageWriter = new ImageWriter(shape, xml, context);
        ShapeAttrWriter shapeAttrWriter = new ShapeAttrWriter(xml, context);
        Shape3dWriter shape3dWriter = new Shape3dWriter(xml, context);
        PositionWriter positionWriter = new PositionWriter(shape, xml);
        LineWriter shapeLineWriter = new LineWriter(xml);
        ControlWriter controlWriter = new ControlWriter(xml);
        ObjectDataWriter objectDataWriter = new ObjectDataWriter(context, xml);
        ExtensionWriter extensionWriter = new ExtensionWriter(xml);

        // This holds every property not handed to a sub-writer, keyed by property id. All later
        // reads of numbered ids come from this map.
        IndexedMap<Object> props = new IndexedMap<>(0);

        NoteWriterContext propList = shape.properties;
        int calloutCount = 0;
        String dgmLayout = null;
        String dgmNodeKind = null;
        String vCalloutType = null;
        String vCalloutGap = null;
        String vCalloutAngle = null;
        String vCalloutDrop = null;
        String vCalloutDistance = null;
        String vCalloutLength = null;
        String vCalloutOn = null;
        String vCalloutAccentbar = null;
        String vCalloutTextborder = null;
        String vCalloutMinusx = null;
        String vCalloutMinusy = null;
        String vCalloutDropauto = null;
        String vCalloutLengthspecified = null;
        for (int i = 0; i < propList.getCount(); i++) {
            int id = propList.getAttrId(i);
            Object value = propList.getValue(i);
            // Property ids are grouped in blocks of 64
            switch (id & ~0x3f) {
                // The mask clears the low six bits, so each case is the first id of its block. For
                // example, 507 & ~0x3f = 448 and 520 & ~0x3f = 512. Block 640 covers 640 to 703
                // and block 704 covers 704 to 767. Ids in blocks not listed here, and ids of 896
                // and above such as 916, 1984 and 4096, fall to the default branch.
                case 64:
                    controlWriter.setProperty(id, value);
                    break;
                case 192:
                    shapeLineWriter.setProperty(id, value);
                    break;
                case 256:
                    imageWriter.setProperty(id, value);
                    break;
                case 320:
                    positionWriter.setProperty(id, value);
                    break;
                case 384:
                    fillWriter.setProperty(id, value);
                    break;
                case 448:
                    // Id 507 lies in the line block but is routed to the position writer, not to
                    // the line writer.
                    if (id == 507) {
                        positionWriter.setProperty(id, value);
                    } else {
                        lineWriter.setProperty(id, value);
                    }
                    break;
                case 512:
                    // Non-Boolean values and true flags are counted; a false flag is stored but
                    // not counted. So a block holding only false flags leaves the count at zero.
                    if (!(value instanceof Boolean) || (Boolean) value) {
                        shapeAttrWriter.count++;
                    }

                    switch (id) {
                        case 512:
                            // Codes not found in the map become "". The same fallback applies to
                            // every lookup in this loop.
                            shapeAttrWriter.kind = ValueMaps.shapeAttrKinds.lookup((Integer) value, "");
                            break;
                        case 513:
                            shapeAttrWriter.allowInCell = shapeAttrWriter.colorResolver.resolve((ColorValue) value);
                            break;
                        case 514:
                            shapeAttrWriter.arrowStyle = shapeAttrWriter.colorResolver.resolve((ColorValue) value);
                            break;
                        case 516:
                            shapeAttrWriter.arrowLen = MathUtils.asText(value);
                            break;
                        case 517:
                            shapeAttrWriter.arrowSize = MathUtils.asIntText((Integer) value);
                            break;
                        case 518:
                            shapeAttrWriter.arcSize = MathUtils.asIntText((Integer) value);
                            break;
                        case 519:
                            shapeAttrWriter.allowOverlap = MathUtils.asIntText((Integer) value);
                            break;
                        case 520:
                            shapeAttrWriter.addCoordOrigin = MathUtils.asIntText((Integer) value);
                            break;
                        case 521:
                            shapeAttrWriter.addFillColor = MathUtils.asText(value);
                            break;
                        case 522:
                            shapeAttrWriter.addFillFocus = MathUtils.asText(value);
                            break;
                        case 523:
                            shapeAttrWriter.addFillOpacity = MathUtils.asText(value);
                            break;
                        case 524:
                            shapeAttrWriter.addFillOpacity2 = MathUtils.asText(value);
                            break;
                        case 525:
                            shapeAttrWriter.insetPenWidth = MathUtils.asSizeText((Integer) value);
                            break;
                        case 526:
                            shapeAttrWriter.limitHeight = MathUtils.asSizeText((Integer) value);
                            break;
                        case 528:
                            shapeAttrWriter.primaryOption = MathUtils.asText(value);
                            break;
                        case 529:
                            shapeAttrWriter.secondaryOption = MathUtils.asText(value);
                            break;
                        case 574:
                            shapeAttrWriter.primaryFlag = MathUtils.asFlag(value, false);
                            break;
                        case 575:
                            shapeAttrWriter.secondaryFlag = MathUtils.asFlag(value, false);
                            break;
                        default:
                            break;
                    }
                    break;
                case 640:
                case 704:
                    // These flags count when they are false, all others when they are true
                    if (!(value instanceof Boolean) || (id != 703 && id != 763 && id != 765 && id != 766
                            ? ((Boolean) value).booleanValue() : !((Boolean) value).booleanValue())) {
                        shape3dWriter.count++;
                    }
                    switch (id) {
                        case 640:
                            shape3dWriter.extrusionOn = MathUtils.asText(value);
                            break;
                        case 641:
                            shape3dWriter.type3d = MathUtils.asText(value);
                            break;
                        case 642:
                            shape3dWriter.rotationAngle = Integer.toString((Integer) value);
                            break;
                        case 643:
                            shape3dWriter.rotX = MathUtils.asIntText((Integer) value);
                            break;
                        case 644:
                            shape3dWriter.rotY = MathUtils.asIntText((Integer) value);
                            break;
                        case 645:
                            shape3dWriter.rotation = MathUtils.asIntText((Integer) value);
                            break;
                        case 646:
                            shape3dWriter.renderMode = ValueMaps.renderModes.lookup((Integer) value, "");
                            break;
                        case 647:
                            shape3dWriter.specularity = shape3dWriter.colorResolver.resolve((ColorValue) value);
                            break;
                        case 700:
                            shape3dWriter.skin = MathUtils.asFlag(value, false);
                            break;
                        case 701:
                            shape3dWriter.metal = MathUtils.asFlag(value, false);
                            break;
                        case 703:
                            shape3dWriter.obscure = MathUtils.asFlag(value, true);
                            break;
                        case 704:
                            shape3dWriter.planeText = MathUtils.asText(value);
                            break;
                        case 705:
                            shape3dWriter.edgeText = MathUtils.asText(value);
                            break;
                        case 706:
                            shape3dWriter.depthValue = Integer.toString((Integer) value);
                            break;
                        case 707:
                            shape3dWriter.originX = Integer.toString((Integer) value);
                            break;
                        case 708:
                            shape3dWriter.originY = Integer.toString((Integer) value);
                            break;
                        case 709:
                            shape3dWriter.lockrotationcenter = MathUtils.asText(value);
                            break;
                        case 710:
                            shape3dWriter.rotationAngle2 = MathUtils.asText(value);
                            break;
                        case 711:
                            shape3dWriter.colormode = MathUtils.asText(value);
                            break;
                        case 712:
                            shape3dWriter.rotationAxisX = MathUtils.asTwips((Integer) value);
                            break;
                        case 713:
                            shape3dWriter.rotationAxisY = ValueMaps.axisKinds.lookup((Integer) value, "");
                            break;
                        case 714:
                            shape3dWriter.rotationAxisZ = MathUtils.asText(value);
                            break;
                        case 715:
                            shape3dWriter.rotationAng = MathUtils.asTwips((Integer) value);
                            break;
                        case 716:
                            shape3dWriter.rotationAngle3 = MathUtils.asTwips((Integer) value);
                            break;
                        case 717:
                            shape3dWriter.backDepth = MathUtils.asTwips((Integer) value);
                            break;
                        case 718:
                            shape3dWriter.skewText = MathUtils.asText(value);
                            break;
                        case 719:
                            shape3dWriter.lightText = MathUtils.asText(value);
                            break;
                        case 720:
                            shape3dWriter.contour = MathUtils.asText(value);
                            break;
                        case 721:
                            shape3dWriter.xPos = MathUtils.asFixedPointText((Integer) value);
                            break;
                        case 722:
                            shape3dWriter.facetText = MathUtils.asText(value);
                            break;
                        case 723:
                            shape3dWriter.lightLevelX = Integer.toString((Integer) value);
                            break;
                        case 724:
                            shape3dWriter.lightLevelY = Integer.toString((Integer) value);
                            break;
                        case 725:
                            shape3dWriter.lightLevelZ = Integer.toString((Integer) value);
                            break;
                        case 726:
                            shape3dWriter.secondLightText = MathUtils.asText(value);
                            break;
                        case 727:
                            shape3dWriter.secondLightX = Integer.toString((Integer) value);
                            break;
                        case 728:
                            shape3dWriter.secondLightY = Integer.toString((Integer) value);
                            break;
                        case 729:
                            shape3dWriter.yShrink = Integer.toString((Integer) value);
                            break;
                        case 730:
                            shape3dWriter.xScale = MathUtils.asText(value);
                            break;
                        case 763:
                            shape3dWriter.chromakey = MathUtils.asFlag(value, true);
                            break;
                        case 764:
                            shape3dWriter.blur = MathUtils.asFlag(value, false);
                            break;
                        case 765:
                            // Only a false value sets the view, which matches the counting rule
                            // that counts id 765 when false. A true value leaves the view null.
                            if (!((Boolean) value)) {
                                shape3dWriter.view = "perspective";
                            }
                            break;
                        case 766:
                            shape3dWriter.originVisible = MathUtils.asFlag(value, true);
                            break;
                        case 767:
                            shape3dWriter.autoRotationCenter = MathUtils.asFlag(value, false);
                            break;
                        default:
                            break;
                    }
                    break;
                case 832:
                    // This uses the same counting rule as the 3D block, except that ids 889 and
                    // 891 count when false. The count decides at the end whether an o:callout
                    // element is written at all.
                    if (!(value instanceof Boolean) || (id != 889 && id != 891 ? ((Boolean) value).booleanValue()
                            : !((Boolean) value).booleanValue())) {
                        calloutCount++;
                    }
                    switch (id) {
                        case 832:
                            vCalloutType = ValueMaps.calloutTypes.lookup((Integer) value, "");
                            break;
                        case 833:
                            vCalloutGap = MathUtils.asIntText((Integer) value);
                            break;
                        case 834:
                            vCalloutAngle = ValueMaps.calloutAngles.lookup((Integer) value, "");
                            break;
                        case 835:
                            vCalloutDrop = ValueMaps.calloutDrops.lookup((Integer) value, "");
                            break;
                        case 836:
                            vCalloutDistance = MathUtils.asIntText((Integer) value);
                            break;
                        case 837:
                            vCalloutLength = MathUtils.asTwips((Integer) value);
                            break;
                        case 889:
                            vCalloutOn = MathUtils.asFlag(value, true);
                            break;
                        case 890:
                            vCalloutAccentbar = MathUtils.asFlag(value, false);
                            break;
                        case 891:
                            vCalloutTextborder = MathUtils.asFlag(value, true);
                            break;
                        case 892:
                            vCalloutMinusx = MathUtils.asFlag(value, false);
                            break;
                        case 893:
                            vCalloutMinusy = MathUtils.asFlag(value, false);
                            break;
                        case 894:
                            vCalloutDropauto = MathUtils.asFlag(value, false);
                            break;
                        case 895:
                            vCalloutLengthspecified = MathUtils.asFlag(value, false);
                            break;
                        default:
                            break;
                    }
                    break;
                case 1280:
                    // Every property in this block is counted except 1280, which is counted here
                    // and taken back below. So an edit-as value on its own leaves the count at
                    // zero.
                    objectDataWriter.count++;
                    switch (id) {
                        case 1280:
                            objectDataWriter.objType = ValueMaps.editAsValues.lookup((Integer) value, "");
                            objectDataWriter.count--;
                            break;
                        case 1281:
                            objectDataWriter.objectSPID = Integer.toString((Integer) value);
                            break;
                        case 1340:
                            objectDataWriter.linkText = MathUtils.asOleText(value);
                            break;
                        case 1341:
                            objectDataWriter.linkOptions = MathUtils.asOleText(value);
                            break;
                        case 1284:
                            objectDataWriter.lineFlags = (IntTriple[]) value;
                            break;
                        case 1285:
                            objectDataWriter.bitmap = Integer.toString((Integer) value);
                            break;
                        case 1286:
                            objectDataWriter.label = Integer.toString((Integer) value);
                            break;
                        case 1287:
                            objectDataWriter.line = Integer.toString((Integer) value);
                            break;
                        case 1288: {
                            // Comma-separated list of the values
                            int[] numbers = (int[]) value;
                            StringBuilder builder = new StringBuilder();
                            // A trailing comma is appended after each number and the last one is
                            // cut off below. For example, {1, 2, 3} gives "1,2,3", and an empty
                            // array gives "".
                            for (int k = 0; k < numbers.length; k++) {
                                String number = Integer.toString(numbers[k]);
                                if (number != null) {
                                    builder.append(number);
                                }
                                builder.append(',');
                            }
                            if (builder.length() > 0) {
                                builder.setLength(builder.length() - 1);
                            }
                            objectDataWriter.bitmapTwips = builder.toString();
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                default:
                    switch (id) {
                        case 133:
                            props.putValue(id, ValueMaps.wrapStyles.lookup((Integer) value, ""), false);
                            break;
                        case 135:
                            props.putValue(id, ValueMaps.textAnchors.lookup((Integer) value, ""), false);
                            break;
                        case 190:
                            // Id 190 is stored as "t" only when true. It is read back as
                            // mso-fit-shape-to-text on the text box.
                            if ((Boolean) value) {
                                props.put(id, "t");
                            }
                            break;
                        case 828:
                            controlWriter.setProperty(id, value);
                            break;
                        case 916: {
                            int intValue = (Integer) value;
                            // A zero alignment is not stored, so the key stays absent and the
                            // later hralign read gets null.
                            if (intValue != 0) {
                                props.put(id, ValueMaps.horizontalAlignText(intValue));
                            }
                            break;
                        }
                        case 4096:
                            props.put(id, ValueMaps.flipText((Integer) value));
                            break;
                        case 777:
                            dgmLayout = Integer.toString((Integer) value);
                            break;
                        case 778:
                            dgmNodeKind = Integer.toString((Integer) value);
                            break;
                        case 4110:
                            fillWriter.setProperty(id, value);
                            break;
                        case 4111:
                            lineWriter.setProperty(id, value);
                            break;
                        case 771:
                            props.putValue(id, ValueMaps.connectorTypes.lookup((Integer) value, ""), false);
                            break;
                        case 772:
                        case 773:
                        case 774:
                            props.putValue(id, ValueMaps.blackWhiteModes.lookup((Integer) value, ""), false);
                            break;
                        // The division is done in double, so 6350 becomes 0.5 and 12700 becomes
                        // 1.0 rather than being truncated.
                        case 900:
                        case 901:
                        case 902:
                        case 903:
                            // Wrap distances are stored in units of 1/12700
                            props.putValue(id, ((Integer) value).intValue() / 12700.0, false);
                            break;
                        case 911: {
                            int intValue = (Integer) value;
                            if (intValue != 0) {
                                props.put(id, TextUtils2.horizontalPosition(intValue));
                            }
                            break;
                        }
                        case 912: {
                            int intValue = (Integer) value;
                            // Value 2 is not stored, leaving the key absent when the style is read
                            // below. Ids 911 and 913 skip value 0 in the same way.
                            if (intValue != 2) {
                                props.put(id, TextUtils2.horizontalRelative(intValue));
                            }
                            break;
                        }
                        case 913: {
                            int intValue = (Integer) value;
                            if (intValue != 0) {
                                props.put(id, TextUtils2.verticalPosition(intValue));
                            }
                            break;
                        }
                        case 914: {
                            int intValue = (Integer) value;
                            if (intValue != 2) {
                                props.put(id, TextUtils2.verticalRelative(intValue));
                            }
                            break;
                        }
                        case 1921:
                        case 1922:
                        case 1923:
                        case 1924:
                        case 1925:
                        case 1926:
                        case 1927:
                        case 1928:
                        case 1980:
                        case 1981:
                        case 1982:
                        case 1983:
                            extensionWriter.setProperty(id, value);
                            break;
                        case 1984:
                        case 1985:
                        case 1986:
                        case 1987:
                            props.putValue(id, Integer.toString((Integer) value), false);
                            break;
                        case 1988:
                            props.put(id, TextUtils2.widthRelative((Integer) value));
                            break;
                        case 1989:
                            props.put(id, TextUtils2.heightRelative((Integer) value));
                            break;
                        case 4102:
                        case 4103:
                        case 4104:
                            imageWriter.setProperty(id, value);
                            break;
                        default:
                            // Other ids are stored raw. Later reads cast them to Boolean, String,
                            // Integer or arrays, so the stored value type must match what each
                            // read expects.
                            props.put(id, value);
                            break;
                    }
                    break;
            }
        }

        // The script anchor path runs only outside extended mode and only when 952 is true. It
        // writes w:scriptAnchor and returns without writing the shape element, its template or its
        // images. A string in 922 takes precedence over the language derived from 920.
        if (!context.isExtendedMode() && props.get(952) != null && ((Boolean) props.get(952))) {
            String docType = props.get(922) != null
                    ? FontUtils.castOrNull(props.get(922), String.class)
                    : ValueMaps.scriptLanguageText(props.get(920));

            xml.startElement("w:scriptAnchor");
            xml.writeTextElement("w:language", docType);
            xml.writeTextElement("w:args", FontUtils.castOrNull(props.get(919), String.class));
            xml.writeTextElement("w:scriptText", FontUtils.castOrNull(props.get(910), String.class));
            return;
        }
        // Each shape type template is written only once per document
        if (v7Compat && !context.getWrittenShapeTypes().contains(v7TemplateName)) {
            // The name is recorded before the template is looked up. So a type whose template XML
            // is empty is still marked as written and is not looked up again.
            context.getWrittenShapeTypes().add(v7TemplateName);

            String templateXml = ShapeTypeTable.getShapeTypeXml(shape.getShapeType());
            if (NameFilter.isNotEmpty(templateXml)) {
                xml.writeRaw("\r\n");
                xml.writeRaw(templateXml);
                xml.writeRaw("\r\n");
            }
        }

        // Embedded image bytes are registered with the context. A relationship id is set only when
        // the returned key is non-empty and differs from the original key. Without bytes, a
        // non-empty key is treated as a link and gets a link target id.
        if (imageWriter.imageData != null) {
            imageWriter.imageKey = context.registerImage(imageWriter.getImageBytes());
            if (NameFilter.isNotEmpty(
                    imageWriter.getImageKey()) && !SimilarityMatcher.areEqual(
                    imageWriter.getImageKey(),
                    imageWriter.getOriginalKey())) {
                imageWriter.setTargetId(context.getRelationshipId(imageWriter.getImageKey()));
            }
        } else if (NameFilter.isNotEmpty(imageWriter.getImageKey())) {
            imageWriter.setLinkTargetId(context.getRelationshipId(imageWriter.getImageKey()));
        }

        // Fill and line images are registered before the shape element starts, so their ids are
        // ready when attributes are written.
        if (fillWriter.getImageData() != null) {
            fillWriter.setImageId(context.registerImage(fillWriter.getImageData()));
        }
        if (lineWriter.getImageData() != null) {
            lineWriter.setImageId(context.registerImage(lineWriter.getImageData()));
        }

        AttributeSet attrs = new AttributeSet(xml);

        xml.startElement(shapeName);

        // Type 100 always takes its id from name 896 when one is set, without checking
        // ignoreShapeNames or name suppression. It gets no type attribute; o:spt="100" is written
        // instead further down.
        if (shape.getShapeType() == 100) {
            String name = (String) props.get(896);
            if (NameFilter.isNotEmpty(name)) {
                attrs.add("id", name);
                attrs.add("o:spid", ShapeIds.shapeId(shape));
            } else {
                attrs.add("id", ShapeIds.shapeId(shape));
            }
            // Type 100 defaults the join style to miter and fills a missing coordsize half from
            // the shape. Both happen before the pairing check below.
            if (lineWriter.getJoinStyle() == null) {
                lineWriter.setJoinStyle("miter");
            }
            if (props.get(4127) == null) {
                props.put(4127, shape.getCoordSizeWidth());
            }
            if (props.get(4128) == null) {
                props.put(4128, shape.getCoordSizeHeight());
            }
        } else {
            // Other types use the name as id only when names are not ignored and the shape's name
            // is not suppressed. Otherwise the generated shape id is used. The type attribute is
            // null for the listed types.
            if (NameFilter.isNotEmpty(
                    (String) props.get(896)) && !context.getDrawingState().ignoreShapeNames
                    && !shape.isNameSuppressed()) {
                attrs.add("id", props.get(896));
                attrs.add("o:spid", ShapeIds.shapeId(shape));
            } else {
                attrs.add("id", ShapeIds.shapeId(shape));
            }
            attrs.add("type", v7TemplateName);
        }

        if (NameFilter.isNotEmpty(objectDataWriter.getEditAs())) {
            attrs.add("editas", objectDataWriter.getEditAs());
        }

        // Coordsize is written as a pair, so if only one half is set the other comes from the
        // shape. If neither is set, both stay absent.
        if ((props.get(4127) == null) && (props.get(4128) != null)) {
            props.put(4127, shape.getCoordSizeWidth());
        } else if ((props.get(4127) != null) && (props.get(4128) == null)) {
            props.put(4128, shape.getCoordSizeHeight());
        }

        String title = DrawingShape.buildAltText((String) props.get(4157),
                (String) props.get(897));
        // An inline shape with a field hyperlink gets no href, target or title attributes. Its alt
        // text is still written.
        if (!(shape.isInline() && shape.hasFieldHyperlink())) {
            attrs.add("href", props.get(898));
            attrs.add("target", props.get(4120));
            attrs.add("title", props.get(909));
        }

        if (NameFilter.isNotEmpty(title)) {
            attrs.add("alt", title);
        }

        // A background gets no style attribute.
        if (!background) {
            CssStyleBuilder css = new CssStyleBuilder();
            // A size-only style writes just width and height, with no position, rotation, wrap or
            // z-index.
            if (shape.usesSizeOnlyStyle()) {
                css.add("width", MathUtils.asLength(shape.getWidth(),
                        shape.isTopLevel()));
                css.add("height", MathUtils
                        .asLength(shape.getHeight(), shape.isTopLevel()));
            } else {
                if (!shape.isInline()) {
                    css.add("position", "absolute");
                }

                String marginPrefix;
                // Top-level shapes use margin-left and margin-top, nested shapes use left and top.
                // Top-level shapes always write both values, even when zero; nested shapes write
                // them only when nonzero.
                if (shape.isTopLevel()) {
                    marginPrefix = "margin-";
                } else {
                    marginPrefix = "";
                }

                // Lines (type 20) get no position or size here. Their endpoints are written
                // separately further down.
                if (shape.getShapeType() != 20) {
                    if (!shape.isInline()) {
                        if (shape.isTopLevel() || (shape.getLeft() != 0.0)) {
                            css.add(Strings.concat(marginPrefix, "left"), MathUtils
                                    .asLength(shape.getLeft(), shape.isTopLevel()));
                        }
                        if (shape.isTopLevel() || (shape.getTop() != 0.0)) {
                            css.add(Strings.concat(marginPrefix, "top"), MathUtils
                                    .asLength(shape.getTop(), shape.isTopLevel()));
                        }
                    }
                    css.add("width", MathUtils.asLength(shape.getWidth(),
                            shape.isTopLevel()));
                    css.add("height", MathUtils
                            .asLength(shape.getHeight(), shape.isTopLevel()));
                }
                // A rotation of 0 is not written.
                Object rotationValue = props.get(4);
                if (rotationValue != null) {
                    int rotation2 = (Integer) rotationValue;
                    if (rotation2 != 0) {
                        css.add("rotation", MathUtils.asRotation(rotation2));
                    }
                }
                if (NameFilter.isNotEmpty((String) props.get(4096))) {
                    css.add("flip", (String) props.get(4096));
                }

                // Only top-level shapes that are not inline get a z-index from the drawing state.
                if (shape.isTopLevel() && !shape.isInline()) {
                    css.addNumber("z-index", context.getDrawingState().getZIndex(shape));
                }

                // When 958 is present, true maps to hidden and false to visible. When 953 is
                // present, true maps to "" and false to "f".
                if (props.get(958) != null) {
                    css.add("visibility",
                            ((Boolean) props.get(958) ? "hidden" : "visible"));
                }
                if (props.get(953) != null) {
                    css.add("mso-wrap-edited",
                            ((Boolean) props.get(953) ? "" : "f"));
                }

                css.add("mso-wrap-distance-left",
                        MathUtils.asDistance(props.get(900), shape.isTopLevel()));
                css.add("mso-wrap-distance-top",
                        MathUtils.asDistance(props.get(901), shape.isTopLevel()));
                css.add("mso-wrap-distance-right",
                        MathUtils.asDistance(props.get(902), shape.isTopLevel()));
                css.add(
                        "mso-wrap-distance-bottom",
                        MathUtils.asDistance(props.get(903),
                                shape.isTopLevel()));
                css.add("mso-position-horizontal",
                        (String) props.get(911));
                css.add("mso-position-horizontal-relative",
                        (String) props.get(912));
                css.add("mso-position-vertical",
                        (String) props.get(913));
                css.add("mso-position-vertical-relative",
                        (String) props.get(914));
                // Percent sizes and relative size bases are written only in extended mode.
                if (context.isExtendedMode()) {
                    css.add("mso-left-percent", (String) props.get(1986));
                    css.add("mso-top-percent", (String) props.get(1987));
                    css.add("mso-width-percent", (String) props.get(1984));
                    css.add("mso-height-percent", (String) props.get(1985));
                    css.add("mso-width-relative", (String) props.get(1988));
                    css.add("mso-height-relative", (String) props.get(1989));
                }
                css.add("mso-wrap-style", (String) props.get(133));
                css.add("v-text-anchor", (String) props.get(135));
            }
            xml.writeAttribute("style", css.build());
        }

        if (props.get(780) != null) {
            String mmlString = Platform.getInstance().toText((byte[]) props.get(780));
            xml.writeAttribute("equationxml", mmlString);
        }

        xml.writeOptionalAttribute("w:themeColor",
                props.get(4147));
        xml.writeOptionalAttribute("w:themeShade",
                props.get(4148));
        xml.writeOptionalAttribute("w:themeTint",
                props.get(4149));

        xml.writeOptionalAttribute("o:bwmode", props.get(772));
        xml.writeOptionalAttribute("o:bwpure", props.get(773));
        xml.writeOptionalAttribute("o:bwnormal", props.get(774));

        // The OLE icon attribute is not written for a background.
        if (!background) {
            attrs.add("o:oleicon", props.get(826));
        }
        if (shape.isInline() && shape.isOleObject()) {
            xml.writeAttributeAlways("o:ole", "");
        }
        if (shape.isInline()) {
            xml.writeAttribute("o:bordertopcolor", MathUtils.asColor(
                    (LineProps) props.get(4106), context));
            xml.writeAttribute("o:borderleftcolor", MathUtils.asColor(
                    (LineProps) props.get(4107), context));
            xml.writeAttribute("o:borderbottomcolor", MathUtils.asColor(
                    (LineProps) props.get(4108), context));
            xml.writeAttribute("o:borderrightcolor", MathUtils.asColor(
                    (LineProps) props.get(4109), context));
        }
        if (shape.getShapeType() == 20) {
            writeLineEndpoints(shape, attrs);
        }

        if (shape.getShapeType() == 2) {
            attrs.add("arcsize", MathUtils.asArcSize(getScale(shape)));
        }

        // 4125 and 4126 form the coordorigin pair; 4127 and 4128 form the coordsize pair.
        writeIntPairAttribute(xml, props, 4125, 4126,
                "coordorigin");
        writeIntPairAttribute(xml, props, 4127, 4128,
                "coordsize");

        // Both flags are compared against TRUE as the default value.
        attrs.addUnlessDefault("o:allowincell", props.get(944), Boolean.TRUE);
        attrs.addUnlessDefault("o:allowoverlap", props.get(950), Boolean.TRUE);

        if (shape.getShapeType() == 100) {
            attrs.add("o:spt", "100");
        }
        if (dgmLayout != null) {
            xml.writeAttribute("o:dgmlayout", dgmLayout);
        }
        if (dgmNodeKind != null) {
            xml.writeAttribute("o:dgmnodekind", dgmNodeKind);
        }

        attrs.add("o:connectortype", props.get(771));
        positionWriter.writeAttributes();
        positionWriter.writeExtraAttributes();
        attrs.add("o:preferrelative", props.get(827));
        attrs.add("o:button", props.get(956));

        attrs.add("o:hrpct", props.get(915));
        attrs.add("o:hralign", props.get(916));
        attrs.add("o:hrstd", props.get(946));
        attrs.add("o:hrnoshade", props.get(947));
        attrs.add("o:hr", props.get(948));
        attrs.add("o:bullet", props.get(945));

        ConnectorPoint[] conPoints = (ConnectorPoint[]) props.get(899);
        writeWrapCoords(xml, conPoints);

        // Fill and line attributes go before any child element, because a streaming writer can
        // only add attributes to an element before its first child starts. Line attributes are
        // left out for a background.
        fillWriter.writeAttributes();
        if (!background) {
            lineWriter.writeAttributes();
        }
        fillWriter.writeElement();
        lineWriter.writeElement();
        imageWriter.write();
        shapeAttrWriter.write();
        shape3dWriter.write();

        // Formulas, path, the shape-level line element and handles are written only for v:shape
        // and v:rect. Other element names and v:background never get them.
        if ("v:shape".equals(shapeName) || "v:rect".equals(shapeName)) {
            positionWriter.writeFormulas();
            positionWriter.writePath();
            shapeLineWriter.writeElement();
            positionWriter.writeHandles();
        }
        if (!background) {
            controlWriter.write();
        }

        if (shape.getInkData() != null) {
            xml.startElement("o:ink");
            xml.writeArrayAttribute("i", shape.getInkData());
            attrs.add("annotation", shape.getInkAnnotation());
            xml.endElement();
        }

        extensionWriter.write();
        objectDataWriter.write();

        // The callout element is written only when at least one counted callout property was seen.
        if (calloutCount > 0) {
            xml.startElement("o:callout");
            xml.writeAttribute("v:ext", "edit");
            xml.writeAttribute("type", vCalloutType);
            xml.writeAttribute("gap", vCalloutGap);
            xml.writeAttribute("angle", vCalloutAngle);
            xml.writeAttribute("drop", vCalloutDrop);
            xml.writeAttribute("distance", vCalloutDistance);
            xml.writeAttribute("length", vCalloutLength);
            xml.writeAttribute("on", vCalloutOn);
            xml.writeAttribute("accentbar", vCalloutAccentbar);
            xml.writeAttribute("textborder", vCalloutTextborder);
            xml.writeAttribute("minusx", vCalloutMinusx);
            xml.writeAttribute("minusy", vCalloutMinusy);
            xml.writeAttribute("dropauto", vCalloutDropauto);
            xml.writeAttribute("lengthspecified", vCalloutLengthspecified);
            xml.closeElement(false);
        }

        writeOutline("w10:bordertop", props.get(4106), xml);
        writeOutline("w10:borderleft", props.get(4107), xml);
        writeOutline("w10:borderbottom", props.get(4108), xml);
        writeOutline("w10:borderright", props.get(4109), xml);

        // A text box is written when the shape has text, or when its container is listed as a text
        // box container. In both cases hasNoTextbox must be false.
        boolean useTextbox = context.getDrawingState().textboxContainers.contains(shape.getContainer());

        if (!shape.hasNoTextbox() && (shape.hasText() || useTextbox)) {
            xml.startElement("v:textbox");

            CssStyleBuilder css = new CssStyleBuilder();
            if (props.containsKey(136)) {
                // Value 2 is written as vertical flow with a bottom-to-top alternative. Every
                // other value goes through layoutFlowText.
                int val = (Integer) props.get(136);
                if (val == 2) {
                    css.add("layout-flow", "vertical");
                    css.add("mso-layout-flow-alt", "bottom-to-top");
                } else {
                    css.add("layout-flow", ValueMaps.layoutFlowText(val));
                }
            }
            int nextTextboxId = shape.getNextTextboxId();
            // A next-textbox id of 0 means there is no linked box. The linked shape is referenced
            // by name unless names are ignored, and by generated id otherwise, always with a '#'
            // prefix. Name suppression is not checked here.
            if (nextTextboxId != 0) {
                DrawingShape shape2 = context.getDrawingState().shapesById.findById(nextTextboxId);
                css.add("mso-next-textbox",
                        (NameFilter.isNotEmpty(shape2.getName()) && !context.getDrawingState().ignoreShapeNames
                                ? SimilarityMatcher.format("#{0}", shape2.getName())
                                : SimilarityMatcher.format(
                                "#{0}", ShapeIds
                                        .shapeId(shape2))));
            }
            css.add("mso-fit-shape-to-text", (String) props.get(190));
            attrs.add("style", css.build());
            attrs.add("inset", MathUtils.insetValue(props));

            xml.startElement("w:txbxContent");
            // An empty text box still needs its content elements closed
            if (!shape.hasText() && useTextbox) {
                // The two closes end w:txbxContent and then v:textbox. When the shape has text,
                // both stay open after this method returns.
                xml.closeCurrentElement();
                xml.closeCurrentElement();
            }
        }
    }
}
