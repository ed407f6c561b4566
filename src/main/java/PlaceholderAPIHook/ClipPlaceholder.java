/*
 * Exposes MobHandler's per-player and total mob counts to PlaceholderAPI under the identifier
 * lanvodor, and takes the author and version from the plugin description; it answers only after
 * load() registers it.
 */
package PlaceholderAPIHook;

import LanvoDor.Main;
import LanvoDor.MobHandler;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

/**
 * Offers "mobsfound" and "totalmobs" to PlaceholderAPI as %lanvodor_mobsfound% and
 * %lanvodor_totalmobs%.
 */
public class ClipPlaceholder extends PlaceholderExpansion {

    public void load() {
        register();
    }

    @Override
    public String getIdentifier() {
        return "lanvodor";
    }

    @Override
    public String getAuthor() {
        return String.join(", ", Main.getInstance().getDescription().getAuthors());
    }

    @Override
    public String getVersion() {
        return Main.getInstance().getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        if(identifier.equals("mobsfound"))
            return String.valueOf(MobHandler.getMobsFound(player));
        if(identifier.equals("totalmobs"))
            return String.valueOf(MobHandler.getTotalMobs());
        // null marks any other name as unknown, so PlaceholderAPI leaves that token unreplaced.
        return null;
    }
}
