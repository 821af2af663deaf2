/*
 * Checks the LibraryInfo that a Firebase component runtime builds from LibraryVersionComponent
 * entries and from the LibraryRegistry singleton. The tests write into the registry's set
 * directly, and the @After hook empties it so that entries do not leak into later tests that share
 * the singleton. It also checks null handling and value equality of LibraryVersion, and that
 * KotlinVersionProvider agrees with the Kotlin library on the classpath.
 */
package app.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.components.ComponentRuntime;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kotlin.KotlinVersion;

import org.junit.After;
import org.junit.Test;

public class LibraryInfoTest {

    /**
     * This is the registry's own set; getLibraries returns a view that rejects add yet still sees
     * later changes.
     */
    private final Set<LibraryVersion> registered = LibraryRegistry.getInstance().libraries;

    @After
    public void emptyTheRegistry() {
        registered.clear();
    }

    private static LibraryInfo runtimeInfo(String... pairs) {
        // Each two arguments become one version component; an odd count fails with an index out of
        // bounds on the missing version.
        ComponentRuntime.Builder builder = ComponentRuntime.builder(Runnable::run)
                .addComponent(LibraryInfoComponent.getComponent());
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addComponent(LibraryVersionComponent.create(pairs[i], pairs[i + 1]));
        }
        return builder.build().get(LibraryInfo.class);
    }

    private static Set<String> words(String text) {
        // The limit of -1 keeps empty words, so a doubled or trailing space shows up as an extra
        // "" entry; the set drops order.
        return new HashSet<>(Arrays.asList(text.split(" ", -1)));
    }

    @Test
    public void runtimeJoinsTheGivenLibrariesAsNameSlashVersion() {
        String description = runtimeInfo("okhttp", "4.12.0", "guava", "33.0").describe();
        // Two libraries are compared as sets, so their order in the description is not checked.
        assertEquals(new HashSet<>(Arrays.asList("okhttp/4.12.0", "guava/33.0")), words(description));
        assertEquals("a/1", runtimeInfo("a", "1").describe());
        assertEquals("", runtimeInfo().describe());
    }

    @Test
    public void describeAddsTheRegistryReadAgainOnEachCall() {
        LibraryInfo info = runtimeInfo("a", "1");
        Set<LibraryVersion> view = LibraryRegistry.getInstance().getLibraries();
        assertEquals("a/1", info.describe());

        registered.add(LibraryVersion.create("r", "2"));
        // The registry is read on each describe call, not when the runtime was built.
        assertEquals("a/1 r/2", info.describe());
        registered.add(LibraryVersion.create("s", "3"));
        assertEquals(words("a/1 r/2 s/3"), words(info.describe()));
        // The view was taken before either addition, yet it counts both.
        assertEquals(2, view.size());
        assertThrows(UnsupportedOperationException.class, () -> view.add(LibraryVersion.create("t", "4")));
    }

    @Test
    public void versionsRejectNullsInFieldOrderAndCompareByValue() {
        // create(null, null) names the library name, so the name is checked before the version.
        assertEquals("Null libraryName", assertThrows(NullPointerException.class,
                () -> LibraryVersionComponent.create(null, null)).getMessage());
        assertEquals("Null version", assertThrows(NullPointerException.class,
                () -> LibraryVersion.create("a", null)).getMessage());

        LibraryVersion version = LibraryVersion.create("a", "1");
        assertEquals(LibraryVersion.create("a", "1"), version);
        assertEquals(LibraryVersion.create("a", "1").hashCode(), version.hashCode());
        assertNotEquals(LibraryVersion.create("a", "2"), version);
        assertNotEquals(LibraryVersion.create("b", "1"), version);
    }

    @Test
    public void kotlinVersionIsTheStandardLibraryOnTheClasspath() {
        String jarVersion = KotlinVersion.class.getPackage().getImplementationVersion();
        // The jar's version must begin with the reported version and a dash, so a reported 1.9.0
        // matches 1.9.0-x but not 1.9.0 alone.
        assertTrue(jarVersion, jarVersion.startsWith(KotlinVersionProvider.getKotlinVersion() + "-"));
    }
}
