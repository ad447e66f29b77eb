// Stand-in for PDFPagerAdapter of PdfViewPager (es.voghdev.pdfviewpager, not served): one view per
// page of a PDF file, rendered with pdfbox-android at twice the page size. close() recycles the
// rendered pages and closes the document. A file that can't be read gives no pages.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

public class PDFPagerAdapter extends PagerAdapter {
    private static final String TAG = "PDFPagerAdapter";
    private static final float RENDER_SCALE = 2f;
    private final Context context;
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();
    private PDDocument document;
    private PDFRenderer renderer;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        PDFBoxResourceLoader.init(context);
        try {
            document = PDDocument.load(new File(pdfPath));
            renderer = new PDFRenderer(document);
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + pdfPath, e);
        }
    }

    @Override
    public int getCount() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page is a plain ImageView without pinch zoom in this stub, unlike the library's
        // adapter, whose pages can be zoomed.
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            Bitmap bitmap = renderer.renderImage(position, RENDER_SCALE);
            bitmaps.put(position, bitmap);
            view.setImageBitmap(bitmap);
        } catch (IOException e) {
            Log.e(TAG, "cannot render page " + position, e);
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        Bitmap bitmap = bitmaps.get(position);
        if (bitmap != null) {
            bitmap.recycle();
            bitmaps.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void close() {
        for (int i = 0; i < bitmaps.size(); i++) {
            bitmaps.valueAt(i).recycle();
        }
        bitmaps.clear();
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                Log.e(TAG, "cannot close the document", e);
            }
            document = null;
        }
    }
}
