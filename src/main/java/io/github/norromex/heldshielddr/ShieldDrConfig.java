/*
 * Holds the mod's tunable settings as public fields with defaults, stored as pretty-printed JSON
 * through Gson. load reads the file if it exists and falls back to defaults when the file is
 * absent or parses to null. It then always writes the result back, so keys missing from the file
 * reappear with their current values. getDamageMultiplier turns a reduction percentage into the
 * factor that damage is multiplied by.
 */
package io.github.norromex.heldshielddr;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ShieldDrConfig {
    public boolean enabled = true;
    public double damageReductionPercent = 33.0;
    public double passiveBlockChance = 1.0;
    public String damageReductionMode = "fixed";
    public double damageReductionMinPercent = 0.0;
    public double damageReductionMaxPercent = 33.0;
    public String procSoundId = "";
    public double procSoundVolume = 1.0;
    public double procSoundPitch = 1.0;
    public int procSoundCooldownTicks = 10;
    public boolean applyToPlayers = true;
    public boolean playersUseItemOverrides = true;
    public boolean applyToAllEntities;
    public double allEntitiesDamageReductionPercent = 33.0;
    public boolean entitiesUseItemOverrides;
    public Set<String> entityWhitelist = new HashSet<>();
    public Map<String, Double> entityDamageReductionOverrides = new HashMap<>();
    /**
     * Keys are item registry ids as strings, such as "minecraft:shield", matching the lookup in
     * ShieldItemHelper.
     */
    public Map<String, Double> itemDamageReductionOverrides = new HashMap<>();
    public boolean shieldDurabilityDrainEnabled;
    public double shieldDurabilityDrainMultiplier = 1.0;
    public double shieldDurabilityDrainCap = 0.0;

    public Set<String> getEntityWhitelist() {
        return entityWhitelist;
    }

    public Map<String, Double> getEntityDamageReductionOverrides() {
        return entityDamageReductionOverrides;
    }

    /**
     * Clamps the percent to 0–100 first: 33 gives 0.67, 150 gives 0 and -5 gives 1.
     */
    public float getDamageMultiplier(double percent) {
        return (float) (1.0 - Math.max(0.0, Math.min(100.0, percent)) / 100.0);
    }

    public static ShieldDrConfig load(Path path) {
        final Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            final ShieldDrConfig read = Files.exists(path) ? gson.fromJson(Files.readString(path), ShieldDrConfig.class) : null;
            final ShieldDrConfig config = read == null ? new ShieldDrConfig() : read;
            // toAbsolutePath makes sure a parent exists even for a bare file name, whose relative
            // path would have no parent.
            Files.createDirectories(path.toAbsolutePath().getParent());
            Files.writeString(path, gson.toJson(config));
            return config;
        } catch (IOException e) {
            // Read, directory and write failures all propagate out of load unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
