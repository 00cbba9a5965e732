package unnamed;

/**
 * The device's reply to a CodedRequest. Stands in for the JieLi SDK's response type, which is not
 * served.
 */
public class RequestResult {
}
