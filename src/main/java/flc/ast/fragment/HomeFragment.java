/*
 * Lists function rows and launches what a tapped row stands for. initView builds one row per entry
 * of the home_screen_list array, then one per TOOLS entry. onItemClickCallback opens a screen
 * directly, or records the tool in mTool, asks for storage permission and opens a file chooser.
 * onActivityResult checks that the chosen file is audio and passes its path with mTool to
 * startTool, which opens the matching editor.
 */
package flc.ast.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.audio.edit.AudioConcatActivity;
import com.valtaza.audio.edit.AudioCropActivity;
import com.valtaza.audio.edit.AudioFormatConvertActivity;
import com.valtaza.audio.edit.AudioMixActivity;
import com.valtaza.audio.edit.AudioPitchSpeedActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import bean.FuncInfo;

import flc.ast.activity.ChangeRecordActivity;
import flc.ast.activity.Img2PdfActivity;
import flc.ast.activity.Pdf2ImgActivity;
import flc.ast.activity.SelectAudioActivity;
import flc.ast.activity.SelectVideoActivity;
import flc.ast.adapter.FuncAdapter;
import flc.ast.databinding.FragmentHomeBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.StkPermissionHelper;

import ysm.cadtopdf.transfer.R;

/**
 * Page 1 of the home: the conversion screens, then the audio-edit tools, which first take an
 * audio file from the system picker.
 */
public class HomeFragment extends BaseNoModelFragment<FragmentHomeBinding> {

    /**
     * Activities opened by the first rows, by position: 0 opens Img2PdfActivity, 4 opens
     * ChangeRecordActivity.
     */
    private static final Class<?>[] SCREENS = {Img2PdfActivity.class, Pdf2ImgActivity.class,
            SelectAudioActivity.class, SelectVideoActivity.class, ChangeRecordActivity.class};
    /**
     * Labels of the tool rows after the screens; this order must match the cases in startTool.
     */
    private static final int[] TOOLS = {R.string.home_audio_concat, R.string.home_audio_crop,
            R.string.home_audio_format, R.string.home_audio_mix, R.string.home_audio_pitch_speed};
    private static final int REQ_SEL_AUDIO_CODE = 1;

    /**
     * Index into TOOLS of the last tapped tool row, held between the tap and the chooser's result,
     * which arrive in separate calls.
     */
    private int mTool;

    @Override
    public int onCreate() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlContainer1);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.rlContainer5);

        FuncAdapter adapter = new FuncAdapter();
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvList.setAdapter(adapter);
        // Rows take their labels from this array, but clicks map to SCREENS by position alone, so
        // the two must stay in the same order.
        String[] screens = getResources().getStringArray(R.array.home_screen_list);
        List<FuncInfo> rows = new ArrayList<>();
        for (String screen : screens) {
            rows.add(new FuncInfo(R.drawable.ahome_screen, screen));
        }
        for (int tool : TOOLS) {
            rows.add(new FuncInfo(R.drawable.ahome_tool, getString(tool)));
        }
        adapter.setList(rows);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A tap that FastClickUtil reports as too soon after the previous one is ignored.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (position < SCREENS.length) {
            startActivity(SCREENS[position]);
            return;
        }
        // With five screens, position 6 gives mTool 1, which startTool opens as the crop tool.
        mTool = position - SCREENS.length;
        // The chooser opens only in onGranted; no denial callback is given, so a denial opens
        // nothing.
        StkPermissionHelper.reqManageExternalStoragePermission().reqPermissionDesc(getString(R.string.req_audio_hint_text)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any type can be picked here; audio is checked after the pick.
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    // If no app can handle the chooser, the exception is caught and the tap has no
                    // effect.
                    startActivityForResult(Intent.createChooser(intent, null), REQ_SEL_AUDIO_CODE);
                } catch (ActivityNotFoundException ex) {
                }
            }
        }).request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a URI.
        if (requestCode != REQ_SEL_AUDIO_CODE || resultCode != android.app.Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = UriUtils.uri2File(data.getData());
        // A null file or a path whose MIME type is not audio shows a hint and opens no tool.
        if (file == null || !MimeUtils.isAudioMimeType(file.getPath())) {
            ToastUtils.showShort(R.string.please_choose_audio_file_hint);
            return;
        }
        startTool(mContext, mTool, file.getAbsolutePath());
    }

    /**
     * Indexes 0 to 3 open concat, crop, format convert and mix, in TOOLS order; any other value,
     * including 4, opens the pitch and speed editor.
     */
    private static void startTool(Context context, int tool, String path) {
        switch (tool) {
            case 0:
                AudioConcatActivity.start(context, path);
                break;
            case 1:
                AudioCropActivity.start(context, path);
                break;
            case 2:
                AudioFormatConvertActivity.start(context, path);
                break;
            case 3:
                AudioMixActivity.start(context, path);
                break;
            default:
                AudioPitchSpeedActivity.start(context, path);
                break;
        }
    }
}
