// Stand-in for Minecraft's MinecraftClient (class_310), written from this mod's calls; not part of the mod jar.
package net.minecraft;

import java.io.File;

/**
 * The one client. The host makes it with the game folder before anything touches the mod, and
 * puts the player, the interaction manager and the crosshair target in it.
 */
public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309(this);
    public final class_312 field_1729 = new class_312(this);
    public class_746 field_1724;
    public class_636 field_1761;
    public class_239 field_1765;
    public class_1297 field_1692;
    public class_437 field_1755;

    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Null closes the open screen. A new screen gets the window's size, 427x240, and its init runs.
     */
    public void method_1507(class_437 screen) {
        // This stub does not tell the old screen it closed and gives a fixed size; Minecraft calls
        // removed() and uses the scaled window.
        field_1755 = screen;
        if (screen != null) {
            screen.open(this, 427, 240);
        }
    }
}
