/*
 * Previews a conversion result and saves it into the "ChangeRecord" directory. Two static fields
 * set before launch pick the mode. When sPdf2ImgType is true, image paths from the "data"
 * string-list extra are paged horizontally with a "current/total" counter; otherwise the PDF at
 * sPdfPath is shown in a PDF pager. Save asks for a name through RenameDialog, copies the result,
 * closes this screen and finishes the conversion screen that led here.
 */
package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;

import app.text.ObjectUtils;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.PhotoAdapter;
import flc.ast.databinding.ActivityChangeResultBinding;
import flc.ast.dialog.RenameDialog;

import java.util.List;

import stark.common.basic.utils.FastClickUtil;

import ysm.cadtopdf.transfer.R;

public class ChangeResultActivity extends BaseAc<ActivityChangeResultBinding> {

    /**
     * Static so the launching screen can set it before starting this activity. onDestroy reads it
     * again to decide whether a PDF adapter needs closing.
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
            // With no image paths, the screen closes at once and skips the pager setup.
            if (ObjectUtils.isNullOrEmpty(mPhotoList)) {
                onBackPressed();
                return;
            } else {
                // The counter starts at "1/n". onPageSelected gets a zero-based position, so
                // position 0 of 5 shows "1/5".
                mDataBinding.pageText.setText("1/" + mPhotoList.size());
                mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
                mDataBinding.fileList.setLayoutManager(mLayoutManager);
                mPhotoAdapter = new PhotoAdapter();
                mDataBinding.fileList.setAdapter(mPhotoAdapter);
                mPhotoAdapter.setList(mPhotoList);
                mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                    @Override
                    public void onPageSelected(int position, boolean isBottom) {
                        mDataBinding.pageText.setText((position + 1) + "/" + mPhotoList.size());
                    }
                });
            }
        } else {
            // The adapter is held only by the pager; onDestroy reads it back from there to close
            // it.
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
        // Only PDF mode installs a PDFPagerAdapter, so the cast is done only in that mode.
        if (!sPdf2ImgType) {
            // 回收已渲染的页面位图
            ((PDFPagerAdapter) mDataBinding.pdfPager.getAdapter()).close();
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
        dialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String folderName) {
                // The typed name becomes a folder name in image mode, or the file's base name in
                // PDF mode.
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
        // The copy keeps the source extension. For example, typing "report" for a source ending in
        // ".pdf" gives ChangeRecord/report.pdf.
        String toPath = PathUtils.getFilesPathExternalFirst() + "/ChangeRecord/" + folderName + "." + FileUtils.getFileExtension(sPdfPath);
        FileUtils.copy(sPdfPath, toPath);
        ToastUtils.showShort(R.string.save_success);
        onBackPressed();
        // Finishing Img2PdfActivity as well means the user does not land back on the conversion
        // screen.
        ActivityUtils.finishActivity(Img2PdfActivity.class);
    }

    /**
     * 保存到文件夹
     *
     * @param folderName 文件夹名称
     */
    private void save2Folder(String folderName) {
        String toFolder = PathUtils.getFilesPathExternalFirst() + "/ChangeRecord/" + folderName;
        // Each image is copied under its own file name into a folder named folderName inside
        // ChangeRecord.
        for (String photoPath : mPhotoList) {
            FileUtils.copy(photoPath, toFolder + "/" + FileUtils.getFileName(photoPath));
        }
        ToastUtils.showShort(R.string.save_success);
        onBackPressed();
        // Pdf2ImgActivity is finished too, so the user does not land back on the conversion
        // screen.
        ActivityUtils.finishActivity(Pdf2ImgActivity.class);
    }
}
