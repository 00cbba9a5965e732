/*
 * Supplies the guide screen's list from constants, with no network or storage. refreshData builds
 * nine NewGuidBean entries and passes them to the view in one call. Each entry carries string
 * resource names for its text, method and jump, and the remaining fields are null.
 */
package unnamed;

import com.velratia.sunalone.entity.guid.NewGuidBean;
import com.velratia.sunalone.page.guid.GuideContract;

import java.util.Arrays;
import java.util.List;

/**
 * The new-user guide pages, local data: ids 1..9 in order (the page finds a bean by its position),
 * 1 earphone pairing, 2 AI dialog, 3 free talk, 4 translator, 5 phone and earphones, 6 phone and
 * glasses, 7 dual ear, 8 voice notes, 9 glasses pairing. The names are string resources; no guide
 * video or GIF is shipped, so those names are null.
 */
public class GuidePresenter implements GuideContract.Presenter {
    private final GuideContract.View2 view;

    public GuidePresenter(GuideContract.View2 view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        // Entries are listed in id order. Entries 6 and 9 reuse names from other entries
        // (headphone_phone_text, earphone_pair_method, earphone_pair_jump), so editing those
        // resources changes several pages at once.
        List<NewGuidBean> list = Arrays.asList(
                guide(1, "earphone_pair_text", "earphone_pair_method", "earphone_pair_jump"),
                guide(2, "ai_chat_text", "ai_chat_method", null),
                guide(3, "free_talk_text", "free_talk_method", null),
                guide(4, "translation_machine_text", "translation_machine_method", null),
                guide(5, "headphone_phone_text", "headphone_phone_method", null),
                guide(6, "headphone_phone_text", "glasses_phone_method", null),
                guide(7, "dual_ear_text", "dual_ear_method", null),
                guide(8, "voice_notes_text", "voice_notes_method", null),
                guide(9, "glasses_pair_text", "earphone_pair_method", "earphone_pair_jump"));
        view.loadRecListSuccess(list, true, false, true);
    }

    /**
     * The three middle constructor slots are always null, so only the id and the three names
     * differ from page to page.
     */
    private static NewGuidBean guide(int id, String text, String method, String jump) {
        return new NewGuidBean(id, null, null, null, text, method, jump);
    }
}
