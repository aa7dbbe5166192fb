/*
 * Checks config loading, damage handling, durability drain, proc sounds and tooltips with JUnit 4.
 * JUnit builds a fresh instance for each test, so each test starts with a new default config in
 * the shared static field and new entities holding off-hand shields. Damage is dealt as 10 through
 * Example.hurt and compared to within 1e-5.
 */
package io.github.norromex.heldshielddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.*;
import org.junit.Test;

public class HeldShieldDrTest {
    /**
     * Assigning the static field here makes code that reads HeldShieldDrMod.config see this test's
     * settings.
     */
    private final ShieldDrConfig config = HeldShieldDrMod.config = new ShieldDrConfig();
    private final class_1309 player = Example.withShield(new class_1657() {}, null);
    private final class_1309 zombie = Example.withShield(new class_1309() {}, Example.ZOMBIE);

    private static void assertHurt(double dealt, class_1309 entity) throws Exception {
        assertEquals(dealt, Example.hurt(entity, 10), 1e-5);
    }

    @Test
    public void configDefaultsAndEdits() throws Exception {
        final Path path = Files.createTempFile("heldshielddr", ".json");
        assertEquals(33, ShieldDrConfig.load(path).damageReductionPercent, 0);
        assertTrue(Files.readString(path).contains("shieldDurabilityDrainCap"));
        Files.writeString(path, "{\"damageReductionPercent\": 50}");
        assertEquals(50, ShieldDrConfig.load(path).damageReductionPercent, 0);
    }

    @Test
    public void heldShieldReducesServerDamage() throws Exception {
        // The default 33% gives 10 × 0.67 = 6.7, and an entity without a shield takes the full 10.
        assertHurt(6.7, player);
        assertHurt(10, new class_1657() {});
        config.enabled = false;
        assertHurt(10, player);
        config.enabled = true;
        config.passiveBlockChance = 0;
        assertHurt(10, player);
        config.passiveBlockChance = 1;
        // Damage on the client side is expected to pass through unchanged.
        player.level.client = true;
        assertHurt(10, player);
    }

    @Test
    public void entityAndItemRules() throws Exception {
        // A zombie is expected to take full damage until it is whitelisted, since
        // applyToAllEntities is off by default.
        assertHurt(10, zombie);
        config.entityWhitelist.add("minecraft:zombie");
        config.entitiesUseItemOverrides = true;
        config.itemDamageReductionOverrides.put("minecraft:shield", 10.0);
        // The zombie is expected to keep the higher base of 33 over the override of 10 and take
        // 6.7, while the player takes the override directly: 10 × 0.9 = 9.
        assertHurt(6.7, zombie);
        assertHurt(9, player);
        config.itemDamageReductionOverrides.put("minecraft:shield", 50.0);
        assertHurt(5, zombie);
        config.entityDamageReductionOverrides.put("minecraft:zombie", 20.0);
        // An entity-type override of 20 is expected to win over the item override of 50, giving 10
        // × 0.8 = 8.
        assertHurt(8, zombie);
    }

    @Test
    public void drainAndProcSound() throws Exception {
        config.shieldDurabilityDrainEnabled = true;
        config.shieldDurabilityDrainCap = 2;
        // This small hit wears the shield before any sound id is set, so it plays no sound.
        Example.hurt(player, 1);
        config.procSoundId = "minecraft:item.shield.block";
        assertHurt(6.7, player);
        assertHurt(6.7, player);
        assertEquals(5, player.offHand.method_7919());
        // Time 10 equals procSoundCooldownTicks, so another sound may play; the huge multiplier
        // with cap 0 is expected to break the shield in the off hand.
        player.level.time = 10;
        config.shieldDurabilityDrainMultiplier = 1000;
        config.shieldDurabilityDrainCap = 0;
        assertHurt(6.7, player);
        assertEquals(class_1268.field_5810, player.brokenHand);
        // Two sounds are expected: the cooldown silenced the second hit at time 0.
        assertEquals(2, player.level.sounds.size());
    }

    @Test
    public void tooltipOnShieldsOnly() {
        new HeldShieldDrClientMod().onInitializeClient();
        config.itemDamageReductionOverrides.put("minecraft:shield", 50.0);
        // The tooltip shows the override of 50 as is, because it passes useHigherValue as false.
        assertEquals("Passive damage reduction: 50%", Example.tooltip(new class_1799(Example.SHIELD)).get(0).getString());
        assertTrue(Example.tooltip(new class_1799(new class_1792())).isEmpty());
    }
}
