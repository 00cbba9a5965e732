/*
 * Holds direct references to the views of one inflated layout so callers skip repeated lookups.
 * inflate builds the view tree and adds it to a parent only when asked. The private constructor
 * then resolves every id once against that tree. The entry views are typed only as View, so
 * callers get click targets without depending on their widget class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;

/**
 * The views of layout/trans_ai_tool.xml.
 */
public final class TransAiToolBinding implements ViewBinding {
    private final ScrollView rootView;
    public final View aiDialog;
    public final View freedomTalk;
    public final View translator;
    public final View phoneHeadset;
    public final View phoneHeadsetAlt;
    public final View dualEar;
    public final View voiceNote;

    private TransAiToolBinding(View root) {
        // The cast needs the layout's root element to be a ScrollView; any other root fails here
        // with ClassCastException.
        rootView = (ScrollView) root;
        aiDialog = root.findViewById(R.id.ai_dialog);
        freedomTalk = root.findViewById(R.id.freedom_talk);
        translator = root.findViewById(R.id.translator);
        phoneHeadset = root.findViewById(R.id.phone_headset);
        phoneHeadsetAlt = root.findViewById(R.id.phone_headset_alt);
        dualEar = root.findViewById(R.id.dual_ear);
        voiceNote = root.findViewById(R.id.voice_note);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static TransAiToolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TransAiToolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the parent supply layout params; the view is
        // added afterwards only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.trans_ai_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TransAiToolBinding(root);
    }
}
