package me.Holy.SharedConfiguration;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The plugin's config.yml and data.yml, shared by the executors and listeners through one instance.
 */
public class SharedConfiguration {

	private static SharedConfiguration instance = new SharedConfiguration();

	Plugin plugin;
	FileConfiguration config;
	File cfile;
	FileConfiguration data;
	File dfile;

	public static SharedConfiguration getInstance(){
		return instance;
	}

	/**
	 * Binds to the plugin's data folder and reads both files. Later calls for the same plugin keep
	 * what is held, so a reload stays in effect; data.yml is created empty when missing.
	 */
	public void setup(Plugin p){
		if (p == plugin) return;
		plugin = p;
		cfile = new File(p.getDataFolder(), "config.yml");
		dfile = new File(p.getDataFolder(), "data.yml");
		if (!dfile.exists()){
			try{
				dfile.createNewFile();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		reloadConfig();
		reloadData();
	}

	public FileConfiguration getConfig(){
		return config;
	}

	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(cfile);
	}

	public void reloadData(){
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	public void saveConfig(){
		try{
			config.save(cfile);
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	public void saveData(){
		try{
			data.save(dfile);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
}
