// Stand-in for Fabric Loader's ModInitializer; not part of the mod jar.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
