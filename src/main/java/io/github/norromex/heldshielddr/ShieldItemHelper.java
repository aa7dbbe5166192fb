/*
 * Decides whether a stack counts as a shield and picks the reduction percentage for it, applying
 * per-item overrides that the config keys by item registry id.
 */
package io.github.norromex.heldshielddr;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_7923;

public final class ShieldItemHelper {
    /**
     * A stack counts when it is non-empty and its item is a ShieldItem or subclass.
     */
    public static boolean isShieldLike(class_1799 stack, class_1309 living) {
        return !stack.method_7960() && stack.method_7909() instanceof class_1819;
    }

    public static Double getHeldShieldDamageReductionPercent(class_1309 living, double basePercent, boolean useItemOverrides, boolean useHigherValue) {
        // The main hand wins when it holds a shield; otherwise the off hand is checked.
        final class_1799 stack = isShieldLike(living.method_6047(), living) ? living.method_6047() : living.method_6079();
        if (!isShieldLike(stack, living)) return null;
        return getShieldDamageReductionPercent(stack, basePercent, useItemOverrides, useHigherValue);
    }

    public static double getShieldDamageReductionPercent(class_1799 stack, double basePercent, boolean useItemOverrides, boolean useHigherValue) {
        if (!useItemOverrides) return basePercent;
        final Double override = HeldShieldDrMod.config.itemDamageReductionOverrides.get(class_7923.field_41178.method_10221(stack.method_7909()).toString());
        if (override == null) return basePercent;
        // With useHigherValue an override can only raise the base: an override of 10 against a
        // base of 33 gives 33, and without the flag it gives 10.
        return useHigherValue ? Math.max(override, basePercent) : override;
    }
}
