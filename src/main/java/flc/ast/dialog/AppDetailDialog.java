/*
 * Shows a bottom sheet with facts about the app named by packageName: its package, APK path, file
 * size and last-modified time. Tapping the package or path text copies that value. The install and
 * delete buttons close the sheet and pass the matching row to the output-record activity, which is
 * reached through the listener.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.activity.ApkOutPutRecordActivity;
import flc.ast.activity.OutputRecordListener;
import flc.ast.databinding.DialogAppDetailStyleBinding;

import stark.common.basic.base.BaseSmartDialog;

import ysm.cadtopdf.transfer.R;

public class AppDetailDialog extends BaseSmartDialog<DialogAppDetailStyleBinding> implements View.OnClickListener {


    /**
     * Null means the install and delete buttons only close the sheet.
     */
    private AppDetailListener listener;
    /**
     * Must be set before initView runs, because all four text rows are filled from it then.
     */
    public String packageName;

    public void setListener(AppDetailListener listener) {
        this.listener = listener;
    }

    public AppDetailDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_app_detail_style;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initView(View view) {
        mDataBinding.llDelete.setOnClickListener(this);
        mDataBinding.llInstall.setOnClickListener(this);
        // Each label is a localized prefix joined directly to the value, with no separator added
        // here.
        mDataBinding.tvFolderName.setText(getContext().getString(R.string.package_text_1) + packageName);
        mDataBinding.tvLocation.setText(getContext().getString(R.string.file_location_text) + AppUtils.getAppPath(packageName));
        // The path is looked up again for the size and time rows, once per row, rather than being
        // stored.
        mDataBinding.tvSize.setText(getContext().getString(R.string.size_text) + FileUtils.getSize(AppUtils.getAppPath(packageName)));
        // The file's last-modified milliseconds are formatted as year-month-day followed by
        // hour:minute in 24-hour form.
        mDataBinding.tvTime.setText(getContext().getString(R.string.time_text) + TimeUtils.millis2String(FileUtils.getFileLastModified(AppUtils.getAppPath(packageName)), "yyyy-MM-dd HH:mm"));

        // Marks the location text selected, which a TextView needs before any marquee scrolling
        // set in its layout can run.
        mDataBinding.tvLocation.setSelected(true);

        mDataBinding.tvFolderName.setOnClickListener(this);
        mDataBinding.tvLocation.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only these four view ids do anything. Clicks from any other view fall through without
        // effect.
        switch (v.getId()) {
            case R.id.llInstall:
                dismiss();
                if (listener != null) {
                    // The listener must be an OutputRecordListener, or
                    // this cast throws. Install opens the exported file path of the adapter row,
                    // not packageName.
                    OutputRecordListener recordListener = (OutputRecordListener) listener;
                    ApkOutPutRecordActivity activity = recordListener.activity;
                    activity.startActivity(IntentUtils.getInstallAppIntent(activity.mAppAdapter.getItem(recordListener.position).exportFilePath));
                }

                break;

            // Like install, delete requires an OutputRecordListener. It passes the whole adapter
            // row to showDelDialog.
            case R.id.llDelete:
                dismiss();
                if (listener != null) {
                    OutputRecordListener recordListener = (OutputRecordListener) listener;
                    ApkOutPutRecordActivity activity = recordListener.activity;
                    activity.showDelDialog(activity.mAppAdapter.getItem(recordListener.position));
                }

                break;

            // Copies the bare package name, without the label prefix that is shown on screen.
            case R.id.tvFolderName:
                ClipboardUtils.copyText(packageName);
                ToastUtils.showShort(R.string.copy_success_text);
                break;

            case R.id.tvLocation:
                // Copies the APK path looked up again at tap time, again without its label.
                ClipboardUtils.copyText(AppUtils.getAppPath(packageName));
                ToastUtils.showShort(R.string.copy_success_text);
                break;
        }
    }

    /**
     * Has no methods. The click handler casts it to reach the activity and row position it
     * carries.
     */
    public interface AppDetailListener {
    }
}
