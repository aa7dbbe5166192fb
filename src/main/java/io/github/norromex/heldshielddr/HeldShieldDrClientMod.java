/*
 * Client entry point that registers one tooltip handler when Fabric initializes the client.
 */
package io.github.norromex.heldshielddr;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public final class HeldShieldDrClientMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The same handler instance receives every later item tooltip event.
        ItemTooltipCallback.EVENT.register(new ShieldTooltipHandler());
    }
}
