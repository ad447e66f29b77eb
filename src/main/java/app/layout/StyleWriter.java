/*
 * Writes a document's OpenDocument font-face declarations and image references through the
 * context's DML writer. writeFontFaces wraps one style:font-face per named font inside
 * office:font-face-decls. writeImage copies embedded image bytes into the package under Pictures,
 * lists them in the manifest, then links them with writeImageLink. For a linked image without
 * bytes, it writes a path relative to the document's base URI instead. Attribute writes assume the
 * right element is open on the writer.
 */
package app.layout;

import app.core.ArrayUtil;
import app.text.DmlWriter;
import app.text.ImageReader;
import app.text.ImageTypes;
import app.text.NameFilter;
import app.text.SimilarityMatcher;
import app.text.ZipArchive;

/**
 * Writes font face declarations and image links.
 */
public final class StyleWriter
{
	public WriterContext context;

    public StyleWriter(final WriterContext ctx, final int i) {
		context = ctx;
    }

	/**
	 * Writes the font face declarations of the document.
	 */
    public void writeFontFaces() {
        final DmlWriter xmlWriterEx = context.writer;

        xmlWriterEx.startElement("office:font-face-decls");
		
        for (final StyleInfo font : context.source.document.fonts) {
            writeFontFace(font);
        }
        xmlWriterEx.endElement(false);
	}
    public void writeFontFace(final StyleInfo font) {
		// A font with an empty name writes nothing at all.
		if (NameFilter.hasText(font.name)) {
            final DmlWriter alienWriterEx = context.writer;
			alienWriterEx.startElement("style:font-face");
			alienWriterEx.writeAttribute("style:name", font.name);
            alienWriterEx.writeAttribute("svg:font-family", SimilarityMatcher.format("{0}", font.name));
            final int family = font.pitch;
            // Codes without a name are written with the "" passed as fallback.
            alienWriterEx.writeAttribute("style:font-pitch", FontEnums.PITCH.getName(family, ""));
            final int kind = font.genericFamily;
            alienWriterEx.writeAttribute("style:font-family-generic", FontEnums.GENERIC_FAMILY.getName(kind, ""));

			// Only fonts whose resolved codepage is 2 get the x-symbol charset, and all others
			// omit the attribute.
			if (font.resolveCodepage() == 2)
				alienWriterEx.writeAttribute("style:font-charset", "x-symbol");

			alienWriterEx.endElement(false);
		}
    }
	
	/**
	 * Write image link
	 */
    public void writeImageLink(final String elementName, final String imageName) {
        final DmlWriter alienWriterEx = context.writer;
		// if ListLevel then it is simple href
        if ("text:list-level-style-image".equals(elementName)) {
            alienWriterEx.writeAttribute( "xlink:href", imageName );
            alienWriterEx.writeAttribute( "xlink:type", "simple" );
            alienWriterEx.writeAttribute( "xlink:show", "embed" );
            alienWriterEx.writeAttribute( "xlink:actuate", "onLoad" );
	    } else {
            alienWriterEx.openTag(elementName);
            alienWriterEx.writeAttribute("xlink:href", imageName);
            alienWriterEx.writeAttribute("xlink:type", "simple");
            alienWriterEx.writeAttribute("xlink:show", "embed");
            alienWriterEx.writeAttribute("xlink:actuate", "onLoad");
			if ("style:background-image".equals(elementName))
                alienWriterEx.writeAttribute("style:repeat", "stretch");
            alienWriterEx.writeRaw("/>", false);
	    }
    }
	
    public void writeImage(final String name, final StyleVisitor visitor) {
        // Format 6 skips images entirely, writing neither a package entry nor a link.
        if (context.format == 6)
            return;
        // Bytes come from the visitor's image when it has data, otherwise from its picture fill.
        final byte[] image = (visitor.hasImageData()) ? visitor.getImage().getBytes() : (visitor.getPictureFill().getData());
        if (ArrayUtil.isNotEmpty(image)) {
            final int type = ImageReader.detectFormat(image);
            final String ext = ImageTypes.getExtension( type );
            // imageCount is shared across the export and incremented before use, so the first
            // image becomes Pictures/image1 with the extension of its detected type.
            final String imageName = SimilarityMatcher.format("Pictures/image{0}.{1}", ++(context.imageCount), ext);

            final PackageStream output = new PackageStream(imageName);
            // Write image to store
            ((ZipArchive) ((PackageHolder) context.output.container).archive).addEntry(output.path, output, true);
            output.stream.write(image, 0, image.length);

            final String mime = ImageTypes.getMimeType( type );
            context.manifest.add(new ManifestWriter(mime, imageName));

            writeImageLink(name, imageName);
        } else if (visitor.getImage().isLinked()) {
            final String imageName = LinkUtil.toRelative(visitor.getImage().getSourceUrl(), context.source.document.baseUri, true);
            writeImageLink("draw:image", imageName);
        }
    }
	
}
