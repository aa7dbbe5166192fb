/*
 * Reduces the damage a living entity takes in hurt() by rewriting the amount argument of each of
 * the two actuallyHurt calls there, and both injections share one reduction routine. That routine
 * returns the amount unchanged unless the config is loaded and enabled, the level check passes and
 * the amount is positive. It then resolves a base percent for the entity, asks ShieldItemHelper
 * for a held-shield percent, rolls the proc chance and picks a fixed or random percent. A reduced
 * hit can also drain the held shield's durability and play a sound, throttled by a static map
 * keyed by entity UUID that every entity shares.
 */
package io.github.norromex.heldshielddr.mixin;

import io.github.norromex.heldshielddr.HeldShieldDrMod;
import io.github.norromex.heldshielddr.ShieldDrConfig;
import io.github.norromex.heldshielddr.ShieldItemHelper;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    // Used as a simple best-effort cooldown so procs don't spam every hit.
    private static final Map<UUID, Long> heldShieldDr$lastProcSoundTicks = new ConcurrentHashMap<>();

    /**
     * Ordinal 0 selects the first actuallyHurt call in hurt(), and index 1 selects its float
     * damage argument, so whatever is returned becomes the damage actually applied.
     */
    @ModifyArg(
        method = "hurt",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/LivingEntity;actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V",
            ordinal = 0
        ),
        index = 1
    )
    private float heldShieldDr$modifyDamageBeforeActuallyHurtFirst(float amount) {
        return this.heldShieldDr$applyPassiveShieldReduction(amount);
    }

    // Same reduction for the second actuallyHurt() call inside hurt().
    @ModifyArg(
        method = "hurt",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/LivingEntity;actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V",
            ordinal = 1
        ),
        index = 1
    )
    private float heldShieldDr$modifyDamageBeforeActuallyHurtSecond(float amount) {
        return this.heldShieldDr$applyPassiveShieldReduction(amount);
    }

    /**
     * Applies passive reduction to the damage amount for this living entity.
     * Runs server-side only and leaves non-positive amounts untouched.
     */
    private float heldShieldDr$applyPassiveShieldReduction(float amount) {
        class_1309 self = (class_1309) (Object) this;

        final ShieldDrConfig config = HeldShieldDrMod.config;
        if (config == null || !config.enabled) {
            return amount;
        }

        final class_1937 level = self.method_37908();
        if (level.method_8608()) {
            return amount;
        }
        if (amount <= 0.0F) {
            return amount;
        }

        // A null result means the entity is not covered by any config rule, so the hit goes
        // through unreduced.
        final Double reductionPercent = getReductionPercent(self, config);
        if (reductionPercent == null) {
            return amount;
        }

        final Double heldShieldReductionPercent;
        try {
            // Players pass playersUseItemOverrides as the first flag. Non-players pass
            // entitiesUseItemOverrides, and both flags become false when the entity has its own
            // entry in the per-entity override map.
            final boolean isPlayer = self instanceof class_1657;
            heldShieldReductionPercent = ShieldItemHelper.getHeldShieldDamageReductionPercent(
                self,
                reductionPercent,
                isPlayer ? config.playersUseItemOverrides : (config.entitiesUseItemOverrides && !isEntityOverride(self, config)),
                !isPlayer && !isEntityOverride(self, config)
            );
        } catch (RuntimeException ignored) {
            // Defensive: never let a failure here crash damage processing.
            return amount;
        }

        if (heldShieldReductionPercent == null) {
            return amount;
        }

        // The proc roll comes after every lookup, so an entity that gets no percent never draws
        // from its random source.
        if (!heldShieldDr$rollPassiveBlock(self, config)) {
            return amount;
        }

        // If configured, resolve this hit's reduction percent (fixed vs random range).
        final double finalReductionPercent = heldShieldDr$resolveDamageReductionPercent(self, heldShieldReductionPercent, config);

        // The prevented damage, amount - finalAmount, feeds the durability drain. For example, a
        // 10 damage hit reduced to 6 passes 4.
        final float finalAmount = amount * config.getDamageMultiplier(finalReductionPercent);

        // Optional: drain durability based on prevented damage.
        if (config.shieldDurabilityDrainEnabled) {
            heldShieldDr$applyDurabilityDrain(self, amount - finalAmount, config);
        }

        // Any proc that actually reduced the hit should trigger the thematic sound effect.
        if (finalAmount < amount) {
            heldShieldDr$playProcSound(self, config);
        }

        return finalAmount;
    }

    private static boolean heldShieldDr$rollPassiveBlock(class_1309 living, ShieldDrConfig config) {
        // Determines whether Held Shield DR "procs" for this hit.
        // passiveBlockChance is a probability in [0,1]. When 0, the mod never triggers.
        final double chance = Math.max(0.0, Math.min(1.0, config.passiveBlockChance));
        // Both ends of the range return without a random draw. Any value in between procs when the
        // draw is below it, so 0.25 procs only on draws under 0.25.
        if (chance >= 1.0) return true;
        if (chance <= 0.0) return false;
        return living.method_6051().method_43058() < chance;
    }

    private static double heldShieldDr$resolveDamageReductionPercent(class_1309 living, double basePercent, ShieldDrConfig config) {
        // Determines how much damage is reduced when the proc triggers.
        // In random_range mode, we sample a value between min/max for each hit.
        final String mode = config.damageReductionMode;
        if (mode == null) return basePercent;
        // Any mode other than random_range, after trimming and ignoring case, uses the percent
        // from ShieldItemHelper unchanged.
        if (!mode.trim().equalsIgnoreCase("random_range")) return basePercent;

        double min = Math.max(0.0, Math.min(100.0, config.damageReductionMinPercent));
        double max = Math.max(0.0, Math.min(100.0, config.damageReductionMaxPercent));
        // Bounds are clamped to [0,100] and swapped when reversed. With min 40 and max 10 the
        // range becomes 10..40, and a draw of 0.5 gives 10 + 0.5 * 30 = 25.
        if (max < min) {
            final double tmp = min;
            min = max;
            max = tmp;
        }

        final double t = living.method_6051().method_43058();
        return min + (t * (max - min));
    }

    private static void heldShieldDr$playProcSound(class_1309 living, ShieldDrConfig config) {
        final String rawId = config.procSoundId;
        if (rawId == null || rawId.trim().isEmpty()) return;

        // Cooldown is measured against world time in ticks.
        final long now = living.method_37908().method_8510();
        final int cooldown = Math.max(0, config.procSoundCooldownTicks);

        final UUID id = living.method_5667();
        final Long last = heldShieldDr$lastProcSoundTicks.get(id);
        // A negative cooldown is treated as 0, so it never blocks. With the last sound at tick
        // 100, a cooldown of 20 and now at tick 115, the gap of 15 is under 20 and the sound is
        // skipped.
        if (last != null && (now - last) < cooldown) return;

        final class_2960 parsed = class_2960.method_12829(rawId.trim());
        final class_3414 sound = class_7923.field_41172.method_10223(parsed);
        // An id that is not in the registry plays nothing and leaves the cooldown timestamp alone.
        if (sound == null) return;

        // The timestamp is stored only once a sound has actually resolved, which starts this
        // entity's cooldown window.
        heldShieldDr$lastProcSoundTicks.put(id, now);

        living.method_37908().method_43128(
            null,
            living.method_23317(),
            living.method_23318(),
            living.method_23321(),
            sound,
            class_3419.field_15248,
            (float) config.procSoundVolume,
            (float) config.procSoundPitch
        );
    }

    private static void heldShieldDr$applyDurabilityDrain(class_1309 living, float damagePrevented, ShieldDrConfig config) {
        if (damagePrevented <= 0.0F) return;

        double rawDrain = damagePrevented * config.shieldDurabilityDrainMultiplier;
        // A cap of zero or below means the drain is uncapped.
        if (config.shieldDurabilityDrainCap > 0.0) {
            rawDrain = Math.min(rawDrain, config.shieldDurabilityDrainCap);
        }

        // Rounding can give zero, so any prevented damage still drains at least 1 point. For
        // example, 4 prevented with a multiplier of 0.1 gives 0.4, which rounds to 0 and is raised
        // to 1.
        int drainInt = (int) Math.round(rawDrain);
        if (drainInt < 1) drainInt = 1;

        final class_1268 shieldHand;
        final class_1799 shieldStack;

        // The main hand is checked first, so when both hands hold shield-like items only the
        // main-hand stack is drained.
        if (ShieldItemHelper.isShieldLike(living.method_6047(), living)) {
            shieldHand = class_1268.field_5808;
            shieldStack = living.method_6047();
        } else if (ShieldItemHelper.isShieldLike(living.method_6079(), living)) {
            shieldHand = class_1268.field_5810;
            shieldStack = living.method_6079();
        } else {
            return;
        }

        // This guards against an empty stack even though it passed the shield-like check.
        if (shieldStack == null || shieldStack.method_7960()) return;

        // Vanilla-style durability damage (respects Unbreaking).
        // If the stack breaks, call the broken callback with a non-null hand so it performs the break animation.
        shieldStack.method_7956(drainInt, living, e -> e.method_20236(shieldHand));
    }

    /**
     * Returns the base reduction percent for the entity, or null when no rule covers it. Players
     * depend only on applyToPlayers. Non-players are resolved in priority order: their own
     * override entry, then the whitelist, then the applyToAllEntities fallback.
     */
    private static Double getReductionPercent(class_1309 entity, ShieldDrConfig config) {
        // Players
        if (entity instanceof class_1657) {
            return config.applyToPlayers ? config.damageReductionPercent : null;
        }

        // Non-players
        final class_2960 key = class_7923.field_41177.method_10221(entity.method_5864());
        if (key == null) return null;
        final String entityId = key.toString();

        // Per-entity override (highest priority)
        Map<String, Double> overrides = config.getEntityDamageReductionOverrides();
        // containsKey is used so that an override entry wins over the whitelist and the global
        // fallback, whatever value it maps to.
        if (overrides.containsKey(entityId)) {
            return overrides.get(entityId);
        }

        // Whitelist
        Set<String> whitelist = config.getEntityWhitelist();
        if (whitelist.contains(entityId)) {
            return config.damageReductionPercent;
        }

        // Global fallback
        return config.applyToAllEntities ? config.allEntitiesDamageReductionPercent : null;
    }

    /**
     * Repeats the entity-type registry lookup from getReductionPercent. It returns true only when
     * the key exists and has an entry in the per-entity override map.
     */
    private static boolean isEntityOverride(class_1309 entity, ShieldDrConfig config) {
        final class_2960 key = class_7923.field_41177.method_10221(entity.method_5864());
        if (key == null) return false;
        return config.getEntityDamageReductionOverrides().containsKey(key.toString());
    }
}
