/*
 * Turns image bytes into a URI string. Mode 0 inlines the bytes as a base64 data URI. Any other
 * mode stores them as an embedded resource or a file and returns the cache's URI for the stored
 * path. Both branches first let the cache's optional callback see a generated file name; in the
 * storing branch the callback may also rename the file and supply its own output stream, which is
 * finished afterwards. The font index picks the file extension and the MIME type through
 * ImageNames, and only rawBytes[0..byteCount) is used.
 */
package app.layout;

import app.text.FileNames;
import app.text.FileOutput;
import app.text.ImageNames;
import app.text.ListUtil;
import app.text.SimilarityMatcher;
import java.io.OutputStream;

public final class Base64DataUriEncoder extends ImageSaver
{
    /**
     * Selects the output form in decodeText: 0 for an inline data URI, any other value for a
     * stored resource or file.
     */
    public final int mode;

    public Base64DataUriEncoder(DrawingShape context, ResourceWriter cache, int mode)
    {
        super(context, cache);
        this.mode = mode;
    }

    @Override
    public final String decodeText(byte[] rawBytes, int byteCount, int fontIndex, boolean generateUniqueName)
    {
        try
        {
            String uriPrefix;

            // The default branch is listed first but is taken only for modes other than 0, because
            // the order of switch labels does not affect matching.
            switch (mode)
            {
                default:
                {
                    ResourceWriter cache = (ResourceWriter)this.cache;
                    DrawingShape context = (DrawingShape)this.source;

                    OutputStreamHolder outputStreamHolder = null;
                    // The name is generated from the extension for fontIndex. The path is derived
                    // from that name and has to be recomputed whenever the name changes.
                    uriPrefix = cache.createFileName(ImageNames.extension(fontIndex));

                    String path = cache.getPath(uriPrefix);

                    if (cache.callback != null)
                    {
                        SavingArgs adapter = new SavingArgs(context, generateUniqueName, uriPrefix);
                        cache.callback.notifySaving(adapter);
                        // The callback may replace the file name, so the path is looked up again
                        // from the name it returns.
                        uriPrefix = (String)adapter.fileName;
                        path = cache.getPath(uriPrefix);

                        if (adapter.stream != null)
                        {
                            // A stream supplied by the callback replaces file output, and
                            // keepStreamOpen is handed to the holder along with it.
                            outputStreamHolder = new OutputStreamHolder((OutputStream)adapter.stream, adapter.keepStreamOpen);
                        }
                    }

                    // When the cache collects embedded resources, the bytes go into that list with
                    // their MIME type and name instead of being written out, even if the callback
                    // supplied a stream.
                    if (cache.resources != null)
                    {
                        // The name, possibly replaced by the callback, is passed through
                        // FileNames.isValid before it is added.
                        SimilarityMatcher.check(FileNames.isValid(uriPrefix), uriPrefix);
                        ResourceList embeddedResources = cache.resources;
                        ListUtil.addAndGetIndex(embeddedResources.items, new EmbeddedBinary(null, ImageNames.mimeType(fontIndex), uriPrefix, rawBytes, 0, byteCount));
                    }
                    else
                    {
                        if (outputStreamHolder != null)
                        {
                            try
                            {
                                outputStreamHolder.getWriter().write(rawBytes, 0, byteCount);
                            }
                            catch (Throwable writeError)
                            {
                                // The callback stream is finished before the write error propagates.
                                outputStreamHolder.finish();
                                throw writeError;
                            }
                        }
                        else
                        {
                            // Without a callback stream, the bytes go to a file at path once the
                            // cache's folder is ensured. The file is closed even if the write
                            // fails.
                            cache.ensureFolder();
                            FileOutput writer = ListUtil.openFile(path);

                            try
                            {
                                writer.stream.write(rawBytes, 0, byteCount);
                            }
                            finally
                            {
                                writer.close();
                            }
                        }
                    }

                    // Reached on every storing branch that did not fail, including the
                    // resource-list case, so a callback stream is finished there too.
                    if (outputStreamHolder != null)
                    {
                        outputStreamHolder.finish();
                    }

                    // The URI comes from the final path, so a file renamed by the callback is
                    // reported under its new name.
                    return cache.getUri(path);
                }
                case 0:
                {
                    ResourceWriter cache = (ResourceWriter)this.cache;
                    DrawingShape context = (DrawingShape)this.source;

                    if (cache.callback != null)
                    {
                        // In mode 0 the callback is still told about a generated name. Nothing is
                        // written to a stream it returns, and that stream is closed unless
                        // keepStreamOpen is set.
                        String contentHash = cache.createFileName(ImageNames.extension(fontIndex));

                        SavingArgs adapter = new SavingArgs(context, generateUniqueName, contentHash);
                        cache.callback.notifySaving(adapter);
                        OutputStream outputStream = (OutputStream)adapter.stream;

                        if (outputStream != null)
                        {
                            if (!adapter.keepStreamOpen)
                            {
                                outputStream.close();
                            }
                        }
                    }

                    StringBuilder builder = new StringBuilder();

                    builder.append("data:");

                    // When the MIME type for fontIndex is null, the media type is left empty and
                    // the result begins "data:;base64,".
                    String scheme = ImageNames.mimeType(fontIndex);

                    if (scheme != null)
                    {
                        builder.append(scheme);
                    }

                    builder.append(";base64,");
                    builder.append(ListUtil.encodeBase64Range(rawBytes, 0, byteCount));

                    return builder.toString();
                }
            }
        }
        catch (Throwable ex)
        {
            // Any Throwable, including checked I/O errors from the callback or the writes,
            // propagates unchanged. The throw keyword only satisfies the compiler, since
            // sneakyThrow never returns.
            throw sneakyThrow(ex);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}
