package com.valtaza.pdf.lib.model;

/**
 * Hears how {@link PdfUtil#img2Pdf} goes. Both calls come on the main thread.
 */
public interface IPdfCreateListener {
    void onStart();

    /**
     * @param path the PDF's absolute path on success, null on failure
     */
    void onEnd(boolean isSuccess, String path);
}
