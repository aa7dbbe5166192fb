/*
 * Adds a line to each shield's tooltip showing the reduction a player would get, using the player
 * item-override setting without the higher-value rule.
 */
package io.github.norromex.heldshielddr;

import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public final class ShieldTooltipHandler implements ItemTooltipCallback {
    @Override
    public void getTooltip(class_1799 stack, class_1836 context, List<class_2561> lines) {
        final ShieldDrConfig config = HeldShieldDrMod.config;
        if (!config.enabled || !ShieldItemHelper.isShieldLike(stack, null)) return;
        final double percent = ShieldItemHelper.getShieldDamageReductionPercent(stack, config.damageReductionPercent, config.playersUseItemOverrides, false);
        // %.0f rounds to a whole number, so 33.0 shows as 33%, and %% prints the percent sign.
        lines.add(class_2561.method_30163(String.format("Passive damage reduction: %.0f%%", percent)));
    }
}
