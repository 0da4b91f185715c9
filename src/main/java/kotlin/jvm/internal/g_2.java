package kotlin.jvm.internal;

/**
 * Function reference created from an owner container, an owner class, or a bound receiver.
 */
public class g_2 extends FunctionReference {
    public g_2(int arity, kotlin.reflect.KDeclarationContainer container, String name, String sig) {
        // The flags argument is 1 when the container is not a KClass and 0 when it is. This form
        // never binds a receiver.
        super(arity, NO_RECEIVER, ((ClassBasedDeclarationContainer) container).getJClass(), name, sig, !(container instanceof kotlin.reflect.KClass) ? 1 : 0);
    }

    public g_2(int arity, Class owner, String name, String methodDesc, int flags) {
        super(arity, NO_RECEIVER, owner, name, methodDesc, flags);
    }

    public g_2(int arity, Object receiver, Class owner, String name, String methodDesc, int flags) {
        super(arity, receiver, owner, name, methodDesc, flags);
    }
}
