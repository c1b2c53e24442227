package com.yzxx.configs;

import java.util.Objects;

/**
 * One entry of a Configs.json list: the plugin's id in the manifest meta-data, the name it is
 * kept under and the class that implements it. Entries are equal by value, so that loading the
 * same file again finds the entries it already holds.
 */
public abstract class PluginConfig {
    public int id;
    public String name;
    public String path;

    @Override
    public boolean equals(Object o) {
        // Comparing exact classes means a PayConfig never equals a ShareConfig with the same id,
        // name and path.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        PluginConfig config = (PluginConfig) o;
        return id == config.id && Objects.equals(name, config.name) && Objects.equals(path, config.path);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal entries hash alike.
        return Objects.hash(id, name, path);
    }
}
