/*
 * Shows a blocking waiting indicator as a dialog fragment, non-cancelable unless constructed
 * otherwise. The show method uses isShow, which onDismiss clears, to avoid displaying twice. It
 * registers the fragment under the given tag plus its hash code, giving each instance its own tag.
 * onActivityCreated then replaces the window background with a drawable.
 */
package com.velratia.sunalone.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velratia.sunalone.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

public class WaitingDialog extends DialogFragment {
    /**
     * Fixed at construction and applied in onCreate through setCancelable.
     */
    private final boolean isCancelable;
    private boolean isShow;

    public WaitingDialog() {
        this(false);
    }

    public WaitingDialog(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    /**
     * Creates a new, non-cancelable instance of this dialog with empty arguments.
     *
     * @param param1 unused.
     * @param param2 unused.
     * @return A new instance of fragment WaitingDialog.
     */
    public static WaitingDialog newInstance(String param1, String param2) {
        WaitingDialog fragment = new WaitingDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The background drawable is resolved against the activity's theme.
        getDialog().getWindow().setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),  R.drawable.bg_waiting_dialog, requireActivity().getTheme()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(isCancelable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_waiting, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        isShow = false;
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // While shown, repeated calls return without starting another transaction.
        if (isShow) return; // 如果当前为显示状态则直接取消显示动作

        isShow = true;
        // For example, tag "wait" with hash code 12345 gives "wait12345". If a fragment already
        // holds that tag it is shown again rather than added a second time.
        String instanceTag = tag + hashCode();
        Fragment fragment = manager.findFragmentByTag(instanceTag);
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            transaction.add(this, instanceTag);
        }
        transaction.commitAllowingStateLoss();
    }
}
