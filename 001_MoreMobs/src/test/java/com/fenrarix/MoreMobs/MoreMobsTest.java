/*
 * Checks three things, each on a fresh StandIn server given the chances it needs: a spider
 * replaced by a wraith, a pig zombie made a bow-holding jockey on a new pig, and a wraith's hit
 * sending a weak player to the world named by wraithTpWorld.
 */
package com.fenrarix.MoreMobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.craftbukkit.StandIn;
import org.junit.Test;

public class MoreMobsTest {

	@Test
	public void aSpiderBecomesAnInvisibleZombieInWraithGear() throws Exception {
		// The spider is removed, and the wraith is a new zombie with id 2.
		assertTrue(StandIn.fresh("wraithChance: 100", "giantZombieChance: 0").run("spawn SPIDER", "list").endsWith("removed 1\n"
				+ "2 ZOMBIE world 0 64 0 20/20 hand=IRON_HOEx1 chestplate=IRON_CHESTPLATEx1 helmet=PUMPKINx1 INVISIBILITY:12000:10\n"));
	}

	@Test
	public void aPigZombieRidesANewPigWithABow() throws Exception {
		assertTrue(StandIn.fresh("pigJockeyChance: 100").run("spawn PIG_ZOMBIE", "list")
				.endsWith("1 PIG_ZOMBIE world 0 64 0 20/20 hand=BOWx1\n2 PIG world 0 64 0 10/10 passenger=1\n"));
	}

	@Test
	public void aWraithSendsAPlayerAtFourHealthOrLessToTheWraithWorld() throws Exception {
		StandIn s = StandIn.fresh("wraithChance: 100", "giantZombieChance: 0", "wraithTpWorld: hell");
		s.run("world hell", "join Steve", "spawn SPIDER", "spawn ZOMBIE CUSTOM", "damage Steve FIRE_TICK 15");
		// Ids: Steve is 1, wraith 3 and plain zombie 4, and 15 fire damage leaves Steve at 5. The
		// wraith's hit of 1 brings him to 4 without a teleport, which fits a check on his health
		// before the hit. The plain zombie never sends him.
		assertEquals("1 health 4/20\n1 health 4/20\n", s.run("attack 3 Steve 1", "attack 4 Steve 0"));
		s.plugin.getConfig().set("useWraithHell", false);
		assertEquals("1 health 4/20\n", s.run("attack 3 Steve 0"));
		s.plugin.getConfig().set("useWraithHell", true);
		// At 4 with useWraithHell back on, the wraith sends him to hell 0 64 100.
		assertEquals("1 teleported to hell 0 64 100\n1 health 4/20\n", s.run("attack 3 Steve 0"));
	}
}
