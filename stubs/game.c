/* Stand-in for the game's native library (libgame.so): the natives that Java calls print what the game received. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_dratebex_legend_JniTestHelper_orderBombSuccess(JNIEnv *env, jclass cls, jstring paycode)
{
	const char *code = (*env)->GetStringUTFChars(env, paycode, NULL);
	printf("game: orderBombSuccess %s\n", code);
	fflush(stdout);
	(*env)->ReleaseStringUTFChars(env, paycode, code);
}

JNIEXPORT void JNICALL Java_com_dratebex_legend_JniTestHelper_orderFaild(JNIEnv *env, jclass cls)
{
	printf("game: orderFaild\n");
	fflush(stdout);
}
