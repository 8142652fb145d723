/*
 * Stand-in for the Xamarin.Android runtime (Mono with the app's managed assembly, which is not
 * part of this code). register binds each native method of a view's table through JNI, as the
 * real runtime does, using monodroid.c beside this file. A bound native runs the handler of a
 * managed override that defers to its base: it calls the Java base method of the same name
 * without "n_" non-virtually and returns its result; where there is no base method, it returns
 * not handled (false, or nothing).
 */
package mono.android;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Runtime {
    static final Map<String, Class<?>> types = new ConcurrentHashMap<>();

    static {
        System.loadLibrary("monodroid");
    }

    /**
     * Binds the natives that methods lists, one newline-terminated name:signature:connector[:invoker]
     * entry each, and registers javaClass as managedType; an entry that names no native method of
     * javaClass with exactly that signature fails.
     */
    public static void register(String managedType, Class<?> javaClass, String methods) {
        for (String entry : methods.split("\n")) {
            if (entry.isEmpty()) {
                continue;
            }
            String[] fields = entry.split(":", 4);
            if (fields.length < 3 || !declaresNative(javaClass, fields[0], fields[1])
                    || !bind(javaClass, fields[0], fields[1], fields[1].replaceAll("L[^;]*;", "L"))) {
                throw new IllegalArgumentException(javaClass.getName() + " has no native method to bind for " + entry);
            }
        }
        types.put(managedType, javaClass);
    }

    private static boolean declaresNative(Class<?> javaClass, String name, String signature) {
        for (Method method : javaClass.getDeclaredMethods()) {
            if (method.getName().equals(name) && Modifier.isNative(method.getModifiers())
                    && MethodType.methodType(method.getReturnType(), method.getParameterTypes())
                            .toMethodDescriptorString().equals(signature)) {
                return true;
            }
        }
        return false;
    }

    /** Registers the C handler of the signature's shape, such as "(LI)Z", as javaClass's native. */
    private static native boolean bind(Class<?> javaClass, String name, String signature, String shape);

    /** Called from C by every bound native, with the native's receiver and boxed arguments. */
    static Object handle(Object peer, Object[] arguments) throws Throwable {
        if (!TypeManager.peers.containsKey(peer)) {
            throw new IllegalStateException("no managed peer activated for " + peer);
        }
        StackWalker.StackFrame running = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(frames -> frames.filter(StackWalker.StackFrame::isNativeMethod).findFirst()).orElseThrow();
        Class<?> javaClass = running.getDeclaringClass();
        MethodHandle base;
        try {
            base = MethodHandles.privateLookupIn(javaClass, MethodHandles.lookup()).findSpecial(javaClass.getSuperclass(),
                    running.getMethodName().substring("n_".length()), running.getMethodType(), javaClass);
        } catch (NoSuchMethodException e) {
            return null;
        }
        return base.bindTo(peer).invokeWithArguments(arguments);
    }
}
