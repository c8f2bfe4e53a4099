// Stand-in for Minecraft's KeyboardInput (class_743), written from this mod's calls; not part of the mod jar.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Its tick reads the movement keys held on the client's keyboard. */
public class class_743 extends class_744 {
    @Override
    public void method_3129() {
        class_309 keys = class_310.method_1551().field_1774;
        // This stub reads fixed W/S/A/D; Minecraft reads the rebindable movement keys.
        field_3905 = (keys.isHeld(GLFW.GLFW_KEY_W) ? 1 : 0) - (keys.isHeld(GLFW.GLFW_KEY_S) ? 1 : 0);
        field_3907 = (keys.isHeld(GLFW.GLFW_KEY_A) ? 1 : 0) - (keys.isHeld(GLFW.GLFW_KEY_D) ? 1 : 0);
    }
}
