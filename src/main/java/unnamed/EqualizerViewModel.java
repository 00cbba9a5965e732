package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The JieLi EQ page's view model; the page keeps its state itself.
 */
public class EqualizerViewModel extends ViewModel {
}
