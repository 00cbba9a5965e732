/*
 * Immutable pair of a state code and a seconds count, both set once in the constructor and read
 * through getters.
 */
package unnamed;

/**
 * The state of the login page's send-code button: op 0 idle, 1 counting down (time = seconds
 * left), 2 sending, 3 sent, 4 failed.
 */
public class SmsCounter {
    private final int op;
    private final int time;

    public SmsCounter(int op, int time) {
        this.op = op;
        this.time = time;
    }

    public int getOp() {
        return op;
    }

    public int getTime() {
        return time;
    }
}
