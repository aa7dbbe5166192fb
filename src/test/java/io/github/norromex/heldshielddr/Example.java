/*
 * Runs the mod against the game classes under stubs. It registers a shield item, a zombie entity
 * type and a block sound, gives the entities off-hand shields, and calls LivingEntityMixin's
 * damage handler by reflection for each amount given on the command line, or 10 when there are
 * none. Each printed line shows damage in and out, shield wear and sounds played so far. The
 * tooltip of a fresh shield is printed last.
 */
package io.github.norromex.heldshielddr;

import io.github.norromex.heldshielddr.mixin.LivingEntityMixin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.*;

public final class Example {
    static final class_1819 SHIELD = class_2378.method_10230(class_7923.field_41178, new class_2960("shield"), new class_1819());
    static final class_1299<?> ZOMBIE = class_2378.method_10230(class_7923.field_41177, new class_2960("zombie"), new class_1299<>());

    static {
        // Without this maxDamage stays 0, and the first durability hit would break the shield.
        SHIELD.maxDamage = 336;
        class_2378.method_10230(class_7923.field_41172, new class_2960("item.shield.block"), new class_3414());
    }

    static class_1309 withShield(class_1309 entity, class_1299<?> type) {
        // The main hand stays empty, so the held-shield lookup falls through to this off-hand
        // stack.
        entity.offHand = new class_1799(SHIELD);
        entity.type = type;
        return entity;
    }

    static float hurt(class_1309 entity, float amount) throws Exception {
        // Invoking on an entity works because class_1309 extends LivingEntityMixin here.
        final Method handler = LivingEntityMixin.class.getDeclaredMethod("heldShieldDr$modifyDamageBeforeActuallyHurtSecond", float.class);
        handler.setAccessible(true);
        return (float) handler.invoke(entity, amount);
    }

    static List<class_2561> tooltip(class_1799 stack) {
        final List<class_2561> lines = new ArrayList<>();
        // Collects lines from every listener registered on the tooltip event so far, with a null
        // context.
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, null, lines);
        return lines;
    }

    public static void main(String[] args) throws Exception {
        new HeldShieldDrMod().onInitialize();
        new HeldShieldDrClientMod().onInitializeClient();
        // The player gets a null entity type; only the zombie has a registered one.
        final class_1309 player = withShield(new class_1657() {}, null);
        final class_1309 zombie = withShield(new class_1309() {}, ZOMBIE);
        for (final String arg : args.length == 0 ? new String[] {"10"} : args) {
            final float amount = Float.parseFloat(arg);
            for (final class_1309 entity : List.of(player, zombie)) {
                // Wear and sound counts accumulate across amounts because the same entities and
                // level are reused.
                System.out.printf("%s: %.2f in, %.2f dealt, shield damage %d, sounds %d%n", entity == player ? "player" : "zombie",
                    amount, hurt(entity, amount), entity.offHand.method_7919(), entity.level.sounds.size());
            }
        }
        tooltip(new class_1799(SHIELD)).forEach(line -> System.out.println("tooltip: " + line.getString()));
    }
}
