/*
 * Tests /moremobs, also typed as /mm, along with natural-spawn replacements and the wraith's
 * teleport, on a fresh StandIn server. They match printed output and the entity list. withSteve
 * gives an op player standing over the grass at 0 63 0, and ground reads that block, so the hero
 * block tests can see whether it was taken. HELP is package-visible so a subclass running these
 * cases on another plugin can use it.
 */
package com.fenrarix.MoreMobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.StandIn;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;
import org.junit.Test;

/**
 * 006 runs these on its own plugin, but for the two that permissions and doHeroBlockGrief decide.
 */
public class MoreMobsTest {
	static final String HELP = "[Steve] Use this command to spawn the MoreMobs creatures.\n"
			+ "[Steve] Available creatures:WRAITH, HEROBLOCK, GIANT, SLIME, MAGMACUBE, WISP\n";
	/**
	 * Printed after each refusal of a bad argument list.
	 */
	private static final String USAGE = "/moremobs <help|wisp|wraith|giant|slime|magmacube|heroblock>\n";

	/**
	 * Steve, with every permission, stands at 0.5 64 0.5 above the grass at y 63, his target: what he
	 * spawns stands on it.
	 */
	static StandIn withSteve(String... config) throws Exception {
		StandIn s = StandIn.fresh(config);
		s.run("join Steve", "op Steve");
		return s;
	}

	static Material ground(StandIn s) {
		World world = s.server.getWorld("world");
		// AIR here means a hero block took the grass Steve was targeting.
		return world.getBlockAt(new Location(world, 0, 63, 0)).getType();
	}

	@Test
	public void helpShowsTwoLines() throws Exception {
		assertEquals(HELP, withSteve().run("Steve /moremobs help"));
	}

	@Test
	public void aWispIsAnInvisibleBatWithEightEffectsEveryTwoTicksWhileItLives() throws Exception {
		StandIn s = withSteve();
		assertTrue(s.run("Steve /moremobs wisp", "list").endsWith("2 BAT world 0 64 0 6/6 INVISIBILITY:12000:10\n"));
		String effects = "";
		for (String effect : new String[] { "MOBSPAWNER_FLAMES 0", "POTION_BREAK 0", "SMOKE 0", "ENDER_SIGNAL 0",
				"POTION_BREAK 1", "POTION_BREAK 2", "POTION_BREAK 3", "POTION_BREAK 4" }) {
			effects += "effect " + effect + " at world 0 64 0\n";
		}
		// Four ticks print the eight effects twice, in this fixed order, so they come once every
		// two ticks.
		assertEquals(effects + effects, s.run("tick", "tick", "tick", "tick"));
		s.run("attack Steve 2 6");
		// A hit of 6 kills the bat with its 6 health, and later ticks print no effects.
		assertEquals("", s.run("tick 4"));
	}

	@Test
	public void aWraithIsAnInvisibleZombieWithHoeChestplateAndPumpkin() throws Exception {
		assertTrue(withSteve().run("Steve /moremobs wraith", "list").endsWith(
				"2 ZOMBIE world 0 64 0 20/20 hand=IRON_HOEx1 chestplate=IRON_CHESTPLATEx1 helmet=PUMPKINx1 INVISIBILITY:12000:10\n"));
	}

	@Test
	public void giantsAtFullHealthAndSlimesAndMagmaCubesOfTwelve() throws Exception {
		// /mm is accepted too, and here the giant takes id 2 directly.
		assertTrue(withSteve().run("Steve /mm giant", "Steve /moremobs slime", "Steve /moremobs magmacube", "list").endsWith(
				"2 GIANT world 0 64 0 100/100\n3 SLIME world 0 64 0 20/20 size=12\n4 MAGMA_CUBE world 0 64 0 20/20 size=12\n"));
	}

	@Test
	public void aHeroBlockTakesTheTargetBlockOutOfTheWorldAndWearsAndHoldsIt() throws Exception {
		StandIn s = withSteve();
		String out = s.run("Steve /moremobs heroblock", "list");
		// The grass is removed from the world, then worn and held by skeleton 2.
		assertTrue(out, out.contains("effect POTION_BREAK 12 at world 0 64 0\n")
				&& out.endsWith("2 SKELETON world 0 64 0 20/20 hand=GRASSx1 helmet=GRASSx1 INVISIBILITY:12000:10\n"));
		assertEquals(Material.AIR, ground(s));

		s = withSteve();
		World world = s.server.getWorld("world");
		for (int y = 0; y <= 63; y++) {
			world.getBlockAt(new Location(world, 0, y, 0)).setType(Material.AIR);
		}
		// With the whole column at 0 0 cleared to AIR, no grass is found, and the skeleton appears
		// at y -135 with nothing in hand or on its head.
		assertTrue(s.run("Steve /moremobs heroblock", "list").endsWith("2 SKELETON world 0 -135 0 20/20 INVISIBILITY:12000:10\n"));
	}

	@Test
	public void aPlayerWhoIsNoOp() throws Exception {
		StandIn s = StandIn.fresh();
		s.run("join Steve");
		// A player without op gets no reply at all, not even help, and nothing is spawned.
		assertEquals("", s.run("Steve /moremobs help", "Steve /moremobs wisp", "Steve /moremobs wraith", "Steve /moremobs giant",
				"Steve /moremobs slime", "Steve /moremobs magmacube", "Steve /moremobs heroblock"));
		assertEquals("1 PLAYER world 0 64 0 20/20\n", s.run("list"));
	}

