// Stand-in for Minecraft's HitResult (class_239), written from this mod's calls; not part of the mod jar.
package net.minecraft;

public interface class_239 {
    class_240 method_17783();

    enum class_240 {
        field_1333, field_1332, field_1331
    }
}
