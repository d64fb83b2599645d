/*
 * Covers the plugin's event handling on a fresh StandIn server, matching the printed log and
 * entity list, whose ids follow spawn order. The tests cover making a pig chest, replacing natural
 * spawns by chance, and rejecting an unknown replace type. They also cover drops from mobs a
 * player kills, the wraith's teleport of a weak player, and whether each mob handler recognises
 * exactly the mobs it builds.
 */
package com.fenrarix.MoreMobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.craftbukkit.StandIn;
import org.bukkit.entity.Entity;
import org.junit.Test;

import com.fenrarix.MoreMobs.Mobs.BaseMobHandler;

/**
 * 002 runs these on its own listener and hero block handler.
 */
public class MoreMobsListenerTest {

	@Test
	public void aStorageMinecartOnAPigMakesAPigChest() throws Exception {
		StandIn s = StandIn.fresh();
		s.run("join Steve", "spawn PIG", "spawn SKELETON CUSTOM", "hold Steve DIAMOND");
		// Ids: Steve 1, pig 2, skeleton 3. A diamond used on the pig and a storage minecart used
		// on the skeleton both print nothing. Only the minecart used on the pig makes a pig chest,
		// whose minecart takes id 4.
		assertEquals("", s.run("use Steve 2"));
		assertEquals("", s.run("hold Steve STORAGE_MINECART 3", "use Steve 3"));
		String out = s.run("use Steve 2", "list");
		assertTrue(out, out.contains("] <\u00a7bMoreMobs\u00a7r> You have created a PigChest!\n"));
		assertTrue(out, out.contains("1 PLAYER world 0 64 0 20/20\n2 PIG world 0 64 0 10/10 passenger=4\n"));
	}

	@Test
	public void naturalSpawnsOfAReplaceTypeBecomeTheFirstMobWhoseChancePasses() throws Exception {
		StandIn s = StandIn.fresh("GiantZombieChance: 0", "GiantSlimeChance: 100", "GiantMagmaCubeChance: 100",
				"WraithChance: 100", "HeroBlockChance: 100", "BabyZombieChance: 100");
		// Zombie 1 becomes a wraith rather than a baby, though both chances are 100, so the first
		// passing mob wins. The wraith keeps the zombie's id, and the CUSTOM zombie 5 stays plain.
		String out = s.run("spawn ZOMBIE", "spawn SLIME", "spawn MAGMA_CUBE", "spawn SKELETON", "spawn ZOMBIE CUSTOM", "list");
		assertTrue(out, out.endsWith("1 ZOMBIE world 0 64 0 20/20 hand=IRON_HOEx1 chestplate=LEATHER_CHESTPLATEx1(Color[rgb=0]) "
				+ "helmet=SKULL_ITEMx1:1 INVISIBILITY:2147483647:1\n2 SLIME world 0 64 0 20/20 size=20\n"
				+ "3 MAGMA_CUBE world 0 64 0 20/20 size=20\n4 SKELETON world 0 64 0 20/20 helmet=GRASSx1 "
				+ "INVISIBILITY:2147483647:1\n5 ZOMBIE world 0 64 0 20/20\n"));

		// Unlike the wraith, a giant is a new entity: zombie 1 is removed, and the giant takes id
		// 2.
		assertTrue(StandIn.fresh("GiantZombieChance: 100").run("spawn ZOMBIE", "list").endsWith("removed 1\n2 GIANT world 0 64 0 100/100\n"));
	}

	@Test
	public void anUnknownReplaceTypeIsLoggedAndNeverMatches() throws Exception {
		StandIn s = StandIn.fresh("giantZombieReplaceType: PIG", "GiantZombieChance: 100", "WraithChance: 0", "BabyZombieChance: 0");
		assertTrue(s.enabled, s.enabled.contains("[MoreMobs] ERROR MoreMobs configuration file invalid.PIG is not an acceptable type\n"));
		assertNull(((MoreMobsCore) s.plugin).giantZombieReplaceType);
		// The split drops the two spawn lines, leaving the list. With the replace type null, even
		// a giant chance of 100 leaves zombie 2 as it is.
		assertEquals("1 PIG world 0 64 0 10/10\n2 ZOMBIE world 0 64 0 20/20\n", s.run("spawn PIG", "spawn ZOMBIE", "list").split("\n", 3)[2]);
	}

