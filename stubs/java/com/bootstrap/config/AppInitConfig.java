// Stands in for an unknown start-up SDK's AppInitConfig (no registry serves it): an empty
// configuration.
package com.bootstrap.config;

public class AppInitConfig {
}
