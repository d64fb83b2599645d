/*
 * Drives a fresh StandIn server through console commands and matches its printed log. Each test
 * pins down one change the plugin makes at spawn time, each behind its own chance key: zombies
 * become giants, slimes and magma cubes grow, and skeletons bring burning angry wolves. Later
 * tests check what a disabled world leaves alone and how giants and those wolves take hits. Values
 * set with getConfig().set apply from the next spawn on.
 */
package com.fenrarix.MoreMobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.craftbukkit.StandIn;
import org.junit.Test;

/**
 * 005 runs these on its own plugin.
 */
public class GiantsAndHellhoundsTest {

	@Test
	public void aZombieNotFromASpawnerBecomesAGiantWhenItsChancePasses() throws Exception {
		StandIn s = StandIn.fresh("giantZombieChance: 100");
		String out = s.run("spawn ZOMBIE", "spawn ZOMBIE SPAWNER", "list");
		// The natural zombie, id 1, is removed and replaced by giant 2 at 100 health, while the
		// SPAWNER zombie, id 3, stays a zombie.
		assertTrue(out, out.endsWith("removed 1\nspawned 2 GIANT world 0 64 0 100/100\nspawned 3 ZOMBIE world 0 64 0 20/20\n"
				+ "2 GIANT world 0 64 0 100/100\n3 ZOMBIE world 0 64 0 20/20\n"));
		s.plugin.getConfig().set("giantZombieChance", 0);
		// At chance 0 the next natural zombie, id 4, stays as it is.
		assertTrue(s.run("spawn ZOMBIE", "list").endsWith("3 ZOMBIE world 0 64 0 20/20\n4 ZOMBIE world 0 64 0 20/20\n"));
	}

	@Test
	public void slimesAndMagmaCubesGrowToTwelveEachByItsOwnChance() throws Exception {
		// Each type reads only its own key, and an unchanged one shows size=1.
		StandIn s = StandIn.fresh("giantSlimeChance: 100", "magmaCubeChance: 0");
		assertTrue(s.run("spawn SLIME", "spawn MAGMA_CUBE", "list")
				.endsWith("1 SLIME world 0 64 0 20/20 size=12\n2 MAGMA_CUBE world 0 64 0 20/20 size=1\n"));
		s.plugin.getConfig().set("giantSlimeChance", 0);
		s.plugin.getConfig().set("magmaCubeChance", 100);
		assertTrue(s.run("spawn SLIME", "spawn MAGMA_CUBE", "list")
				.endsWith("3 SLIME world 0 64 0 20/20 size=1\n4 MAGMA_CUBE world 0 64 0 20/20 size=12\n"));
	}

	@Test
	public void aSkeletonBringsABurningAngryWolfWhenItsChancePasses() throws Exception {
		// The wolf takes the next id, 2, and shows as angry with fire=24000.
		assertTrue(StandIn.fresh("hellhoundChance: 100").run("spawn SKELETON", "list")
				.endsWith("1 SKELETON world 0 64 0 20/20\n2 WOLF world 0 64 0 8/8 angry fire=24000\n"));
	}

	@Test
	public void nothingChangesInADisabledWorld() throws Exception {
		// Every chance is 100, so only world_nether being disabled can explain why all four mobs
		// spawned there stay plain.
		StandIn s = StandIn.fresh("giantZombieChance: 100", "giantSlimeChance: 100", "magmaCubeChance: 100", "hellhoundChance: 100");
		assertTrue(s.run("world world_nether", "spawn ZOMBIE NATURAL world_nether 0 64 0", "spawn SLIME NATURAL world_nether 0 64 0",
				"spawn MAGMA_CUBE NATURAL world_nether 0 64 0", "spawn SKELETON NATURAL world_nether 0 64 0", "list")
				.endsWith("1 ZOMBIE world_nether 0 64 0 20/20\n2 SLIME world_nether 0 64 0 20/20 size=1\n"
						+ "3 MAGMA_CUBE world_nether 0 64 0 20/20 size=1\n4 SKELETON world_nether 0 64 0 20/20\n"));
	}

