package com.fenrarix.MoreMobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.craftbukkit.StandIn;
import org.junit.Test;

/**
 * 004's tests, run on 006's plugin, which checks no permissions and always takes the hero block's
 * block.
 */
public class MoreMobsOf006Test extends MoreMobsTest {

	@Override
	@Test
	public void aPlayerWhoIsNoOp() throws Exception {
		StandIn s = StandIn.fresh();
		s.run("join Steve");
		assertEquals(HELP, s.run("Steve /moremobs help"));
		assertTrue(s.run("Steve /moremobs giant", "list").endsWith("2 GIANT world 0 64 0 100/100\n"));
	}

	@Override
	@Test
	public void doHeroBlockGriefOff() throws Exception {
		StandIn s = StandIn.fresh("heroBlockChance: 100", "doHeroBlockGrief: false");
		s.run("spawn SKELETON");
		assertEquals(Material.AIR, ground(s));
	}
}
