/*
 * Block-aligned Location that also carries the command text of the mob at that spot; equality
 * stays Location's.
 */
package LanvoDor;

import org.bukkit.Location;
import org.bukkit.World;

public class MobLocation extends Location {

    private String command;

    public MobLocation(World world, int x, int y, int z, String command) {
        super(world, x, y, z);

        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
