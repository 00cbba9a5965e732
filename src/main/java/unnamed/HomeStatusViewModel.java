/*
 * Shares a status string through LiveData; setStatus uses setValue, so it must be called on the
 * main thread, and observers see only the latest value.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The home page's load status for the activity ("success" once the product info arrived).
 */
public class HomeStatusViewModel extends ViewModel {
    public final MutableLiveData<String> status = new MutableLiveData<>();

    public void setStatus(String value) {
        status.setValue(value);
    }
}
