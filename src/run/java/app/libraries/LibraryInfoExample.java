/*
 * Builds a Firebase component runtime from name/version pairs and prints what its LibraryInfo
 * describes. Pairs come from the whitespace-split arguments, or from the lines of standard input
 * when the arguments give none. Each pair becomes a LibraryVersionComponent, a kotlin entry is
 * added when KotlinVersionProvider reports a version, and LibraryInfoComponent is added last,
 * before the runtime resolves LibraryInfo.
 */
package app.libraries;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Prints the description of the name/version pairs it is given as arguments, or one pair a line on
 * standard input, plus the Kotlin standard library when there is one:
 * mvn -q test-compile exec:exec@example -Dlibraries="a/1 b/2"
 */
public class LibraryInfoExample {

    public static void main(String[] args) throws IOException {
        List<String> pairs = new ArrayList<>();
        for (String arg : args) {
            pairs.addAll(words(arg));
        }
        // Standard input is read to its end only when no argument held a word, so arguments that
        // are all blank also fall through to it.
        if (pairs.isEmpty()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                pairs.addAll(words(line));
            }
        }
        List<Component<?>> components = new ArrayList<>();
        for (String pair : pairs) {
            // The split is at the last slash, so "a/b/1" gives name "a/b" and version "1"; a pair
            // with no slash stops the run before any runtime is built.
            int slash = pair.lastIndexOf('/');
            if (slash < 0) {
                throw new IllegalArgumentException("expected name/version: " + pair);
            }
            components.add(LibraryVersionComponent.create(pair.substring(0, slash), pair.substring(slash + 1)));
        }
        String kotlinVersion = KotlinVersionProvider.getKotlinVersion();
        if (kotlinVersion != null) {
            components.add(LibraryVersionComponent.create("kotlin", kotlinVersion));
        }
        components.add(LibraryInfoComponent.getComponent());

        // Runnable::run runs the runtime's work on the calling thread, and the empty list adds no
        // component registrars.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                components.toArray(new Component<?>[0]));
        System.out.println(runtime.get(LibraryInfo.class).describe());
    }

    private static List<String> words(String text) {
        // Trimming first keeps a leading space from giving an empty first word; a blank string
        // gives an empty list.
        return text.trim().isEmpty() ? Collections.emptyList() : Arrays.asList(text.trim().split("\\s+"));
    }
}
