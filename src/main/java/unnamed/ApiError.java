/*
 * Maps a failed request's Throwable to a Failure carrying a code and a user-facing message. from
 * checks for an HTTP error first, then IO problems, and treats anything else as a parse error.
 * ApiSubscriber calls it from onError, so every transport or decoding error reaches onFail in this
 * shape.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Turns what went wrong with a request into a code and a message for the page: the HTTP status
 * (e.g. 401 for a token the server refuses) with the server's message, a business code from the
 * envelope, or one of the codes below when no usable answer came.
 */
public class ApiError {
    /** No answer: no network, connection refused or timed out. */
    public static final int NETWORK_ERROR = 1000;
    /** An answer that could not be read. */
    public static final int PARSE_ERROR = 1001;

    public static Failure from(Throwable e) {
        if (e instanceof HttpException) {
            Response<?> response = ((HttpException) e).response();
            String message = e.getMessage();
            try {
                // The error body is read and parsed as a JSON object; if it is not valid JSON, not
                // an object, or its msg is not a string, the exception is swallowed and the
                // HttpException message is kept.
                if (response != null && response.errorBody() != null) {
                    // string() reads the body to the end, so it can be read only once; e.g. a 401
                    // with body {"msg":"expired"} yields Failure(401, "expired").
                    JsonObject body = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
                    if (body.has("msg")) {
                        message = body.get("msg").getAsString();
                    }
                }
            } catch (Exception ignored) {
                // keeps the status line as the message
            }
            // The code is the HTTP status itself, so pages compare it against statuses such as 401
            // rather than the constants below.
            return new Failure(((HttpException) e).code(), message);
        }
        // Timeouts from the client's connect and read limits are IOExceptions too, so they also
        // land here.
        if (e instanceof IOException) {
            return new Failure(NETWORK_ERROR, "Network unavailable, please try again");
        }
        // String.valueOf turns a null message into the text "null" rather than passing null on.
        return new Failure(PARSE_ERROR, String.valueOf(e.getMessage()));
    }

    public static class Failure {
        private final int code;
        private final String message;

        public Failure(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
