/*
 * Maps a layout resource id to a new binding object for a view inflated from that layout, and
 * returns null for an id it does not know. Each binding class comes from one of two generated
 * binding packages, chosen case by case. The table keeps no state, so calls are independent of one
 * another and can come in any order.
 */
package androidx.databinding;

import android.view.View;

import ysm.cadtopdf.transfer.R;

/**
 * The app's table from a layout id to its binding, the one that the Android build would generate.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The switch picks the binding class for layoutId and builds it from the component and the
     * view, so every call returns a new binding. Nothing is cached or checked here: passing a view
     * from another layout is not caught at this point.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Java case labels must be constant ints, so this switch compiles only where the R.layout
        // fields are final constants. Two entries with the same id value would not compile,
        // because duplicate labels are rejected.
        switch (layoutId) {
            // Entries are sorted by layout name, so the two packages alternate through the list. A
            // switch gives the same result in any order, but the sorted order makes a missing or
            // duplicated layout easy to spot when adding one.
            case R.layout.activity_ae_common: return new com.valtaza.audio.edit.databinding.ActivityAeCommonBindingImpl(bindingComponent, view);
            case R.layout.activity_apk_file_collect: return new flc.ast.databinding.ActivityApkFileCollectBindingImpl(bindingComponent, view);
            case R.layout.activity_apk_file_list: return new flc.ast.databinding.ActivityApkFileListBindingImpl(bindingComponent, view);
            case R.layout.activity_apk_out_put_record: return new flc.ast.databinding.ActivityApkOutPutRecordBindingImpl(bindingComponent, view);
            case R.layout.activity_audio_format: return new flc.ast.databinding.ActivityAudioFormatBindingImpl(bindingComponent, view);
            case R.layout.activity_change_record: return new flc.ast.databinding.ActivityChangeRecordBindingImpl(bindingComponent, view);
            case R.layout.activity_change_result: return new flc.ast.databinding.ActivityChangeResultBindingImpl(bindingComponent, view);
            case R.layout.activity_de_and_compress_result: return new flc.ast.databinding.ActivityDeAndCompressResultBindingImpl(bindingComponent, view);
            case R.layout.activity_file_compress: return new flc.ast.databinding.ActivityFileCompressBindingImpl(bindingComponent, view);
            case R.layout.activity_file_decompress: return new flc.ast.databinding.ActivityFileDecompressBindingImpl(bindingComponent, view);
            case R.layout.activity_folder_detail: return new flc.ast.databinding.ActivityFolderDetailBindingImpl(bindingComponent, view);
            case R.layout.activity_format_result: return new flc.ast.databinding.ActivityFormatResultBindingImpl(bindingComponent, view);
            // This is the main screen's layout. Like every other case, it returns at once, so no
            // case falls through into the next.
            case R.layout.activity_home: return new flc.ast.databinding.ActivityHomeBindingImpl(bindingComponent, view);
            case R.layout.activity_img2_pdf: return new flc.ast.databinding.ActivityImg2PdfBindingImpl(bindingComponent, view);
            case R.layout.activity_pdf2_img: return new flc.ast.databinding.ActivityPdf2ImgBindingImpl(bindingComponent, view);
            case R.layout.activity_select_audio: return new flc.ast.databinding.ActivitySelectAudioBindingImpl(bindingComponent, view);
            case R.layout.activity_select_video: return new flc.ast.databinding.ActivitySelectVideoBindingImpl(bindingComponent, view);
            case R.layout.activity_video_format: return new flc.ast.databinding.ActivityVideoFormatBindingImpl(bindingComponent, view);
            case R.layout.activity_video_preview: return new flc.ast.databinding.ActivityVideoPreviewBindingImpl(bindingComponent, view);
            // Dialog layouts map the same way as activity layouts. The binding is made for the
            // dialog's root view, in the same way as for an activity's content.
            case R.layout.dialog_apk_edit_style: return new flc.ast.databinding.DialogApkEditStyleBindingImpl(bindingComponent, view);
            case R.layout.dialog_app_detail_style: return new flc.ast.databinding.DialogAppDetailStyleBindingImpl(bindingComponent, view);
            case R.layout.dialog_collect_edit_style: return new flc.ast.databinding.DialogCollectEditStyleBindingImpl(bindingComponent, view);
            case R.layout.dialog_rename_style: return new flc.ast.databinding.DialogRenameStyleBindingImpl(bindingComponent, view);
            case R.layout.dialog_uninstall_style: return new flc.ast.databinding.DialogUninstallStyleBindingImpl(bindingComponent, view);
            case R.layout.dialog_unzip_style: return new flc.ast.databinding.DialogUnzipStyleBindingImpl(bindingComponent, view);
            // From here on, fragment layouts from the second package sit among those of the first,
            // still in name order.
            case R.layout.fragment_ae_concat_mix: return new com.valtaza.audio.edit.databinding.FragmentAeConcatMixBindingImpl(bindingComponent, view);
            case R.layout.fragment_ae_crop: return new com.valtaza.audio.edit.databinding.FragmentAeCropBindingImpl(bindingComponent, view);
            case R.layout.fragment_ae_format_convert: return new com.valtaza.audio.edit.databinding.FragmentAeFormatConvertBindingImpl(bindingComponent, view);
            case R.layout.fragment_ae_pitch_speed: return new com.valtaza.audio.edit.databinding.FragmentAePitchSpeedBindingImpl(bindingComponent, view);
            case R.layout.fragment_compress: return new flc.ast.databinding.FragmentCompressBindingImpl(bindingComponent, view);
            case R.layout.fragment_file: return new flc.ast.databinding.FragmentFileBindingImpl(bindingComponent, view);
            case R.layout.fragment_home: return new flc.ast.databinding.FragmentHomeBindingImpl(bindingComponent, view);
            // These are list item layouts. Their bindings are built once for each row view that is
            // passed in, so a list with many rows makes one binding per row.
            case R.layout.item_ae_audio: return new com.valtaza.audio.edit.databinding.ItemAeAudioBindingImpl(bindingComponent, view);
            case R.layout.item_ae_format: return new com.valtaza.audio.edit.databinding.ItemAeFormatBindingImpl(bindingComponent, view);
            case R.layout.item_rv_album_style: return new flc.ast.databinding.ItemRvAlbumStyleBindingImpl(bindingComponent, view);
            case R.layout.item_rv_app_style: return new flc.ast.databinding.ItemRvAppStyleBindingImpl(bindingComponent, view);
            case R.layout.item_rv_file_style: return new flc.ast.databinding.ItemRvFileStyleBindingImpl(bindingComponent, view);
            case R.layout.item_rv_format_style: return new flc.ast.databinding.ItemRvFormatStyleBindingImpl(bindingComponent, view);
            case R.layout.item_rv_func_style: return new flc.ast.databinding.ItemRvFuncStyleBindingImpl(bindingComponent, view);
            case R.layout.item_rv_pdf_style: return new flc.ast.databinding.ItemRvPdfStyleBindingImpl(bindingComponent, view);
            case R.layout.item_rv_photo_style: return new flc.ast.databinding.ItemRvPhotoStyleBindingImpl(bindingComponent, view);
            case R.layout.item_rv_zip_style: return new flc.ast.databinding.ItemRvZipStyleBindingImpl(bindingComponent, view);
            // This is the last known layout. A new layout that should have a binding needs its own
            // case here, or the default below is reached.
            case R.layout.layout_ae_play: return new com.valtaza.audio.edit.databinding.LayoutAePlayBindingImpl(bindingComponent, view);
            // An unknown or zero id reaches this branch and returns null, which means this table
            // has no binding for that layout. It is not an error thrown here.
            default:
                return null;
        }
    }
}
