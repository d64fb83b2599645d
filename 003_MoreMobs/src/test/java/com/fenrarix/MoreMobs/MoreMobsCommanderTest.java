/*
 * Checks /MoreMobs and /setWraithHell by typing them as player Steve or from the console on a
 * fresh StandIn server, then matching replies and the entity list. Every mob name and its aliases
 * must spawn the same entity. Players without permission and the console are refused, and so is
 * any argument list other than one known name. The wraith hell place Steve sets is used at once
 * and loaded again by a new StandIn.
 */
package com.fenrarix.MoreMobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.craftbukkit.StandIn;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MoreMobsCommanderTest {
	/**
	 * Printed once for each bad argument list: no name, two names, or an unknown name.
	 */
	private static final String USAGE = "[Steve] /MoreMobs <Giant|Slime|MagmaCube|Wraith|HeroBlock|PigChest|babyZombie|AyrSquid>\n";

	@Test
	public void spawnsEachMobByNameOnTheBlockAboveTheTarget() throws Exception {
		// Each row holds the argument, Steve's expected reply and the list lines after his own.
		// Most mobs take id 2, but the giant is 3, which fits a zombie 2 being spawned and
		// replaced. The pig chest adds a storage minecart as id 3, riding the pig.
		String[][] mobs = { { "Giant", "Giant zombie spawned.", "3 GIANT world 0 64 0 100/100\n" },
				{ "GiantZombie", "Giant zombie spawned.", "3 GIANT world 0 64 0 100/100\n" },
				{ "Slime", "Giant slime spawned.", "2 SLIME world 0 64 0 20/20 size=20\n" },
				{ "GiantSlime", "Giant slime spawned.", "2 SLIME world 0 64 0 20/20 size=20\n" },
				{ "MagmaCube", "Giant magmacube spawned.", "2 MAGMA_CUBE world 0 64 0 20/20 size=20\n" },
				{ "GiantMagmaCube", "Giant magmacube spawned.", "2 MAGMA_CUBE world 0 64 0 20/20 size=20\n" },
				{ "Wraith", "Wraith spawned.", "2 ZOMBIE world 0 64 0 20/20 hand=IRON_HOEx1 chestplate=LEATHER_CHESTPLATEx1"
						+ "(Color[rgb=0]) helmet=SKULL_ITEMx1:1 INVISIBILITY:2147483647:1\n" },
				{ "HeroBlock", "Herobrine block spawned.", "2 SKELETON world 0 64 0 20/20 helmet=GRASSx1 INVISIBILITY:2147483647:1\n" },
				{ "HerobrineBlock", "Herobrine block spawned.", "2 SKELETON world 0 64 0 20/20 helmet=GRASSx1 INVISIBILITY:2147483647:1\n" },
				{ "PigChest", "PigChest spawned.", "2 PIG world 0 64 0 10/10 passenger=3\n3 MINECART_CHEST world 0 64 0\n" },
				{ "PackPig", "PigChest spawned.", "2 PIG world 0 64 0 10/10 passenger=3\n3 MINECART_CHEST world 0 64 0\n" },
				{ "babyZombie", "BabyZombie spawned.", "2 ZOMBIE world 0 64 0 20/20 baby\n" },
				{ "baby", "BabyZombie spawned.", "2 ZOMBIE world 0 64 0 20/20 baby\n" },
				{ "AyrSquid", "AyrSquid spawned.", "2 BAT world 0 64 0 6/6 INVISIBILITY:2147483647:1 passenger=3\n3 SQUID world 0 64 0 10/10\n" } };
		for (String[] mob : mobs) {
			StandIn s = StandIn.fresh();
			s.run("join Steve", "op Steve");
			((Player) s.server.entities.get(1)).teleport(new Location(s.server.getWorld("world"), 0.5, 70, 0.5));
			String out = s.run("Steve /MoreMobs " + mob[0], "list");
			assertTrue(out, out.contains("> " + mob[1] + "\n") && out.endsWith("1 PLAYER world 0 70 0 20/20\n" + mob[2]));
		}
	}

	@Test
	public void refusesWithoutPermissionFromTheConsoleAndWithoutOneKnownName() throws Exception {
		StandIn s = StandIn.fresh();
		// split drops the first line, the join output, leaving only the refusal to compare.
		assertEquals("[Steve] You don't have permission to spawn MoreMobs\n", s.run("join Steve", "Steve /MoreMobs Giant").split("\n", 2)[1]);
		assertEquals("Command must be sent by a Player\n", s.run("/MoreMobs Giant"));
		s.run("op Steve");
		assertEquals(USAGE + USAGE + USAGE, s.run("Steve /MoreMobs", "Steve /MoreMobs Giant Slime", "Steve /MoreMobs Cow"));
		// None of the refused commands spawned anything, so only Steve is listed.
		assertEquals("1 PLAYER world 0 64 0 20/20\n", s.run("list"));
	}

	@Test
	public void setWraithHellSavesThePlayersPlaceAndUsesItAtOnce() throws Exception {
		// wraithHellWorld names a world that does not exist, so the place checked below can only
		// come from the command.
		StandIn s = StandIn.fresh("wraithHellWorld: nowhere");
		assertEquals("[Steve] /setWraithHell\n", s.run("join Steve", "Steve /setWraithHell").split("\n", 2)[1]);
		assertEquals("Command must be run by ingame player\n", s.run("/setWraithHell"));
		assertTrue(s.run("op Steve", "Steve /setWraithHell").endsWith("> wraith hell set\n"));
		Location now = ((MoreMobsCore) s.plugin).wraithHellLocation;
		assertEquals("world 0.5 64.0 0.5", now.getWorld().getName() + " " + now.getX() + " " + now.getY() + " " + now.getZ());

		// Built with new StandIn() rather than fresh, the next plugin reads back the same place,
		// so the command stored it as well as setting the field.
		Location restarted = ((MoreMobsCore) new StandIn().plugin).wraithHellLocation;
		assertEquals("world 0.5 64.0 0.5", restarted.getWorld().getName() + " " + restarted.getX() + " "
				+ restarted.getY() + " " + restarted.getZ());
	}
}