	@Test
	public void refusesTheConsoleAndAnythingButOneKnownName() throws Exception {
		StandIn s = withSteve();
		// The console is refused and shown the usage.
		assertEquals("This command can only be run by a player.\n" + USAGE, s.run("/moremobs giant"));
		// Missing and extra arguments each get their own line before the usage, while an unknown
		// name gets only the usage.
		assertEquals("[Steve] Not enough arguments!\n[Steve] " + USAGE + "[Steve] Too many arguments!\n[Steve] " + USAGE + "[Steve] "
				+ USAGE, s.run("Steve /moremobs", "Steve /moremobs giant slime", "Steve /moremobs cow"));
		assertEquals("1 PLAYER world 0 64 0 20/20\n", s.run("list"));
	}

	@Test
	public void naturalSpawnsBecomeTheirVariants() throws Exception {
		StandIn s = StandIn.fresh("giantZombieChance: 100", "giantSlimeChance: 100", "magmaCubeChance: 100", "wraithChance: 100",
				"heroBlockChance: 100", "pigJockeyChance: 100");
		// Ids trace the changes. Spider 1 is replaced by giant 2, while slime 3, magma cube 4 and
		// zombie 5 are changed in place. Skeleton 6 gives way to hero block 7, and pig zombie 8
		// gets a sword and rides new pig 9.
		assertTrue(s.run("spawn SPIDER", "spawn SLIME", "spawn MAGMA_CUBE", "spawn ZOMBIE", "spawn SKELETON", "spawn PIG_ZOMBIE", "list")
				.endsWith("2 GIANT world 0 64 0 100/100\n3 SLIME world 0 64 0 20/20 size=12\n4 MAGMA_CUBE world 0 64 0 20/20 size=12\n"
						+ "5 ZOMBIE world 0 64 0 20/20 hand=IRON_HOEx1 chestplate=IRON_CHESTPLATEx1 helmet=PUMPKINx1 INVISIBILITY:12000:10\n"
						+ "7 SKELETON world 0 64 0 20/20 hand=GRASSx1 helmet=GRASSx1 INVISIBILITY:12000:10\n"
						+ "8 PIG_ZOMBIE world 0 64 0 20/20 hand=IRON_SWORDx1\n9 PIG world 0 64 0 10/10 passenger=8\n"));
		// The natural hero block also took the grass under it.
		assertEquals(Material.AIR, ground(s));
	}

	@Test
	public void spawnerCustomCancelledAndDisabledWorldSpawnsStayAsTheyAre() throws Exception {
		StandIn s = StandIn.fresh("giantZombieChance: 100", "wraithChance: 100", "heroBlockChance: 100", "pigJockeyChance: 100");
		// With every chance at 100, a SPAWNER spider, a CUSTOM zombie and a skeleton in the
		// disabled world_nether all stay plain.
		assertTrue(s.run("world world_nether", "spawn SPIDER SPAWNER", "spawn ZOMBIE CUSTOM", "spawn SKELETON NATURAL world_nether 0 64 0",
				"list").endsWith("1 SPIDER world 0 64 0 16/16\n2 ZOMBIE world 0 64 0 20/20\n3 SKELETON world_nether 0 64 0 20/20\n"));
		s.cancelSpawns();
		// A cancelled pig zombie is removed without a pig being made.
		assertEquals("spawned 4 PIG_ZOMBIE world 0 64 0 20/20\nremoved 4\n", s.run("spawn PIG_ZOMBIE"));
	}

	@Test
	public void doHeroBlockGriefOff() throws Exception {
		StandIn s = StandIn.fresh("heroBlockChance: 100", "doHeroBlockGrief: false");
		assertTrue(s.run("spawn SKELETON", "list").endsWith("2 SKELETON world 0 64 0 20/20 hand=GRASSx1 helmet=GRASSx1 INVISIBILITY:12000:10\n"));
		// With griefing off the skeleton still holds and wears grass, yet the ground block stays.
		assertEquals(Material.GRASS, ground(s));
	}

	@Test
	public void aWraithSendsAPlayerAtEightHealthOrLessToTheLoadedWraithWorld() throws Exception {
		StandIn s = withSteve("wraithTpWorld: hell");
		s.run("Steve /moremobs wraith", "spawn ZOMBIE CUSTOM", "damage Steve FIRE_TICK 11");
		// Ids: Steve 1, wraith 2, plain zombie 3, and 11 fire damage leaves Steve at 9. The
		// wraith's hit of 1 brings him to 8, and the plain zombie does nothing special. The
		// wraith's next hit at 8 does not send him, because world hell does not exist yet.
		assertEquals("1 health 8/20\n1 health 8/20\n1 health 8/20\n", s.run("attack 2 Steve 1", "attack 3 Steve 0", "attack 2 Steve 0"));
		s.plugin.getConfig().set("useWraithHell", false);
		assertEquals("1 health 8/20\n", s.run("world hell", "attack 2 Steve 0"));
		s.plugin.getConfig().set("useWraithHell", true);
		// Once hell exists and the switch is back on, he is sent to hell 0 64 100 and ends at 16
		// of 20.
		assertEquals("1 teleported to hell 0 64 100\n[broadcast] Steve had their soul reaped by a Wraith\n1 health 16/20\n",
				s.run("attack 2 Steve 0"));
	}

	@Test
	public void setUpWispMakesAZombieAnInvisibleBaby() throws Exception {
		StandIn s = StandIn.fresh();
		World world = s.server.getWorld("world");
		// Called directly on a zombie spawned CUSTOM, with no command involved.
		MoreMobs.setUpWisp((Zombie) world.spawnEntity(new Location(world, 0, 64, 0), EntityType.ZOMBIE));
		assertTrue(s.run("list").endsWith("1 ZOMBIE world 0 64 0 20/20 INVISIBILITY:12000:10 baby\n"));
	}
}
