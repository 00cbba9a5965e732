/*
 * Pairs a device command's op code with its name; the type parameter only ties the command to its
 * reply type.
 */
package unnamed;

/**
 * A device command: its op code and name. R is the type of the device's reply. Stands in for the
 * JieLi SDK's CommandWithResponse, which is not served.
 */
public class CodedRequest<R> {
    public final int opCode;
    public final String name;

    public CodedRequest(int opCode, String name) {
        this.opCode = opCode;
        this.name = name;
    }
}
