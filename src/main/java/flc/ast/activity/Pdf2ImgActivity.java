/*
 * Lists the PDF documents found on the device, lets the user pick one, and splits it into images;
 * a file picker offers the same conversion for a PDF chosen elsewhere. getData loads items of type
 * application/pdf in the background under a loading dialog and shows either the list or tvNoData.
 * Row taps keep a single selection in mCurrentIndex and mChoosePath, which tvSelector passes to
 * pdf2Img. The conversion shows a progress dialog and, when pages come back, opens
 * ChangeResultActivity with their paths.
 */
package flc.ast.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.pdf.lib.model.IPdf2ImgListener;
import com.valtaza.pdf.lib.model.PdfUtil;

import app.text.ObjectUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.PdfAdapter;
import flc.ast.databinding.ActivityPdf2ImgBinding;
import flc.ast.dialog.UnzipDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import ysm.cadtopdf.transfer.R;

/**
 * PDF转图片
 */
public class Pdf2ImgActivity extends BaseAc<ActivityPdf2ImgBinding> {

    private static final int REQ_SEL_PDF_CODE = 1;
    private PdfAdapter mPdfAdapter;
    private UnzipDialog mTransferDialog;
    /**
     * Index of the selected row. It starts at 0, so the first tap also clears the flag on row 0
     * even if nothing was chosen before.
     */
    private int mCurrentIndex = 0;
    /**
     * Path of the selected PDF, null until a row is tapped; tvSelector checks it with
     * TextUtils.isEmpty.
     */
    private String mChoosePath;

    /**
     * Only the MIME type application/pdf is requested. The loading dialog is dismissed in accept
     * after either branch.
     */
    private void getData() {
        showDialog(getString(R.string.load_ing_text));
        List<String> docTypes = new ArrayList<>();
        docTypes.add("application/pdf");
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void accept(List docItemBeans) {
                if (!ObjectUtils.isNullOrEmpty(docItemBeans)) {
                    mDataBinding.rvList.setVisibility(View.VISIBLE);
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                    mPdfAdapter.setList(docItemBeans);
                } else {
                    mDataBinding.rvList.setVisibility(View.GONE);
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                }
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<List> emitter) {
                emitter.onNext(MediaLoader.loadDoc(docTypes));
            }
        });
    }

    /**
     * The result code from PdfUtil is not read. The bar is set to 100 and success to true even
     * when no pages come back, and only the step delayed by 800 ms checks the path list.
     */
    private void pdf2Img(String path) {
        mTransferDialog.show();
        mTransferDialog.sbProgress.setMax(100);
        mTransferDialog.sbProgress.setProgress(0);
        PdfUtil.pdf2Img(path, new IPdf2ImgListener() {
            @Override
            public void onEnd(int result, List<String> paths) {
                // dismissDialog pairs with showDialog in getData; mTransferDialog is closed
                // separately in the delayed step.
                dismissDialog();
                mTransferDialog.sbProgress.setProgress(100);
                mTransferDialog.success = true;
                mTransferDialog.sbProgress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTransferDialog.dismiss();
                        if (!ObjectUtils.isNullOrEmpty(paths)) {
                            ChangeResultActivity.sPdf2ImgType = true;
                            Intent intent = new Intent(mContext, ChangeResultActivity.class);
                            // putStringArrayListExtra needs an ArrayList, so the cast assumes
                            // PdfUtil returns one.
                            intent.putStringArrayListExtra("data", (ArrayList<String>) paths);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.pdf_no_photo_hint);
                        }
                    }
                }, 800);
            }

            @Override
            public void onStart() {
                // Moves the bar to a random value from 0 to 50 inclusive before the end sets it to
                // 100.
                mTransferDialog.sbProgress.setProgress(new Random().nextInt(51));
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);
        mTransferDialog = new UnzipDialog(mContext);
        mTransferDialog.success = false;
        mTransferDialog.title = getString(R.string.change_ing_text);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mPdfAdapter = new PdfAdapter();
        mDataBinding.rvList.setAdapter(mPdfAdapter);
        mPdfAdapter.setOnItemClickListener(this);

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvSelector.setOnClickListener(this);
        mDataBinding.ivOutPut.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing URI or a URI that cannot become a File ends here without
        // feedback.
        if (resultCode != RESULT_OK) return;
        Uri returnUri = data.getData();
        if (returnUri == null) return;
        File file = UriUtils.uri2File(returnUri);
        if (file == null) return;
        String path = file.getAbsolutePath();
        if (requestCode == REQ_SEL_PDF_CODE) {
            // Lowercasing with Locale.ROOT lets a name ending in .PDF match "pdf". The picker
            // accepts any type, so this is the only PDF check.
            String extension = FileUtils.getFileExtension(path).toLowerCase(Locale.ROOT);
            if (extension.equals("pdf")) {//pdf转图片
                pdf2Img(path);
            } else {
                ToastUtils.showShort(R.string.please_choose_pdf_file_hint);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that FastClickUtil reports as too quick are dropped, back included.
        if (!FastClickUtil.isFastClick()) {
            if (view.getId() == R.id.ivBack) {
                onBackPressed();
            } else {
                super.onClick(view);
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivOutPut) {
            // The picker opens only after the storage permission is granted. A PDF picked there is
            // converted at once and does not change mChoosePath.
            StkPermissionHelper.reqManageExternalStoragePermission().reqPermissionDesc(getString(R.string.permission_hint2)).callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), REQ_SEL_PDF_CODE);
                    } catch (ActivityNotFoundException ex) {
                    }
                }
            }).request();
        } else if (id == R.id.tvSelector) {
            // Converts the row chosen in the list; if no row has been tapped, a toast asks for a
            // selection.
            if (!TextUtils.isEmpty(mChoosePath)) {
                pdf2Img(mChoosePath);
            } else {
                ToastUtils.showShort(R.string.please_choose_file_first_hint);
            }
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pdf2_img;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks and dismisses the progress dialog so it does not outlive the activity.
        if (mTransferDialog != null) {
            mTransferDialog.success = true;
            mTransferDialog.dismiss();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Moves the single selection by clearing the old row and setting the new one; for example,
        // going from row 0 to row 3 flips both flags and sets mCurrentIndex to 3. Tapping the
        // selected row again clears and then resets the same flag, so it stays selected.
        mPdfAdapter.getItem(mCurrentIndex).setSelected(false);
        mPdfAdapter.getItem(position).setSelected(true);
        mPdfAdapter.notifyDataSetChanged();
        mCurrentIndex = position;
        mChoosePath = mPdfAdapter.getItem(position).getPath();
        mDataBinding.tvSelectCount.setText(R.string.sel_one_file_text);
        mDataBinding.tvSelector.setText(R.string.sel_one_text);
    }
}
