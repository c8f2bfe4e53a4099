// Stand-in for Fabric API's ClientTickEvents; not part of the mod jar.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event<Tick> START_CLIENT_TICK = new Event<>(callbacks -> client -> callbacks.forEach(c -> c.onTick(client)));
    public static final Event<Tick> END_CLIENT_TICK = new Event<>(callbacks -> client -> callbacks.forEach(c -> c.onTick(client)));

    public interface Tick {
        void onTick(class_310 client);
    }
}
