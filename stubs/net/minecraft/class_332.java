// Stand-in for Minecraft's DrawContext (class_332), written from this mod's calls; not part of the mod jar.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Keeps the text it is asked to draw, in order, so a run can read what a screen shows. */
public class class_332 {
    public final List<String> texts = new ArrayList<>();

    /**
     * Nothing is drawn in this stub, and position and colour are ignored.
     */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        texts.add(text.toString());
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        texts.add(text);
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        texts.add(text);
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
    }
}
