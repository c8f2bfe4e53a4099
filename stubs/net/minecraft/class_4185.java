// Stand-in for Minecraft's ButtonWidget (class_4185), written from this mod's calls; not part of the mod jar.
package net.minecraft;

import java.util.function.Consumer;

/** Its builder is the button itself: method_46434 sets its bounds and method_46431 hands it out. */
public class class_4185 extends class_339 {
    private final Consumer<class_4185> onPress;

    private class_4185(class_2561 message, Consumer<class_4185> onPress) {
        super(0, 0, 150, 20, message);
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new class_4185(message, onPress);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    public void method_25306() {
        onPress.accept(this);
    }

    /** Only the left button presses it; the screen sends no click to an inactive one. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // This stub checks neither bounds nor active state; Minecraft's widget checks both itself.
        if (button != 0) {
            return false;
        }
        method_25306();
        return true;
    }
}
