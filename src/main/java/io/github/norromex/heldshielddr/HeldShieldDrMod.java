/*
 * Loads the mod's settings from config/heldshielddr.json at startup into a static field that the
 * other classes read.
 */
package io.github.norromex.heldshielddr;

import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;

public final class HeldShieldDrMod implements ModInitializer {
    public static ShieldDrConfig config;

    @Override
    public void onInitialize() {
        config = ShieldDrConfig.load(Path.of("config", "heldshielddr.json"));
    }
}
