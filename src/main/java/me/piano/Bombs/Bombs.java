/*
 * Adds explosive items to a Bukkit server: snowballs thrown by players explode where they land,
 * magma cream turns a right-clicked block into TNT, a slime ball marks a block as a remote charge
 * that redstone later detonates, and TNT directly under a moving player blows up. The /bombs
 * command prints help, toggles the shared enabled flag, sets the shared power used by every
 * explosion and builds a block structure. The event methods run once onEnable registers this
 * object as a listener, and they read the enabled and power fields that onCommand writes. Charge
 * placement and detonation share c4Locations, so a player must detonate before placing another
 * charge.
 */
package me.piano.Bombs;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One object serves as both the plugin and its event listener, so the command handler and the
 * event methods share the same enabled, power and c4Locations state.
 */
public class Bombs extends JavaPlugin implements Listener{
	/**
	 * Writes to the logger named "Minecraft" rather than to the plugin's own logger, so the enable
	 * and disable messages carry the "[Bombs]" prefix by hand.
	 */
	private static final Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * Explosion strength for snowball, C4 and step blasts, passed to createExplosion as a float.
	 * Only /bombs setpower changes it; that command refuses values above 10 but stores any other
	 * parsed integer, zero and negatives included.
	 */
	int power = 2;
	
	/**
	 * Maps a player's name to the block where that player's single pending charge sits. After
	 * detonation the entry is kept with a null value, and HashMap.get returns null both for that
	 * and for a name never seen, so both cases read as "no charge".
	 */
	HashMap<String, Location> c4Locations = new HashMap<String, Location>();
	
	public void onEnable(){
		log.info("[Bombs] has been enabled!");
		// Without this registration none of the @EventHandler methods below is called; the plugin
		// passes itself both as the listener and as the owning plugin.
		this.getServer().getPluginManager().registerEvents(this, this);
	}
	
