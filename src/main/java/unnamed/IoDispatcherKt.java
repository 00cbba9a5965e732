/*
 * Exposes the kotlinx.coroutines IO dispatcher to Java as an accessor taking Dispatchers, together
 * with the system property name that sets that dispatcher's parallelism.
 */
package unnamed;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class IoDispatcherKt {

    @NotNull
    public static final String PARALLELISM_PROPERTY = "kotlinx.coroutines.io.parallelism";

    /**
     * Has an empty body and only carries the hidden deprecation.
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Should not be used directly")
    public static void getIO$annotations(Dispatchers dispatchers) {
    }

    public static final CoroutineDispatcher getIO(Dispatchers dispatchers) {
        // Ignores the dispatchers argument and returns Dispatchers.getIO().
        return Dispatchers.getIO();
    }
}
