// Stand-in for Fabric API's KeyBindingHelper; not part of the mod jar.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/** The game keeps every binding it makes; this hands the binding back. */
public final class KeyBindingHelper {
    /**
     * No duplicate check in this stub; Fabric throws when a binding or its translation key is
     * registered twice.
     */
    public static class_304 registerKeyBinding(class_304 binding) {
        return binding;
    }
}
