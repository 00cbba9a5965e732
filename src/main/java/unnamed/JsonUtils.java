/*
 * Parses JSON text into a List of the given element type with Gson, building the list type at run
 * time from the class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads JSON arrays, such as the cached lists, into typed lists.
 */
public class JsonUtils {

    /**
     * Returns null when the text is not a JSON array of that type.
     */
    public static <T> List<T> parseArray(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
