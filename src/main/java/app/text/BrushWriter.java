/*
 * Serializes pen and brush settings, glyph runs, clip state and image patterns as value, attribute
 * and operator bytes through the BinaryWriter held by the shared DrawingContext. writeBrush is the
 * entry point for fills: it dispatches on the brush type, and the gradient brushes fall back to
 * one solid color after a warning. writeGlyphs splits a text run into one writePath call per
 * character, and each call sets its own solid fill first. Image-based brushes go through
 * writeImageBrush, which places the encoder's setup, header and data between fixed operators and
 * closes with writeEndPattern. Output order follows call order.
 */
package app.text;

import app.font.PathUtils;

public final class BrushWriter {
    /**
     * Every write goes through this context's writer, cast to BinaryWriter, so that writer must be
     * a BinaryWriter.
     */
    public DrawingContext context;

    /**
     * The value of i changes nothing, because every value falls through the default case and only
     * stores the context.
     */
    public BrushWriter(DrawingContext context, int i) {
        switch (i) {
            case 1:
            default:
                this.context = context;
                return;
        }
    }

    /**
     * Writes width, then cap, then join, then an optional miter limit, then an optional dash
     * pattern, in that fixed order. Each item is a value followed by an attribute byte and then an
     * operator byte.
     */
    public void writePen(LineStyle style) {
        int i;
        ((BinaryWriter) this.context.writer).writeUInt16(Units.toShort(style.width));
        ((BinaryWriter) this.context.writer).writeAttribute((byte) 75);
        ((BinaryWriter) this.context.writer).writeOperator((byte) 122);
        BinaryWriter capWriter = (BinaryWriter) this.context.writer;
        // Cap codes: 0 gives 0, 1 gives 2, 2 gives 1 and 3 gives 3. Values 16, 19, 20, 240 and 255
        // give 0, value 18 gives 1, and any other value gives 2.
        int cap = style.lineCap;
        // Map the line cap style to the output's cap code
        if (cap != 0) {
            if (cap != 1) {
                if (cap != 2) {
                    if (cap == 3) {
                        i = 3;
                    } else if (cap == 240 || cap == 255) {
                        i = 0;
                    } else {
                        switch (cap) {
                            case 16:
                            case 19:
                            case 20:
                                i = 0;
                                break;
                            case 18:
                                i = 1;
                                break;
                            default:
                                i = 2;
                                break;
                        }
                    }
                } else {
                    i = 1;
                }
            } else {
                i = 2;
            }
        } else {
            i = 0;
        }
        capWriter.writeUByte((byte) i);
        ((BinaryWriter) this.context.writer).writeAttribute((byte) 71);
        ((BinaryWriter) this.context.writer).writeOperator((byte) 113);
        BinaryWriter joinWriter = (BinaryWriter) this.context.writer;
        // Join codes: 0 and 3 give 0, 1 gives 2, 2 gives 1, and any other value gives 3. The local
        // join is overwritten here, so style.joinType is read again for the miter test below.
        int join = style.joinType;
        // Map the line join style to the output's join code
        if (join != 0) {
            if (join == 1) {
                join = 2;
            } else if (join != 2) {
                join = join != 3 ? 3 : 0;
            } else {
                join = 1;
            }
        }
        joinWriter.writeUByte((byte) join);
        ((BinaryWriter) this.context.writer).writeAttribute((byte) 72);
        ((BinaryWriter) this.context.writer).writeOperator((byte) 114);
        // The test uses the unmapped joinType, so the miter limit is written only for source
        // values 0 and 3, which both map to join code 0.
        int joinStyle = style.joinType;
        if (joinStyle == 0 || joinStyle == 3) {
            ((BinaryWriter) this.context.writer).writeUInt16(Units.toShort(style.miterLimit));
            ((BinaryWriter) this.context.writer).writeAttribute((byte) 73);
            ((BinaryWriter) this.context.writer).writeOperator((byte) 115);
        }
        // With dashStyle 0 nothing dash-related is written. Otherwise dashPattern is read and must
        // be non-null.
        if (style.dashStyle != 0) {
            ((BinaryWriter) this.context.writer).writeUInt16(Units.toShort(style.dashOffset));
            ((BinaryWriter) this.context.writer).writeAttribute((byte) 67);
            BinaryWriter dashWriter = (BinaryWriter) this.context.writer;
            int length = style.dashPattern.length;
            int paddedLength = length;
            // The dash array is padded to an even number of entries
            if (length % 2 == 1) {
                paddedLength = length + 1;
            }
            // Example: a pattern of 3 lengths gives a 4-entry array whose last entry is 0. The
            // explicit zero store below matches the default value of a new short array.
            short[] dashes = new short[paddedLength];
            for (int index = 0; index < length; index++) {
                dashes[index] = Units.toShort(style.dashPattern[index]);
            }
            if (length != paddedLength) {
                dashes[length] = 0;
            }
            dashWriter.writeUInt16Array(dashes);
            ((BinaryWriter) this.context.writer).writeAttribute((byte) 74);
            ((BinaryWriter) this.context.writer).writeOperator((byte) 112);
        }
    }

