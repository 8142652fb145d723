/*
 * Native half of the stand-in for the Xamarin.Android runtime (see Runtime.java): one handler
 * for each shape of the views' native methods, which passes the receiver and the boxed arguments
 * to Runtime.handle, and Runtime.bind, which registers the handler of a shape with RegisterNatives.
 */
#include <jni.h>
#include <string.h>

static jobject handle(JNIEnv *env, jobject self, int count, jobject *arguments) {
    jclass runtime = (*env)->FindClass(env, "mono/android/Runtime");
    jobjectArray array = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/Object"), NULL);
    for (int i = 0; i < count; i++) {
        (*env)->SetObjectArrayElement(env, array, i, arguments[i]);
    }
    jmethodID method = (*env)->GetStaticMethodID(env, runtime, "handle",
            "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
    return (*env)->CallStaticObjectMethod(env, runtime, method, self, array);
}

static jobject box(JNIEnv *env, jint value) {
    jclass integer = (*env)->FindClass(env, "java/lang/Integer");
    return (*env)->CallStaticObjectMethod(env, integer,
            (*env)->GetStaticMethodID(env, integer, "valueOf", "(I)Ljava/lang/Integer;"), value);
}

static jboolean truth(JNIEnv *env, jobject result) {
    if (result == NULL) {
        return JNI_FALSE;
    }
    jclass boolean = (*env)->FindClass(env, "java/lang/Boolean");
    return (*env)->CallBooleanMethod(env, result, (*env)->GetMethodID(env, boolean, "booleanValue", "()Z"));
}

static void v(JNIEnv *env, jobject self) {
    handle(env, self, 0, NULL);
}

static void v_l(JNIEnv *env, jobject self, jobject a) {
    jobject arguments[] = { a };
    handle(env, self, 1, arguments);
}

static void v_li(JNIEnv *env, jobject self, jobject a, jint b) {
    jobject arguments[] = { a, box(env, b) };
    handle(env, self, 2, arguments);
}

static void v_liii(JNIEnv *env, jobject self, jobject a, jint b, jint c, jint d) {
    jobject arguments[] = { a, box(env, b), box(env, c), box(env, d) };
    handle(env, self, 4, arguments);
}

static void v_iil(JNIEnv *env, jobject self, jint a, jint b, jobject c) {
    jobject arguments[] = { box(env, a), box(env, b), c };
    handle(env, self, 3, arguments);
}

static jboolean z_ll(JNIEnv *env, jobject self, jobject a, jobject b) {
    jobject arguments[] = { a, b };
    return truth(env, handle(env, self, 2, arguments));
}

static jboolean z_lil(JNIEnv *env, jobject self, jobject a, jint b, jobject c) {
    jobject arguments[] = { a, box(env, b), c };
    return truth(env, handle(env, self, 3, arguments));
}

static const struct {
    const char *shape;
    void *handler;
} handlers[] = {
    { "()V", v }, { "(L)V", v_l }, { "(LI)V", v_li }, { "(LIII)V", v_liii },
    { "(IIL)V", v_iil }, { "(LL)Z", z_ll }, { "(LIL)Z", z_lil },
};

JNIEXPORT jboolean JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass runtime, jclass javaClass,
        jstring name, jstring signature, jstring shape) {
    const char *shapeChars = (*env)->GetStringUTFChars(env, shape, NULL);
    void *handler = NULL;
    for (size_t i = 0; i < sizeof handlers / sizeof handlers[0]; i++) {
        if (strcmp(handlers[i].shape, shapeChars) == 0) {
            handler = handlers[i].handler;
        }
    }
    (*env)->ReleaseStringUTFChars(env, shape, shapeChars);
    if (handler == NULL) {
        return JNI_FALSE;
    }
    JNINativeMethod method = {
        (char *) (*env)->GetStringUTFChars(env, name, NULL),
        (char *) (*env)->GetStringUTFChars(env, signature, NULL),
        handler,
    };
    jint result = (*env)->RegisterNatives(env, javaClass, &method, 1);
    (*env)->ReleaseStringUTFChars(env, name, method.name);
    (*env)->ReleaseStringUTFChars(env, signature, method.signature);
    return result == JNI_OK;
}
