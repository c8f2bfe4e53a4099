// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636), written from this mod's calls; not part of the mod jar.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Keeps each call it receives: what was attacked or used, and where. The empty hand uses nothing. */
public class class_636 {
    public final List<String> calls = new ArrayList<>();

    public boolean method_2910(class_2338 pos, class_2350 side) {
        calls.add("attackBlock " + pos + " " + side);
        return true;
    }

    public void method_2918(class_746 player, class_1297 target) {
        calls.add("attackEntity " + target);
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        calls.add("interactBlock " + hit.method_17777() + " " + hit.method_17780());
        // Always SUCCESS in this stub; in Minecraft the result depends on the block and the item.
        return class_1269.SUCCESS;
    }

    public class_1269 method_2905(class_746 player, class_1297 entity, class_1268 hand) {
        calls.add("interactEntity " + entity);
        return class_1269.SUCCESS;
    }

    public class_1269 method_2919(class_746 player, class_1268 hand) {
        calls.add("interactItem " + hand);
        return class_1269.PASS;
    }
}