    /**
     * Type codes 0 to 4 select the solid, drawing, image, linear gradient and path gradient
     * writers. Each cast assumes the object's class matches its type, and any other code throws
     * IllegalArgumentException.
     */
    public void writeBrush(Brush brush) {
        int type = brush.type;
        if (type != 0) {
            if (type == 1) {
                writeImage((DrawingBrush) brush);
                return;
            }
            if (type == 2) {
                writeTextureBrush((ImageBrush) brush);
                return;
            }
            if (type == 3) {
                writeLinearGradient((LinearGradientBrush) brush);
                return;
            }
            if (type != 4) {
                throw new IllegalArgumentException();
            }
            writePathGradient((PathGradientBrush) brush);
            return;
        }
        writeColor(((SolidFill) brush).color);
    }

    /**
     * Only the start color is kept, so the gradient is written as a flat fill.
     */
    public void writeLinearGradient(LinearGradientBrush brush) {
        this.context.warn(2, "Linear gradient brush is not supported. Using solid brush instead.");
        writeColor(brush.startColor);
    }

    public void writePathGradient(PathGradientBrush brush) {
        this.context.warn(2, "Path gradient brush is not supported. Using solid brush instead.");
        GradientStop[] stops = brush.stops;
        // Uses the first stop's color, or ColorValue.EMPTY when stops is null or empty.
        writeColor((stops == null || stops.length == 0) ? ColorValue.EMPTY : stops[0].color);
    }

    public void writeTextureBrush(ImageBrush brush) {
        writeImageBrush(brush.image, brush.bounds, brush.path());
    }

    /**
     * Sets the solid fill through the context's brushWriter, which need not be this instance. It
     * then writes the start point, the glyph ids and, when present, the advances.
     */
    public void writePath(long point, short[] glyphs, short[] advances, boolean clip, ColorValue color) {
        BrushWriter fillWriter = (BrushWriter) this.context.brushWriter;
        fillWriter.writeBrush(new SolidFill(color));
        ((BinaryWriter) fillWriter.context.writer).writeOperator(clip ? (byte) 121 : (byte) 99);
        // In clip mode a clip with the disabled flag is written before the text, and the closing
        // operators below differ.
        if (clip) {
            ((BrushWriter) this.context.brushWriter).writeClip(false);
        }
        ((BinaryWriter) this.context.writer).writePoint(point);
        ((BinaryWriter) this.context.writer).writeAttribute((byte) 76);
        ((BinaryWriter) this.context.writer).writeOperator((byte) 107);
        ((BinaryWriter) this.context.writer).writeUInt16Array(glyphs);
        ((BinaryWriter) this.context.writer).writeAttribute((byte) -85);
        // Null or empty advances are skipped entirely, which is how writeGlyphs leaves them out by
        // passing null.
        if (advances != null && advances.length > 0) {
            ((BinaryWriter) this.context.writer).writeUInt16Array(advances);
            ((BinaryWriter) this.context.writer).writeAttribute((byte) -81);
        }
        if (clip) {
            ((BinaryWriter) this.context.writer).writeOperator((byte) -87);
            ((BinaryWriter) this.context.writer).writeOperator((byte) 132);
            ((BinaryWriter) this.context.writer).writeOperator((byte) 134);
        } else {
            ((BinaryWriter) this.context.writer).writeOperator((byte) -88);
        }
    }

    public void writeBrushFill(Brush brush, boolean clip) {
        writeBrush(brush);
        ((BinaryWriter) this.context.writer).writeOperator(clip ? (byte) 121 : (byte) 99);
    }

