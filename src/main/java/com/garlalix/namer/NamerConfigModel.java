/*
 * Declares the mod's config options and their defaults; owo generates the NamerConfig wrapper and
 * a Mod Menu entry from it. Every option except clientNicks uses OVERRIDE_CLIENT sync. clientNicks
 * is hidden from the screen and is edited through NamerClient.setNick.
 */
package com.garlalix.namer;

import io.wispforest.owo.config.Option;
import io.wispforest.owo.config.annotation.Config;
import io.wispforest.owo.config.annotation.ExcludeFromScreen;
import io.wispforest.owo.config.annotation.Modmenu;
import io.wispforest.owo.config.annotation.RangeConstraint;
import io.wispforest.owo.config.annotation.Sync;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@Modmenu(modId = Namer.MODID)
@Config(name = Namer.MODID, wrapperName = "NamerConfig")
public class NamerConfigModel {
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean nickRequiresOp = false;
    
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    @RangeConstraint(min = 0, max = 256)
    public int maxNickLength = 0;
    
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    @RangeConstraint(min = 0, max = 256)
    public int maxNickHistory = 5; // set to 0 to disable
    
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean allowNickFormatting = true;
    
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean allowDynamicFormatters = true;
    
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean providePlayerContext = true;
    
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public List<String> placeholderFilter = List.of(
            "run_command"
    );
    
    @ExcludeFromScreen
    public Map<UUID, String> clientNicks = new HashMap<>();
}