	@Test
	public void aGiantHitByALivingThingTargetsItAndHealsByItsArmorWhenThatFits() throws Exception {
		StandIn s = StandIn.fresh("giantZombieChance: 100", "giantZombieArmor: 10");
		s.run("join Steve", "spawn ZOMBIE");
		// The health values fit a heal of 10 that is checked against the giant's health before the
		// hit. At 100 the heal would pass the maximum, so the first hit of 10 leaves 90. At 90 it
		// fits, so the second hit also ends at 90. The fire does not come from a living thing, so
		// it takes the giant to 70.
		assertEquals("3 health 90/100\n3 health 90/100\n3 health 70/100\n",
				s.run("attack Steve 3 10", "attack Steve 3 10", "damage 3 FIRE_TICK 20"));
		assertTrue(s.run("list").endsWith("3 GIANT world 0 64 0 70/100 target=1\n"));
	}

	@Test
	public void aHellhoundHitByALivingThingTargetsItAndHealsByItsArmorWithinBounds() throws Exception {
		StandIn s = StandIn.fresh("hellhoundChance: 100", "HellhoundArmor: 2");
		s.run("join Steve", "spawn SKELETON", "spawn WOLF CUSTOM");
		// Wolf 3 starts at 8 of 8, and a heal of 2 before each hit applies only within bounds. At
		// 8 there is no heal, so the first hit leaves 6. Next the wolf goes 6, healed to 8, hit to
		// 6. Then 8 minus 6 gives 2, then 2 heals to 4 under a hit of 0, then 4 heals to 6 and
		// loses 5 to reach 1. At 1 no heal applies, so 1 stays.
		assertEquals("3 health 6/8\n3 health 6/8\n3 health 2/8\n3 health 4/8\n3 health 1/8\n3 health 1/8\n", s.run("attack Steve 3 2",
				"attack Steve 3 2", "attack Steve 3 6", "attack Steve 3 0", "attack Steve 3 5", "attack Steve 3 0"));
		// Wolf 4 was spawned CUSTOM, not brought by the skeleton, so it takes the full 2 each time
		// and is listed neither angry, burning nor targeting.
		assertEquals("4 health 6/8\n4 health 4/8\n", s.run("attack Steve 4 2", "attack Steve 4 2"));
		assertTrue(s.run("list").endsWith("3 WOLF world 0 64 0 1/8 angry target=1 fire=24000\n4 WOLF world 0 64 0 4/8\n"));
	}

	@Test
	public void anAngryWolfTakingFireDamageBurnsOnAndHealsBelowEight() throws Exception {
		StandIn s = StandIn.fresh("hellhoundChance: 100");
		s.run("spawn SKELETON", "spawn WOLF CUSTOM");
		// Angry wolf 2 loses 1 to the first fire damage at full health but holds at 7 on the
		// second, since it is healed below 8. Plain wolf 3 goes from 8 to 7 to 6.
		assertEquals("2 health 7/8\n2 health 7/8\n3 health 7/8\n3 health 6/8\n",
				s.run("damage 2 FIRE_TICK 1", "damage 2 FIRE_TICK 1", "damage 3 FIRE_TICK 1", "damage 3 FIRE_TICK 1"));
		// Only wolf 2 still shows fire, now 10000 instead of the 24000 it spawned with.
		assertTrue(s.run("list").endsWith("2 WOLF world 0 64 0 7/8 angry fire=10000\n3 WOLF world 0 64 0 6/8\n"));
	}

	@Test
	public void aGiantKilledByAnAttackDropsDiamondsEmeraldsAndExperience() throws Exception {
		StandIn s = StandIn.fresh("giantZombieChance: 100");
		// Ids: Steve is 1, the zombies 2 and 4 are replaced by giants 3 and 5.
		s.run("join Steve", "spawn ZOMBIE", "spawn ZOMBIE");
		assertTrue(s.run("attack Steve 3 100").endsWith("3 died, drops [DIAMONDx5, EMERALDx5], exp 100\n"));
		// Giant 5 dies from fire with no attacker, so it gets no drops and 0 experience, unlike
		// giant 3 killed by Steve.
		assertTrue(s.run("damage 5 FIRE_TICK 100").endsWith("5 died, drops [], exp 0\n"));
	}
}
