// Stand-in for Minecraft's Mouse (class_312), written from this mod's calls; not part of the mod jar.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Where the host sends mouse events. The window is as large as the screen, so the cursor is in
 * screen coordinates; a press goes to the open screen at the cursor.
 */
public class class_312 {
    private final class_310 client;
    private double field_1795;
    private double field_1794;

    class_312(class_310 client) {
        this.client = client;
    }

    public void method_1601(long window, int button, int action, int mods) {
        // Releases reach no screen in this stub; Minecraft sends them as mouseReleased.
        if (action == GLFW.GLFW_PRESS && client.field_1755 != null) {
            client.field_1755.method_25402(field_1795, field_1794, button);
        }
    }

    public void method_1600(long window, double x, double y) {
        field_1795 = x;
        field_1794 = y;
    }

    public double method_1603() {
        return field_1795;
    }

    public double method_1604() {
        return field_1794;
    }
}
