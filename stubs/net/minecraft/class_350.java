// Stand-in for Minecraft's EntryListWidget (class_350), written from this mod's calls; not part of the mod jar.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of itemHeight from its top y, each method_25322 wide and centred; it takes clicks over its
 * height. Its focused entry is the selected one.
 */
public abstract class class_350<E extends class_350.class_351<E>> implements class_364 {
    private final List<E> entries = new ArrayList<>();
    private final int width;
    private final int height;
    private final int top;
    private final int itemHeight;
    private E selected;

    public class_350(class_310 client, int width, int height, int y, int itemHeight) {
        this.width = width;
        this.height = height;
        this.top = y;
        this.itemHeight = itemHeight;
    }

    protected void method_25339() {
        entries.clear();
        selected = null;
    }

    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public int method_25322() {
        return 220;
    }

    private int rowLeft() {
        return (width - method_25322()) / 2;
    }

    protected E method_25308(double x, double y) {
        // Rows never scroll here, unlike the game's list.
        int index = (int) Math.floor((y - top) / itemHeight);
        boolean inRow = x >= rowLeft() && x < rowLeft() + method_25322() && index >= 0 && index < entries.size();
        return inRow ? entries.get(index) : null;
    }

    public void method_25313(E entry) {
        selected = entry;
    }

    public E method_25334() {
        return selected;
    }

    public E method_25336() {
        // Focused and selected are the same entry here; the game keeps them apart.
        return selected;
    }

    protected void method_47399(class_6382 builder) {
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        // Only the height is tested here, while the game's list also checks x.
        return mouseY >= top && mouseY < top + height;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < entries.size(); i++) {
            E entry = entries.get(i);
            entry.method_25343(context, i, top + i * itemHeight, rowLeft(), method_25322(), itemHeight - 4,
                    mouseX, mouseY, method_25308(mouseX, mouseY) == entry, delta);
        }
    }

    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
