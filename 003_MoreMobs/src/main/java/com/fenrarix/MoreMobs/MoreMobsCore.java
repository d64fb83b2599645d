/*
 * Plugin entry point. On enable it loads spawn chances, replacement types and the wraith hell
 * location from config.yml. It then registers the event listener and the command executor and
 * builds one handler per custom mob. These public fields are shared state: the listener and
 * commander read them on each event and command, and setWraithHell writes back into
 * wraithHellLocation.
 */
package com.fenrarix.MoreMobs;

import com.fenrarix.MoreMobs.Mobs.AyrSquid;
import com.fenrarix.MoreMobs.Mobs.BabyZombieHandler;
import com.fenrarix.MoreMobs.Mobs.GiantMagmaCubeHandler;
import com.fenrarix.MoreMobs.Mobs.GiantSlimeHandler;
import com.fenrarix.MoreMobs.Mobs.GiantZombieHandler;
import com.fenrarix.MoreMobs.Mobs.HeroBlockHandler;
import com.fenrarix.MoreMobs.Mobs.PigChestHandler;
import com.fenrarix.MoreMobs.Mobs.WraithHandler;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;

public class MoreMobsCore extends JavaPlugin{
	
	/**
	 * Compile-time switch; while false, every debug call logs nothing.
	 */
	private final boolean DEBUG = false;
	
	/**
	 * Whole-number percent chance that a spawn of the matching replace type is converted. A
	 * missing key reads as 0, which never converts.
	 */
	public int giantZombieChance;
	public int giantSlimeChance;
	public int giantMagmaCubeChance;
	public int wraithChance;
	public int heroBlockChance;
	public int babyZombieChance;
	/**
	 * Vanilla type whose spawns may become each custom mob, or null when the configured name isn't
	 * accepted by parseEntityType.
	 */
	public EntityType giantZombieReplaceType;
	public EntityType giantSlimeReplaceType;
	public EntityType giantMagmaCubeReplaceType;
	public EntityType wraithReplaceType;
	public EntityType heroBlockReplaceType;
	public EntityType babyZombieReplaceType;
	
	/**
	 * One handler per custom mob. The listener checks them in a fixed order to identify and drive
	 * custom mobs, and the commander uses them to create mobs on demand.
	 */
	public BabyZombieHandler BZH;
	public GiantMagmaCubeHandler GMCH;
	public GiantSlimeHandler GSH;
	public GiantZombieHandler GZH;
	public HeroBlockHandler HBH;
	public PigChestHandler PCH;
	public WraithHandler WH;
	public AyrSquid AS;
	
	public boolean useWraithHell;
	public Location wraithHellLocation;
	
	public void onEnable(){
		// Copies the bundled default config.yml only when none exists yet, so the reads below find
		// their keys on first run and an existing file is left as it is.
		saveDefaultConfig();
		FileConfiguration config = getConfig();
		
		MoreMobsCommander MMC = new MoreMobsCommander(this);
		
		getServer().getPluginManager().registerEvents(new MoreMobsListener(this), this);
		
		getCommand("MoreMobs").setExecutor(MMC);
		getCommand("setWraithHell").setExecutor(MMC);
		
		giantZombieChance = config.getInt("GiantZombieChance");
		giantSlimeChance = config.getInt("GiantSlimeChance");
		giantMagmaCubeChance = config.getInt("GiantMagmaCubeChance");
		wraithChance = config.getInt("WraithChance");
		heroBlockChance = config.getInt("HeroBlockChance");
		babyZombieChance = config.getInt("BabyZombieChance");
		
		giantZombieReplaceType = parseEntityType(config.getString("giantZombieReplaceType"));
		giantSlimeReplaceType = parseEntityType(config.getString("giantSlimeReplaceType"));
		giantMagmaCubeReplaceType = parseEntityType(config.getString("giantMagmaCubeReplaceType"));
		wraithReplaceType = parseEntityType(config.getString("wraithReplaceType"));
		heroBlockReplaceType = parseEntityType(config.getString("heroBlockReplaceType"));
		babyZombieReplaceType = parseEntityType(config.getString("babyZombieReplaceType"));
		
		useWraithHell = config.getBoolean("useWraithHell");
		String world = config.getString("wraithHellWorld");
		double X = config.getDouble("wraithHellX");
		double Y = config.getDouble("wraithHellY");
		double Z = config.getDouble("wraithHellZ");
		wraithHellLocation = new Location(getServer().getWorld(world), X, Y, Z);
		
		
		BZH = new BabyZombieHandler(this);
		GMCH = new GiantMagmaCubeHandler(this);
		GSH = new GiantSlimeHandler(this);
		GZH = new GiantZombieHandler(this);
		HBH = new HeroBlockHandler(this);
		PCH = new PigChestHandler(this);
		WH = new WraithHandler(this);
		AS = new AyrSquid();
	}
	
	/**
	 * Maps a configured name to an entity type by exact, case-sensitive match against ten accepted
	 * names, so "zombie" is rejected. Any other name is logged as a severe error and yields null.
	 */
	private EntityType parseEntityType(String typeName) {
		if(typeName.equals("ZOMBIE")){
			return EntityType.ZOMBIE;
		} else if(typeName.equals("SPIDER")) {
			return EntityType.SPIDER;
		} else if(typeName.equals("SKELETON")) {
			return EntityType.SKELETON;
		} else if(typeName.equals("PIG_ZOMBIE")) {
			return EntityType.PIG_ZOMBIE;
		} else if(typeName.equals("GHAST")) {
			return EntityType.GHAST;
		} else if(typeName.equals("CAVE_SPIDER")) {
			return EntityType.CAVE_SPIDER;
		} else if(typeName.equals("MAGMA_CUBE")) {
			return EntityType.MAGMA_CUBE;
		} else if(typeName.equals("SLIME")) {
			return EntityType.SLIME;
		} else if(typeName.equals("CREEPER")) {
			return EntityType.CREEPER;
		} else if(typeName.equals("ENDERMAN")) {
			return EntityType.ENDERMAN;
		} else {
			getLogger().severe("ERROR MoreMobs configuration file invalid." + typeName + " is not an acceptable type");
			getLogger().severe("Spawning will not work properly!");
			return null;
		}
	}

	/**
	 * Sends a diagnostic message to the plugin logger at info level, only when DEBUG is true.
	 */
	public void debug(String string) {
		if(DEBUG)
			getLogger().info(string);
	}
	
}
