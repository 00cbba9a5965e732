/*
 * Adds phone-side storage of named EQ curves to DeviceViewModel. The whole list is one JSON string
 * under one SPUtils key, and it is read, edited and rewritten on every insert.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velratia.sunalone.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-family EQ page's view model: the device's EQ and requests come from DeviceViewModel;
 * EQ curves the user keeps are stored by name on the phone.
 */
public class EqViewModel extends DeviceViewModel {
    private static final String KEY_LX_EQ_SETTINGS = "SP_KEY_LX_EQ_SETTINGS";

    /**
     * Stores item, replacing a stored curve of the same name.
     */
    public void insertEqSetting(EqPresetItem item) {
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, and the next line turns that into an empty
        // list.
        List<EqPresetItem> items = gson.fromJson(SPUtils.getInstance().getString(KEY_LX_EQ_SETTINGS),
                new TypeToken<List<EqPresetItem>>() {}.getType());
        if (items == null) items = new ArrayList<>();
        // Removing by name first keeps names unique; a replaced curve moves to the end.
        items.removeIf(stored -> stored.getName().equals(item.getName()));
        items.add(item);
        SPUtils.getInstance().putString(KEY_LX_EQ_SETTINGS, gson.toJson(items));
    }
}