	@Test
	public void mobsKilledByAPlayerLeaveTheirDrops() throws Exception {
		StandIn s = StandIn.fresh();
		// Ids: giant 3 (after a replaced zombie 2), baby zombie 4, pig 5 carrying minecart 6, and
		// a second giant 8.
		s.run("join Steve", "op Steve", "Steve /MoreMobs Giant", "Steve /MoreMobs baby", "Steve /MoreMobs PigChest", "Steve /MoreMobs Giant");
		String out = s.run("attack Steve 3 100");
		assertTrue(out, out.contains("effect SMOKE 60 at world 0 64 0\n") && out.endsWith("3 died, drops [IRON_INGOTx1], exp 0\n"));
		assertTrue(s.run("attack Steve 4 20").endsWith("4 died, drops [GOLD_NUGGETx2], exp 0\n"));
		// Killing the pig also removes its minecart passenger, id 6.
		assertTrue(s.run("attack Steve 5 10").contains("removed 6\n"));
		// Giant 8 dies from fire with no player and leaves no drops, unlike giant 3's iron ingot.
		assertEquals("8 health 0/100\nremoved 8\n8 died, drops [], exp 0\n", s.run("damage 8 FIRE_TICK 100"));
	}

	@Test
	public void aWraithSendsAPlayerBelowEightHealthToWraithHell() throws Exception {
		StandIn s = StandIn.fresh();
		s.run("join Steve", "op Steve", "Steve /MoreMobs Wraith", "damage Steve FIRE_TICK 12");
		// Ids: Steve 1 and wraith 2. Twelve fire damage leaves Steve at 8, and the hit takes him
		// to 7 with no teleport, so 8 itself is not low enough.
		assertEquals("1 health 7/20\n", s.run("attack 2 Steve 1"));
		((MoreMobsCore) s.plugin).useWraithHell = false;
		// The field is set directly, not the config, and with it off the hit only deals its 1.
		assertEquals("1 health 6/20\n", s.run("attack 2 Steve 1"));
		((MoreMobsCore) s.plugin).useWraithHell = true;
		// At 6, below 8, he is sent to world 0 64 100, and a broadcast names him.
		assertEquals("1 teleported to world 0 64 100\n[broadcast] Steve had their soul reaped by a wraith\n1 health 5/20\n",
				s.run("attack 2 Steve 1"));
	}

	@Test
	public void handlersRecogniseTheMobsTheyBuildAndNoPlainOnes() throws Exception {
		StandIn s = StandIn.fresh();
		MoreMobsCore c = (MoreMobsCore) s.plugin;
		// Handlers and base types pair up by index.
		BaseMobHandler[] handlers = { c.GZH, c.GSH, c.GMCH, c.WH, c.HBH, c.BZH };
		String[] bases = { "ZOMBIE", "SLIME", "MAGMA_CUBE", "ZOMBIE", "SKELETON", "ZOMBIE" };
		s.run("spawn ZOMBIE CUSTOM", "spawn SLIME CUSTOM", "spawn MAGMA_CUBE CUSTOM", "spawn SKELETON CUSTOM");
		// Copied first, so handler calls cannot change the map while it is being iterated; all
		// four plain CUSTOM mobs must match no handler.
		for (Entity plain : List.copyOf(s.server.entities.values())) {
			for (BaseMobHandler handler : handlers) {
				assertFalse(plain + " " + handler, handler.isThisType(plain));
			}
		}
		for (int i = 0; i < handlers.length; i++) {
			s.run("spawn " + bases[i] + " CUSTOM");
			// Each handler's create gets a plain mob of its base type, just spawned.
			handlers[i].create(newest(s));
			assertTrue(newest(s) + " " + handlers[i], handlers[i].isThisType(newest(s)));
		}
	}

	private static Entity newest(StandIn s) {
		// The entities map keeps insertion order, so its last value is the most recently added
		// entity.
		return List.copyOf(s.server.entities.values()).get(s.server.entities.size() - 1);
	}
}
