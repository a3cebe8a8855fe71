/*
 * Plugin entry point: on enable it writes the bundled default config to disk, links the shared
 * configuration to the plugin, records itself as the static instance, then registers the command
 * executors and every listener. Each spell listener receives the same interact events and filters
 * them by its own lore line.
 */
package me.Holy.Main;

import me.Holy.Command.CommandClass;
import me.Holy.Events.ActionEvent;
import me.Holy.SharedConfiguration.SharedConfiguration;
import me.Holy.Spells.BloodWave;
import me.Holy.Spells.Burst;
import me.Holy.Spells.FireCharge;
import me.Holy.Spells.FireDisk;
import me.Holy.Spells.FireOfFireworkWave;
import me.Holy.Spells.FireSweep;
import me.Holy.Spells.FireworkWave;
import me.Holy.Spells.LavaExplosion;
import me.Holy.Spells.ParticleWave;
import me.Holy.Spells.PosionWave;
import me.Holy.Spells.Pull;
import me.Holy.Spells.SmokeWave;
import me.Holy.Spells.Spark;
import me.Holy.Switch.Switch;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{



	private static Main plugin;
	SharedConfiguration settings = SharedConfiguration.getInstance();


	@Override
	public void onEnable(){
		this.getConfig().options().copyDefaults(true);
		saveConfig();
		this.getConfig().getConfigurationSection("config.yml");
		settings.setup(this);
		// Must be set before the registration calls below, because CommandClass, ActionEvent and
		// the spell classes read Main.getInstance() in their field initializers when they are
		// constructed.
		plugin = this;

		Commands();
		Spells();
		Events();



	}

	private void Commands(){
		// getCommand finds only commands declared in the plugin's plugin.yml; an undeclared name
		// returns null and this call would throw. Each command gets its own CommandClass.
		getCommand("wands").setExecutor(new CommandClass());
		getCommand("superwand").setExecutor(new CommandClass());
		getCommand("magicalpvp").setExecutor(new CommandClass());
	}

	private void Events(){

		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new ActionEvent(), this);
		pm.registerEvents(new Switch(), this);
		
		
	}

	private void Spells(){ 

		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new FireCharge(), this);
		pm.registerEvents(new SmokeWave(), this);
		pm.registerEvents(new FireworkWave(), this);
		pm.registerEvents(new Spark(), this);
		pm.registerEvents(new PosionWave(), this);
		pm.registerEvents(new BloodWave(), this);
		pm.registerEvents(new LavaExplosion(), this);
		pm.registerEvents(new Burst(), this);
		pm.registerEvents(new FireDisk(), this);
		pm.registerEvents(new FireSweep(), this);
		pm.registerEvents(new FireOfFireworkWave(), this);
		pm.registerEvents(new ParticleWave(), this);
		pm.registerEvents(new Pull(), this);
	}


	/**
	 * Returns null until onEnable has run.
	 */
	public static Main getInstance(){
		return plugin;
	}
}
