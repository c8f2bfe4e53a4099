// Stand-in for Minecraft's KeyBinding (class_304), written from this mod's calls; not part of the mod jar.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Every binding made, in order. */
    public static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    public final String category;
    private final int keyCode;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, String category) {
        this.translationKey = translationKey;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    /** True once for each press of its key not yet handled. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    static void press(int keyCode) {
        // Every binding on this key counts the press in this stub; Minecraft counts it for one
        // binding per key.
        for (class_304 binding : ALL) {
            if (binding.keyCode == keyCode) {
                binding.timesPressed++;
            }
        }
    }
}
