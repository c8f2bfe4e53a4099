// Stand-in for Fabric API's HudRenderCallback; not part of the mod jar.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(callbacks -> (context, tickDelta) -> callbacks.forEach(c -> c.onHudRender(context, tickDelta)));

    void onHudRender(class_332 drawContext, float tickDelta);
}
