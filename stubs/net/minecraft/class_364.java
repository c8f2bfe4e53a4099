// Stand-in for Minecraft's Element (class_364), written from this mod's calls; not part of the mod jar.
package net.minecraft;

/** Something on a screen that takes input. method_25400 is charTyped, method_25405 isMouseOver. */
public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean method_25400(char chr, int modifiers) {
        return false;
    }

    default boolean method_25405(double mouseX, double mouseY) {
        return false;
    }

    default void method_25365(boolean focused) {
    }

    default boolean method_25370() {
        return false;
    }

    default class_364 method_25399() {
        return null;
    }
}
