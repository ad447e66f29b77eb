/*
 * Parses 3-D shape and scene markup from the ReaderContext's XmlReader into Shape3D and Scene3D
 * objects. Attribute and child local names are looked up in the shared attributeNames table, and
 * each branch tests the resulting position; unrecognized names are skipped. The static entry
 * points build a temporary instance so that readOffset, readSize and readRotation read the current
 * element with the same reader and PropertyFlags. Each attribute loop ends with moveToElement
 * before any child elements are read.
 */
package app.layout;

import app.text.TableTagSet;
import common.Vec3;

public final class Scene3DReader extends ChartReaderBase {
    public XmlReader reader;
    public PropertyFlags theme;
    /**
     * Positions are significant: 0 backdrop, 1 camera, 2 lightRig, 3 extLst, 4 to 7 the shape
     * attributes z through prstMaterial, 8 to 11 the bevel and colour children, 12 to 17 the light
     * and camera attributes, and 18 to 20 the backdrop children. Reordering the entries changes
     * what every index test below matches.
     */
    public static final TableTagSet attributeNames = new TableTagSet("backdrop", "camera", "lightRig", "extLst", "z", "extrusionH", "contourW", "prstMaterial", "bevelT", "bevelB", "extrusionClr", "contourClr", "dir", "rig", "rot", "fov", "prst", "zoom", "anchor", "norm", "up");
    public ReaderContext context;

    public Scene3DReader(ReaderContext readerContext, PropertyFlags propertyFlags) {
        this.context = readerContext;
        this.reader = readerContext.reader;
        this.theme = propertyFlags;
    }

    /**
     * Reads the current element's attributes and then its children into a new Shape3D that carries
     * the flagged value. elementName is captured before the attribute pass because readNextChild
     * needs the parent name to know where the children end.
     */
    public static Shape3D readShape3DFlagged(ReaderContext readerContext, boolean flagged, PropertyFlags propertyFlags) {
        XmlReader xmlCursor = readerContext.reader;
        Scene3DReader scene3DReader = new Scene3DReader(readerContext, propertyFlags);
        String elementName = xmlCursor.getLocalName();
        Shape3D fill = new Shape3D(flagged);
        while (true) {
            // Index 4 is z, parsed as a length. Indexes 5 and 6 are extrusionH and contourW, read
            // as doubles, and 7 is prstMaterial; any other attribute is skipped.
            if (xmlCursor.moveToNextAttribute()) {
                int attributeIndex = attributeNames.indexOf(xmlCursor.getLocalName());
                if (attributeIndex != 4) {
                    if (attributeIndex != 5) {
                        if (attributeIndex != 6) {
                            if (attributeIndex != 7) {
                                ChartReaderBase.skipAttribute(xmlCursor);
                            } else {
                                String value = xmlCursor.getValue();
                                fill.prstMaterial = Units.materialTypes.parse(value, 7);
                            }
                        } else {
                            fill.contourW = xmlCursor.getDoubleValue();
                        }
                    } else {
                        fill.extrusionH = xmlCursor.getDoubleValue();
                    }
                } else {
                    fill.z = XmlReader.parseLength(xmlCursor.getValue(), 9, propertyFlags);
                }
            } else {
                // Moves the cursor from the attribute list back to the element so that the child
                // loop can begin.
                xmlCursor.moveToElement();
                break;
            }
        }
        while (xmlCursor.readNextChild(elementName)) {
            int childIndex = attributeNames.indexOf(xmlCursor.getLocalName());
            // Index 3 (extLst) is stored in lightRig. Indexes 8 and 9 are the top and bottom
            // bevels, and 10 and 11 wrap colour children.
            if (childIndex != 3) {
                if (childIndex == 8) {
                    fill.bevelT = scene3DReader.readSize();
                } else if (childIndex != 9) {
                    if (childIndex == 10) {
                        // Consumes every colour child inside extrusionClr but keeps only the first
                        // non-null result.
                        while (true) {
                            if (!xmlCursor.readNextChild("extrusionClr")) {
                                break;
                            }
                            Properties color = PropertyUtils.readColor(xmlCursor, propertyFlags);
                            if (fill.extrusionClr == null && color != null) {
                                fill.extrusionClr = color;
                            }
                        }
                    } else if (childIndex != 11) {
                        // An unknown child is skipped entirely, attributes and subtree.
                        ChartReaderBase.skipAttribute(xmlCursor);
                        xmlCursor.skipElement();
                    } else {
                        // Reads the contourClr wrapper the same way, keeping only the first
                        // non-null colour.
                        while (true) {
                            if (!xmlCursor.readNextChild("contourClr")) {
                                break;
                            }
                            Properties color = PropertyUtils.readColor(xmlCursor, propertyFlags);
                            if (fill.contourClr == null && color != null) {
                                fill.contourClr = color;
                            }
                        }
                    }
                } else {
                    fill.bevelB = scene3DReader.readSize();
                }
            } else {
                fill.lightRig = ExtensionListReader.read(readerContext);
            }
        }
        return fill;
    }

