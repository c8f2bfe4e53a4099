// Stand-in for Minecraft's BlockHitResult (class_3965), written from this mod's calls; not part of the mod jar.
package net.minecraft;

public record class_3965(class_2338 method_17777, class_2350 method_17780) implements class_239 {
    @Override
    public class_240 method_17783() {
        // Always BLOCK in this stub; Minecraft gives MISS for a missed hit.
        return class_240.field_1332;
    }
}
