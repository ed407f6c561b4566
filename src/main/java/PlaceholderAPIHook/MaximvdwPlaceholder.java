/*
 * Exposes two MVdWPlaceholderAPI placeholders, "mobsfound" per player and "totalmobs" shared by
 * all, each read from MobHandler and returned as a string. load() starts a repeating task that
 * registers them once that plugin is enabled.
 */
package PlaceholderAPIHook;

import LanvoDor.Main;
import LanvoDor.MobHandler;

import be.maximvdw.placeholderapi.PlaceholderAPI;
import be.maximvdw.placeholderapi.PlaceholderReplaceEvent;
import be.maximvdw.placeholderapi.PlaceholderReplacer;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class MaximvdwPlaceholder {
    
    public void load() {
        // Polls every 5 ticks until MVdWPlaceholderAPI is enabled, then registers once and stops
        new BukkitRunnable() {
            public void run() {
                // The enabled check keeps registration from running while the plugin is loaded but
                // not yet enabled.
                if(Bukkit.getPluginManager().getPlugin("MVdWPlaceholderAPI") != null && Bukkit.getPluginManager().isPluginEnabled("MVdWPlaceholderAPI")) {
                    PlaceholderAPI.registerPlaceholder(Main.getInstance(), "mobsfound",
                            new PlaceholderReplacer() {
                                @Override
                                public String onPlaceholderReplace(PlaceholderReplaceEvent e) {
                                    // Uses the event's player, so each viewer sees their own
                                    // count.
                                    return String.valueOf(MobHandler.getMobsFound(e.getPlayer()));
                                }
                            });
                    PlaceholderAPI.registerPlaceholder(Main.getInstance(), "totalmobs",
                            new PlaceholderReplacer() {
                                @Override
                                public String onPlaceholderReplace(PlaceholderReplaceEvent e) {
                                    // Ignores the event, so every player sees the same number.
                                    return String.valueOf(MobHandler.getTotalMobs());
                                }
                            });
                    // Without this cancel, each later 5-tick run would register both placeholders
                    // again.
                    cancel();
                }
            }
        }.runTaskTimer(Main.getInstance(), 5, 5);
    }
}
