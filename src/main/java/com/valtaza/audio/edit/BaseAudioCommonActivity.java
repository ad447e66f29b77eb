package com.valtaza.audio.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.valtaza.audio.edit.databinding.ActivityAeCommonBinding;

import ysm.cadtopdf.transfer.R;

/**
 * Base of the audio-edit screens: a title bar above the fragment that getFragmentBy gives for the
 * original audio. The bar's left view goes back, its right view calls onRightClick.
 */
public abstract class BaseAudioCommonActivity extends AppCompatActivity {

    private static final String EXTRA_ORI_AUDIO_PATH = "ori_audio_path";

    protected ActivityAeCommonBinding mDataBinding;

    /**
     * Opens cls for oriAudioPath; with a request code and an activity to start from, the screen is
     * started for a result.
     */
    protected static void startForRet(Context context, Class<? extends BaseAudioCommonActivity> cls, String oriAudioPath, @Nullable Integer requestCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_ORI_AUDIO_PATH, oriAudioPath);
        if (requestCode != null && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @NonNull
    public abstract Fragment getFragmentBy(String oriAudioPath);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_ae_common);
        onConfigTitleBar(mDataBinding.titleBar);
        String oriAudioPath = getIntent().getStringExtra(EXTRA_ORI_AUDIO_PATH);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContainer, getFragmentBy(oriAudioPath))
                .commit();
    }

    public void onConfigTitleBar(TitleBar titleBar) {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {
                BaseAudioCommonActivity.this.onRightClick(view);
            }
        });
    }

    public void onRightClick(View view) {
    }
}
