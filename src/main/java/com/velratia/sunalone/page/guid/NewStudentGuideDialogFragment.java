/*
 * Reuses the generic dialog_tip layout and sets its title, body and right-button text in code.
 * Every exit runs through dismiss, so onDismiss is the one place that decides whether the host
 * activity ends too.
 */
package com.velratia.sunalone.page.guid;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.velratia.sunalone.R;

/**
 * Offers the new-user guide: Go to opens it, Cancel closes the offer. A host that exists only
 * for this dialog closes with it.
 */
public class NewStudentGuideDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_tip, container, false);
        ((TextView) root.findViewById(R.id.tv_title)).setText(R.string.new_student_guide);
        ((TextView) root.findViewById(R.id.tv_content)).setText(R.string.guide_dialog_tip);
        // The left button keeps the text from the layout; only its click is wired here, to a plain
        // dismiss.
        root.findViewById(R.id.tv_left_btn).setOnClickListener(v -> dismiss());
        TextView goTo = root.findViewById(R.id.tv_right_btn);
        goTo.setText(R.string.go_to);
        goTo.setOnClickListener(v -> {
            // The guide starts before dismiss, because dismiss can finish a
            // NewStudentGuideDialogActivity host, and startActivity needs the fragment still
            // attached.
            startActivity(new Intent(getActivity(), NewStudentGuideActivity.class));
            dismiss();
        });
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // instanceof is false for a null activity, so a detached fragment skips finish; any other
        // host stays open.
        if (getActivity() instanceof NewStudentGuideDialogActivity) {
            getActivity().finish();
        }
    }
}
