package com.valtaza.pdf.lib.model;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Images to PDF and PDF to images, with pdfbox-android. The work runs on a worker thread and the
 * results go to the app's internal cache folder; the listeners hear back on the main thread.
 */
public final class PdfUtil {

    public static final int CODE_OK = 0;
    public static final int CODE_ERROR = 1;
    /** Pages are rendered at twice their size in points. */
    private static final float RENDER_SCALE = 2f;

    private PdfUtil() {
    }

    /**
     * Makes one PDF with one page per image, in list order, each page the size of its image, and
     * writes it to the work folder as name + ".pdf".
     */
    public static void img2Pdf(List<String> imgPaths, String name, IPdfCreateListener listener) {
        listener.onStart();
        List<String> paths = new ArrayList<>(imgPaths);
        PDFBoxResourceLoader.init(Utils.getApp());
        new Thread(() -> {
            File pdf = new File(workDir(), name + ".pdf");
            boolean success;
            try (PDDocument document = new PDDocument()) {
                for (String path : paths) {
                    PDImageXObject image = PDImageXObject.createFromFileByContent(new File(path), document);
                    PDPage page = new PDPage(new PDRectangle(image.getWidth(), image.getHeight()));
                    document.addPage(page);
                    try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                        content.drawImage(image, 0, 0);
                    }
                }
                document.save(pdf);
                success = true;
            } catch (IOException | RuntimeException e) {
                success = false;
            }
            boolean isSuccess = success;
            ThreadUtils.runOnUiThread(() -> listener.onEnd(isSuccess, isSuccess ? pdf.getAbsolutePath() : null));
        }).start();
    }

    /**
     * Renders every page of the PDF to a PNG, 1.png, 2.png, ..., in a new folder of the work folder.
     */
    public static void pdf2Img(String pdfPath, IPdf2ImgListener listener) {
        listener.onStart();
        PDFBoxResourceLoader.init(Utils.getApp());
        new Thread(() -> {
            ArrayList<String> paths = new ArrayList<>();
            int code = CODE_OK;
            String dir = workDir() + "/" + FileUtils.getFileNameNoExtension(pdfPath) + "_" + System.currentTimeMillis();
            try (PDDocument document = PDDocument.load(new File(pdfPath))) {
                PDFRenderer renderer = new PDFRenderer(document);
                FileUtils.createOrExistsDir(dir);
                for (int i = 0; i < document.getNumberOfPages(); i++) {
                    Bitmap bitmap = renderer.renderImage(i, RENDER_SCALE);
                    String path = dir + "/" + (i + 1) + ".png";
                    try (OutputStream out = new FileOutputStream(path)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        bitmap.recycle();
                    }
                    paths.add(path);
                }
            } catch (IOException | RuntimeException e) {
                code = CODE_ERROR;
                paths.clear();
            }
            int result = code;
            ThreadUtils.runOnUiThread(() -> listener.onEnd(result, paths));
        }).start();
    }

    /** The internal cache: app-private ext4, where the ':' of a time-stamped name is allowed. */
    private static String workDir() {
        String dir = PathUtils.getInternalAppCachePath() + "/pdf";
        FileUtils.createOrExistsDir(dir);
        return dir;
    }
}
