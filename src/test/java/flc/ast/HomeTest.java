/*
 * Checks the launcher entry and the home screen. The launch intent must resolve to HomeActivity,
 * each tab must show exactly one of three attached fragments, and each tool in the home list must
 * open its own screen. The last five entries, the audio-edit tools, first ask the system picker
 * for an audio file; the test answers with a small file it writes to the cache directory.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.valtaza.audio.edit.AudioConcatActivity;
import com.valtaza.audio.edit.AudioCropActivity;
import com.valtaza.audio.edit.AudioFormatConvertActivity;
import com.valtaza.audio.edit.AudioMixActivity;
import com.valtaza.audio.edit.AudioPitchSpeedActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import flc.ast.activity.ChangeRecordActivity;
import flc.ast.activity.Img2PdfActivity;
import flc.ast.activity.Pdf2ImgActivity;
import flc.ast.activity.SelectAudioActivity;
import flc.ast.activity.SelectVideoActivity;
import flc.ast.fragment.CompressFragment;
import flc.ast.fragment.FileFragment;
import flc.ast.fragment.HomeFragment;

import stark.common.basic.utils.FastClickUtil;

import ysm.cadtopdf.transfer.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Gives the utility library the application context before any screen is built.
        Utils.init(RuntimeEnvironment.getApplication());
        // Provides an external storage directory for the screens.
        ShadowEnvironment.addExternalDir("sd");
    }

    @Test
    public void launcherShowsEachPageAndEachEntryOpensItsScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        Class<?>[] pages = {HomeFragment.class, CompressFragment.class, FileFragment.class};
        // Each tab shows the page after the current one: tvTab2 shows CompressFragment, tvTab3
        // shows FileFragment, and tvTab1 returns to HomeFragment, so pages[(i + 1) % 3] gives
        // Compress, File, Home for i = 0, 1, 2.
        int[] tabs = {R.id.tvTab2, R.id.tvTab3, R.id.tvTab1};
        assertShown(home, HomeFragment.class);
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            // Runs the fragment transactions that the tab click posted.
            ShadowLooper.idleMainLooper();
            assertShown(home, pages[(i + 1) % pages.length]);
        }

        RecyclerView list = home.findViewById(R.id.rvList);
        // The large 1080x3000 size lets all ten entries get view holders, so every position can be
        // tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        // Listed in the order of the home list; indexes 5 to 9 are the audio-edit tools.
        Class<?>[] screens = {Img2PdfActivity.class, Pdf2ImgActivity.class, SelectAudioActivity.class,
                SelectVideoActivity.class, ChangeRecordActivity.class, AudioConcatActivity.class, AudioCropActivity.class,
                AudioFormatConvertActivity.class, AudioMixActivity.class, AudioPitchSpeedActivity.class};
        File audio = new File(app.getCacheDir(), "tone.wav");
        // The content does not matter here: a file of zero bytes that exists is enough for the
        // picker's answer.
        Files.write(audio.toPath(), new byte[44]);
        for (int i = 0; i < screens.length; i++) {
            // The loop never advances the clock between taps, so the last-tap time is reset before
            // each tap.
            ReflectionHelpers.setStaticField(FastClickUtil.class, "sLastClickTime", -1000L);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            ShadowLooper.idleMainLooper();
            if (i >= 5) {
                // The audio-edit tools first take an audio file from the system picker.
                Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));
                ShadowLooper.idleMainLooper();
            }
            // Queried on the application's shadow, which records activity starts made through any
            // context of the app.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    private static void assertShown(FragmentActivity home, Class<?> page) {
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        // All three pages stay attached, and switching tabs only hides and shows them.
        assertEquals(3, fragments.size());
        for (Fragment fragment : fragments) {
            // For each fragment, being visible must match being the expected page, so exactly one
            // page is shown.
            assertEquals(fragment.getClass() == page, !fragment.isHidden());
        }
    }
}
