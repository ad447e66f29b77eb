package com.valtaza.pdf.lib.model;

import java.util.List;

/**
 * Hears how {@link PdfUtil#pdf2Img} goes. Both calls come on the main thread.
 */
public interface IPdf2ImgListener {
    void onStart();

    /**
     * @param code  {@link PdfUtil#CODE_OK}, or {@link PdfUtil#CODE_ERROR} when the PDF could not be read
     * @param paths an ArrayList of the page images in page order; empty on error
     */
    void onEnd(int code, List<String> paths);
}