    public static Shape3D readShape3D(ReaderContext readerContext, PropertyFlags propertyFlags) {
        return readShape3DFlagged(readerContext, false, propertyFlags);
    }

    /**
     * Walks the children of a scene3d element; the scene3d element's own attributes are not read
     * here.
     */
    public static Scene3D readScene3DFlagged(ReaderContext readerContext, boolean flagged, PropertyFlags propertyFlags) {
        XmlReader xmlCursor = readerContext.reader;
        Scene3DReader scene3DReader = new Scene3DReader(readerContext, propertyFlags);
        Scene3D outline = new Scene3D(flagged);
        while (true) {
            if (xmlCursor.readNextChild("scene3d")) {
                int childIndex = attributeNames.indexOf(xmlCursor.getLocalName());
                if (childIndex == 0) {
                    // Reads the backdrop children: extLst, an anchor made of x, y and z lengths,
                    // and norm and up offsets read through readOffset. Anything else is skipped.
                    Backdrop backdrop = new Backdrop();
                    while (true) {
                        if (!scene3DReader.reader.readNextChild("backdrop")) {
                            break;
                        }
                        int backdropIndex = attributeNames.indexOf(scene3DReader.reader.getLocalName());
                        if (backdropIndex == 3) {
                            backdrop.lightRig = ExtensionListReader.read(readerContext);
                        } else if (backdropIndex == 18) {
                            Vec3 vec3 = new Vec3(2);
                            vec3.x = scene3DReader.reader.readLengthAttribute("x", propertyFlags);
                            vec3.y = scene3DReader.reader.readLengthAttribute("y", propertyFlags);
                            vec3.z = scene3DReader.reader.readLengthAttribute("z", propertyFlags);
                            backdrop.anchor = vec3;
                        } else if (backdropIndex == 19) {
                            backdrop.norm = scene3DReader.readOffset();
                        } else if (backdropIndex != 20) {
                            XmlReader elementReader = scene3DReader.reader;
                            ChartReaderBase.skipAttribute(elementReader);
                            elementReader.skipElement();
                        } else {
                            backdrop.up = scene3DReader.readOffset();
                        }
                    }
                    outline.backdrop = backdrop;
                } else if (childIndex == 1) {
                    // Fills the Scene3D's ShapeTransform from the camera attributes fov, prst and
                    // zoom, then from a rot child into effect.
                    ShapeTransform transform = outline.getOrCreateShapeTransform();
                    while (scene3DReader.reader.moveToNextAttribute()) {
                        int cameraIndex = attributeNames.indexOf(scene3DReader.reader.getLocalName());
                        if (cameraIndex == 15) {
                            transform.angle = new ArcAngle(scene3DReader.reader.getDoubleValue());
                        } else if (cameraIndex == 16) {
                            String value = scene3DReader.reader.getValue();
                            transform.flags = Units.cameraTypes.parse(value, 18);
                        } else if (cameraIndex != 17) {
                            ChartReaderBase.skipAttribute(scene3DReader.reader);
                        } else {
                            transform.scale = ColorResolver.parsePercentage(scene3DReader.reader.getValue(), scene3DReader.theme);
                        }
                    }
                    // Required after an attribute loop so that readNextChild walks the camera's
                    // children.
                    scene3DReader.reader.moveToElement();
                    while (true) {
                        if (!scene3DReader.reader.readNextChild("camera")) {
                            break;
                        }
                        int rotationIndex = attributeNames.indexOf(scene3DReader.reader.getLocalName());
                        if (rotationIndex != 14) {
                            XmlReader elementReader = scene3DReader.reader;
                            ChartReaderBase.skipAttribute(elementReader);
                            elementReader.skipElement();
                        } else {
                            transform.effect = scene3DReader.readRotation();
                        }
                    }
                } else if (childIndex == 2) {
                    // Fills the Scene3D's LightRig from the element's dir and rig attributes, then
                    // from a rot child into rotation.
                    LightRig lightSettings = outline.getOrCreateLightSettings();
                    while (scene3DReader.reader.moveToNextAttribute()) {
                        int lightIndex = attributeNames.indexOf(scene3DReader.reader.getLocalName());
                        if (lightIndex == 12) {
                            String rigValue = scene3DReader.reader.getValue();
                            lightSettings.rig = Units.lightRigTypes.parse(rigValue, 1);
                        } else if (lightIndex != 13) {
                            ChartReaderBase.skipAttribute(scene3DReader.reader);
                        } else {
                            String dirValue = scene3DReader.reader.getValue();
                            lightSettings.dir = Units.lightDirections.parse(dirValue, 13);
                        }
                    }
                    scene3DReader.reader.moveToElement();
                    while (true) {
                        if (!scene3DReader.reader.readNextChild("lightRig")) {
                            break;
                        }
                        int rotationIndex = attributeNames.indexOf(scene3DReader.reader.getLocalName());
                        if (rotationIndex != 14) {
                            XmlReader elementReader = scene3DReader.reader;
                            ChartReaderBase.skipAttribute(elementReader);
                            elementReader.skipElement();
                        } else {
                            lightSettings.rotation = scene3DReader.readRotation();
                        }
                    }
                } else if (childIndex != 3) {
                    ChartReaderBase.skipAttribute(xmlCursor);
                    xmlCursor.skipElement();
                } else {
                    outline.lightRig = ExtensionListReader.read(readerContext);
                }
            } else {
                break;
            }
        }
        return outline;
    }

