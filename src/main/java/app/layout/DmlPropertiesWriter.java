package app.layout;

import common.Vec3;

/**
 * Writes the DrawingML 3D settings of a shape or text body in the namespace a prefix names: the
 * scene (camera, light rig, backdrop) and the shape's 3D properties (bevels, extrusion and
 * contour), the reverse of what Scene3DReader reads. A value equal to the default the reader
 * fills in is left out. Lengths are in EMUs, angles in 60000ths of a degree.
 */
public final class DmlPropertiesWriter {
    private DmlPropertiesWriter() {
    }

    /**
     * Writes prefix:scene3d. Null writes nothing. flagged matches the flag of
     * Scene3DReader.readScene3DFlagged; callers pass false, and it doesn't change what is written.
     */
    public static void writeScene3D(String prefix, Scene3D scene, WriteContext context, boolean flagged) {
        if (scene == null) {
            return;
        }
        XmlWriter writer = context.writer;
        writer.writeStartElement(prefix + ":scene3d");

        // camera and lightRig are required children; a scene without them gets the defaults.
        ShapeTransform camera = scene.camera != null ? scene.camera : new ShapeTransform();
        writer.writeStartElement("a:camera");
        writer.writeAttribute("prst", Units.cameraTypes.getName(camera.flags, ""));
        if (camera.angle != null && !camera.angle.sameAs(ArcAngle.fromMinutes(180.0))) {
            writer.writeAttribute("fov", angle(camera.angle));
        }
        if (camera.scale != 1.0) {
            writer.writeAttribute("zoom", PercentFormatter.format(camera.scale, context.getVersion() == 2));
        }
        if (camera.effect instanceof Rotation3D) {
            writeRotation((Rotation3D) camera.effect, writer);
        }
        writer.writeEndElement(false);

        // The reader keeps the dir attribute in rig (a code of lightRigTypes) and the rig
        // attribute in dir (a code of lightDirections).
        LightRig light = scene.lightSettings != null ? scene.lightSettings : new LightRig();
        writer.writeStartElement("a:lightRig");
        writer.writeAttribute("rig", Units.lightDirections.getName(light.dir, ""));
        writer.writeAttribute("dir", Units.lightRigTypes.getName(light.rig, ""));
        if (light.rotation != null) {
            writeRotation(light.rotation, writer);
        }
        writer.writeEndElement(false);

        Backdrop backdrop = scene.backdrop;
        if (backdrop != null) {
            writer.writeStartElement("a:backdrop");
            writeVector("a:anchor", "x", "y", "z", backdrop.anchor, writer);
            writeVector("a:norm", "dx", "dy", "dz", backdrop.norm, writer);
            writeVector("a:up", "dx", "dy", "dz", backdrop.up, writer);
            ExtensionWriter.writeExtensions("a", null, backdrop.lightRig, context);
            writer.writeEndElement(false);
        }

        ExtensionWriter.writeExtensions("a", null, scene.lightRig, context);
        writer.writeEndElement(false);
    }

    /**
     * Writes prefix:sp3d. Null writes nothing. flagged matches the flag of
     * Scene3DReader.readShape3DFlagged; callers pass false, and it doesn't change what is written.
     */
    public static void writeShape3D(String prefix, Shape3D shape, WriteContext context, boolean flagged) {
        if (shape == null) {
            return;
        }
        XmlWriter writer = context.writer;
        writer.writeStartElement(prefix + ":sp3d");
        if (shape.z != 0.0) {
            writer.writeAttribute("z", Long.valueOf(Math.round(shape.z)));
        }
        if (shape.extrusionH != 0.0) {
            writer.writeAttribute("extrusionH", Long.valueOf(Math.round(shape.extrusionH)));
        }
        if (shape.contourW != 0.0) {
            writer.writeAttribute("contourW", Long.valueOf(Math.round(shape.contourW)));
        }
        if (shape.prstMaterial != 7) {
            writer.writeAttribute("prstMaterial", Units.materialTypes.getName(shape.prstMaterial, ""));
        }
        writeBevel("a:bevelT", shape.bevelT, writer);
        writeBevel("a:bevelB", shape.bevelB, writer);
        writeColorElement("a:extrusionClr", shape.extrusionClr, context);
        writeColorElement("a:contourClr", shape.contourClr, context);
        ExtensionWriter.writeExtensions("a", null, shape.lightRig, context);
        writer.writeEndElement(false);
    }

    /** An angle as its whole number of 60000ths of a degree. */
    private static Integer angle(ArcAngle angle) {
        return Integer.valueOf((int) Math.round(angle.milliseconds));
    }

    private static void writeRotation(Rotation3D rotation, XmlWriter writer) {
        writer.writeStartElement("a:rot");
        writer.writeAttribute("lat", angle(rotation.lat));
        writer.writeAttribute("lon", angle(rotation.lon));
        writer.writeAttribute("rev", angle(rotation.rev));
        writer.writeEndElement(false);
    }

    private static void writeVector(String name, String x, String y, String z, Vec3 vector, XmlWriter writer) {
        if (vector == null) {
            return;
        }
        writer.writeStartElement(name);
        writer.writeAttribute(x, Long.valueOf(Math.round(vector.x)));
        writer.writeAttribute(y, Long.valueOf(Math.round(vector.y)));
        writer.writeAttribute(z, Long.valueOf(Math.round(vector.z)));
        writer.writeEndElement(false);
    }

    /** A bevel: the reader keeps its width in y, its height in x and its preset in kind. */
    private static void writeBevel(String name, Coordinate bevel, XmlWriter writer) {
        if (bevel == null) {
            return;
        }
        writer.writeStartElement(name);
        if (bevel.y != 76200.0) {
            writer.writeAttribute("w", Long.valueOf(Math.round(bevel.y)));
        }
        if (bevel.x != 76200.0) {
            writer.writeAttribute("h", Long.valueOf(Math.round(bevel.x)));
        }
        if (bevel.kind != 1) {
            writer.writeAttribute("prst", Units.bevelTypes.getName(bevel.kind, ""));
        }
        writer.writeEndElement(false);
    }

    private static void writeColorElement(String name, Properties color, WriteContext context) {
        if (color == null) {
            return;
        }
        XmlWriter writer = context.writer;
        writer.writeStartElement(name);
        XmlUtils.writeColor("a", color, context);
        writer.writeEndElement(false);
    }

    /** A colour list (a diagram style label's fill, line, effect and text colours): the element with each colour in it. */
    public static void writeColorList(String name, Properties[] colors, WriteContext context) {
        if (colors == null)
            return;
        XmlWriter writer = context.writer;
        writer.writeStartElement(name);
        for (Properties color : colors)
            XmlUtils.writeColor("a", color, context);
        writer.writeEndElement(false);
    }
}
