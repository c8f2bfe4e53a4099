// Stand-in for Minecraft's ActionResult (class_1269), written from this mod's calls; not part of the mod jar.
package net.minecraft;

public enum class_1269 {
    SUCCESS, PASS;

    public boolean method_23665() {
        return this == SUCCESS;
    }
}
