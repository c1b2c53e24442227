/*
 * Share plugin entry; it adds nothing to the id, name and path it inherits.
 */
package com.yzxx.configs;

public class ShareConfig extends PluginConfig {
}
