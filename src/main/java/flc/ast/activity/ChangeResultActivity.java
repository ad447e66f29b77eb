package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;

import objects.ObjectUtil;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.PhotoAdapter;
import flc.ast.databinding.ActivityChangeResultBinding;
import flc.ast.dialog.RenameDialog;

import java.util.List;

import pager.PagerListener;

import pdfbitmap.ArrayBitmapHolder;
import pdfbitmap.BitmapHolder;

import utils.FileUtil;
import utils.PathUtil;

import stark.common.basic.utils.FastClickUtil;

import ysm.cadtopdf.transfer.R;

/**
 * Shows a conversion result either as pages of images or as a PDF. Save copies it into the
 * ChangeRecord folder.
 */
public class ChangeResultActivity extends BaseAc<ActivityChangeResultBinding> {

    /**
     * These static fields are set before this screen starts and keep their values across
     * instances.
     */
    public static boolean sPdf2ImgType;
    private ViewPagerLayoutManager mLayoutManager;
    private PhotoAdapter mPhotoAdapter;
    public List<String> mPhotoList;
    public static String sPdfPath;

    @Override
    public int onCreate() {
        return R.layout.activity_change_result;
    }

    @Override
    public void initView() {
        getStartEvent5(mDataBinding.contentContainer);
        if (sPdf2ImgType) {
            mDataBinding.pdfPager.setVisibility(View.GONE);
            mDataBinding.imageFrame.setVisibility(View.VISIBLE);
            mPhotoList = getIntent().getStringArrayListExtra("data");
            // With no image paths there is nothing to show, so the screen closes at once.
            if (ObjectUtil.isNullOrEmpty(mPhotoList)) {
                onBackPressed();
                return;
            } else {
                // The page indicator starts at the first page, e.g. "1/5" for five images.
                mDataBinding.pageText.setText("1/" + mPhotoList.size());
                mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
                mDataBinding.fileList.setLayoutManager(mLayoutManager);
                mPhotoAdapter = new PhotoAdapter();
                mDataBinding.fileList.setAdapter(mPhotoAdapter);
                mPhotoAdapter.setList(mPhotoList);
                mLayoutManager.b = new PagerListener() {
                };
            }
        } else {
            PDFPagerAdapter adapter = new PDFPagerAdapter(mContext, sPdfPath);
            mDataBinding.pdfPager.setVisibility(View.VISIBLE);
            mDataBinding.pdfPager.setAdapter(adapter);
            mDataBinding.imageFrame.setVisibility(View.GONE);
        }
        mDataBinding.backImage.setOnClickListener(this);
        mDataBinding.saveImage.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the PDF branch attached a PDFPagerAdapter, so image mode has nothing to release.
        if (!sPdf2ImgType) {
            PDFPagerAdapter adapter = (PDFPagerAdapter) mDataBinding.pdfPager.getAdapter();
            BitmapHolder bitmapHolder = adapter.d;
            if (bitmapHolder != null) {
                // 回收已渲染的页面位图
                ArrayBitmapHolder arrayHolder = (ArrayBitmapHolder) bitmapHolder;
                // Each rendered page bitmap is recycled and its slot cleared, so no recycled
                // bitmap stays referenced.
                for (int i = 0; i < arrayHolder.size; i++) {
                    Bitmap[] bitmaps = arrayHolder.bitmaps;
                    if (bitmaps[i] != null) {
                        bitmaps[i].recycle();
                        arrayHolder.bitmaps[i] = null;
                    }
                }
            }
            // The renderer is closed only after the page bitmaps are released.
            PdfRenderer pdfRenderer = adapter.c;
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivSave:
                setFolderNameToSave();
                break;
        }
    }

    /**
     * 设置文件夹名称
     */
    private void setFolderNameToSave() {
        RenameDialog dialog = new RenameDialog(mContext);
        dialog.setListener(new RenameDialog.Listener() {
            @Override
            public void onRename(String folderName) {
                if (sPdf2ImgType) {
                    save2Folder(folderName);
                } else {
                    savePdf2Record(folderName);
                }
            }
        });
        dialog.show();
    }

    /**
     * 保存到转换记录
     */
    private void savePdf2Record(String folderName) {
        // The copy keeps the source suffix. For example, folderName "a" with "x.pdf" gives
        // ChangeRecord/a.pdf.
        String toPath = PathUtil.getRootDir() + "/ChangeRecord/" + folderName + "." + FileUtil.getSuffix(sPdfPath);
        FileUtil.copy(sPdfPath, toPath);
        ToastUtils.b(R.string.save_success);
        onBackPressed();
        com.blankj.utilcode.util.a_2.a(Img2PdfActivity.class);
    }

    /**
     * 保存到文件夹
     *
     * @param folderName 文件夹名称
     */
    private void save2Folder(String folderName) {
        // Images go into a subfolder named by the user, keeping their file names. The folder has
        // no suffix, so the record list opens it as a folder.
        String toFolder = PathUtil.getRootDir() + "/ChangeRecord/" + folderName;
        for (String s : mPhotoList) {
            FileUtil.copy(s, toFolder + "/" + FileUtil.getFileName(s));
        }
        ToastUtils.b(R.string.save_success);
        onBackPressed();
        com.blankj.utilcode.util.a_2.a(Pdf2ImgActivity.class);
    }
}
