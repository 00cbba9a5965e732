/*
 * Parses one WebSocket extension offer of the form "name; key=value; key" into a name and a
 * parameter map that keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Classe di supporto per il parsing delle richieste di estensione
 */
public class WebSocketExtension {
    public String name;
    public Map<String, String> parameters;

    /**
     * Value stored for any parameter written without '='.
     */
    public static String defaultValue = "";

    private WebSocketExtension() {
        this.parameters = new LinkedHashMap<String, String>();
    }

    public static WebSocketExtension parseExtensionRequest(String extensionRequest) {
        WebSocketExtension extension = new WebSocketExtension();

        String[] parts = extensionRequest.split(";");

        extension.name = parts[0].trim();
        for (int i = 1; i < parts.length; i++) {
            // Only the text between the first and second '=' becomes the value, so "a=b=c" stores
            // "b" under "a".
            String[] parameterParts = parts[i].split("=");

            String parameterValue = defaultValue;

            if (parameterParts.length > 1) {

                parameterValue = parameterParts[1].trim();

                // remove quotes from the parameter value
                if ((parameterValue.length() > 1 && parameterValue.startsWith("\"") && parameterValue.endsWith("\""))
                        || (parameterValue.startsWith("'") && parameterValue.endsWith("'")
                                && parameterValue.length() > 2)) {
                    // Strips one matching pair of outer quotes, so client_max_window_bits="15"
                    // stores 15. A double-quoted value needs at least two characters and a
                    // single-quoted one at least three.
                    parameterValue = parameterValue.substring(1, parameterValue.length() - 1);
                }

            }

            // A repeated key overwrites its earlier value but keeps its original position in the
            // map.
            extension.parameters.put(parameterParts[0].trim(), parameterValue);
        }

        return extension;
    }

    public String getExtensionName() {
        return name;
    }

    public Map<String, String> getExtensionParameters() {
        return parameters;
    }

}
