package net.dalsavio.ghostreplay;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point. It only writes one log line; input, keybind and HUD setup run in
 * GhostReplayClient.
 */
public class GhostReplay implements ModInitializer {
	// This logger is used to write text to the console and the log file.
	public static final String MOD_ID = "ghost-replay";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
