/*
 * Stand-in for the device's dex listing (host: Robolectric).
 *
 * On a device com.drametor.mwsdk.utils.ClassUtils opens the APK with new DexFile(ApplicationInfo.sourceDir) and
 * walks entries() to find the classes of a package (ChannelManager: com.drametor.gamesdk.channel.routes).
 * Robolectric has no dex: sourceDir is null (the real constructor throws NPE in openDexFile) and entries() reads a
 * native name list that is null. This shadow, registered in src/test/resources/robolectric.properties, makes
 * every DexFile an empty handle whose entries() are the class names the build put on the test class path
 * (java.class.path: class directories such as target/classes, and jars), so ClassUtils and ChannelManager run
 * unchanged.
 */
package com.drametor.ywsdk.host;

import dalvik.system.DexFile;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

@Implements(DexFile.class)
public class ShadowClassPathDexFile {

    private static List<String> sClassNames;

    /**
     * DexFile(String) and DexFile(File) both end here; the path (null under Robolectric) is not opened.
     */
    @Implementation
    protected void __constructor__(String fileName, ClassLoader loader,
                                   @ClassName("[Ldalvik.system.DexPathList$Element;") Object elements) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    private static synchronized List<String> classNames() {
        if (sClassNames == null) {
            List<String> names = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                File file = new File(entry);
                if (file.isDirectory()) {
                    listDirectory(file, "", names);
                } else if (file.isFile() && entry.endsWith(".jar")) {
                    listJar(file, names);
                }
            }
            sClassNames = names;
        }
        return sClassNames;
    }

    private static void listDirectory(File dir, String prefix, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                listDirectory(file, prefix + file.getName() + ".", names);
            } else if (file.getName().endsWith(".class")) {
                names.add(prefix + file.getName().substring(0, file.getName().length() - ".class".length()));
            }
        }
    }

    private static void listJar(File jar, List<String> names) {
        try (JarFile jarFile = new JarFile(jar)) {
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.endsWith(".class")) {
                    names.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
                }
            }
        } catch (IOException e) {
            // not a readable jar: nothing to list
        }
    }
}
