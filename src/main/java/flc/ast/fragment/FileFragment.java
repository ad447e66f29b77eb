/*
 * Offers three buttons that each open a separate APK-related screen. initView registers this
 * fragment as the click listener for all three, and onClickCallback maps the clicked view's id to
 * the activity class to start.
 */
package flc.ast.fragment;

import android.view.View;

import flc.ast.activity.ApkFileCollectActivity;
import flc.ast.activity.ApkFileListActivity;
import flc.ast.activity.ApkOutPutRecordActivity;
import flc.ast.databinding.FragmentFileBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

import ysm.cadtopdf.transfer.R;

public class FileFragment extends BaseNoModelFragment<FragmentFileBinding> {
    @Override
    public int onCreate() {
        return R.layout.fragment_file;
    }

    @Override
    public void initView() {
        // Attaches the statistics event handlers to the two container views.
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlContainer1);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.rlContainer5);

        mDataBinding.ivCollect.setOnClickListener(this);
        mDataBinding.ivApkList.setOnClickListener(this);
        mDataBinding.ivOutPutRecord.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getPageType() {
        // Page type 3 identifies this screen, while CompressFragment uses 2.
        return 3;
    }

    @Override
    public void onClickCallback(View view) {
        // Each of the three known ids picks one activity class. Any other id returns before
        // startActivity, so nothing opens.
        Class<?> cls = null;
        switch (view.getId()) {
            case R.id.ivApkList:
                cls = ApkFileListActivity.class;
                break;
            case R.id.ivCollect:
                cls = ApkFileCollectActivity.class;
                break;
            case R.id.ivOutPutRecord:
                cls = ApkOutPutRecordActivity.class;
                break;
            default:
                return;
        }
        startActivity(cls);
    }
}
