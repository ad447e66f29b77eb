/*
 * Mixes all audio items in the inherited adapter's list into one new mp3. Each item becomes an
 * EpAudio through createEpAudio, and the list goes to EpEditor.audioMix while a progress dialog
 * shows.
 */
package com.valtaza.audio.edit;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;

import audiolist.AudioListAdapter;

import java.util.ArrayList;

import stark.common.basic.utils.WorkPathUtil;

import ysm.cadtopdf.transfer.R;

public class AudioMixFragment extends BaseAudioConcatMixFragment {

    @Override
    public void executeEdit() {
        ArrayList<EpAudio> epAudios = new ArrayList<>();
        for (AudioListAdapter.AudioItem item : mAdapter.items) {
            epAudios.add(createEpAudio(item));
        }
        // An empty list returns before any output path or dialog is made.
        if (epAudios.size() == 0) {
            return;
        }

        // The epoch-millisecond prefix keeps names apart between runs made in different
        // milliseconds.
        String destPath = WorkPathUtil.generateAudioFilePathByName(
                System.currentTimeMillis() + "_" + getString(R.string.ae_mix) + ".mp3");
        showDialog(getString(R.string.handling));
        EpEditor.audioMix(epAudios, destPath, createEditorListener(destPath));
    }
}