    public static Scene3D readScene3D(ReaderContext readerContext, PropertyFlags propertyFlags) {
        return readScene3DFlagged(readerContext, false, propertyFlags);
    }

    /**
     * Reads the current element's dx, dy and dz length attributes into x, y and z, resolving units
     * with the stored PropertyFlags.
     */
    public final Vec3 readOffset() {
        Vec3 vec3 = new Vec3(2);
        vec3.x = this.reader.readLengthAttribute("dx", this.theme);
        vec3.y = this.reader.readLengthAttribute("dy", this.theme);
        vec3.z = this.reader.readLengthAttribute("dz", this.theme);
        return vec3;
    }

    /**
     * Reads w into y and h into x, each defaulting to 76200 when absent. It then parses prst into
     * kind, passing an empty string when prst is missing.
     */
    public final Coordinate readSize() {
        Coordinate coordinate = new Coordinate();
        coordinate.y = this.reader.getDoubleAttribute("w", 76200.0d);
        coordinate.x = this.reader.getDoubleAttribute("h", 76200.0d);
        String preset = this.reader.getOrDefault("prst", "");
        coordinate.kind = Units.bevelTypes.parse(preset, 1);
        return coordinate;
    }

    /**
     * The lat, lon and rev angles each default to 0 when their attribute is absent.
     */
    public final Rotation3D readRotation() {
        Rotation3D rotation3D = new Rotation3D();
        rotation3D.lat = new ArcAngle(this.reader.getDoubleAttribute("lat", 0.0d));
        rotation3D.lon = new ArcAngle(this.reader.getDoubleAttribute("lon", 0.0d));
        rotation3D.rev = new ArcAngle(this.reader.getDoubleAttribute("rev", 0.0d));
        return rotation3D;
    }
}
