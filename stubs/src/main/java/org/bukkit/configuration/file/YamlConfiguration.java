// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	File file;
	Map<String, Object> values = new HashMap<>();
	public YamlConfiguration(File file) {
		this.file = file;
		if(file.exists()) try(Reader in = new FileReader(file)) {
			values.putAll(new Yaml().load(in));
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Dots in a path name nested sections in Bukkit, but not here.
	 */
	public List<String> getStringList(String path) {
		return new ArrayList<>((List<String>) values.getOrDefault(path, new ArrayList<>()));
	}
	public void set(String path, Object value) { values.put(path, value); }
	public void save() {
		try(Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
}
