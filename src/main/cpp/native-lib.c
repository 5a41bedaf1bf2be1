/*
 * native-lib: the server addresses NativeHelper hands to the app. BASE_URL is a build setting
 * (Maven property base.url, passed to gcc as -DBASE_URL); by default it names the stand-in server
 * in stubs/ on this machine.
 */
#include <jni.h>

#ifndef BASE_URL
#define BASE_URL "http://localhost:8089/"
#endif
#ifndef HOST
#define HOST "localhost"
#endif

JNIEXPORT jstring JNICALL Java_com_zenvetec_matkafuns_NativeHelper_getBaseUrl(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, BASE_URL);
}

JNIEXPORT jstring JNICALL Java_com_zenvetec_matkafuns_NativeHelper_getAddMoneyUrl(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, BASE_URL "pay/index.php");
}

JNIEXPORT jstring JNICALL Java_com_zenvetec_matkafuns_NativeHelper_getcharturl(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, BASE_URL);
}

JNIEXPORT jstring JNICALL Java_com_zenvetec_matkafuns_NativeHelper_getIP(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, HOST);
}
