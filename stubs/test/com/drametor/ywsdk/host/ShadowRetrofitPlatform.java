/*
 * Stand-in for the device's VM name as Retrofit sees it (host: Robolectric).
 *
 * Retrofit 2.9 picks its platform once, in the static initializer of retrofit2.Platform:
 * "Dalvik".equals(System.getProperty("java.vm.name")) gives Platform.Android, whose callback executor posts
 * Callback.onResponse/onFailure to the main looper. On the test JVM the name is "OpenJDK 64-Bit Server VM", so
 * callbacks would run on OkHttp threads, where the SDK's Toasts and dialogs fail; on a device they never do.
 *
 * Hook: this shadow, registered in src/test/resources/robolectric.properties, makes Robolectric instrument
 * retrofit2.Platform and run the static initializer below instead of the original one, inside each sandbox,
 * whenever and by whomever Retrofit is first used. It sets java.vm.name to "Dalvik", runs the original static
 * initializer (so Retrofit itself chooses Platform.Android and its main-thread executor) and restores the property
 * at once. Nothing else reads the property in between: OkHttp 3.14.9 makes the same check in
 * okhttp3.internal.platform.Platform and would pick an Android TLS platform that does not work on the JVM, but
 * that class is not touched while retrofit2.Platform initializes. Under Robolectric's paused looper the
 * callbacks then run when the test idles the main looper, as they would on the device's main thread.
 */
package com.drametor.ywsdk.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    private static final String VM_NAME = "java.vm.name";

    @Implementation
    protected static void __staticInitializer__() {
        String vmName = System.getProperty(VM_NAME);
        System.setProperty(VM_NAME, "Dalvik");
        try {
            Shadow.directInitialize(Class.forName("retrofit2.Platform", false, ShadowRetrofitPlatform.class.getClassLoader()));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            if (vmName == null) {
                System.clearProperty(VM_NAME);
            } else {
                System.setProperty(VM_NAME, vmName);
            }
        }
    }
}
