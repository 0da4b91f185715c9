package kotlin.jvm.internal;

/**
 * Function reference created from an owner container, an owner class, or a bound receiver.
 */
public class g_2 extends f_2 {
    public g_2(int arity, y5.d_2 container, String name, String sig) {
        // The flags argument is 1 when the container is not a y5.c_2 and 0 when it is. This form
        // never binds a receiver.
        super(arity, b_2.NO_RECEIVER, ((c_2) container).a(), name, sig, !(container instanceof y5.c_2) ? 1 : 0);
    }

    public g_2(int arity, Class owner, String name, String methodDesc, int flags) {
        super(arity, b_2.NO_RECEIVER, owner, name, methodDesc, flags);
    }

    public g_2(int arity, Object receiver, Class owner, String name, String methodDesc, int flags) {
        super(arity, receiver, owner, name, methodDesc, flags);
    }
}