    /**
     * Walks the run text by code point and draws each code point as a separate glyph with its own
     * writePath call. The glyphs array therefore needs at least as many entries as there are code
     * points, and advances at least one fewer. Null or empty text draws nothing.
     */
    public void writeGlyphs(TextRun run, short[] glyphs, short[] advances, boolean clip, ColorValue color) {
        String str = run.text;
        if (str == null) {
            str = "";
        }
        int position = 0;
        int i = 0;
        float f = 0.0f;
        while (true) {
            boolean hasNext;
            if (position >= str.length()) {
                hasNext = false;
            } else {
                char ch = str.charAt(position);
                position++;
                // A surrogate pair counts as a single character
                if (PathUtils.isHighSurrogate(ch) && position < str.length() && PathUtils.isLowSurrogate(str.charAt(position))) {
                    PathUtils.toCodePoint(ch, str.charAt(position));
                    position++;
                }
                hasNext = true;
            }
            if (!hasNext) {
                return;
            }
            if (position == 0) {
                throw new IllegalStateException("Enumerator has not been started.");
            }
            // Advances are read as unsigned and summed. With advances {10, 12}, glyph 0 sits at
            // offset 0, glyph 1 at 10 and glyph 2 at 22.
            f += i == 0 ? 0.0f : advances[i - 1] & 65535;
            // The low 32 bits of origin hold x as float bits, and ListUtil.highFloat gives y. The
            // running offset is added to x before the run transform is applied.
            writePath(run.transform.transformPoint(UnitConverter.pack(Float.intBitsToFloat((int) run.origin) + f, ListUtil.highFloat(run.origin))), new short[]{glyphs[i]}, null, clip, color);
            i++;
        }
    }

    /**
     * The area must be non-null. A non-identity transform or a non-empty area only produces a
     * warning and is then ignored.
     */
    public void writeImageBrush(byte[] image, Bounds area, PathRecord transform) {
        if (transform != null && !transform.isIdentity()) {
            this.context.warn(2, "Brush transform is not supported");
        }
        if (!area.isEmpty()) {
            this.context.warn(2, "Brush image area is not supported");
        }
        // The encoder shares this BinaryWriter, so its setup, header and data land between the
        // operators written below, in this order.
        ImageEncoder pattern = new ImageEncoder((BinaryWriter) this.context.writer);
        pattern.load(image, null, ImageReader.detectFormat(image));
        pattern.writeSetup();
        BinaryWriter writer = (BinaryWriter) this.context.writer;
        // Tag byte written straight to the stream, followed by its 16-bit value
        writer.target.writeByte((byte) -61);
        writer.writeRawUInt16((short) 1);
        ((BinaryWriter) this.context.writer).writeAttribute((byte) 105);
        ((BinaryWriter) this.context.writer).writeUByte((byte) 1);
        ((BinaryWriter) this.context.writer).writeAttribute((byte) 104);
        ((BinaryWriter) this.context.writer).writeOperator((byte) -77);
        pattern.writeHeader();
        ((BinaryWriter) this.context.writer).writeOperator((byte) -76);
        pattern.writeData();
        ((BinaryWriter) this.context.writer).writeOperator((byte) -75);
        writeEndPattern();
    }

    /**
     * Writes a zero value, then either attribute 5 and operator 121 when enabled, or attribute 4
     * and operator 99 when not.
     */
    public void writeClip(boolean enabled) {
        ((BinaryWriter) this.context.writer).writeUByte((byte) 0);
        ((BinaryWriter) this.context.writer).writeAttribute(enabled ? (byte) 5 : (byte) 4);
        ((BinaryWriter) this.context.writer).writeOperator(enabled ? (byte) 121 : (byte) 99);
    }

    /**
     * Writes the color as a three-entry array of red, green and blue, and alpha is not written.
     * Each channel is cast to byte, which keeps only its low 8 bits.
     */
    public void writeColor(ColorValue color) {
        BinaryWriter writer = (BinaryWriter) this.context.writer;
        byte[] rgb = {(byte) color.getRed(), (byte) color.getGreen(), (byte) color.getBlue()};
        writer.writeArrayHeader((byte) -56, (short) 3);
        for (int i = 0; i < 3; i++) {
            writer.writeRawByte(rgb[i]);
        }
        ((BinaryWriter) this.context.writer).writeAttribute((byte) 11);
    }

    /**
     * Closes the pattern opened by writeImageBrush with the same raw tag and 16-bit value.
     */
    public void writeEndPattern() {
        BinaryWriter writer = (BinaryWriter) this.context.writer;
        // Tag byte written straight to the stream, followed by its 16-bit value
        writer.target.writeByte((byte) -61);
        writer.writeRawUInt16((short) 1);
        ((BinaryWriter) this.context.writer).writeAttribute((byte) 8);
    }

    /**
     * The drawing is rasterized to image bytes and written as an image brush with an empty area
     * and no transform.
     */
    public void writeImage(DrawingBrush brush) {
        writeImageBrush(DrawingRasterizer.toBytes(brush), Bounds.EMPTY, null);
    }
}
