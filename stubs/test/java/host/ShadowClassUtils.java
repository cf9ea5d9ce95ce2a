// Plain stand-in for the device/host under Robolectric: ARouter's dex scan. There are no dex files
// here, so the classes of a package are listed from the JVM class path (directories and jars;
// surefire sets java.class.path to the test class path).
package host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) {
        String dir = packageName.replace('.', '/') + "/";
        Set<String> names = new HashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File root = new File(entry);
            if (root.isDirectory()) {
                Path base = root.toPath();
                File pkg = new File(root, dir);
                if (!pkg.isDirectory()) continue;
                try (Stream<Path> files = Files.walk(pkg.toPath())) {
                    files.forEach(f -> add(base.relativize(f).toString().replace(File.separatorChar, '/'), dir, names));
                } catch (IOException ignored) {
                }
            } else if (root.isFile()) {
                try (JarFile jar = new JarFile(root)) {
                    for (JarEntry e : Collections.list(jar.entries())) add(e.getName(), dir, names);
                } catch (IOException ignored) {
                    // not a jar
                }
            }
        }
        return names;
    }

    /** A class file under the package's directory, as a class name. */
    private static void add(String entry, String dir, Set<String> names) {
        if (entry.startsWith(dir) && entry.endsWith(".class")) {
            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
        }
    }
}
