/*
 * Groups static helpers of several kinds: writing brushes as XAML elements through a XamlWriter,
 * dumping ASN.1 object trees as indented text, escaping braces in regex patterns, packing and bit
 * helpers, map helpers, unit conversion and small comparison functions. The brush path starts at
 * writeBrush, which dispatches on brush.type. Image-like brushes go through writeImageBrush into
 * writeImageBrushContent, so elements are opened and closed in nested order on one shared writer.
 * The ASN.1 path starts at dumpAsn1ToString or dumpAsn1, which recurse into each child with four
 * more spaces of indent and use hexDump, toPrintableAscii and dumpApplicationSpecific for leaf
 * content. The class declares no fields, so calls share no state.
 */
package app.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import asn1.Asn1ApplicationSpecific;
import asn1.Asn1BitString;
import asn1.Asn1Boolean;
import asn1.Asn1Encodable;
import asn1.Asn1Enumerated;
import asn1.Asn1External;
import asn1.Asn1GeneralizedTime;
import asn1.Asn1Integer;
import asn1.Asn1ObjectIdentifier;
import asn1.Asn1OctetString;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import asn1.Asn1Set;
import asn1.Asn1TaggedObject;
import asn1.Asn1UtcTime;
import asn1.BerApplicationSpecific;
import asn1.BerOctetString;
import asn1.BerSequence;
import asn1.BerSet;
import asn1.BerTaggedObject;
import asn1.DerApplicationSpecific;
import asn1.DerBitString;
import asn1.DerBmpString;
import asn1.DerGraphicString;
import asn1.DerIa5String;
import asn1.DerNull;
import asn1.DerPrintableString;
import asn1.DerSequence;
import asn1.DerSet;
import asn1.DerT61String;
import asn1.DerUtf8String;
import asn1.DerVideotexString;
import asn1.DerVisibleString;
import continuations.ContinuationImpl;
import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import encoders.HexEncoder;
import holder.BooleanHolder;
import kotlin.jvm.functions.Function1;
import result.Failure;
import strings.Concat;
import util.ArrayUtil;
import util.StringUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ObjectUtils {

    /**
     * Writes one GradientStop element with Color and Offset. It lands inside whatever element is
     * currently open on the writer, which in writeBrush is LinearGradientBrush.GradientStops.
     */
    public static void writeGradientStop(XamlWriter xamlWriter, ColorValue colorValue, float f2) {
        xamlWriter.startElement("GradientStop");
        xamlWriter.colorProperty("Color", colorValue);
        xamlWriter.floatProperty("Offset", f2);
        xamlWriter.endElement(false);
    }

    /**
     * Turns an ImageBrush into raster bytes and writes it through writeImageBrushContent. The
     * viewport bounds are set to the image's own pixel size at origin 0,0.
     */
    public static void writeImageBrush(XamlWriter xamlWriter, ConversionContext conversionContext, ImageBrush imageBrush) {
        byte[] imageBytes;
        try {
            RasterImage rasterImage = new RasterImage(imageBrush);
            // The finally block closes the RasterImage whether decoding succeeds or throws, so it
            // is released before the catch runs.
            try {
                imageBytes = conversionContext.decoders.decode(rasterImage);
            } finally {
                rasterImage.close();
            }
        } catch (Exception ignored) {
            conversionContext.report(2, "Image can not be processed. Possibly unsupported image format.");
            imageBytes = ImageReader.defaultBytes();
        }
        // The size is read from the final bytes, so after a failure the viewport takes the default
        // image's size rather than the original's.
        ImageInfo imageInfo = ImageReader.readInfo(imageBytes);

        // A null image source means mapBounds is skipped; the brush's own tile mode and transform
        // are passed through.
        writeImageBrushContent(xamlWriter, conversionContext, imageBytes, null, new Bounds(0.0F, 0.0F, imageInfo.widthPx, imageInfo.heightPx), imageBrush.tileMode, imageBrush.getTransform().toPathRecord());
    }

    /**
     * Dispatches on brush.type: 0 is a solid fill, 1 a drawing brush rasterized to bytes, 2 an
     * image brush, 3 a linear gradient and 4 a brush converted to an ImageBrush. Other values
     * throw UnsupportedOperationException. Types 2 and 4 share the writeImageBrush call after the
     * chain. Each cast assumes brush.type matches the runtime class; a mismatch throws
     * ClassCastException.
     */
    public static void writeBrush(XamlWriter xamlWriter, ConversionContext conversionContext, Brush brush) {
        int i2 = brush.type;
        if (i2 != 0) {
            ImageBrush converted;
            if (i2 == 1) {
                // For a rasterized drawing, any non-positive viewport side of Bounds.EMPTY is
                // replaced by the image's size in writeImageBrushContent. Tile mode 0 writes
                // "Tile", and the null transform writes no Transform property.
                writeImageBrushContent(xamlWriter, conversionContext, DrawingRasterizer.toBytes((DrawingBrush)brush), null, Bounds.EMPTY, 0, null);
                return;
            } else if (i2 == 2) {
                converted = (ImageBrush)brush;
            } else if (i2 == 3) {
                LinearGradientBrush linearGradientBrush = (LinearGradientBrush)brush;
                xamlWriter.startElement("LinearGradientBrush");
                // Absolute mapping puts the start and end points below in the same coordinates as
                // the bounds, not in 0..1 fractions.
                xamlWriter.property("MappingMode", "Absolute");
                // Both points use bounds.y, so the gradient always runs horizontally from the
                // bounds' left edge to getRight(); any other direction has to come from the
                // Transform.
                xamlWriter.pointProperty("StartPoint", linearGradientBrush.bounds.x, linearGradientBrush.bounds.y);
                xamlWriter.pointProperty("EndPoint", linearGradientBrush.bounds.getRight(), linearGradientBrush.bounds.y);
                // Repeat spread repeats the stop sequence beyond the end points instead of
                // clamping to the edge colors.
                xamlWriter.property("SpreadMethod", "Repeat");
                if (linearGradientBrush.getTransform() != null) {
                    xamlWriter.transformProperty("Transform", linearGradientBrush.getTransform());
                }
                xamlWriter.startElement("LinearGradientBrush.GradientStops");
                // With no stop array, the start and end colors become two stops at offsets 0 and
                // 1. Otherwise each stop is written in array order with its own offset.
                if (linearGradientBrush.stops == null) {
                    writeGradientStop(xamlWriter, linearGradientBrush.startColor, 0.0F);
                    writeGradientStop(xamlWriter, linearGradientBrush.endColor, 1.0F);
                } else {
                    GradientStop[] gradientStopArr = linearGradientBrush.stops;
                    int length = gradientStopArr.length;
                    for (int i3 = 0; i3 < length; i3++) {
                        GradientStop gradientStop = gradientStopArr[i3];
                        writeGradientStop(xamlWriter, gradientStop.color, gradientStop.offset);
                    }
                }
                // The first endElement closes LinearGradientBrush.GradientStops and the second
                // closes LinearGradientBrush. Their order must mirror the two startElement calls.
                xamlWriter.endElement(false);
                xamlWriter.endElement(false);
                return;
            } else if (i2 == 4) {
                // Type 4 is converted to an ImageBrush and then takes the same path as type 2.
                converted = BrushConverter.convert((ConvertibleBrush)brush);
            } else {
                throw new UnsupportedOperationException("Unsupported brush type.");
            }
            writeImageBrush(xamlWriter, conversionContext, converted);
        } else {
            // Type 0: a solid fill becomes a SolidColorBrush with only a Color property.
            SolidFill solidFill = (SolidFill)brush;
            xamlWriter.startElement("SolidColorBrush");
            xamlWriter.colorProperty("Color", solidFill.color);
            xamlWriter.endElement(false);
        }
    }

    /**
     * Writes one ImageBrush element with ImageSource, Viewbox, Viewport, both unit properties, an
     * optional Transform and TileMode, in that order. The bytes are first registered with the
     * context through loadImage, whose returned source and info drive the element. bounds is the
     * viewport before optional mapping, i2 is the tile mode code and pathRecord an optional
     * transform.
     */
    public static void writeImageBrushContent(XamlWriter xamlWriter, ConversionContext conversionContext, byte[] bArr, ImageSource imageSource, Bounds bounds, int i2, PathRecord pathRecord) {
        String str;
        ImageResource imageResource = conversionContext.loadImage(bArr, imageSource);
        xamlWriter.startElement("ImageBrush");
        xamlWriter.property("ImageSource", imageResource.source);
        ImageInfo imageInfo = imageResource.info;
        // The Viewbox always covers the whole image from 0,0 in absolute units, so the full
        // picture is mapped into the viewport.
        float viewboxWidth = (float)PackedSize.asFloat(imageInfo.getWidth());
        float viewboxHeight = (float)PackedSize.asFloat(imageInfo.getHeight());
        // All four numbers go through the same float formatter and are filled into the
        // "{0},{1},{2},{3}" template, giving a comma-separated rectangle string.
        xamlWriter.property("Viewbox", SimilarityMatcher.format("{0},{1},{2},{3}", ThreadLocalHolder.formatFloat(0.0F), ThreadLocalHolder.formatFloat(0.0F), ThreadLocalHolder.formatFloat(viewboxWidth), ThreadLocalHolder.formatFloat(viewboxHeight)));
        // A non-default image source remaps the incoming bounds before they become the viewport.
        if (!ImageSource.isDefault(imageSource)) {
            bounds = imageSource.mapBounds(bounds);
        }
        float viewportX = bounds.x;
        float viewportY = bounds.y;
        float viewportWidth = bounds.width;
        // The negated comparison also catches NaN, so a zero, negative or NaN width falls back to
        // the image width. For example, bounds 10,20,0,50 on a 300x200 image give Viewport
        // 10,20,300,50.
        if (!(viewportWidth > 0.0f)) {
            viewportWidth = (float)imageInfo.getWidth();
        }
        float viewportHeight = bounds.height;
        if (!(viewportHeight > 0.0f)) {
            viewportHeight = (float)imageInfo.getHeight();
        }
        xamlWriter.property("Viewport", SimilarityMatcher.format("{0},{1},{2},{3}", ThreadLocalHolder.formatFloat(viewportX), ThreadLocalHolder.formatFloat(viewportY), ThreadLocalHolder.formatFloat(viewportWidth), ThreadLocalHolder.formatFloat(viewportHeight)));
        xamlWriter.property("ViewboxUnits", "Absolute");
        xamlWriter.property("ViewportUnits", "Absolute");
        if (pathRecord != null) {
            xamlWriter.transformProperty("Transform", pathRecord);
        }
        // Tile mode codes 0 to 3 map to Tile, FlipX, FlipY and FlipXY; any other value, including
        // negatives, writes None.
        if (i2 == 0) {
            str = "Tile";
        } else if (i2 == 1) {
            str = "FlipX";
        } else if (i2 == 2) {
            str = "FlipY";
        } else if (i2 == 3) {
            str = "FlipXY";
        } else {
            str = "None";
        }
        xamlWriter.property("TileMode", str);
        xamlWriter.endElement(false);
    }

    /**
     * True only for a TiledGrid with tileCount 1, columns 1 and rows 0; any other Grid subclass
     * gives false whatever its counts.
     */
    public static boolean isSingleTile(Grid grid) {
        return grid instanceof TiledGrid && ((TiledGrid)grid).tileCount == 1 && grid.columns == 1 && grid.rows == 0;
    }

    /**
     * When the key is non-null and present, copies its value into holder.quiet and returns true. A
     * null key returns false without consulting the map, even if the map holds a null key. The
     * holder is left untouched whenever the result is false.
     */
    public static <K> boolean getAlarmSetLaser(Map<K, Boolean> map, K key, BooleanHolder holder) {
        if (key != null && map.containsKey(key)) {
            holder.quiet = map.get(key).booleanValue();
            return true;
        }
        return false;
    }

    /**
     * Appends an indented text rendering of primitive to stringBuffer, mostly one line per node.
     * str is the current indent and grows by four spaces per nesting level through the recursive
     * calls. z2 chooses whether octet and bit strings get a hex dump or just a line break. BER and
     * DER subclasses are tested before their general parents, and anything unmatched is printed
     * with its toString at the end.
     */
    public static void dumpAsn1(String str, boolean z2, Asn1Primitive primitive, StringBuffer stringBuffer) {
        // Every line ends with the platform line separator from StringUtil rather than a fixed
        // newline.
        String str2 = StringUtil.LINE_SEPARATOR;
        if (primitive instanceof Asn1Sequence) {
            Enumeration objects = ((Asn1Sequence)primitive).getObjects();
            String indent = str + "    ";
            stringBuffer.append(str);
            if (primitive instanceof BerSequence) {
                stringBuffer.append("BER Sequence");
            } else if (primitive instanceof DerSequence) {
                stringBuffer.append("DER Sequence");
            } else {
                stringBuffer.append("Sequence");
            }
            stringBuffer.append(str2);
            // Children that are not yet primitives are converted with toAsn1Primitive before
            // recursing. A null child or DerNull becomes a NULL line instead of a recursive call.
            while (objects.hasMoreElements()) {
                Object element = objects.nextElement();
                if (element == null || element.equals(DerNull.INSTANCE)) {
                    stringBuffer.append(indent);
                    stringBuffer.append("NULL");
                    stringBuffer.append(str2);
                } else if (element instanceof Asn1Primitive) {
                    dumpAsn1(indent, z2, (Asn1Primitive)element, stringBuffer);
                } else {
                    dumpAsn1(indent, z2, ((Asn1Encodable)element).toAsn1Primitive(), stringBuffer);
                }
            }
        } else if (primitive instanceof Asn1TaggedObject) {
            Asn1TaggedObject taggedObject = (Asn1TaggedObject)primitive;
            String indent = str + "    ";
            stringBuffer.append(str);
            if (primitive instanceof BerTaggedObject) {
                stringBuffer.append("BER Tagged [");
            } else {
                stringBuffer.append("Tagged [");
            }
            stringBuffer.append(Integer.toString(taggedObject.tagNo));
            stringBuffer.append(']');
            // The header reads like "Tagged [3]" and gains " IMPLICIT " when the tag is not
            // explicit; the tagged content is then dumped one level deeper.
            if (!taggedObject.explicit) {
                stringBuffer.append(" IMPLICIT ");
            }
            stringBuffer.append(str2);
            dumpAsn1(indent, z2, taggedObject.getObject(), stringBuffer);
        } else {
            if (primitive instanceof Asn1Set) {
                Asn1Set set = (Asn1Set)primitive;
                String indent = str + "    ";
                stringBuffer.append(str);
                if (primitive instanceof BerSet) {
                    stringBuffer.append("BER Set");
                } else if (primitive instanceof DerSet) {
                    stringBuffer.append("DER Set");
                } else {
                    stringBuffer.append("Set");
                }
                stringBuffer.append(str2);
                // Sets walk the elements array directly, and here only a null entry is printed as
                // NULL, whereas the sequence branch also matches DerNull.
                for (int i = 0; i < set.elements.length; i++) {
                    Asn1Encodable element = set.elements[i];
                    if (element == null) {
                        stringBuffer.append(indent);
                        stringBuffer.append("NULL");
                        stringBuffer.append(str2);
                    } else if (element instanceof Asn1Primitive) {
                        dumpAsn1(indent, z2, (Asn1Primitive)element, stringBuffer);
                    } else {
                        dumpAsn1(indent, z2, element.toAsn1Primitive(), stringBuffer);
                    }
                }
            } else {
                if (primitive instanceof Asn1OctetString) {
                    Asn1OctetString octetString = (Asn1OctetString)primitive;
                    if (primitive instanceof BerOctetString) {
                        // The header shows the octet count in brackets. For example, a 5-byte DER
                        // octet string prints "DER Octet String[5] ", followed by either a line
                        // break or the hex dump, which starts with its own line break.
                        stringBuffer.append(Concat.builder(str, "BER Constructed Octet String[").append(octetString.getOctets().length).append("] ").toString());
                    } else {
                        stringBuffer.append(Concat.builder(str, "DER Octet String[").append(octetString.getOctets().length).append("] ").toString());
                    }
                    if (!z2) {
                        stringBuffer.append(str2);
                    } else {
                        stringBuffer.append(hexDump(str, octetString.getOctets()));
                    }
                } else {
                    if (primitive instanceof Asn1ObjectIdentifier) {
                        stringBuffer.append(Concat.builder(str, "ObjectIdentifier(").append(((Asn1ObjectIdentifier)primitive).identifier).append(")"));
                        stringBuffer.append(str2);
                    } else if (primitive instanceof Asn1Boolean) {
                        stringBuffer.append(Concat.builder(str, "Boolean(").append(((Asn1Boolean)primitive).isTrue()).append(")"));
                        stringBuffer.append(str2);
                    } else if (primitive instanceof Asn1Integer) {
                        stringBuffer.append(Concat.builder(str, "Integer(").append(((Asn1Integer)primitive).getValue()).append(")"));
                        stringBuffer.append(str2);
                    } else if (primitive instanceof DerBitString) {
                        Asn1BitString bitString = (DerBitString)primitive;
                        // Bit strings show the byte count and padBits, e.g. "DER Bit String[3, 4]
                        // " for three bytes with four pad bits.
                        stringBuffer.append(Concat.builder(str, "DER Bit String[").append(bitString.getBytes().length).append(", ").append(bitString.padBits).append("] ").toString());
                        if (!z2) {
                            stringBuffer.append(str2);
                        } else {
                            stringBuffer.append(hexDump(str, bitString.getBytes()));
                        }
                    } else {
                        if (primitive instanceof DerIa5String) {
                            stringBuffer.append(Concat.builder(str, "IA5String(").append(((DerIa5String)primitive).getString()).append(") "));
                            stringBuffer.append(str2);
                        } else if (primitive instanceof DerUtf8String) {
                            stringBuffer.append(Concat.builder(str, "UTF8String(").append(((DerUtf8String)primitive).getString()).append(") "));
                            stringBuffer.append(str2);
                        } else if (primitive instanceof DerPrintableString) {
                            stringBuffer.append(Concat.builder(str, "PrintableString(").append(((DerPrintableString)primitive).getString()).append(") "));
                            stringBuffer.append(str2);
                        } else if (primitive instanceof DerVisibleString) {
                            stringBuffer.append(Concat.builder(str, "VisibleString(").append(((DerVisibleString)primitive).getString()).append(") "));
                            stringBuffer.append(str2);
                        } else if (primitive instanceof DerBmpString) {
                            stringBuffer.append(Concat.builder(str, "BMPString(").append(((DerBmpString)primitive).getString()).append(") "));
                            stringBuffer.append(str2);
                        } else if (primitive instanceof DerT61String) {
                            stringBuffer.append(Concat.builder(str, "T61String(").append(((DerT61String)primitive).getString()).append(") "));
                            stringBuffer.append(str2);
                        } else if (primitive instanceof DerGraphicString) {
                            stringBuffer.append(Concat.builder(str, "GraphicString(").append(((DerGraphicString)primitive).getString()).append(") "));
                            stringBuffer.append(str2);
                        } else if (primitive instanceof DerVideotexString) {
                            stringBuffer.append(Concat.builder(str, "VideotexString(").append(((DerVideotexString)primitive).getString()).append(") "));
                            stringBuffer.append(str2);
                        } else if (primitive instanceof Asn1UtcTime) {
                            stringBuffer.append(Concat.builder(str, "UTCTime(").append(((Asn1UtcTime)primitive).getTime()).append(") "));
                            stringBuffer.append(str2);
                        } else if (primitive instanceof Asn1GeneralizedTime) {
                            stringBuffer.append(Concat.builder(str, "GeneralizedTime(").append(((Asn1GeneralizedTime)primitive).getTime()).append(") "));
                            stringBuffer.append(str2);
                        } else {
                            if (primitive instanceof BerApplicationSpecific) {
                                // Application-specific objects are rendered by
                                // dumpApplicationSpecific, with "BER" as the label for the BER
                                // form and an empty label for the DER form.
                                stringBuffer.append(dumpApplicationSpecific("BER", str, z2, primitive, str2));
                            } else if (primitive instanceof DerApplicationSpecific) {
                                stringBuffer.append(dumpApplicationSpecific("", str, z2, primitive, str2));
                            } else if (primitive instanceof Asn1Enumerated) {
                                stringBuffer.append(Concat.builder(str, "DER Enumerated(").append(((Asn1Enumerated)primitive).getValue()).append(")"));
                                stringBuffer.append(str2);
                            } else {
                                if (primitive instanceof Asn1External) {
                                    Asn1External external = (Asn1External)primitive;
                                    // An External prints its direct and indirect references and
                                    // its descriptor only when they are non-null. It then always
                                    // prints the encoding and dumps the content one level deeper.
                                    stringBuffer.append(str + "External " + str2);
                                    String indent = str + "    ";
                                    if (external.directReference != null) {
                                        stringBuffer.append(Concat.builder(indent, "Direct Reference: ").append(external.directReference.identifier).append(str2).toString());
                                    }
                                    if (external.indirectReference != null) {
                                        stringBuffer.append(Concat.builder(indent, "Indirect Reference: ").append(external.indirectReference.toString()).append(str2).toString());
                                    }
                                    Asn1Primitive descriptor = external.dataValueDescriptor;
                                    if (descriptor != null) {
                                        dumpAsn1(indent, z2, descriptor, stringBuffer);
                                    }
                                    stringBuffer.append(Concat.builder(indent, "Encoding: ").append(external.encoding).append(str2).toString());
                                    dumpAsn1(indent, z2, external.externalContent, stringBuffer);
                                } else {
                                    // Fallback: any other primitive type prints its toString on
                                    // one line.
                                    stringBuffer.append(Concat.builder(str, primitive.toString()).append(str2).toString());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a three-element list: the input array itself (the same reference), then the derived
     * value and the constant 80000000, each as 8 native-order bytes from longToBytes. The derived
     * value reads bytes 10 and 11 as an unsigned little-endian 16-bit number, multiplies it by
     * 1000000000 and divides by 48000. For example, bytes 0x38,0x01 give 312, and 312 * 1000000000
     * / 48000 = 6500000. Arrays shorter than 12 bytes throw ArrayIndexOutOfBoundsException.
     */
    public static List<byte[]> buildSampleEntries(byte[] bArr) {
        // The cast to long comes before the multiply, so even 65535 * 1000000000 stays within
        // range; the integer division truncates.
        long j2 = (long)((bArr[10] & 255) | ((bArr[11] & 255) << 8)) * 1000000000L / 48000L;
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(bArr);
        arrayList.add(longToBytes(j2));
        arrayList.add(longToBytes(80000000L));
        return arrayList;
    }

    /**
     * Entry point for a text dump. A primitive is taken as is and an Asn1Encodable is converted;
     * anything else returns "unknown object type " plus its toString. A null argument matches
     * neither test and throws NullPointerException at toString.
     */
    public static String dumpAsn1ToString(Object obj) {
        StringBuffer stringBuffer = new StringBuffer();
        Asn1Primitive primitive;
        if (obj instanceof Asn1Primitive) {
            primitive = (Asn1Primitive)obj;
        } else if (obj instanceof Asn1Encodable) {
            primitive = ((Asn1Encodable)obj).toAsn1Primitive();
        } else {
            return Concat.builder("unknown object type ", obj.toString()).toString();
        }
        // Passing false disables hex dumps, so octet and bit strings show only their header lines.
        dumpAsn1("", false, primitive, stringBuffer);
        return stringBuffer.toString();
    }

    // Hex dump in rows of 32 bytes, each followed by its printable ASCII characters
    public static String hexDump(String str, byte[] bArr) {
        // The result begins with a line separator so it can follow a header printed on the same
        // line, as dumpAsn1 does; an empty array yields only that separator.
        String str2 = StringUtil.LINE_SEPARATOR;
        StringBuffer stringBuffer = new StringBuffer();
        String indent = str + "    ";
        stringBuffer.append(str2);
        for (int i2 = 0; i2 < bArr.length; i2 += 32) {
            int remaining = bArr.length - i2;
            stringBuffer.append(indent);
            String text;
            // Only the final row, holding 32 bytes or fewer, takes the else branch; a final row of
            // exactly 32 bytes gets no padding.
            if (remaining > 32) {
                stringBuffer.append(StringUtil.fromByteArray(HexEncoder.encodeRange(bArr, i2, 32)));
                stringBuffer.append("    ");
                text = toPrintableAscii(bArr, i2, 32);
            } else {
                stringBuffer.append(StringUtil.fromByteArray(HexEncoder.encodeRange(bArr, i2, bArr.length - i2)));
                // Each missing byte adds two spaces, the width of its hex pair, so the text column
                // lines up with full rows. For a 40-byte array, the second row has 8 bytes and 24
                // pads, which is 48 spaces.
                for (int pad = bArr.length - i2; pad != 32; pad++) {
                    stringBuffer.append("  ");
                }
                stringBuffer.append("    ");
                text = toPrintableAscii(bArr, i2, bArr.length - i2);
            }
            stringBuffer.append(text);
            stringBuffer.append(str2);
        }
        return stringBuffer.toString();
    }

    /**
     * Builds a SimpleDateFormat from style codes 0 to 3, which follow DateFormat.FULL, LONG,
     * MEDIUM and SHORT, joining the date and time patterns with one space. For example, styles 2
     * and 3 give "MMM d, yyyy h:mm a". Locale.US is fixed, so month names, day names and AM/PM do
     * not follow the device locale. An out-of-range date style throws IllegalArgumentException
     * before the time style is checked.
     */
    public static DateFormat createDateTimeFormat(int dateStyle, int timeStyle) {
        StringBuilder builder = new StringBuilder();
        String datePattern;
        switch (dateStyle) {
            case 0:
                datePattern = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                datePattern = "MMMM d, yyyy";
                break;
            case 2:
                datePattern = "MMM d, yyyy";
                break;
            case 3:
                datePattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        builder.append(datePattern).append(" ");
        String timePattern;
        switch (timeStyle) {
            // Full and long time styles share one pattern that includes the time zone; medium
            // drops the zone, and short also drops seconds.
            case 0:
            case 1:
                timePattern = "h:mm:ss a z";
                break;
            case 2:
                timePattern = "h:mm:ss a";
                break;
            case 3:
                timePattern = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        return new SimpleDateFormat(builder.append(timePattern).toString(), Locale.US);
    }

    /**
     * Returns the intercepted form of a continuation. For a ContinuationImpl it is computed once
     * and cached in its intercepted field, so later calls return the same object. Continuations of
     * any other type are returned unchanged.
     */
    public static final <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        ContinuationImpl intrinsicCompletion;
        if (continuation instanceof ContinuationImpl) {
            intrinsicCompletion = (ContinuationImpl)continuation;
        } else {
            intrinsicCompletion = null;
        }
        if (intrinsicCompletion != null) {
            continuation = intrinsicCompletion.intercepted;
            if (continuation == null) {
                CoroutineContext context = intrinsicCompletion.context;
                NullChecks.checkNotNull(context);
                ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key.INSTANCE);
                // When the context has no ContinuationInterceptor, or the interceptor returns
                // null, the continuation itself is used and cached, so the lookup is not repeated.
                if (interceptor == null || (continuation = interceptor.interceptContinuation(intrinsicCompletion)) == null) {
                    continuation = intrinsicCompletion;
                }
                intrinsicCompletion.intercepted = (Continuation<Object>)continuation;
            }
        }
        return (Continuation<T>)continuation;
    }

    /**
     * Renders an application-specific object. str is a label such as "BER" or an empty string,
     * str2 the indent and str3 the line separator. A constructed object is read back as a
     * sequence, and each child is dumped one level deeper through dumpAsn1. A non-constructed one
     * prints its tag and its octets as hex in parentheses on one line.
     */
    public static String dumpApplicationSpecific(String str, String str2, boolean z2, Asn1Primitive primitive, String str3) {
        Asn1ApplicationSpecific applicationSpecific = Asn1ApplicationSpecific.getInstance(primitive);
        StringBuffer stringBuffer = new StringBuffer();
        if (applicationSpecific.constructed) {
            try {
                Asn1Sequence sequence = Asn1Sequence.getInstance(applicationSpecific.getObject(16));
                // With an empty label the header begins with a space, e.g. the indent followed by
                // " ApplicationSpecific[5]".
                stringBuffer.append(str2 + str + " ApplicationSpecific[" + applicationSpecific.tag + "]" + str3);
                Enumeration objects = sequence.getObjects();
                while (objects.hasMoreElements()) {
                    // Children are cast directly to Asn1Primitive, without the toAsn1Primitive
                    // conversion dumpAsn1 applies to sequence children.
                    dumpAsn1(str2 + "    ", z2, (Asn1Primitive)objects.nextElement(), stringBuffer);
                }
            } catch (IOException e2) {
                // A parse failure is written into the output as the exception's text instead of
                // being thrown, so the dump still completes.
                stringBuffer.append(e2);
            }
            return stringBuffer.toString();
        }
        return Concat.builder(str2, str).append(" ApplicationSpecific[").append(applicationSpecific.tag).append("] (")
                .append(StringUtil.fromByteArray(HexEncoder.encode(ArrayUtil.cloneArray(applicationSpecific.octets)))).append(")").append(str3).toString();
    }

    /**
     * Reads the first element of obj as an int, where type says what kind of array obj holds.
     * Codes 1 and 7 read an unsigned byte (0..255), 6 a signed byte, 3 a char, 8 a short and 9 an
     * int. Codes 4 and 13 keep a long's low 32 bits, 11 and 12 truncate a float or double toward
     * zero, and 2 parses the first string as a double. An unknown code or a mismatched array type
     * throws ClassCastException, and an empty array throws ArrayIndexOutOfBoundsException.
     */
    public static int readIntByType(int type, Object obj) {
        switch (type) {
            case 1:
            case 7:
                return ((byte[]) obj)[0] & 0xFF;

            case 2:
                return (int)Double.parseDouble(((String[]) obj)[0]);

            case 3:
                return ((char[]) obj)[0] & 0xFFFF;

            case 4:
            case 13:
                return (int)((long[]) obj)[0];

            case 5: {
                // Codes 5 and 10 hold numerator and denominator pairs and return their quotient
                // truncated, so {7, 2} gives 3.
                long[] array1 = ((long[][]) obj)[0];
                return (int)((double)array1[0] / array1[1]);
            }

            case 6:
                return ((byte[]) obj)[0];

            case 8:
                return ((short[]) obj)[0];

            case 9:
                return ((int[]) obj)[0];

            case 10: {
                int[] array2 = ((int[][]) obj)[0];
                return (int)((double)array2[0] / array2[1]);
            }

            case 11:
                return (int)((float[]) obj)[0];

            case 12:
                return (int)((double[]) obj)[0];

            default:
                throw new ClassCastException();
        }
    }

    /**
     * Builds a Paint whose typeface is looked up by family name str and style i2, with text size
     * f2 in pixels.
     */
    public static Paint createPaint(String str, float f2, int i2) {
        Typeface typeface = Typeface.create(str, i2);
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(f2);
        return paint;
    }

    /**
     * True when every value equals the first, so a single-value array gives true. An empty array
     * throws ArrayIndexOutOfBoundsException at values[0].
     */
    public static boolean hasUniformValues(Grid grid) {
        int[] values = grid.getValues();
        int val1 = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] != val1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums in int arithmetic, so a total past Integer.MAX_VALUE wraps around; an empty array gives
     * 0.
     */
    public static int sumValues(Grid grid) {
        int[] values = grid.getValues();
        int sum = 0;
        for (int val : values) {
            sum += val;
        }
        return sum;
    }

    /** Stores v under k, replacing any value k already had. */
    public static <K, V> void put(Map<K, V> map, K k, V v) {
        map.put(k, v);
    }

    /**
     * Rejects an existing non-null key with IllegalArgumentException. A null key skips the check
     * and is put directly, replacing any existing null-key entry if the map permits null keys.
     */
    public static <K, V> void putUnique(Map<K, V> map, K k, V v) {
        if (k != null && map.containsKey(k)) {
            throw new IllegalArgumentException("error: addition of a duplicate key to a dictionary");
        }
        map.put(k, v);
    }

    /**
     * Returns whether a removal happened. A null key is never removed and gives false, even when
     * the map holds one.
     */
    public static <K, V> boolean removeIfPresent(Map<K, V> map, K k) {
        if (k == null || !map.containsKey(k)) {
            return false;
        }
        map.remove(k);
        return true;
    }

    /**
     * Splits the long into its low and high 32 bits and passes the low half first to
     * PackedSize.combine.
     */
    public static long hashLong(long j2) {
        return PackedSize.combine((int)j2, (int)(j2 >>> 32));
    }

    /**
     * Returns an int[] argument as the same array. A char[] is widened without sign (0..65535) and
     * a short[] with sign into a new array. Any other type, including null, throws
     * ClassCastException.
     */
    public static int[] toIntArray(Object obj) {
        if (obj instanceof int[]) {
            return (int[]) obj;
        }
        int i2 = 0;
        if (obj instanceof char[]) {
            char[] cArr = (char[]) obj;
            int[] iArr2 = new int[cArr.length];
            while (i2 < cArr.length) {
                iArr2[i2] = cArr[i2] & 65535;
                i2++;
            }
            return iArr2;
        } else if (obj instanceof short[]) {
            short[] sArr = (short[]) obj;
            int[] iArr3 = new int[sArr.length];
            while (i2 < sArr.length) {
                iArr3[i2] = sArr[i2];
                i2++;
            }
            return iArr3;
        } else {
            throw new ClassCastException("Data not char[], short[], or int[]!");
        }
    }

    /** A size of whole numbers (packed as two ints) as a size packed as two floats. */
    public static long toFloatSize(long size) {
        // The low 32 bits go in as the first argument and the high 32 bits as the second.
        return UnitConverter.pack((int) size, (int) (size >>> 32));
    }

    /**
     * Packs i into the low 32 bits and i2 into the high 32 bits. The mask stops a negative i from
     * sign-extending over the high half: packLong(-1, 1) is 0x1FFFFFFFF, where without the mask it
     * would be -1.
     */
    public static long packLong(int i, int i2) {
        return ((long)i2 << 32) | i & 0xFFFFFFFFL;
    }

    /**
     * Maps a bit depth to a code: up to 8 gives 0, 9 to 16 gives 2 when z is true and 1 otherwise,
     * and above 16 gives 3. Zero and negative depths also give 0.
     */
    public static int bitDepthToCode(int i, boolean z) {
        return i <= 8 ? 0 : (i <= 16 ? (z ? 2 : 1) : 3);
    }

    /**
     * Appends t2 to appendable. It goes through transform when one is given, which takes priority
     * over every other case. Otherwise a Character is appended as a single char, a CharSequence or
     * null as is, and anything else as String.valueOf(t2). Appending a null CharSequence to an
     * Appendable writes the text "null".
     */
    public static final <T> void appendValue(Appendable appendable, T t2, Function1<? super T, ? extends CharSequence> transform)
            throws IOException {
        CharSequence invoke;
        if (transform != null) {
            invoke = transform.invoke(t2);
        } else if (t2 != null && !(t2 instanceof CharSequence)) {
            if (t2 instanceof Character) {
                // A Character uses the append(char) overload and returns early, skipping
                // String.valueOf.
                appendable.append(((Character)t2).charValue());
                return;
            }
            invoke = String.valueOf(t2);
        } else {
            invoke = (CharSequence)t2;
        }
        appendable.append(invoke);
    }

    /**
     * Writes the long into 8 bytes in the platform's native byte order, replacing ByteBuffer's
     * big-endian default. The same value therefore gives different arrays on little-endian and
     * big-endian machines.
     */
    public static byte[] longToBytes(long j2) {
        ByteBuffer order = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        order.putLong(j2);
        return order.array();
    }

    /**
     * Returns the printable characters (codes 32 to 126) of bArr from i2 for i3 bytes. Other bytes
     * are dropped rather than replaced, so the text can be shorter than i3. Bytes of 128 and above
     * are negative as Java bytes and are dropped too.
     */
    public static String toPrintableAscii(byte[] bArr, int i2, int i3) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int index = i2; index != i2 + i3; index++) {
            if (bArr[index] >= 32 && bArr[index] <= 126) {
                stringBuffer.append((char)bArr[index]);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Wraps the throwable in a Failure and returns it typed as a plain Object.
     */
    public static final Object failure(Throwable th2) {
        return new Failure(th2);
    }

    public static int dpToPx(Context context, float f2) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 10dp at
        // density 2.75 is 27.5 + 0.5 = 28 px. Negative values instead move toward zero.
        return (int)(f2 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Reference identity, not equals: true only when both are the same object or both are null.
    public static boolean isSame(Object obj, Object obj2) {
        return obj == obj2;
    }

    /**
     * Two nulls or the same reference are equal, exactly one null is unequal, and otherwise
     * obj.equals(obj2) decides.
     */
    public static boolean safeEquals(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj2 != null && obj.equals(obj2));
    }

    /**
     * Blends two ARGB colors channel by channel: each channel moves from its from value toward its
     * to value by fraction, truncated toward zero. The & 0xFF after each shift drops the sign bits
     * that >> copies down from a negative color. For example, fraction 0.5 from 0xFF000000 to
     * 0xFFFFFFFF gives 0xFF7F7F7F, since 255 * 0.5 = 127.5 truncates to 127.
     */
    public static int interpolateColor(float fraction, int fromColor, int toColor) {
        int alpha = fromColor >> 24 & 0xFF;
        int red = fromColor >> 16 & 0xFF;
        int green = fromColor >> 8 & 0xFF;
        int blue = fromColor & 0xFF;
        return (alpha + (int)(((toColor >> 24 & 0xFF) - alpha) * fraction)) << 24
                | (red + (int)(((toColor >> 16 & 0xFF) - red) * fraction)) << 16
                | (green + (int)(((toColor >> 8 & 0xFF) - green) * fraction)) << 8
                | (blue + (int)(((toColor & 0xFF) - blue) * fraction));
    }

    /**
     * Folds the high 32 bits onto the low 32 bits with XOR, which matches Long.hashCode.
     */
    public static int hashCodeOf(long value) {
        return (int)(value ^ value >>> 32);
    }

    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    // Remainder shifted into the range of a positive divisor
    public static final int positiveMod(int value, int divisor) {
        // Java's % keeps the sign of value, so a negative remainder is shifted up by divisor:
        // positiveMod(-7, 3) gives -1 + 3 = 2. A divisor of 0 throws ArithmeticException.
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    public static int spToPx(Context context, float sp) {
        // Same rounding as dpToPx, but scaledDensity also carries the user's font size setting, so
        // the result changes with that setting.
        return (int)(sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Names an XML event code. Codes 6 and 24 both return SPACE, and any unknown code returns the
     * text "Unknown constant!" instead of throwing.
     */
    public static String xmlEventName(int i2) {
        if (i2 == 24) {
            return "SPACE";
        }
        switch (i2) {
            case 1:
                return "START_ELEMENT";
            case 2:
                return "END_ELEMENT";
            case 3:
                return "PROCESSING_INSTRUCTION";
            case 4:
                return "CHARACTERS";
            case 5:
                return "COMMENT";
            case 6:
                return "SPACE";
            case 7:
                return "START_DOCUMENT";
            case 8:
                return "END_DOCUMENT";
            case 9:
                return "ENTITY_REFERENCE";
            case 10:
                return "ATTRIBUTE";
            case 11:
                return "DTD";
            case 12:
                return "CDATA";
            case 13:
                return "NAMESPACE";
            case 14:
                return "NOTATION_DECLARATION";
            case 15:
                return "ENTITY_DECLARATION";
            default:
                return "Unknown constant!";
        }
    }

    /**
     * Compares references only, like isSame; it never calls Object.equals, so two distinct objects
     * with equal contents give false.
     */
    public static boolean equals(Object obj, Object obj2) {
        return obj == obj2;
    }

    /**
     * Orders doubles like a comparator, but NaN sorts before every number (compareDoubles(NaN,
     * 1.0) is -1) and two NaNs are equal. Because it uses ==, -0.0 and 0.0 compare as 0.
     */
    public static int compareDoubles(double d, double d2) {
        if (d < d2) {
            return -1;
        }
        if (d > d2) {
            return 1;
        }
        if (d == d2) {
            return 0;
        }
        // Reached only when at least one side is NaN, since every ordered pair returned above.
        if (Double.isNaN(d)) {
            return Double.isNaN(d2) ? 0 : -1;
        } else {
            return 1;
        }
    }

    // Escapes a closing brace that has no matching opening brace outside of a character class
    public static String escapeBraces(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        // z2 marks that the previous character was a backslash, so the next character is copied
        // without being counted.
        boolean z2 = false;
        // bracketDepth tracks nesting of character classes in square brackets; braceDepth counts
        // '{' minus '}' seen so far, including braces inside brackets.
        int bracketDepth = 0;
        int braceDepth = 0;
        for (int i3 = 0; i3 < str.length(); i3++) {
            char charAt = str.charAt(i3);
            stringBuilder.append(charAt);
            if (z2) {
                z2 = false;
            } else if (charAt != '{') {
                if (charAt != '}') {
                    switch (charAt) {
                        case '[':
                            bracketDepth++;
                            break;
                        case '\\':
                            z2 = true;
                            break;
                        case ']':
                            bracketDepth--;
                            break;
                        default:
                            break;
                    }
                } else {
                    braceDepth--;
                    // An unmatched '}' outside any character class becomes "\}" in the output, and
                    // braceDepth resets to 0 so later braces are counted afresh. For example,
                    // "a}b" becomes "a\}b", while "x{2}" and "[}]" are left as they are.
                    if (bracketDepth <= 0 && braceDepth < 0) {
                        stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(),
                                "\\" + stringBuilder.charAt(stringBuilder.length() - 1));
                        braceDepth = 0;
                    }
                }
            } else {
                braceDepth++;
            }
        }
        return stringBuilder.toString();
    }

    // Escapes opening braces that do not start a quantifier, a \p{..} or a \x{..}
    public static final String escapePattern(String str) {
        if (SimilarityMatcher.isEmpty(str)) {
            return str;
        }
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        for (int i2 = 0; i2 < str.length(); i2++) {
            char charAt = str.charAt(i2);
            // The labeled block lets the \p{ and \x{ case break out and copy the brace unchanged.
            check:
            if (charAt == '{') {
                if (i2 - 2 >= 0 && str.charAt(i2 - 2) == '\\' && (str.charAt(i2 - 1) == 'p' || str.charAt(i2 - 1) == 'x')) {
                    break check;
                }
                // A '{' at the very start of the pattern is always escaped, so "{1}" becomes
                // "\{1}".
                if (i2 - 1 < 0) {
                    stringBuilder.append('\\');
                } else if (str.charAt(i2 - 1) != '\\') {
                    // Scans ahead: digits and commas continue the scan, '}' ends it, and any other
                    // character escapes the brace. The scanned characters are copied after the
                    // brace and the outer index jumps to the last one read. So "a{2,3}" stays
                    // unchanged and "a{b}" becomes "a\{b}".
                    int end = i2 + 1;
                    if (end < str.length()) {
                        stringBuilder2.setLength(0);
                        boolean nestedBrace = false;
                        while (end < str.length()) {
                            char charAt2 = str.charAt(end);
                            stringBuilder2.append(charAt2);
                            if (charAt2 == '{') {
                                // the next opening brace is read again by the outer loop
                                stringBuilder.append('\\');
                                stringBuilder2.setLength(0);
                                nestedBrace = true;
                                break;
                            }
                            if (charAt2 == '}') {
                                // An empty pair is escaped because the scan buffer holds only the
                                // closing brace, so "a{}" becomes "a\{}".
                                if (stringBuilder2.length() == 1) {
                                    stringBuilder.append('\\');
                                }
                                break;
                            }
                            if (!Character.isDigit(charAt2) && charAt2 != ',') {
                                stringBuilder.append('\\');
                                break;
                            }
                            end++;
                        }
                        // If the scan runs off the end on digits only, end equals the string
                        // length and the outer loop finishes, leaving "a{12" unescaped.
                        if (!nestedBrace) {
                            i2 = end;
                        }
                        stringBuilder.append(charAt);
                        stringBuilder.append(stringBuilder2);
                        continue;
                    }
                    // A '{' as the last character has nothing to scan after it and is escaped.
                    stringBuilder.append('\\');
                }
            }
            stringBuilder.append(charAt);
        }
        return stringBuilder.toString();
    }

    // Turns \pL style property escapes into \p{L}
    public static String addPropertyBraces(String str) {
        if (SimilarityMatcher.isEmpty(str)) {
            return str;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // hasSlash records that the previous character was a backslash; the backslash itself is
        // still copied by the shared append below.
        boolean hasSlash = false;
        for (int i = 0; i < str.length(); i++) {
            char oneChar = str.charAt(i);
            if (oneChar == '\\') {
                hasSlash = true;
            } else if (oneChar == 'p' && hasSlash) {
                // When \p is followed by L, N, M, S, P, Z or C, that letter is wrapped in braces,
                // so "\pL" becomes "\p{L}". Any other following character, such as the '{' of
                // "\p{L}", is copied unchanged after the p.
                if (++i < str.length()) {
                    char otherChar = str.charAt(i);
                    if (otherChar != 'L' && otherChar != 'N' && otherChar != 'M' && otherChar != 'S' && otherChar != 'P' && otherChar != 'Z' && otherChar != 'C') {
                        stringBuilder.append(oneChar);
                        stringBuilder.append(otherChar);
                    } else {
                        stringBuilder.append(oneChar);
                        stringBuilder.append("{");
                        stringBuilder.append(otherChar);
                        stringBuilder.append("}");
                    }
                }
                // The p and the character after it are both consumed here, so hasSlash is cleared
                // and the shared append at the bottom is skipped.
                hasSlash = false;
                continue;
            } else {
                hasSlash = false;
            }
            stringBuilder.append(oneChar);
        }
        return stringBuilder.toString();
    }

    /**
     * Builds a mask of iArr[i2] one-bits shifted left by the sum of all later widths in iArr. For
     * {5, 6, 5} with i2 = 0 it is 31 shifted by 6 then by 5, i.e. 31 << 11 = 63488; with i2 = 2 it
     * is 31.
     */
    public static int bitMaskFrom(int[] iArr, int i2) {
        int i3 = (1 << iArr[i2]) - 1;
        for (int i4 = i2 + 1; i4 < iArr.length; i4++) {
            i3 <<= iArr[i4];
        }
        return i3;
    }
}
