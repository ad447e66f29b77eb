/*
 * Loads a document from a byte stream. Mode 0 always fails with FileFormatException. Any other
 * mode reads the whole stream as Latin-1 text and parses it as a MIME message, splitting multipart
 * bodies into parts. It then hands the top part to an MhtmlReader that builds into the given
 * Document2. Loading is synchronous, and the constructor only stores its arguments.
 */
package app.layout;

import app.text.ByteStream;
import app.text.LoadContext;
import app.text.Regex;
import app.text.SimilarityMatcher;
import app.text.NameFilter;

public final class StreamDocumentLoader implements Layoutable {
    /**
     * Fixed at construction; load switches on it.
     */
    public final int mode;
    public ByteStream input;
    public Document2 document;
    public DocumentSource source;

    public StreamDocumentLoader(ByteStream input, DocumentSource source, Document2 document, int mode) {
        this.mode = mode;
        switch (this.mode) {
            case 0:
                this.input = input;
                this.document = document;
                this.source = source;
                return;
            default:
                this.source = source;
                this.input = input;
                this.document = document;
        }
    }

    @Override
    public final void load() throws FileFormatException {
        switch (this.mode) {
            case 0:
                throw new FileFormatException("Pdf format is not supported on this platform. Use .NET Standard or .NET 4.6.1 version of DocSuite for loading Pdf documents.");
            default:
                LayoutOptions options;
                // A source that is already a LayoutOptions is used as it is; any other source is
                // wrapped in a new LayoutOptions.
                if (this.source instanceof LayoutOptions) {
                    options = (LayoutOptions) this.source;
                } else {
                    options = new LayoutOptions(this.source);
                }

                MhtmlReader reader = new MhtmlReader(options);
                ByteStream stream = this.input;
                Document2 document = this.document;
                StringBuilder builder = new StringBuilder();
                byte[] buffer = new byte[4096];

                // Reads in 4096-byte chunks until readBytes returns zero or a negative count. Only
                // then is the collected text parsed, so the whole stream is held in memory as one
                // string.
                while (true) {
                    int count = stream.readBytes(buffer, 0, 4096);
                    if (count <= 0) {
                        String text = builder.toString();
                        // The load and import contexts are built only after reading and are set on
                        // the reader before parsing; the context's limit is copied from the
                        // options.
                        LoadContext context = new LoadContext(((LayoutOptions) reader.options).loadSettings, document.loadInfo);
                        reader.context = context;
                        LayoutOptions readerOptions = (LayoutOptions) reader.options;
                        context.limit = readerOptions.limit;
                        ImportSettings settings = readerOptions.toSettings();
                        reader.importContext = new ImportContext(settings, 51, (LoadContext) reader.context);
                        Regex pattern = MultipartParser.boundaryPattern;
                        // Headers are parsed over the whole text. A content type that has text but
                        // does not match the multipart boundary pattern throws
                        // UnsupportedOperationException; a content type without text passes.
                        MimeHeader header = MimeHeaderParser.parse(text, 0, text.length(), true);
                        if (NameFilter.hasText(header.contentType) && !MultipartParser.boundaryPattern.isMatch(header.contentType)) {
                            throw new UnsupportedOperationException(SimilarityMatcher.format("Specified content type is not supported: {0}.", header.contentType));
                        }

                        // A synthetic root part of kind 3 spans the whole text and holds the
                        // parsed part as its only child, and that part takes the header's
                        // boundary.
                        MimeHeader rootHeader = new MimeHeader(0);
                        rootHeader.kind = 3;
                        MimePart root = new MimePart(text, null, rootHeader, 0, text.length());
                        MimePart part = new MimePart(text, root, header, 0, text.length());
                        root.children.add(part);
                        part.boundary = header.boundary;
                        // Only a part whose content type kind is not 0 is split into sub-parts.
                        if (part.contentType.kind != 0) {
                            MultipartParser.parseParts(text, part);
                        }

                        reader.builder = new DocumentBuilder(document);
                        // prepare runs before read on the same part, once the builder is attached.
                        reader.prepare(part);
                        reader.read(part);
                        return;
                    }

                    // Each byte is taken as one Latin-1 character.
                    for (int index = 0; index < count; ++index) {
                        byte value = buffer[index];
                        builder.append((char) (value & 255));
                    }
                }
        }
    }

    @Override
    public final boolean isAsync() {
        return false;
    }

    @Override
    public final ByteStream getInput() {
        return null;
    }
}
