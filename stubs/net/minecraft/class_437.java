// Stand-in for Minecraft's Screen (class_437), written from this mod's calls; not part of the mod jar.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Keeps its children: a click goes to the first child under it, a key or a typed character to
 * the first focused child. Rendering draws the drawable children.
 */
public abstract class class_437 implements class_364 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_339> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        drawables.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364> T method_25429(T child) {
        children.add(child);
        return child;
    }

    protected <T extends class_339> T method_37063(T widget) {
        drawables.add(widget);
        return method_25429(widget);
    }

    /** children() */
    public List<class_364> method_25396() {
        return children;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : drawables) {
            widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            // Clicks reach only a child under the cursor and change no focus; the game offers each
            // click to every child and focuses the one taking it.
            if (child.method_25405(mouseX, mouseY) && child.method_25402(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape does not close the screen here, as it does in the game.
        return toFocused(child -> child.method_25404(keyCode, scanCode, modifiers));
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return toFocused(child -> child.method_25400(chr, modifiers));
    }

    private boolean toFocused(Predicate<class_364> handles) {
        for (class_364 child : children) {
            if (child.method_25370() && handles.test(child)) {
                return true;
            }
        }
        return false;
    }

    public boolean method_25421() {
        return true;
    }
}
