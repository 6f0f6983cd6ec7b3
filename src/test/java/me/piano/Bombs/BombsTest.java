/*
 * Runs the Bombs plugin end to end on the stub server. JUnit makes a new instance per test, so
 * each test starts with a fresh server, world and operator player. @BeforeEach loads and enables
 * the plugin and @AfterEach disables it. Tests act through helpers that type commands, set the
 * held item and fire click, move and snowball-hit events. They then check three records: chat
 * lines kept by the sender, messages captured from the "Minecraft" logger, and explosion lines
 * kept by the world.
 */
package me.piano.Bombs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BombsTest {
	/**
	 * Holds only the message text of each log record, not its level, so assertions compare plain
	 * strings like "[Bombs] has been enabled!".
	 */
	private final List<String> log = new ArrayList<String>();
	private final Handler logHandler = new Handler() {
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};
	private final Server server = new Server();
	private final World world = new World();
	/**
	 * The third argument makes Steve an operator, so every permission check passes; tests that
	 * need a refusal build a non-operator instead.
	 */
	private final Player player = new Player("Steve", new Location(world, 0, 64, 0), true);

	@BeforeEach
	void start() throws Exception {
		// The handler is attached before start so that the enable message is caught. The logger is
		// shared between tests, so stop detaches it again after the disable message.
		Logger.getLogger("Minecraft").addHandler(logHandler);
		server.start();
	}

	@AfterEach
	void stop() {
		server.stop();
		Logger.getLogger("Minecraft").removeHandler(logHandler);
	}

	/**
	 * Clears earlier messages so the result holds only replies to this line. The returned list is
	 * the sender's live list, which later messages keep extending.
	 */
	private List<String> type(Player sender, String line) {
		sender.messages.clear();
		server.dispatchCommand(sender, line);
		return sender.messages;
	}

	private void hold(Material type, int amount) {
		player.getInventory().setItemInHand(new ItemStack(type, amount));
	}

	private void click(int x, int y, int z) throws Exception {
		// Always a right click on a block; the click in the air in the C4 test builds its own
		// event.
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(x, y, z)));
	}

	private void walkTo(int x, int y, int z) throws Exception {
		// The move event carries only the player, so the player is moved first and the handler
		// reads the new position from it.
		player.teleport(new Location(world, x, y, z));
		server.getPluginManager().callEvent(new PlayerMoveEvent(player));
	}

	private void snowballHits(Player shooter) throws Exception {
		// Every hit lands at 5,60,-3, which is why expected explosions read "explosion 5 60 -3".
		// The shooter may be null.
		server.getPluginManager().callEvent(new ProjectileHitEvent(new Snowball(new Location(world, 5, 60, -3), shooter)));
	}

	@Test
	void loadsFromPluginYmlEnablesAndDisablesWhenTheServerStops() {
		assertEquals(Arrays.asList("[Bombs] has been enabled!"), log);
		// The @AfterEach stop that follows finds the plugin list already cleared, so no second
		// disable line is logged.
		server.stop();
		assertEquals(Arrays.asList("[Bombs] has been enabled!", "[Bombs] has been disabled!"), log);
	}

	@Test
	void bombsWithoutArgumentsAsksForSome() {
		assertEquals(Arrays.asList("Not enough arguments. Do /bombs help for help."), type(player, "/bombs"));
	}

	@Test
	void helpSendsTheHelpPage() {
		List<String> page = type(player, "/bombs help");
		assertEquals(14, page.size());
		assertEquals(ChatColor.RED + "Version: 1.0", page.get(2));
		assertEquals(ChatColor.AQUA + "C4: Slime Ball, Detonator: Redstone", page.get(12));
	}

	@Test
	void enableAndDisableSwitchThePluginForOperatorsOnly() throws Exception {
		Player guest = new Player("Alex", new Location(world, 0, 64, 0), false);
		String refused = ChatColor.DARK_RED + "You don't have the permission to do this.";
		assertEquals(Arrays.asList(ChatColor.DARK_RED + "Bombs is already enabled!"), type(player, "/bombs enable"));
		assertEquals(Arrays.asList(refused), type(guest, "/bombs disable"));
		List<String> console = new ArrayList<String>();
		// CommandSender has one method, so console::add acts as a sender that is not a Player.
		server.dispatchCommand(console::add, "/bombs disable");
		assertEquals(Arrays.asList("Only players can use this command."), console);
		assertEquals(Arrays.asList(ChatColor.RED + "Bombs has been disabled!"), type(player, "/bombs disable"));
		snowballHits(player);
		assertEquals(Collections.emptyList(), world.explosions);
		assertEquals(Arrays.asList(ChatColor.DARK_RED + "Bombs is already disabled!"), type(player, "/bombs disable"));
		assertEquals(Arrays.asList(refused), type(guest, "/bombs enable"));
		assertEquals(Arrays.asList(ChatColor.GOLD + "Bombs has been enabled!"), type(player, "/bombs enable"));
		snowballHits(player);
		// 2 is the power used when setpower has not been called.
		assertEquals(Arrays.asList("explosion 5 60 -3 power 2"), world.explosions);
	}

	@Test
	void setpowerChangesLaterExplosionsUpToTenWhileEnabled() throws Exception {
		assertEquals(Arrays.asList(ChatColor.AQUA + "Power of explosions set to 10."), type(player, "/bombs setpower 10"));
		assertEquals(Arrays.asList("A power greater than ten will kill your server. Do not attempt to do this."), type(player, "/bombs setpower 11"));
		assertEquals(Arrays.asList("Not a valid power level. Do /bombs help for help."), type(player, "/bombs setpower"));
		assertEquals(Arrays.asList("Not a valid power level. Do /bombs help for help."), type(player, "/bombs setpower ten"));
		type(player, "/bombs disable");
		// Setpower is refused while the plugin is disabled. The earlier value 10 survives the
		// disable and enable, as the last explosion shows.
		assertEquals(Arrays.asList("Bombs isn't enabled... D:"), type(player, "/bombs setpower 3"));
		type(player, "/bombs enable");
		snowballHits(player);
		assertEquals(Arrays.asList("explosion 5 60 -3 power 10"), world.explosions);
	}

	@Test
	void halloweenPutsTntUnderfootAndBuildsTheFaceTenBlocksAlong() {
		assertEquals(Arrays.asList("Happy halloween! O_O"), type(player, "/bombs halloween"));
		assertEquals(Material.TNT, world.getBlockAt(0, 64, 0).getType());
		// Counts are indexed by material ordinal. The scanned wall is x=10, y 64..73, z -6..6: 10
		// rows by 13 columns is 130 blocks. 95+7+8 = 110 are set, so 20 stay AIR.
		int[] counts = new int[Material.values().length];
		for (int y = 64; y < 74; y++) {
			for (int z = -6; z <= 6; z++) {
				counts[world.getBlockAt(10, y, z).getType().ordinal()]++;
			}
		}
		assertEquals(95, counts[Material.PUMPKIN.ordinal()]);
		assertEquals(7, counts[Material.OBSIDIAN.ordinal()]);
		assertEquals(8, counts[Material.TNT.ordinal()]);
		assertEquals(Material.OBSIDIAN, world.getBlockAt(10, 66, 2).getType());
	}

	@Test
	void grenadeExplodesWhereAnOperatorsSnowballHits() throws Exception {
		snowballHits(new Player("Alex", new Location(world, 0, 64, 0), false));
		// Neither a non-operator's snowball nor one without a shooter explodes.
		snowballHits(null);
		assertEquals(Collections.emptyList(), world.explosions);
		snowballHits(player);
		assertEquals(Arrays.asList("explosion 5 60 -3 power 2"), world.explosions);
	}

	@Test
	void landMineTurnsTheClickedBlockToTntAndGoesOffWhenSteppedOn() throws Exception {
		hold(Material.MAGMA_CREAM, 2);
		click(3, 63, 0);
		assertEquals(Material.TNT, world.getBlockAt(3, 63, 0).getType());
		assertEquals(1, player.getItemInHand().getAmount());
		// This spends the last magma cream, so the hand becomes AIR and a second mine lies at
		// 4,63,0.
		click(4, 63, 0);
		assertEquals(Material.AIR, player.getItemInHand().getType());
		// 3,65,0 is two blocks above the mine, not on it, so it stays armed.
		walkTo(3, 65, 0);
		assertEquals(Collections.emptyList(), world.explosions);
		type(player, "/bombs disable");
		// This stands on the second mine, but the plugin is disabled, so nothing happens.
		walkTo(4, 64, 0);
		assertEquals(Collections.emptyList(), world.explosions);
		type(player, "/bombs enable");
		// Standing on 3,64,0 sets off the mine in the block below. It turns to AIR and explodes
		// once; the mine at 4,63,0 stays untouched.
		walkTo(3, 64, 0);
		assertEquals(Material.AIR, world.getBlockAt(3, 63, 0).getType());
		assertEquals(Arrays.asList("explosion 3 63 0 power 2"), world.explosions);
	}

	@Test
	void c4IsPlacedOncePerPlayerAndTheDetonatorSetsItOff() throws Exception {
		hold(Material.REDSTONE, 1);
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, null));
		assertEquals(Arrays.asList(ChatColor.RED + "Can't detonate without any C4!"), player.messages);
		hold(Material.SLIME_BALL, 2);
		click(1, 2, 3);
		// The C4 appears as a sticky piston base, and one slime ball is used.
		assertEquals(Material.PISTON_STICKY_BASE, world.getBlockAt(1, 2, 3).getType());
		assertEquals(1, player.getItemInHand().getAmount());
		player.messages.clear();
		click(7, 2, 3);
		assertEquals(Arrays.asList(ChatColor.RED + "Detonate C4 before placing more!"), player.messages);
		assertEquals(Material.AIR, world.getBlockAt(7, 2, 3).getType());
		type(player, "/bombs setpower 5");
		hold(Material.REDSTONE, 1);
		// The detonator explodes the C4 at 1,2,3 with the current power 5, not the clicked block.
		click(9, 9, 9);
		assertEquals(Arrays.asList("explosion 1 2 3 power 5"), world.explosions);
		// The C4 was used up, so a second click adds no explosion.
		click(9, 9, 9);
		assertEquals(1, world.explosions.size());
	}
}
