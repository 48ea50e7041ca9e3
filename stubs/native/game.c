/*
 * Stand-in for the game's native side (its C++ engine is not rebuilt here): the callbacks that
 * relax.pop.shooter.outsource.Facebook calls. Each logs its own name through android.util.Log.i,
 * tag "NativeGame" (printf would corrupt the test runner's stream).
 */
#include <jni.h>

static void log_name(JNIEnv *env, const char *name)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "NativeGame"),
                                (*env)->NewStringUTF(env, name));
}

JNIEXPORT void JNICALL Java_relax_pop_shooter_outsource_Facebook_callBackFBLoginSuccess(JNIEnv *env, jclass cls)
{
    log_name(env, "callBackFBLoginSuccess");
}

JNIEXPORT void JNICALL Java_relax_pop_shooter_outsource_Facebook_callBackFBLoginFail(JNIEnv *env, jclass cls)
{
    log_name(env, "callBackFBLoginFail");
}

JNIEXPORT void JNICALL Java_relax_pop_shooter_outsource_Facebook_publishPermissionSuccess(JNIEnv *env, jclass cls)
{
    log_name(env, "publishPermissionSuccess");
}
