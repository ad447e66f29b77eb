/*
 * Base for the app's data-bound activities, typed by the binding class its layout produces.
 * onCreate(Bundle) inflates the layout id that the abstract onCreate() returns into mDataBinding,
 * then calls initView and then initData. The activity is the listener for view clicks and for
 * BaseQuickAdapter row and row-child clicks, and it forwards each of them to a callback that
 * subclasses override. It also owns one progress dialog, built lazily, which showDialog and
 * dismissDialog share and onDestroy closes.
 */
package flc.ast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import stark.common.basic.event.EventStatProxy;

/**
 * The app's base activity: binds the layout that onCreate() names, then runs initView and
 * initData. Clicks go to onClickCallback, and row and child clicks to onItemClickCallback; the
 * subclasses have already dropped fast repeats.
 */
public abstract class BaseAc<DB extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {

    public Context mContext;
    protected DB mDataBinding;
    private ProgressDialog mLoadingDialog;

    /**
     * Returns the layout resource id to inflate; it is an overload and has nothing to do with the
     * lifecycle onCreate(Bundle).
     */
    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The binding must exist before initView runs, because subclasses read their views from
        // mDataBinding there.
        mDataBinding = DataBindingUtil.setContentView(this, onCreate());
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void onClickCallback(View v) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    /**
     * Child clicks reach the same callback as row clicks, so an override can tell them apart only
     * by the view passed in.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    protected void getStartEvent1(ViewGroup container) {
        EventStatProxy.getInstance().statEvent1(this, container);
    }

    protected void getStartEvent5(ViewGroup container) {
        EventStatProxy.getInstance().statEvent5(this, container);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void showDialog(String msg) {
        // The dialog is built once and reused; setCancelable(false) stops back presses from
        // closing it, so each showDialog needs a matching dismissDialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    /** Safe with no dialog up, and from any thread. */
    protected void dismissDialog() {
        // The work is posted to the UI thread, so background callbacks can call this; a dialog
        // that was never built or is not showing is left alone.
        runOnUiThread(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the activity is torn down, so its window does not outlive the
        // activity.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
