/*
 * Passes the code 0xd4 and the class's simple name to CodedRequest.
 */
package unnamed;

public class PayloadTypeEvent extends CodedRequest<RequestResult> {

    public PayloadTypeEvent() {
        super(0xd4, PayloadTypeEvent.class.getSimpleName());
    }
}
