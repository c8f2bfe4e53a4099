// Stand-in for Minecraft's Keyboard (class_309), written from this mod's calls; not part of the mod jar.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

import org.lwjgl.glfw.GLFW;

/**
 * Where the host sends key events. With a screen open a press goes to the screen, else to the
 * key bindings.
 */
public class class_309 {
    private final class_310 client;
    private final Set<Integer> held = new HashSet<>();

    class_309(class_310 client) {
        this.client = client;
    }

    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        if (action == GLFW.GLFW_RELEASE) {
            held.remove(key);
        } else {
            held.add(key);
        }
        if (client.field_1755 != null) {
            if (action != GLFW.GLFW_RELEASE) {
                client.field_1755.method_25404(key, scancode, modifiers);
            }
        } else if (action == GLFW.GLFW_PRESS) {
            class_304.press(key);
        }
    }

    /** A typed character (the game's method_1457): it goes to the open screen. */
    public void method_1457(long window, int codePoint, int modifiers) {
        if (client.field_1755 != null) {
            // This stub casts a code point above 0xFFFF to a single char; Minecraft sends both
            // surrogate halves.
            client.field_1755.method_25400((char) codePoint, modifiers);
        }
    }

    boolean isHeld(int key) {
        return held.contains(key);
    }
}