	public void onDisable(){
		log.info("[Bombs] has been disabled!");
	}
	/**
	 * Master switch read by every event handler and by setpower; it starts true and is flipped
	 * only by the enable and disable subcommands. The halloween subcommand does not consult it.
	 */
	public boolean enabled = true;
	/**
	 * Dispatches /bombs subcommands by comparing args[0] case-insensitively against each keyword
	 * in a separate if. The keywords differ, so at most one branch acts; an unknown keyword
	 * matches none and the method falls through to the final return. Players only, since most
	 * branches message the sender as a Player and halloween needs a location.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(!(sender instanceof Player)){
			sender.sendMessage("Only players can use this command.");
			return false;
		}
		Player player = (Player) sender;
		if (commandLabel.equalsIgnoreCase("bombs")) {
            // Guards the args[0] reads below; without it "/bombs" alone would throw
            // ArrayIndexOutOfBoundsException.
            if (args.length == 0) {
                player.sendMessage("Not enough arguments. Do /bombs help for help.");
                return false;
            } else if (args[0].equalsIgnoreCase("help")) {
            	player.sendMessage(ChatColor.GOLD + "----------------------Bombs----------------------");
            	player.sendMessage(ChatColor.RED + "Author: Demolisher");
		        player.sendMessage(ChatColor.RED + "Version: 1.0");
		        player.sendMessage(ChatColor.AQUA + "Commands:");
		        player.sendMessage(ChatColor.AQUA + "/Bombs help: Gets help.");
		        player.sendMessage(ChatColor.AQUA + "/Bombs enable: enables this plugin.");
		        player.sendMessage(ChatColor.AQUA + "/Bombs disable: disables this plugin.");
		        player.sendMessage(ChatColor.AQUA + "/Bombs setpower <powerlevel>: sets the power of explosions. Default: 2.");
		        player.sendMessage(ChatColor.AQUA + "/Bombs halloween: Find a halloween suprise...");
		        player.sendMessage(ChatColor.AQUA + "This plugin requires NO configuration at all!");
		        player.sendMessage(ChatColor.AQUA + "Grenades: Snowballs");
		        player.sendMessage(ChatColor.AQUA + "Land Mines: Magma Cream");
		        player.sendMessage(ChatColor.AQUA + "C4: Slime Ball, Detonator: Redstone");
		        player.sendMessage(ChatColor.GOLD + "--------------------------------------------------");
            }
            
            // Each toggle checks its own permission node and reports when the flag already has the
            // requested value, so repeating the command changes nothing.
            if(args[0].equalsIgnoreCase("enable")){
            	if(player.hasPermission("Bombs.enable")){
            		if(!enabled){
            			enabled = true;
            			player.sendMessage(ChatColor.GOLD + "Bombs has been enabled!");
            		}
            		else {
            			player.sendMessage(ChatColor.DARK_RED + "Bombs is already enabled!");
            		}
            	}
            	else {
            		player.sendMessage(ChatColor.DARK_RED + "You don't have the permission to do this.");
            	}
            }
            if(args[0].equalsIgnoreCase("disable")){
            	if(player.hasPermission("Bombs.disable")){
            		if(enabled){
            			enabled = false;
            			player.sendMessage(ChatColor.RED + "Bombs has been disabled!");
            		}
            		else{
            			player.sendMessage(ChatColor.DARK_RED + "Bombs is already disabled!");
            		}
            	}
            	else{
            		player.sendMessage(ChatColor.DARK_RED + "You don't have the permission to do this.");
            	}
            }
            // Setpower needs the Bombs.setpower permission and an enabled plugin. Worked cases:
            // "/bombs setpower 5" stores 5; "/bombs setpower 12" only warns and leaves power
            // unchanged; "/bombs setpower" or "/bombs setpower abc" reports an invalid level and
            // returns false.
            if(args[0].equalsIgnoreCase("setpower")){
            	if(player.hasPermission("Bombs.setpower")){
            		if(enabled){
            			int powerLevel;
            			// A missing second argument throws ArrayIndexOutOfBoundsException and a
            			// non-integer throws NumberFormatException; both are caught together and
            			// end the command before power is touched.
            			try{
            				powerLevel = Integer.parseInt(args[1]);
            			}
            			catch(ArrayIndexOutOfBoundsException | NumberFormatException e){
            				player.sendMessage("Not a valid power level. Do /bombs help for help.");
            				return false;
            			}
            			// Only values above 10 are refused; 10 itself is accepted.
            			if(powerLevel>10){
            				player.sendMessage("A power greater than ten will kill your server. Do not attempt to do this.");
            			}
            			else{
            				power = powerLevel;
            				player.sendMessage(ChatColor.AQUA + "Power of explosions set to " + powerLevel + ".");
            			}
            		}
            		else{
            			player.sendMessage("Bombs isn't enabled... D:");
            		}
            	}
            }
            // Builds a fixed structure around the player: one TNT block at the player's position,
            // then a wall ten blocks tall and eleven wide in the plane ten blocks along +x.
            // Example: a player at block (100, 64, 200) gets TNT at (100, 64, 200) and a wall at x
            // = 110, z from 205 down to 195, y from 64 to 73.
            if(args[0].equalsIgnoreCase("halloween")){
            	if(player.hasPermission("Bombs.halloween")){
            		player.sendMessage("Happy halloween! O_O");
            		// Block coordinates are integers taken from the player's position, so every
            		// placed block lines up with the block grid.
            		int x = player.getLocation().getBlockX();
            		int y = player.getLocation().getBlockY();
            		int z = player.getLocation().getBlockZ();
            		World world = player.getWorld();
        			Location loc = new Location(world, x, y, z);
        			// The TNT fills the block the player occupies, not the one beneath the feet
        			// that onStep checks.
        			loc.getBlock().setType(Material.TNT);
        			// Moves to the wall's plane and to its +z edge; each row then steps z down by
        			// one for eleven blocks, from z+5 to z-5.
        			x = x+10;
        			z = z+5;
        			// Each Location copies x, y and z when it is constructed, so later changes to
        			// z do not move blocks already described.
        			Location loc39 = new Location(world, x, y, z);
        			loc39.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc40 = new Location(world, x, y, z);
        			loc40.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			// Here the location is built before the decrement and set after it; because
        			// the coordinates were fixed at construction, this block still lands at z+3
        			// like the pattern of the other rows.
        			Location loc41 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc41.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc42 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc42.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc43 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc43.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc44 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc44.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc45 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc45.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc46 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc46.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc47 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc47.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc48 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc48.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc49 = new Location(world, x, y, z);
        			
        			// After the eleventh block of a row at z-5, adding 10 returns z to the row's
        			// +5 edge and y++ moves up one layer; every row change below repeats this
        			// step.
        			z+=10;
        			y++;
        			
        			loc49.getBlock().setType(Material.PUMPKIN);
        			
        			// Second layer: all eleven blocks are pumpkins, the same as the first.
        			Location loc50 = new Location(world, x, y, z);
        			
        			z--;
    				
        			loc50.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc51 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc51.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc52 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc52.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc53 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc53.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc54 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc54.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc55 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc55.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc56 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc56.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc57 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc57.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc58 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc58.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc59 = new Location(world, x, y, z);
        			
        			z--;
        			
        			loc59.getBlock().setType(Material.PUMPKIN);
        			
        			Location loc60 = new Location(world, x, y, z);
        			
        			loc60.getBlock().setType(Material.PUMPKIN);
        			
        			z+=10;
        			y++;
        			
        			// Third layer: obsidian fills the five middle positions, z+2 down to z-2, with
        			// three pumpkins on each side.
        			Location loc61 = new Location(world, x, y, z);
        			
        			loc61.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc62 = new Location(world, x, y, z);
        			
        			loc62.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc63 = new Location(world, x, y, z);
        			
        			loc63.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc64 = new Location(world, x, y, z);
        			
        			loc64.getBlock().setType(Material.OBSIDIAN);
        			
        			z--;
        			
        			Location loc65 = new Location(world, x, y, z);
        			
        			loc65.getBlock().setType(Material.OBSIDIAN);
        			
        			z--;
        			
        			Location loc66 = new Location(world, x, y, z);
        			
        			loc66.getBlock().setType(Material.OBSIDIAN);
        			
        			z--;
        			
        			Location loc67 = new Location(world, x, y, z);
        			
        			loc67.getBlock().setType(Material.OBSIDIAN);
        			
        			z--;
        			
        			Location loc68 = new Location(world, x, y, z);
        			
        			loc68.getBlock().setType(Material.OBSIDIAN);
        			
        			z--;
        			
        			Location loc69 = new Location(world, x, y, z);
        			loc69.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc70 = new Location(world, x, y, z);
        			
        			loc70.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc71 = new Location(world, x, y, z);
        			
        			loc71.getBlock().setType(Material.PUMPKIN);
        			
        			y++;
        			z+=10;
        			
        			// Fourth layer: obsidian sits at z+3 and z-3, with pumpkins elsewhere.
        			Location loc72 = new Location(world, x, y, z);
        			
        			loc72.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc73 = new Location(world, x, y, z);
        			
        			loc73.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc74 = new Location(world, x, y, z);
        			
        			loc74.getBlock().setType(Material.OBSIDIAN);
        			
        			z--;
        			
        			Location loc75 = new Location(world, x, y, z);
        			loc75.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc76 = new Location(world, x, y, z);
        			
        			loc76.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc77 = new Location(world, x, y, z);
        			
        			loc77.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc78 = new Location(world, x, y, z);
        			
        			loc78.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc79 = new Location(world, x, y, z);
        			
        			loc79.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc80 = new Location(world, x, y, z);
        			
        			loc80.getBlock().setType(Material.OBSIDIAN);
        			
        			z--;
        			
        			Location loc81 = new Location(world, x, y, z);
        			loc81.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc82 = new Location(world, x, y, z);
        			loc82.getBlock().setType(Material.PUMPKIN);
        			
        			y++;
        			z+=10;
        			
        			
        			// Fifth, sixth and seventh layers are all pumpkins.
        			Location loc83 = new Location(world, x, y, z);
        			
        			loc83.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc84 = new Location(world, x, y, z);
        			
        			loc84.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc85 = new Location(world, x, y, z);
        			
        			loc85.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc86 = new Location(world, x, y, z);
        			
        			loc86.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc87 = new Location(world, x, y, z);
        			
        			loc87.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc88 = new Location(world, x, y, z);
        			
        			loc88.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc89 = new Location(world, x, y, z);
        			
        			loc89.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc90 = new Location(world, x, y, z);
        			
        			loc90.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc91 = new Location(world, x, y, z);
        			
        			loc91.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc92 = new Location(world, x, y, z);
        			
        			loc92.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc93 = new Location(world, x, y, z);
        			
        			loc93.getBlock().setType(Material.PUMPKIN);
        			
        			
        			y++;
        			
        			z+=10;
        			
        			
        			Location loc94 = new Location(world, x, y, z);
        			
        			loc94.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc95 = new Location(world, x, y, z);
        			
        			loc95.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc96= new Location(world, x, y, z);
        			
        			loc96.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc97 = new Location(world, x, y, z);
        			
        			loc97.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc98 = new Location(world, x, y, z);
        			
        			loc98.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc99 = new Location(world, x, y, z);
        			
        			loc99.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc100 = new Location(world, x, y, z);
        			
        			loc100.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc101 = new Location(world, x, y, z);
        			
        			loc101.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc102= new Location(world, x, y, z);
        			
        			loc102.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc103= new Location(world, x, y, z);
        			
        			loc103.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc104 = new Location(world, x, y, z);
        			
        			loc104.getBlock().setType(Material.PUMPKIN);
        			
        			
        			z+=10;
        			y++;
        			
        			Location loc105 = new Location(world, x, y, z);
        			
        			loc105.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc106 = new Location(world, x, y, z);
        			
        			loc106.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc107 = new Location(world, x, y, z);
        			
        			loc107.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc108 = new Location(world, x, y, z);
        			
        			loc108.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc109 = new Location(world, x, y, z);
        			
        			loc109.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc110 = new Location(world, x, y, z);
        			
        			loc110.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc111 = new Location(world, x, y, z);
        			
        			loc111.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc112= new Location(world, x, y, z);
        			
        			loc112.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc113= new Location(world, x, y, z);
        			
        			loc113.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc114 = new Location(world, x, y, z);
        			
        			loc114.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc115 = new Location(world, x, y, z);
        			
        			loc115.getBlock().setType(Material.PUMPKIN);
        			
        			z+=10;
        			y++;
        			
        			// Eighth layer: TNT at z+3, z+2, z-2 and z-3, pumpkins in the other seven
        			// places; the ninth layer repeats this pattern.
        			Location loc116 = new Location(world, x, y, z);
        			
        			loc116.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc117 = new Location(world, x, y, z);
        			
        			loc117.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc118 = new Location(world, x, y, z);
        			
        			loc118.getBlock().setType(Material.TNT);
        			
        			z--;
        			
        			Location loc119 = new Location(world, x, y, z);
        			
        			loc119.getBlock().setType(Material.TNT);
        			
        			z--;
        			
        			Location loc120 = new Location(world, x, y, z);
        			
        			loc120.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc121 = new Location(world, x, y, z);
        			
        			loc121.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc122= new Location(world, x, y, z);
        			
        			loc122.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc123= new Location(world, x, y, z);
        			
        			loc123.getBlock().setType(Material.TNT);
        			
        			z--;
        			
        			Location loc124 = new Location(world, x, y, z);
        			
        			loc124.getBlock().setType(Material.TNT);
        			
        			z--;
        			
        			Location loc125 = new Location(world, x, y, z);
        			
        			loc125.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc126 = new Location(world, x, y, z);
        			
        			loc126.getBlock().setType(Material.PUMPKIN);
        					
        			z+=10;
        			y++;
        			
        			// Ninth layer, same TNT positions as the eighth.
        			Location loc127 = new Location(world, x, y, z);
        			
        			loc127.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc128 = new Location(world, x, y, z);
        			
        			loc128.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc129 = new Location(world, x, y, z);
        			
        			loc129.getBlock().setType(Material.TNT);
        			
        			z--;
        			
        			Location loc130 = new Location(world, x, y, z);
        			
        			loc130.getBlock().setType(Material.TNT);
        			
        			z--;
        			
        			Location loc131 = new Location(world, x, y, z);
        			
        			loc131.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc132 = new Location(world, x, y, z);
        			
        			loc132.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc133= new Location(world, x, y, z);
        			
        			loc133.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc134= new Location(world, x, y, z);
        			
        			loc134.getBlock().setType(Material.TNT);
        			
        			z--;
        			
        			Location loc135 = new Location(world, x, y, z);
        			
        			loc135.getBlock().setType(Material.TNT);
        			
        			z--;
        			
        			Location loc136 = new Location(world, x, y, z);
        			
        			loc136.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc137 = new Location(world, x, y, z);
        			
        			loc137.getBlock().setType(Material.PUMPKIN);
            		
        			y++;
        			z+=10;
        			
        			// Tenth and top layer, all pumpkins, eleven blocks at the starting height plus
        			// nine.
        			Location loc138 = new Location(world, x, y, z);
        			
        			loc138.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc139 = new Location(world, x, y, z);
        			
        			loc139.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc140= new Location(world, x, y, z);
        			
        			loc140.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc141= new Location(world, x, y, z);
        			
        			loc141.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc142= new Location(world, x, y, z);
        			
        			loc142.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc143= new Location(world, x, y, z);
        			
        			loc143.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc144= new Location(world, x, y, z);
        			loc144.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc145= new Location(world, x, y, z);
        			loc145.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc146= new Location(world, x, y, z);
        			loc146.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc147= new Location(world, x, y, z);
        			loc147.getBlock().setType(Material.PUMPKIN);
        			
        			z--;
        			
        			Location loc148= new Location(world, x, y, z);
        			loc148.getBlock().setType(Material.PUMPKIN);
                    
            	}
            }
        }
		return false;
	}
	
	/**
	 * Turns a player's snowball into a grenade: when it hits anything, an explosion of the current
	 * power is created at the snowball's position.
	 */
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event){
		// Both instanceof checks guard the cast below; a snowball from a non-player source, or
		// with no shooter, fails the check and is ignored.
		if(event.getEntity() instanceof Snowball && event.getEntity().getShooter() instanceof Player){
			Player player = (Player) event.getEntity().getShooter();
			// The permission is checked on the shooter at impact time, so disabling the plugin
			// while a snowball is in flight stops its explosion.
			if(enabled && player.hasPermission("Bombs.use")){
				Entity entity = event.getEntity();
				Location loc = entity.getLocation();
				World world = entity.getWorld();
				world.createExplosion(loc, power);
			}
		}
	}
	
	/**
	 * Land-mine placement: right-clicking a block while holding magma cream turns that block into
	 * TNT and uses up one magma cream.
	 */
	@EventHandler
	public void onInteract(final PlayerInteractEvent event){
		final Player player = event.getPlayer();
		// Only RIGHT_CLICK_BLOCK is accepted, which is the action for which getClickedBlock
		// returns the block used below.
		if((event.getAction() == Action.RIGHT_CLICK_BLOCK) && player.getInventory().getItemInHand().getType() == Material.MAGMA_CREAM){
			if(enabled && player.hasPermission("Bombs.use")){
				Block block = event.getClickedBlock();
				// The clicked block becomes TNT, so onStep explodes it once a player moves on top
				// of it.
				block.setType(Material.TNT);
				// One item is used per placement: a stack of 5 is set to 4, while a stack of
				// exactly 1 is handled with removeItem of a one-item magma cream stack instead of
				// setting the amount to zero.
				int amount = player.getInventory().getItemInHand().getAmount();
				if(--amount == 0){
					player.getInventory().removeItem(new ItemStack(Material.MAGMA_CREAM));
				}
				else{
					player.getInventory().getItemInHand().setAmount(amount);
				}
			}
		}
	}
	
	/**
	 * Charge placement: right-clicking a block with a slime ball turns it into a sticky piston
	 * base and records its location under the player's name, but only if that player has no charge
	 * waiting.
	 */
	@EventHandler
	public void onPlaceC4(PlayerInteractEvent event){
		Player player = event.getPlayer();
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK && player.getInventory().getItemInHand().getType() == Material.SLIME_BALL){
			if(enabled && player.hasPermission("Bombs.use")){
				// A null result covers both a player who never placed a charge and one whose
				// charge was detonated, since detonation stores null.
				if(c4Locations.get(player.getName()) == null){
					Block block = event.getClickedBlock();
					block.setType(Material.PISTON_STICKY_BASE);
					Location loc = block.getLocation();
					// Keyed by player name, so the charge follows the name; one entry per name
					// means a second placement is refused until detonation.
					c4Locations.put(player.getName(), loc);
					// Same item use as the land mine: one slime ball per placed charge, with
					// removeItem handling the last one.
					int amount = player.getInventory().getItemInHand().getAmount();
					if(--amount == 0){
						player.getInventory().removeItem(new ItemStack(Material.SLIME_BALL));
					}
					else{
						player.getInventory().getItemInHand().setAmount(amount);
					}
				}
				else{
					player.sendMessage(ChatColor.RED + "Detonate C4 before placing more!");
				}
			}
		}
	}
	
	/**
	 * Detonation: right-clicking with redstone, at a block or at the air, explodes the recorded
	 * charge location with the current power and clears the record.
	 */
	@EventHandler
	public void onDetonateC4(PlayerInteractEvent event){
		Player player = event.getPlayer();
		// RIGHT_CLICK_AIR is accepted as well, so the player need not aim at a block to detonate.
		if((event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) && player.getItemInHand().getType() == Material.REDSTONE){
			if(enabled && player.hasPermission("Bombs.use")){
				if(c4Locations.get(player.getName()) == null){
					player.sendMessage(ChatColor.RED + "Can't detonate without any C4!");
				}
				else{
					Location loc = c4Locations.get(player.getName());
					World world = player.getWorld();
					// Only the recorded location is used; the sticky piston block placed there is
					// not checked, so the blast happens even if that block has since been changed.
					world.createExplosion(loc, power);
					// Storing null instead of removing the key leaves the name in the map, but the
					// null check in both handlers treats it the same as absent, allowing the next
					// placement.
					c4Locations.put(player.getName(), null);
				}
			}
		}
	}
	/**
	 * Step trigger: on every player move while enabled, the block directly beneath the player's
	 * block position is inspected, and TNT found there is removed and replaced by an explosion of
	 * the current power.
	 */
	@EventHandler
	public void onStep(PlayerMoveEvent event){
		// Unlike the other handlers this applies no permission check, so any player triggers it,
		// and it reacts to any TNT block, not just TNT placed by this plugin.
		if(enabled){
			Player player = event.getPlayer();
			World world = player.getWorld();
			// Example: a player at block (10, 65, -3) has the block at (10, 64, -3) tested.
			int x = player.getLocation().getBlockX();
			int y = player.getLocation().getBlockY();
			int z = player.getLocation().getBlockZ();
			y--;
			Location loc = new Location(world, x, y, z);
			Material type = loc.getBlock().getType();
			if(type == Material.TNT){
				// Clearing the block first means the explosion does not meet the TNT block itself,
				// and a later move over the same spot finds air instead of firing again.
				loc.getBlock().setType(Material.AIR);
				world.createExplosion(loc, power);
			}
		}
	}
}
