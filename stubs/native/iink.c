/*
 * Stand-in for the native part of the handwriting engine behind com/evtatec/iink (its native
 * libraries are not served): only the licence check. Engine.create passes the certificate to
 * NativeFunctions.createEngine; this check refuses every certificate by throwing
 * IllegalArgumentException, so Engine.create fails the way it does for a certificate that isn't
 * valid, no engine is made and no other native method is reached (they stay unbound).
 * tools/iink-native.sh builds it into libiink.so, next to an empty libMyScriptEngine.so.
 */
#include <jni.h>

JNIEXPORT jlong JNICALL
Java_com_evtatec_iink_NativeFunctions_createEngine(JNIEnv *env, jclass cls, jbyteArray certificate) {
    jclass refused = (*env)->FindClass(env, "java/lang/IllegalArgumentException");
    if (refused != NULL) {
        (*env)->ThrowNew(env, refused, "Invalid certificate: the licence check refused it");
    }
    return 0;
}
