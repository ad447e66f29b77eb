/*
 * Hosts three fragment pages in one container and switches between them with three tab views.
 * initView adds every page, hidden, in one committed transaction and then shows the first page.
 * Each tab click finds the tapped view's index and shows that page while hiding the rest.
 */
package flc.ast;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.CompressFragment;
import flc.ast.fragment.FileFragment;
import flc.ast.fragment.HomeFragment;

import stark.common.basic.base.BaseNoModelFragment;

import ysm.cadtopdf.transfer.R;

/**
 * The app's start: three pages in getPageType() order under a tab bar.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    private final List<BaseNoModelFragment<?>> mPages = new ArrayList<>();
    private List<View> mTabs;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mPages.addAll(Arrays.asList(new HomeFragment(), new CompressFragment(), new FileFragment()));
        // Sorting by page type decides which page each tab opens: tab i in mTabs shows the i-th
        // page after this sort, not the i-th one constructed.
        mPages.sort(Comparator.comparingInt(BaseNoModelFragment::getPageType));
        mTabs = Arrays.asList(mDataBinding.tvTab1, mDataBinding.tvTab2, mDataBinding.tvTab3);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseNoModelFragment<?> page : mPages) {
            transaction.add(R.id.flContainer, page).hide(page);
        }
        // commitNow attaches the pages before showPage(0) runs its own transaction.
        transaction.commitNow();
        for (View tab : mTabs) {
            tab.setOnClickListener(this);
        }
        showPage(0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        // A view that is not in mTabs gives index -1, which hides every page and selects no tab.
        showPage(mTabs.indexOf(v));
    }

    private void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // mTabs is read with the same index, so both lists must have the same length.
        for (int i = 0; i < mPages.size(); i++) {
            if (i == index) {
                transaction.show(mPages.get(i));
            } else {
                transaction.hide(mPages.get(i));
            }
            mTabs.get(i).setSelected(i == index);
        }
        transaction.commitNow();
    }
}
