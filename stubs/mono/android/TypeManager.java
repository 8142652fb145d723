/*
 * Stand-in for the Xamarin.Android runtime's type manager: activation makes a Java object the
 * peer of a managed type that Runtime.register has registered.
 */
package mono.android;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class TypeManager {
    static final Map<Object, String> peers = Collections.synchronizedMap(new WeakHashMap<>());

    public static void Activate(String typeName, String signature, Object instance, Object[] parameters) {
        if (!Runtime.types.containsKey(typeName)) {
            throw new IllegalArgumentException("no managed type registered as " + typeName);
        }
        peers.put(instance, typeName);
    }
}
